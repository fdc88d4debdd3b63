/*
 * Base fragment that ties a presenter-backed screen to its host activity and to session values
 * stored in Hawk. onAttach keeps the host when it is an AppCompatActivity. initialize then reads
 * the API service, the application, the profile, the bearer token, the user id and the guest flag,
 * and builds a loading dialog. initialize runs from both onCreate and onActivityCreated, and
 * onResume reads the profile and token again. onStop and onDestroy both detach the presenter.
 * showGuestDialog offers guests a sign-up that wipes stored data and restarts at the signup
 * screen.
 */
package app.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import api.UpmoodApi;
import app.listener.LoadingDialog;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.signup.SignupView;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.data.model.GuestLoginModel;
import logging.Logger;
import timber.log.Timber;
import ui.base.BaseActivity;

import java.util.TimeZone;

/**
 * A simple {@link Fragment} subclass.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    public String timeZoneId;
    public NativeLoginResponse profile;
    public String token;
    public AppCompatActivity activity;
    public UpmoodApi repository;
    public boolean isGuest;
    public AppController appController;
    public T presenter;
    public String userId = "";
    public LoadingDialog loadingDialog;
    private AlertDialog.Builder guestDialogBuilder;
    private AlertDialog guestDialog;

    public BaseFragment() {
    }

    /**
     * Clears the controller's offline data and message and every Hawk entry before starting
     * signup, so the new task begins with no stored session.
     */
    private void onSignUpClicked(Activity activity, DialogInterface dialog, int w){
        Intent intent = new Intent(activity, SignupView.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so pressing back from
        // signup does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appController.setOfflineData(null);
        appController.setMessage(null);
        Hawk.deleteAll();
        Timber.d("Hawk Delete All");
        dialog.dismiss();
        startActivity(intent);
        activity.finish();
    }

    private static void onCancelClicked(DialogInterface dialog, int w){
        dialog.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initialize also runs from the override below, so it must tolerate repeated calls; each
        // call builds a new loadingDialog.
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so activity is set. initialize casts it to BaseActivity, so
        // the host must be one.
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.detach();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        profile = Hawk.get("profile");
        // Needs a stored user_token. A token "abc" becomes the header "Bearer abc".
        token = String.format("Bearer %s",Hawk.get("user_token").toString());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // detach replaces the presenter's disposables with a fresh composite, so the later detach
        // in onDestroy finds nothing left to dispose.
        if (presenter!=null){
            presenter.detach();
        }
    }

    public void showGuestDialog(Activity activity){
        int version = Build.VERSION.SDK_INT;
        // From API 21 the Material light dialog theme is applied. Older releases use the default
        // dialog theme.
        if(version>=21){
            // The builder takes the activity field as its context. The activity parameter only
            // reaches the sign-up handler.
            guestDialogBuilder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        }else{
            guestDialogBuilder = new AlertDialog.Builder(this.activity);
        }
        // The dialog is not cancelable, so a back press or an outside touch cannot close it; only
        // its two buttons can.
        guestDialogBuilder.setTitle(R.string.warning)
                .setMessage(R.string.guest_notif)
                .setPositiveButton(R.string.sign_up_upmood,(dialog, w) -> onSignUpClicked(activity, dialog, w))

                .setNegativeButton(R.string.tv_cancel, (dialog, which) -> onCancelClicked(dialog,which))
                .setCancelable(false);
        guestDialog = guestDialogBuilder.show();
    }

    public void initialize(){
        repository = ((BaseActivity)activity).apiService;
        timeZoneId = TimeZone.getDefault().getID();
        appController = (AppController)activity.getApplication();
        profile = Hawk.get("profile");
        token = String.format("Bearer %s",Hawk.get("user_token").toString());
        // The registered profile's id wins over the guest one; with neither, userId stays empty.
        GuestLoginModel guestProfile = Hawk.get("guest_profile");
        if (profile != null) {
            userId = profile.getUser().getUser_id();
        } else if (guestProfile != null) {
            userId = guestProfile.getData().getId();
        }
        // With no is_guest entry the user counts as not a guest.
        isGuest = Hawk.get("is_guest") != null ? (boolean)Hawk.get("is_guest") : false;
        Logger.log(getClass().getSimpleName());
        loadingDialog = new LoadingDialog(requireContext(), activity);
    }
}
