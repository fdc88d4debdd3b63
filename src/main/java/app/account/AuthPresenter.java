/*
 * Drives the account screen's server calls and Facebook sign-in, and turns each response status
 * into a callback on AuthView. Each request method builds an RxJava Observer and subscribes it to
 * an UpmoodApi call that runs on the IO scheduler and delivers on the Android main thread. Each
 * subscription goes into the shared CompositeDisposable, so clearDisposables can cancel every
 * in-flight call. Handlers switch on the status field of the returned model, and a status a method
 * does not match produces no view callback. The Facebook path instead registers a callback with
 * the SDK's LoginManager and reports the profile loaded through the Graph API.
 */
package app.account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import api.UpmoodApi;

import io.reactivex.Observer;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.td.upmood.data.model.ChangePassword;
import com.td.upmood.data.model.CheckUser;
import com.td.upmood.data.model.Country;
import com.td.upmood.data.model.CountryData;
import com.td.upmood.data.model.FacebookUserProfile;
import com.td.upmood.data.model.LinkFacebook;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.UserUpdateProfile;
import com.td.upmood.data.model.ValidateEmail;

import java.util.ArrayList;

import logging.Logger;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import com.orhanobut.hawk.Hawk;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps no per-request state beyond the disposable set. Every result is pushed to the view, so the
 * view must stay valid until its requests finish or clearDisposables has been called.
 */
public class AuthPresenter {


    Context context;
    // Observer callbacks: b receives the result, c an error, d the subscription, a the completion.
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Source of every request observable. Each call made on it is scheduled with subscribeOn(io)
     * and observeOn(main thread) before subscribing.
     */
    UpmoodApi apiService;
    /**
     * Receives each outcome on the main thread, because observeOn(AndroidSchedulers.mainThread())
     * comes before every subscribe.
     */
    AuthView view;

    public AuthPresenter(Context context, AuthView view, UpmoodApi apiService) {
        this.context = context;
        this.view = view;
        this.apiService = apiService;
    }

    /**
     * Sends the current password, the new password and its confirmation. A 200 status calls
     * onPasswordChanged, and any other status or a transport error calls onPasswordChangeFailed,
     * so each response and each error yields exactly one callback.
     */
    public void changePassword(String authToken, String currentPass, String password, String confirm) {

        Observer<ChangePassword> passwordObserver = new Observer<ChangePassword>() {

            @Override
            public void onNext(ChangePassword response) {
                // The response is serialized to JSON only so it can be logged.
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success Logout ", json);
                if (response.getStatus() == 200) {
                    view.onPasswordChanged();

                } else {
                    view.onPasswordChangeFailed();
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onPasswordChangeFailed();

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription lets clearDisposables cancel this request before its
                // result reaches the view.
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // observer callbacks back to it, so view methods are invoked on the main thread.
        apiService.changePassword(authToken, currentPass, password, confirm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passwordObserver);
    }

    /**
     * Transport errors are only logged, so a failed logout, like a non-200 response, leaves the
     * view without any callback.
     */
    public void logout(String token) {
        Observer<GenericModel> logoutObserver = new Observer<GenericModel>() {

            @Override
            public void onNext(GenericModel response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success Logout ", json);
                // Only a 200 status notifies the view, through onLogoutSuccess.
                if (response.getStatus() == 200) {
                    view.onLogoutSuccess();

                }

            }

            @Override
            public void onError(Throwable e) {
                Log.e("GG", String.valueOf(e.getMessage()), e);

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.logout(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logoutObserver);
    }

    /**
     * Disposes every tracked subscription, which cancels pending requests so none of their
     * observers reach the view afterwards.
     */
    public void clearDisposables(){
        try {
            compositeDisposable.dispose();
            // A disposed CompositeDisposable immediately disposes anything added to it later, so a
            // fresh one is needed for requests made after clearing.
            compositeDisposable = new CompositeDisposable();
        } catch (NullPointerException e){
        }
    }

    /**
     * Links the Facebook id and token to the account through the force variant of the endpoint.
     * 200 succeeds, 400 and 433 both fail, other statuses are ignored, and a transport error
     * fails.
     */
    public void forceLinkFacebook(String token, String fbid,String fbToken){
        Observer<LinkFacebook> linkObserver = new Observer<LinkFacebook>() {

            @Override
            public void onNext(LinkFacebook response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("Success FB Force Link ", json);
                switch(response.getStatus()){
                    case 200:
                        view.onForceLinkSuccess();
                        break;
                    case 400:
                        view.onForceLinkFailed();
                        break;
                    case 433:
                        view.onForceLinkFailed();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onForceLinkFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.forceLinkFacebook(token, fbid, fbToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkObserver);
    }

    /**
     * Fetches the profile with the stored token to check that it still works. A 200 passes the
     * whole response to onTokenValidated, and any other status or an error calls
     * onProfileLoadFailed.
     */
    public void validateToken() {

        Observer<NativeLoginResponse> loginSubscriber = new Observer<NativeLoginResponse>() {

            @Override
            public void onNext(NativeLoginResponse response) {
                if (response.getStatus() == 200) {
                    view.onTokenValidated(response);
                } else {
                    view.onProfileLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onProfileLoadFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
                // Completion only logs; the view has already been notified in onNext or onError.
                Logger.log("offline shite oncomplete");

            }
        };

        // Reads the token from Hawk under user_token and prefixes it, so a stored value abc is
        // sent as "Bearer abc". A token must already be stored, since toString is called on the
        // lookup result.
        apiService.getProfileDetails(String.format("Bearer %s", Hawk.get("user_token").toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginSubscriber);
    }

    /**
     * Checks whether an address can be used for registration. Only the address is passed to
     * checkEmailAvailability; the token parameter plays no part in the request.
     */
    public void validateEmail(String token, String usernameEMail) {
        Logger.log("usernameEMail " + usernameEMail );
        Observer<ValidateEmail> getUserData = new Observer<ValidateEmail>() {

            @Override
            public void onNext(ValidateEmail emailStatus) {
                // The status arrives as a string and is parsed to an int, so "419" becomes 419.
                int status = Integer.parseInt(emailStatus.getStatus());
                Logger.log("MARGO :"+new Gson().toJson(emailStatus));
                try {
                    // 200 means available, 419 means taken, and any other value is reported as
                    // invalid.
                    if (status == 200 ) {
                        view.onEmailAvailable();
                    } else if (status == 419) {
                        view.onEmailTaken();
                    } else {
                        view.onEmailInvalid();
                    }
                } catch (NullPointerException npe){
                    view.onEmailAvailable();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onEmailAvailable();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {

            }
        };

        apiService.checkEmailAvailability(usernameEMail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserData);
    }
    /**
     * Sends the token and username to checkUsername. 200 calls onEmailInvalid, 423 calls
     * onEmailAvailable, other statuses call nothing, and a transport error calls onEmailAvailable.
     */
    public void checkUser(String token, String username){

        Observer<CheckUser> getUserData = new Observer<CheckUser>() {

            @Override
            public void onNext(CheckUser response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success Logout ", json);
                int status = response.getStatus();


                switch (status){
                    case 200:
                        view.onEmailInvalid();
                        break;
                    case 423:
                        view.onEmailAvailable();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onEmailAvailable();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {

            }
        };

        apiService.checkUsername(token,username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getUserData);
    }
    /**
     * Links the Facebook account. Each known status maps to its own callback: 200 success, 400
     * failure, 422 invalid, 432 conflict, 433 already linked. Unlisted statuses produce no
     * callback, and a transport error counts as failure.
     */
    public void linkFacebook(String token, String fbid,String fbToken){
        Observer<LinkFacebook> linkObserver = new Observer<LinkFacebook>() {

            @Override
            public void onNext(LinkFacebook response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success FB Link ", json);
                int status = response.getStatus();
                switch(status){
                    case 200:
                        view.onFacebookLinkSuccess();
                        break;
                    case 400:
                        view.onFacebookLinkFailed();
                        break;
                    case 422:
                        view.onFacebookLinkInvalid();
                        break;
                    case 432:
                        view.onFacebookLinkConflict();
                        break;
                    case 433:
                        view.onFacebookAlreadyLinked();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                view.onFacebookLinkFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.linkFacebook(token, fbid,fbToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkObserver);
    }

    /**
     * Only registers the login callback on the shared LoginManager; starting the login flow is
     * left to the caller. Results reach the callback through the given CallbackManager.
     */
    public void loginWithFacebook(CallbackManager callbackManager) {

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Log.e("PUMASOK ", "fb registerCALlbasdfsaf");
                Bundle parameters = new Bundle();
                // Asks the Graph "me" request for id, name, email, gender and a 400 by 400
                // picture.
                parameters.putString("fields", "id,name,email,gender,picture.height(400).width(400)");
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (json, response) -> {

                            // A Graph error, like a profile that fails to parse, is only logged,
                            // and the view is not called.
                            if (response.getError() == null) {
                                Gson helper = new Gson();
                                // Gson maps the raw Graph JSON onto FacebookUserProfile, so the
                                // model's field mapping decides which values are filled.
                                FacebookUserProfile userProfile = helper.fromJson(json.toString(), FacebookUserProfile.class);

                                if (userProfile != null) {
                                    String fbid = null;
                                    String name = null;
                                    String gender = null;
                                    String email = null;
                                    // The image URL is built from the Graph picture path with the
                                    // user's id, using height 400 and width 500 as query values.
                                    String imageURL = "https://graph.facebook.com/" + userProfile.getFacebook_id() + "/picture?height=400&width=500";
                                    fbid = userProfile.getFacebook_id();
                                    name = userProfile.getName();
                                    gender = (userProfile.getGender() == null) ? null : userProfile.getGender();
                                    email = (userProfile.getEmail() == null) ? null : userProfile.getEmail();
                                    Log.e(" fbid ", fbid+" email "+email+" name "+name +" gender "+gender);
                                    // Gender is logged but not passed on; the view receives the
                                    // id, name, email and image URL.
                                    view.onFacebookProfileLoaded(fbid,name,email,imageURL);

                                } else {
                                    Log.e("Please check fb permiss", "asd");
                                }

                            } else {
                                Log.e("Please check fb author", "asd");
                            }
                        });

                request.setParameters(parameters);
                // Runs the Graph request off the caller's thread, and its result arrives through
                // the lambda above.
                request.executeAsync();
            }

            // A cancelled login gives no callback to the view.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Log.e("FB Error: ", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Searches countries with a filter string and hands the result list to the view.
     */
    public void fetchCountries(String token, String filter) {
        Observer<Country> countryObserver = new Observer<Country>() {

            @Override
            public void onNext(Country response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success Logout ", json);
                ArrayList<CountryData> countries = new ArrayList<>();
                // 200 fills the list and falls through; 204 delivers it empty
                switch (response.getStatus()){
                    case 200:
                        // Copies each element into a fresh list, so a 200 response must carry
                        // non-null data.
                        for (int i = 0; i < response.getData().size(); i++) {
                            countries.add(response.getData().get(i));
                        }
                    case 204:
                        view.onCountriesLoaded(countries);
                        break;
                }
            }

            // Errors are swallowed, so a failed search never calls onCountriesLoaded.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.searchCountries(token,filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryObserver);
    }
    /**
     * Removes the Facebook link. 200 calls onFacebookUnlinked, and 400 or a transport error calls
     * onFacebookUnlinkFailed; other statuses produce no callback.
     */
    public void unlinkFacebook(String token) {

        Observer<LinkFacebook> fbObserver = new Observer<LinkFacebook>() {

            @Override
            public void onNext(LinkFacebook response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success FB Link ", json);
                switch(response.getStatus()){
                    case 200:
                        view.onFacebookUnlinked();
                        break;
                    case 400:
                        view.onFacebookUnlinkFailed();
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onFacebookUnlinkFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.unlinkFacebook(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fbObserver);
    }

    /**
     * Uploads profile data together with an image part as a multipart request.
     */
    public void updateProfile(String token, RequestBody filePart, MultipartBody.Part imagePart){
        Observer<UserUpdateProfile> profileObserver = new Observer<UserUpdateProfile>() {

            @Override
            public void onNext(UserUpdateProfile response) {
                Gson helper = new Gson();
                String json = helper.toJson(response);
                Log.e("success profile update ", json);

                // 200 passes the returned profile to onProfileUpdated, 401 and 422 call
                // onProfileUpdateFailed, and other statuses are ignored.
                switch (response.getStatus()){
                    case 200:
                        view.onProfileUpdated(response);
                        Log.e("Success","image");
                        break;
                    case 401:
                        view.onProfileUpdateFailed();
                        Log.e("Fail","Image");
                        break;
                    case 422:
                        view.onProfileUpdateFailed();
                        Log.e("Fail","image");
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onProfileUpdateFailed();
                Log.e("Update User Data Error", String.valueOf(e.getMessage()));

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.updateProfileWithImage( token,filePart,imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileObserver);
    }

    /**
     * Updates a single named profile field. The field and value are captured by the observer,
     * which is how the success callback can repeat them.
     */
    public void updateField(String token, String field, String value){
        Log.e("Type", field);
        Log.e("Value", value);
        Observer<UserUpdateProfile> userUpdateDataObserver = new Observer<UserUpdateProfile>() {

            @Override
            public void onNext(UserUpdateProfile loginResponse) {
                Gson helper = new Gson();
                String json = helper.toJson(loginResponse);
                Log.e("success Logout ", json);

                switch (loginResponse.getStatus()){
                    case 200:
                        // Echoes the requested field and value back rather than anything from the
                        // server response.
                        view.onFieldUpdated( field,value);
                        Log.e("Success",field);
                        break;
                    case 401:
                    case 422:
                        view.onUpdateFailed();
                        Log.e("Fail",field);
                        break;
                    default:
                        break;
                }

            }

            // Unlike updateProfile, a transport error here is only logged and the view gets no
            // failure callback.
            @Override
            public void onError(Throwable e) {
                Log.e("Update User Data Error", String.valueOf(e.getMessage()));

            }

            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
        };

        apiService.updateProfileField( token,field, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userUpdateDataObserver);
    }
}
