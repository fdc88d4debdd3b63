/*
 * Declares the callbacks through which AuthPresenter reports each request's outcome to the screen,
 * with one method per result: email checks, Facebook linking states, profile and field updates,
 * password change and the country list.
 */
package app.account;

import com.td.upmood.data.model.CountryData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.UserUpdateProfile;

import java.util.ArrayList;

public interface AuthView {
    void onEmailTaken();
    void onEmailInvalid();
    /**
     * Called for status 200 from validateEmail and 423 from checkUser, and also on transport
     * errors in both.
     */
    void onEmailAvailable();
    void onFacebookProfileLoaded(String fbId,String name, String email, String imageUrl);
    void onLogoutSuccess();
    void onProfileLoadFailed();
    void onTokenValidated(NativeLoginResponse response);
    void onFacebookLinkConflict();
    void onFacebookUnlinkFailed();
    void onFacebookLinkSuccess();
    void onFacebookUnlinked();
    void onFieldUpdated(String field, String value);
    void onProfileUpdated(UserUpdateProfile profile);
    void onProfileUpdateFailed();
    void onFacebookLinkFailed();
    void onFacebookAlreadyLinked();
    void onFacebookLinkInvalid();
    void onForceLinkSuccess();
    void onForceLinkFailed();
    void onPasswordChangeFailed();
    void onPasswordChanged();
    void onUpdateFailed();
    void onCountriesLoaded(ArrayList<CountryData> countries);
}
