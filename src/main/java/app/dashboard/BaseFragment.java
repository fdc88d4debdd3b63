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
import e9.Prefs;
import i9.Logger;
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
    public LoadingDialog sessionHelper;
    private AlertDialog.Builder guestDialogBuilder;
    private AlertDialog guestDialog;

    public BaseFragment() {
    }

    /**
     * Resets the controller's offline data and message, then opens SignupView with NEW_TASK |
     * CLEAR_TASK, which drops the existing back stack, and finishes the given activity.
     */
    private void onSignUpClicked(Activity activity, DialogInterface dialog, int w){
        Intent intent = new Intent(activity, SignupView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        appController.setOfflineData(null);
        appController.setMessage(null);
        Prefs.c();
        ge.a_2.a("Hawk Delete All");
        dialog.dismiss();
        X5(intent);
        activity.finish();
    }

    private static void onCancelClicked(DialogInterface dialog, int w){
        dialog.dismiss();
    }

    @Override
    public void A4(Bundle savedInstanceState) {
        // initialize also runs from the override below, so it must tolerate repeated calls; each
        // call builds a new sessionHelper.
        super.A4(savedInstanceState);
        initialize();
    }

    @Override
    public void D4(Context context) {
        super.D4(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void G4(Bundle savedInstanceState) {
        super.G4(savedInstanceState);
        initialize();
    }

    @Override
    public void L4() {
        super.L4();
        if (presenter!=null){
            presenter.detach();
        }

    }

    @Override
    public void b5() {
        super.b5();
        profile = (NativeLoginResponse)Prefs.d("profile");
        // Uses the same "Bearer %s" format as initialize; a null 'user_token' value throws
        // NullPointerException.
        token = String.format("Bearer %s",Prefs.d("user_token").toString());
    }

    @Override
    public void d5() {
        super.d5();
    }

    @Override
    public void e5() {
        super.e5();
        // Detached here and in the override above; detach installs a fresh holder each time, so a
        // second call never reuses the old one.
        if (presenter!=null){
            presenter.detach();
        }
    }

    public void showGuestDialog(Activity activity){
        int version = Build.VERSION.SDK_INT;
        // Theme_Material styles exist from API 21; older versions use the default dialog theme.
        if(version>=21){
            // The builder uses the attached activity field; the activity parameter only reaches
            // the sign-up handler.
            guestDialogBuilder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        }else{
            guestDialogBuilder = new AlertDialog.Builder(this.activity);
        }
        guestDialogBuilder.n(R.string.warning)
                .g(R.string.guest_notif)
                .l(R.string.sign_up_upmood,(dialog, w) -> onSignUpClicked(activity, dialog, w))

                .i(R.string.tv_cancel, (dialog, which) -> onCancelClicked(dialog,which))
                .d(false);
        guestDialog = guestDialogBuilder.q();
    }

    public void initialize(){
        // Requires activity to be attached and to be a BaseActivity, or this throws.
        repository = ((BaseActivity)activity).apiService;
        timeZoneId = TimeZone.getDefault().getID();
        appController = (AppController)activity.getApplication();
        profile = (NativeLoginResponse)Prefs.d("profile");
        token = String.format("Bearer %s",Prefs.d("user_token").toString());
        // Defaults to false when nothing is stored; a stored value must be a Boolean or the cast
        // throws.
        isGuest = Prefs.d("is_guest") != null ? (boolean)Prefs.d("is_guest") : false;
        Logger.c(getClass().getSimpleName());
        sessionHelper = new LoadingDialog(e3(), activity);
    }
}
