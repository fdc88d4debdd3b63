package com.td.upmood.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.AccountApiState;
import apiserver.Store;
import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.login.LoginView;
import com.td.upmood.ui.setup.SetupView;
import com.td.upmood.ui.tcandprivacy.SignUpTermsAndPolicyView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** A3–A6: signing in on LoginView with a password or Facebook, resetting a password, re-sending verification. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void forgetFacebook() {
        LoginManager.setLocalIdentity(null, null, null);
        AppSession.enableClicks();
    }

    static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    private Store.User account(String email, String password, int profileStatus, int verified) {
        Store.User user = api.server.store().addUser(email, "ann", "Ann", password);
        user.fields.put("profile_status", profileStatus);
        user.fields.put("account_native_verify", verified);
        return user;
    }

    private LoginView login(String username, String password) {
        LoginView view = Robolectric.buildActivity(LoginView.class).setup().get();
        ((EditText) view.findViewById(R.id.et_username)).setText(username);
        ((EditText) view.findViewById(R.id.et_password)).setText(password);
        tap(view.findViewById(R.id.b_login));
        return view;
    }

    private static void tap(View view) {
        // the screen ignores taps less than a second apart
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
    }

    @Test
    public void passwordLoginStoresSessionAndOpensDashboard() {
        Store.User user = account("ann@example.com", "Secret#123", 3, 1);
        LoginView view = login("ann@example.com", "Secret#123");
        ApiServerRule.await(() -> shadowOf(view).peekNextStartedActivity() != null);

        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(DashboardView.class.getName(), next.getComponent().getClassName());
        assertEquals(Boolean.FALSE, Hawk.get("is_guest"));
        assertEquals(user, api.server.store().userForToken(Hawk.get("user_token")));
    }

    @Test
    public void wrongPasswordKeepsUserOnLoginWithError() {
        account("ann@example.com", "Secret#123", 3, 1);
        LoginView view = login("ann", "wrong");
        TextView error = view.findViewById(R.id.tv_password_error);
        String expected = view.getString(R.string.incorrect_username_email_or_password);
        ApiServerRule.await(() -> expected.equals(error.getText().toString()));

        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(shadowOf(view).getNextStartedActivity());
        assertNull(Hawk.get("user_token"));
    }

    @Test
    public void unverifiedAccountResendsVerificationThenGoesToSetup() {
        account("ann@example.com", "Secret#123", 2, 0);
        LoginView view = login("ann", "Secret#123");
        ApiServerRule.await(() -> dialogWith(R.id.btn_resend) != null);

        Dialog dialog = dialogWith(R.id.btn_resend);
        dialog.findViewById(R.id.btn_resend).performClick();
        ApiServerRule.await(() -> shadowOf(view).peekNextStartedActivity() != null);

        assertEquals(SetupView.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, outbox("verification"));
    }

    @Test
    public void forgotPasswordSendsResetMail() {
        account("ann@example.com", "Secret#123", 3, 1);
        LoginView view = Robolectric.buildActivity(LoginView.class).setup().get();
        view.findViewById(R.id.tv_forgot_password).performClick();
        Dialog dialog = dialogWith(R.id.tv_reset_password);
        ((EditText) dialog.findViewById(R.id.et_email)).setText("ann@example.com");
        TextView reset = dialog.findViewById(R.id.tv_reset_password);
        ApiServerRule.await(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return reset.isEnabled();
        });

        reset.performClick();
        ApiServerRule.await(() -> outbox("password_reset") == 1 && !dialog.isShowing());
        assertNotNull(dialogWith(R.id.btn_resend));
    }

    @Test
    public void firstFacebookLoginCreatesAccountAndAsksForTerms() {
        LoginManager.setLocalIdentity("fb-77", "Ben", "ben@example.com");
        LoginView view = Robolectric.buildActivity(LoginView.class).setup().get();
        tap(view.findViewById(R.id.fl_fb_log_in));
        ApiServerRule.await(() -> shadowOf(view).peekNextStartedActivity() != null);

        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(SignUpTermsAndPolicyView.class.getName(), next.getComponent().getClassName());
        Store.User user = api.server.store().findUser("ben@example.com");
        assertNotNull(user);
        assertEquals("fb-77", user.fields.get("facebook_id"));
        assertEquals(user, api.server.store().userForToken(Hawk.get("user_token")));
    }

    @Test
    public void facebookEmailOfNativeAccountIsRefused() {
        account("ann@example.com", "Secret#123", 3, 1);
        LoginManager.setLocalIdentity("fb-5", "Ann", "ann@example.com");
        LoginView view = Robolectric.buildActivity(LoginView.class).setup().get();
        tap(view.findViewById(R.id.fl_fb_log_in));
        ApiServerRule.await(() -> view.findViewById(R.id.fl_fb_log_in).isEnabled()
                && org.robolectric.shadows.ShadowToast.getLatestToast() != null);

        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("already taken"));
        assertNull(shadowOf(view).getNextStartedActivity());
        assertEquals(1, api.server.store().users.size());
    }

    private int outbox(String kind) {
        int count = 0;
        for (java.util.Map<String, String> mail : api.server.store().area("account", AccountApiState::new).outbox) {
            if (kind.equals(mail.get("kind"))) {
                count++;
            }
        }
        return count;
    }
}
