package ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import api.UpmoodApi;

import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.signup.SignupView;

import crash.CrashHandler;

import di.AppComponent;

import com.orhanobut.hawk.Hawk;

import java.util.TimeZone;

import timber.log.Timber;

/**
 * Represents a generic activity
 */

public class BaseActivity extends AppCompatActivity {
    public UpmoodApi apiService;
    public AppController app;
    public String bearerToken;
    public NativeLoginResponse profile;
    private AppComponent appComponent;
    public AlertDialog.Builder dialogBuilder;
    public TimeZone timeZone;
    AlertDialog dialog;

    /**
     * Upon clicking sign up in the dialog, it logs the user out of the app and removes the data of the previous session
     * @param activity is the currently running activity
     * @param dialog is the currently running dialog
     * @param which is the clicked button
     */
    private void signOutToSignup(Activity activity, DialogInterface dialog, int which){
        Intent intent = new Intent(activity, SignupView.class);
        // New task plus clear task discards the whole back stack, so back from the signup screen
        // cannot return to the session being wiped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The application's in-memory data and every stored preference are cleared before the
        // signup screen starts.
        app.setOfflineData(null);
        app.setMessage(null);
        Hawk.deleteAll();
        Timber.d("Hawk Delete All");
        dialog.dismiss();
        BaseActivity.this.startActivity(intent);
        activity.finish();
    }

    /**
     * Upon clicking cancel in the dialog, it closes the dialog
     * @param dialog is the currently running dialog
     * @param which is the clicked button
     */
    private static void dismissDialog(DialogInterface dialog, int which){
        dialog.dismiss();
    }

    /**
     * Shows an error toast when there is no internet connection
     * @param hasConnection is a boolean that passes the connection state
     */
    private void showConnectionError(Boolean hasConnection){
        // A true value does nothing, and only a lost connection shows the toast; a null Boolean
        // would fail on unboxing.
        if (!hasConnection) {
            Toast.makeText(this, getString(R.string.connection_err_msg), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog that warns a guest user that they should signup to have full use of the application
     * @param activity is the currently running activity
     */
    public void showGuestDialog(Activity activity) {
        // The Material light dialog theme needs API 21; older devices get the builder's default
        // theme.
        if (Build.VERSION.SDK_INT >= 21){
            dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            dialogBuilder = new AlertDialog.Builder(this);
        }

        // Set up the buttons
        dialogBuilder.setTitle(R.string.warning).setMessage(R.string.guest_notif)
                .setPositiveButton(R.string.sign_up_upmood, (dialog, which) -> signOutToSignup(activity, dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismissDialog(dialog, which))
                .setCancelable(false);
        // Each call builds a new dialog and replaces this field, so only the latest one stays
        // referenced.
        dialog = dialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in every subclass's onCreate, so the most recently created activity's handler
        // replaces any earlier default handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        //Get Token and Profile
        app = (AppController) this.getApplication();
        appComponent = app.getComponent();
        apiService = appComponent.getApiService();

        Timber.d("APISERVICE GENERICVIEW"+apiService);

        try {
            // Any exception while reading or formatting the token leaves bearerToken null, and
            // code using it must allow for that.
            bearerToken = String.format("Bearer %s", Hawk.get("user_token").toString());
        } catch (Exception ignored) {
        }
        profile = Hawk.get("profile");

        // Captured once at creation; a later change of the device zone is not seen here until the
        // activity is created again.
        timeZone = TimeZone.getDefault();

        this.app.getReady().observe(this, this::showConnectionError);
        Timber.d("generic View onCreate End");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Timber.d("APISERVICE ONRESTART"+this.apiService);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
