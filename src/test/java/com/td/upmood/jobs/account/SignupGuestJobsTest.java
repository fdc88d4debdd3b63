package com.td.upmood.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.guest_login.GuestLoginView;
import com.td.upmood.ui.setup.SetupView;
import com.td.upmood.ui.signup.SignupView;
import com.td.upmood.ui.tcandprivacy.SignUpTermsAndPolicyView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A7 sign-up wizard and A8 guest login, each ending at the terms screen and the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SignupGuestJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void idle() {
        AppSession.enableClicks();
    }

    private static void next(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_step_value)).setText(text);
        View next = activity.findViewById(R.id.b_next);
        ApiServerRule.await(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return next.isEnabled();
        });
        next.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Ticks the box and accepts on the terms screen, and hands its answer back to the caller. */
    private static void agreeToTerms(Activity activity) {
        Intent terms = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignUpTermsAndPolicyView.class.getName(), terms.getComponent().getClassName());
        SignUpTermsAndPolicyView screen = Robolectric.buildActivity(SignUpTermsAndPolicyView.class, terms).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_agree)).setChecked(true);
        screen.findViewById(R.id.b_accept).performClick();
        ApiServerRule.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void signUpRegistersAccountWithTypedPasswordAndOpensSetup() {
        SignupView view = Robolectric.buildActivity(SignupView.class).setup().get();
        next(view, "Cleo");
        next(view, "cleo@example.com");
        next(view, "Secret#123");
        next(view, "Secret#123");
        agreeToTerms(view);
        ApiServerRule.await(() -> LoginJobsTest.dialogWith(R.id.tv_skip) != null);

        Store.User user = api.server.store().findUser("cleo@example.com");
        assertEquals("Cleo", user.name);
        assertEquals("Secret#123", user.password);
        Dialog dialog = LoginJobsTest.dialogWith(R.id.tv_skip);
        dialog.findViewById(R.id.tv_skip).performClick();
        assertEquals(SetupView.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user, api.server.store().userForToken(Hawk.get("user_token")));
    }

    @Test
    public void signUpEmailOfExistingAccountKeepsNextDisabled() {
        api.server.store().addUser("cleo@example.com", "cleo", "Cleo", "Secret#123");
        SignupView view = Robolectric.buildActivity(SignupView.class).setup().get();
        next(view, "Cleo");
        ((EditText) view.findViewById(R.id.et_step_value)).setText("cleo@example.com");
        View error = view.findViewById(R.id.tv_error_desc);
        ApiServerRule.await(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return error.getVisibility() == View.VISIBLE;
        });

        assertFalse(view.findViewById(R.id.b_next).isEnabled());
        assertEquals(1, api.server.store().users.size());
    }

    private GuestLoginView guest(String name, String email) {
        GuestLoginView view = Robolectric.buildActivity(GuestLoginView.class).setup().get();
        ((EditText) view.findViewById(R.id.et_name)).setText(name);
        ((EditText) view.findViewById(R.id.et_email)).setText(email);
        return view;
    }

    @Test
    public void guestLoginStoresGuestSessionAndOpensDashboardAfterTerms() {
        GuestLoginView view = guest("Dan", "dan@example.com");
        View next = view.findViewById(R.id.b_next);
        ApiServerRule.await(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return next.isEnabled();
        });
        next.performClick();
        ApiServerRule.await(() -> shadowOf(view).peekNextStartedActivity() != null);

        assertEquals(Boolean.TRUE, Hawk.get("is_guest"));
        Store.User user = api.server.store().userForToken(Hawk.get("user_token"));
        assertTrue(user.guest);
        assertNotNull(Hawk.get("guest_profile"));
        agreeToTerms(view);
        assertEquals(DashboardView.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestCannotUseEmailOfAnAccount() {
        api.server.store().addUser("dan@example.com", "dan", "Dan", "Secret#123");
        GuestLoginView view = guest("Dan", "dan@example.com");
        View invalid = view.findViewById(R.id.tv_email_invalid);
        ApiServerRule.await(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return invalid.getVisibility() == View.VISIBLE && view.findViewById(R.id.skv_loading).getVisibility() == View.GONE;
        });

        assertFalse(view.findViewById(R.id.b_next).isEnabled());
        assertFalse(api.server.store().users.get(0).guest);
    }
}
