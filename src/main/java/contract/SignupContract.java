package contract;

import com.td.upmood.data.model.NativeLoginResponse;

/**
 * Results SignupPresenter reports to the sign-up screen: the e-mail availability check, the
 * sign-up login and the resent verification e-mail. A code of 0 means the request itself failed.
 */
public interface SignupContract {

    /** The e-mail check answered 200/426: the address is already registered. */
    void onEmailCheckSuccess();

    /** The e-mail check answered with another status (204: the address is free). */
    void onEmailCheckError(int statusCode);

    /** The e-mail check expired (419). */
    void onEmailCheckFailed();

    /** The sign-up login answered 200. */
    void onSignupResponse(NativeLoginResponse response);

    /** The sign-up login failed with the given status. */
    void onSignupError(int statusCode);

    /** The verification e-mail was sent again. */
    void onVerificationResent();

    /** Sending the verification e-mail again failed. */
    void onResendVerificationError(int statusCode);
}
