/*
 * Sends guest sign-in and email-availability requests through the API and reports each outcome to
 * the view contract. Each request subscribes on the io scheduler and is observed on the Android
 * main thread, so the view callbacks run where widgets may be touched. The view drives the order:
 * checkEmail runs while the user types, and login runs when Next is pressed. The latest
 * subscription of each kind is kept in its own Disposable field.
 */
package com.td.upmood.ui.guest_login;

import android.content.Context;

import io.reactivex.Observer;

import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.ValidateEmail;

import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

import api.UpmoodApi;

import logging.Logger;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

class GuestLoginPresenter {
    Context context;
    UpmoodApi api;
    GuestLoginViewContract view;
    /**
     * Each of these is overwritten in onSubscribe by the latest request of its kind.
     */
    Disposable emailDisposable;
    Disposable loginDisposable;

    public GuestLoginPresenter(Context context, GuestLoginViewContract view, UpmoodApi api) {
        this.context = context;
        this.view = view;
        this.api = api;
    }


    public void login(String name, String email) {

        Logger.log("name " + name + " email " + email);

        // Only a body status of 200 counts as success. Any other status, and any network or parse
        // error, both end in onLoginFailed.
        api.loginAsGuest(name, email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GuestLoginModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                view.onLoginFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                loginDisposable = d;
            }

            @Override
            public void onNext(GuestLoginModel user) {
                if (user.getStatus() == 200) {
                    view.onLoginSuccess(user);
                } else {
                    view.onLoginFailed();
                }
            }
        });
    }


    void checkEmail(String email) {
        Logger.log("usernameEMail " + email);

        api.validateEmail(email).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ValidateEmail>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is reported as code 1, which the view handles like any result
                // other than 204.
                view.onEmailValidationResult(1);
            }

            @Override
            public void onSubscribe(Disposable d) {
                emailDisposable = d;
            }

            @Override
            public void onNext(ValidateEmail validateEmail) {
                // A missing or non-numeric status leaves code at 0, which isn't 204.
                int code = 0;
                Logger.log("MORGAN :" + new Gson().toJson(validateEmail));
                try {
                    code = Integer.parseInt(validateEmail.getStatus());
                    // The status maps as follows: 200 or 426 means the address is rejected, and
                    // 419 means it is already registered. Anything else, such as 204, is passed on
                    // for the view to judge.
                    if (code == 200 || code == 426) {
                        view.showEmailInvalid();
                    } else if (code == 419) {
                        view.showEmailAlreadyRegistered();
                    } else {
                        view.onEmailValidationResult(code);
                    }
                } catch (NullPointerException | NumberFormatException e) {
                    // A NullPointerException thrown by a view method after parsing lands here too,
                    // and then the parsed code is passed on instead of 0.
                    view.onEmailValidationResult(code);

                }

            }
        });
    }


}
