/*
 * Runs the signup screen's three network calls: checking an email, verifying it with a code, and
 * the native login that creates the account. Each answer becomes one callback on SignupView. Every
 * call subscribes on the io scheduler and observes on the Android main thread, so the view
 * callbacks run on the UI thread. The view is the Context given to the constructor, cast to
 * SignupView. Each observer stores its subscription in its own Disposable field, and dispose
 * cancels whichever of them exist.
 */
package com.td.upmood.ui.signup;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;

import retrofit2.HttpException;

import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.ValidateEmail;
import com.td.upmood.data.model.VerifyEmail;

import com.td.upmood.ui.signup.SignupView;

import io.reactivex.disposables.Disposable;

import api.UpmoodApi;

import logging.Logger;

import java.util.Timer;

import com.google.gson.Gson;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignupPresenter {

    private SignupView signupView;
    private UpmoodApi apiService;
    private Disposable validateEmailDisposable;
    private Disposable sessionDisposable;
    private Disposable loginDisposable;
    private Disposable verifyEmailDisposable;
    private Timer timer;
    private Context context;

    /**
     * The Context passed in must implement SignupView; otherwise the cast throws
     * ClassCastException when the presenter is built.
     */
    SignupPresenter(Context context, UpmoodApi apiService) {
        this.apiService = apiService;
        this.signupView = (SignupView) context;
        timer = new Timer();
        this.context = context;
    }

    /**
     * Status 200 and 426 count as success and 419 as a failed check. Any other status goes to
     * onEmailCheckError with that number, and a request that fails before any response reaches
     * onError instead.
     */
    void validateEmail(String email) {
        apiService.validateEmail(email).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ValidateEmail>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept, so after a second validateEmail
                        // call dispose can cancel only the later request.
                        validateEmailDisposable = d;
                    }

                    @Override
                    public void onNext(ValidateEmail validateEmail) {
                        // The status arrives as a string. A missing or non-numeric value is
                        // reported as code 0, as a failed request is.
                        int statusCode = 0;
                        Logger.log("DANA :" + new Gson().toJson(validateEmail));
                        try {
                            // For example, "419" calls onEmailCheckFailed and "500" calls
                            // onEmailCheckError(500). For "abc", parseInt throws before statusCode
                            // is assigned, so the catch reports 0.
                            statusCode = Integer.parseInt(validateEmail.getStatus());
                            if (statusCode == 200 || statusCode == 426) {
                                signupView.onEmailCheckSuccess();
                            } else if (statusCode == 419) {
                                signupView.onEmailCheckFailed();
                            } else {
                                signupView.onEmailCheckError(statusCode);
                            }
                        } catch (NullPointerException | NumberFormatException e) {
                            signupView.onEmailCheckError(statusCode);
                        }
                    }

                    // Only errors of type HttpException carry a status code. Any other throwable fails the
                    // cast and is reported as code 0.
                    @Override
                    public void onError(Throwable e) {
                        try {
                            // An HTTP error response is reported with its own code, and its
                            // response is logged only after the view has been told.
                            HttpException httpException = (HttpException) e;
                            signupView.onEmailCheckError(httpException.code());
                            Logger.log("error " + httpException.response());
                        } catch (ClassCastException ex) {
                            Logger.log("class " + ex.getMessage());
                            signupView.onEmailCheckError(0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the email and the verification code, with an empty string and the literal "token" as
     * the other two arguments. A 200 status calls onVerificationResent, any other status reports
     * error 1, and a failed request reports error 0, so a rejected answer and a failed call reach
     * the view as different codes.
     */
    void verifyEmail(String email, String email_verification_code) {
        apiService.verifyEmail(email,
                "",
                email_verification_code, "token").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VerifyEmail>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        verifyEmailDisposable = d;
                    }

                    @Override
                    public void onNext(VerifyEmail verifyEmail) {
                        if (verifyEmail.getStatus() == 200) {
                            signupView.onVerificationResent();
                        } else {
                            signupView.onResendVerificationError(1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Verify email ", String.valueOf(e.getMessage()));
                        signupView.onResendVerificationError(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes name for both of the last two arguments. Status 200 hands the whole response to
     * onSignupResponse, any other status goes to onSignupError with that status, and a failed
     * request reports 0.
     */
    void login(String email, String password, String name) {
        apiService.nativeLogin(email, password, name, name).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NativeLoginResponse>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(NativeLoginResponse response) {
                        try {
                            if (response.getStatus() == 200) {
                                signupView.onSignupResponse(response);
                            } else {
                                signupView.onSignupError(response.getStatus());
                            }
                        } catch (NullPointerException ex) {
                            signupView.onSignupError(response.getStatus());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, HTTP or not, is reported as 0 here, unlike validateEmail,
                        // which passes HTTP codes through.
                        signupView.onSignupError(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Each field stays null until its call has subscribed once, so a null field throws
     * NullPointerException. That exception is caught per field, so the remaining subscriptions are
     * still cancelled. Disposing a subscription that has already finished has no effect in RxJava,
     * so dispose can be called at any point.
     */
    public void dispose() {
        try {
            validateEmailDisposable.dispose();
        } catch (NullPointerException ex) {
            // not subscribed
        }

        try {
            sessionDisposable.dispose();
        } catch (NullPointerException ex) {
            // not subscribed
        }

        try {
            loginDisposable.dispose();
        } catch (NullPointerException ex) {
            // not subscribed
        }

        try {
            verifyEmailDisposable.dispose();
        } catch (NullPointerException ex) {
            // not subscribed
        }
    }
}
