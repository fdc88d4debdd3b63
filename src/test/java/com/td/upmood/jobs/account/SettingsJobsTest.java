package com.td.upmood.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import api.UpmoodApi;
import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.td.upmood.AppController;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.account_settings.AccountSettingsView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** A13 notifications and deactivation, F7 PayPal subscription (unpaid unless approved) and F8 expiry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private Store.User user;

    @After
    public void reset() {
        PaymentActivity.setPaymentApprovedForTest(false);
        Locale.setDefault(Locale.ENGLISH);
        AppSession.enableClicks();
    }

    private UpmoodApi client() {
        return ((AppController) ApplicationProvider.getApplicationContext()).getComponent().getApi();
    }

    /** Signs in through the app's own API client and stores the session as LoginView does. */
    private NativeLoginResponse signIn() {
        user = api.server.store().addUser("eve@example.com", "eve", "Eve", "Secret#123");
        user.fields.put("profile_status", 3);
        NativeLoginResponse response = AppSession.keep(AppSession.login(user));
        // set by LandingView on first start
        Hawk.put("lang_setting", "en");
        return response;
    }

    /** Taps the settings row of the dashboard's account tab and returns the request it makes. */
    private static ShadowActivity.IntentForResult openSettings(DashboardView dashboard) {
        ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        AppSession.find(dashboard, AccountView.class).getView().findViewById(R.id.ll_settings).performClick();
        ShadowActivity.IntentForResult opened;
        do {
            opened = shadowOf(dashboard).getNextStartedActivityForResult();
        } while (opened.intent.getComponent() == null);
        assertEquals(1200, opened.requestCode);
        return opened;
    }

    @Test
    public void backFromSettingsLeavesDashboardRunning() {
        signIn();
        DashboardView dashboard = AppSession.dashboard();
        ShadowActivity.IntentForResult opened = openSettings(dashboard);
        AccountSettingsView view = Robolectric.buildActivity(AccountSettingsView.class, opened.intent).setup().get();
        view.findViewById(R.id.ll_back).performClick();
        assertTrue(view.isFinishing());
        shadowOf(dashboard).receiveResult(opened.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());

        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void flagInSettingsShowsDashboardInJapaneseAfterBack() {
        signIn();
        ActivityController<DashboardView> controller = AppSession.dashboard(
                new Intent(ApplicationProvider.getApplicationContext(), DashboardView.class).putExtra("type_id", "0"));
        ShadowActivity.IntentForResult opened = openSettings(controller.get());
        controller.pause().stop();
        AccountSettingsView view = Robolectric.buildActivity(AccountSettingsView.class, opened.intent).setup().get();
        view.findViewById(R.id.iv_flag_language).performClick();
        ShadowLooper.idleMainLooper();
        view.findViewById(R.id.ll_back).performClick();
        shadowOf(controller.get()).receiveResult(opened.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
        controller.restart().resume();
        ShadowLooper.idleMainLooper();

        ((ViewPager) controller.get().findViewById(R.id.vp_dashboard)).setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        View settings = AppSession.find(controller.get(), AccountView.class).getView().findViewById(R.id.ll_settings);
        assertEquals("設定", ((TextView) ((ViewGroup) settings).getChildAt(0)).getText().toString());
    }

    @Test
    public void deactivatingFromAccountTabEndsSessionAndNextLoginReactivates() {
        signIn();
        DashboardView dashboard = AppSession.dashboard();
        ShadowActivity.IntentForResult opened = openSettings(dashboard);
        AccountSettingsView view = Robolectric.buildActivity(AccountSettingsView.class, opened.intent).setup().get();
        view.findViewById(R.id.btn_deactivate).performClick();
        Button confirm = ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        confirm.performClick();
        ApiServerRule.await(view::isFinishing);
        shadowOf(dashboard).receiveResult(opened.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());

        assertTrue(dashboard.isFinishing());
        assertEquals(LandingView.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(user.fields.get("deleted_at"));
        assertNull(Hawk.get("user_token"));
        NativeLoginResponse again = signInAgain();
        assertNotNull(again.getUser().getDeleted_at());
        assertNull(user.fields.get("deleted_at"));
    }

    @Test
    public void notificationsRowSendsTheNotificationType() {
        signIn();
        AccountSettingsView view = Robolectric.buildActivity(AccountSettingsView.class).setup().get();
        view.findViewById(R.id.ll_rcv_notifs).performClick();
        Map<?, ?> settings = (Map<?, ?>) user.fields.get("settings");
        ApiServerRule.await(() -> "live".equals(settings.get("notification_type")));
        // the app keeps what the server answered
        ApiServerRule.await(() -> "live".equals(((NativeLoginResponse) Hawk.get("profile")).getUser().getSetting().getNotification_type()));
        assertTrue(((Switch) view.findViewById(R.id.sw_rcv_notifs)).isChecked());
    }

    private NativeLoginResponse signInAgain() {
        Map<String, String> body = new HashMap<>();
        body.put("username", "eve@example.com");
        body.put("password", "Secret#123");
        return client().loginLocal(body).blockingFirst();
    }

    /** Opens the checkout, picks the preselected plan and answers PayPal's result to the screen. */
    private MoodMixSubscriptionView payForPlan() {
        signIn();
        MoodMixSubscriptionView view = Robolectric.buildActivity(MoodMixSubscriptionView.class).setup().get();
        ShadowLooper.idleMainLooper();
        view.findViewById(R.id.b_subscribe).performClick();
        ShadowLooper.idleMainLooper();
        ApiServerRule.await(() -> view.findViewById(R.id.b_checkout) != null
                && view.findViewById(R.id.b_checkout).getVisibility() == android.view.View.VISIBLE);
        view.findViewById(R.id.b_checkout).performClick();

        ShadowActivity.IntentForResult request = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), request.intent.getComponent().getClassName());
        PaymentActivity payPal = Robolectric.buildActivity(PaymentActivity.class, request.intent).create().get();
        shadowOf(view).receiveResult(request.intent, shadowOf(payPal).getResultCode(), shadowOf(payPal).getResultIntent());
        return view;
    }

    @Test
    public void unpaidPayPalCheckoutLeavesSubscriptionClosed() {
        payForPlan();
        ShadowLooper.idleMainLooper();

        assertEquals(0, user.fields.get("subscription_status"));
        assertFalse(((NativeLoginResponse) Hawk.get("profile")).getUser().isSubscribed());
        assertNull(Hawk.get("subscription"));
    }

    @Test
    public void approvedPayPalPaymentSubscribesOnServerAndLocally() {
        PaymentActivity.setPaymentApprovedForTest(true);
        MoodMixSubscriptionView view = payForPlan();
        ApiServerRule.await(() -> view.getSupportFragmentManager().findFragmentByTag("sub_success") != null);

        assertEquals(1, user.fields.get("subscription_status"));
        assertTrue(((NativeLoginResponse) Hawk.get("profile")).getUser().isSubscribed());
    }

    @Test
    public void expiredSubscriptionIsReportedOnceThenGone() {
        signIn();
        user.fields.put("subscription_status", 1);
        user.fields.put("subscription_expires_at", System.currentTimeMillis() - 1000);
        String token = "Bearer " + Hawk.get("user_token");

        NativeLoginResponse first = client().getProfileDetails(token).blockingFirst();
        NativeLoginResponse second = client().getProfileDetails(token).blockingFirst();

        assertEquals(1, first.getUser().getExpiryNotif());
        assertFalse(first.getUser().isSubscribed());
        assertEquals(0, second.getUser().getExpiryNotif());
    }
}
