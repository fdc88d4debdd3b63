package com.td.upmood.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import apiserver.AccountApiState;
import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.AppController;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.aboutus.ContacUsView;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.friend.friend_dashboard.FriendDashboardView;
import com.td.upmood.ui.help.HelpView;
import com.td.upmood.ui.landing.LandingView;
import com.td.upmood.ui.moodmix.main.MoodMixView;
import com.td.upmood.ui.privacy_settings.PrivacySettingsView;
import com.td.upmood.ui.profile_settings.ProfileSettingsView;
import com.td.upmood.ui.setup.SetupView;
import com.td.upmood.ui.signup.SignupView;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A1, A2, A9–A12, A14: launch, language, setup, guest gate, logout, profile, privacy; F6 trial; L2 feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void reset() {
        Locale.setDefault(Locale.ENGLISH);
        AppSession.enableClicks();
    }

    /** Signs in through the app's API client and stores the session as LoginView does. */
    private Store.User signIn(int profileStatus) {
        Store.User user = api.server.store().addUser("kim@example.com", "kim", "Kim", "Secret#123");
        user.fields.put("profile_status", profileStatus);
        return AppSession.logIn(user);
    }

    /** The launcher as a later start of the installed version finds it (no version wipe). */
    private static LandingView launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Hawk.put("version_num", app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        return Robolectric.buildActivity(LandingView.class).setup().get();
    }

    private static DashboardView dashboard(int tab) {
        DashboardView dashboard = AppSession.dashboard();
        ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        return dashboard;
    }

    private static <T> List<T> descendants(View view, Class<T> type) {
        List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found.addAll(descendants(((android.view.ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    /** The next screen the activity opened (implicit intents, e.g. Bluetooth requests, skipped). */
    private static Intent started(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static String next(Activity activity) {
        Intent next = started(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void a1LaunchRoutesStoredSession() throws Exception {
        assertNull(next(launch()));
        signIn(3);
        assertEquals(DashboardView.class.getName(), next(launch()));
    }

    @Test
    public void a1SetupPendingProfileFetchesOwnedSetsAndOpensSetup() throws Exception {
        signIn(2);
        LandingView landing = launch();
        ApiServerRule.await(() -> shadowOf(landing).peekNextStartedActivity() != null);

        assertEquals(SetupView.class.getName(), next(landing));
        assertEquals(3, ((List<?>) Hawk.get("emoji")).size());
    }

    @Test
    public void a1SecondDashboardOpensWhileOneIsAlive() {
        signIn(3);
        AppSession.dashboard();
        // a notification opens the dashboard again
        assertFalse(AppSession.dashboard().isFinishing());
    }

    @Test
    public void a2PickedLanguageIsShownAtOnceAndKeptForNextLaunch() throws Exception {
        launch();
        ActivityController<LandingView> landing = Robolectric.buildActivity(LandingView.class).setup();
        landing.get().findViewById(R.id.ll_language).performClick();
        LoginJobsTest.dialogWith(R.id.cl_japanese).findViewById(R.id.cl_japanese).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("ja", Hawk.get("lang_setting"));
        assertEquals("ログイン", ((TextView) landing.get().findViewById(R.id.tv_log_in)).getText().toString());
        TextView shown = launch().findViewById(R.id.tv_language);
        assertEquals("日本語", shown.getText().toString());
        signIn(3);
        View friends = AppSession.find(dashboard(1).getSupportFragmentManager(), FriendDashboardView.class).getView();
        assertEquals("友達を検索", ((EditText) friends.findViewById(R.id.et_search_friend)).getHint().toString());
    }

    @Test
    public void a9SetupSavesChosenSetAndCompletesProfile() {
        Store.User user = signIn(2);
        SetupView setup = Robolectric.buildActivity(SetupView.class).setup().get();
        RecyclerView sets = setup.findViewById(R.id.rv_emojis);
        ApiServerRule.await(() -> sets.getAdapter() != null && sets.getChildCount() > 0);
        setup.findViewById(R.id.b_done).performClick();
        ApiServerRule.await(() -> shadowOf(setup).peekNextStartedActivity() != null);

        assertEquals(DashboardView.class.getName(), next(setup));
        assertEquals(3, user.fields.get("profile_status"));
        String chosen = ((NativeLoginResponse) Hawk.get("profile")).getUser().getBasicemoji();
        assertEquals(chosen, user.fields.get("basic_emoji_set"));
    }

    @Test
    public void a9SetupSavesTheSetSwipedToTheMiddle() {
        Store.User user = signIn(2);
        SetupView setup = Robolectric.buildActivity(SetupView.class).setup().get();
        RecyclerView sets = setup.findViewById(R.id.rv_emojis);
        ApiServerRule.await(() -> sets.getAdapter() != null && sets.getChildCount() > 0);
        // a swipe of most of a row brings the second set to the middle
        sets.scrollBy(sets.getChildAt(0).getWidth() * 3 / 4, 0);
        setup.findViewById(R.id.b_done).performClick();
        ApiServerRule.await(() -> shadowOf(setup).peekNextStartedActivity() != null);

        String second = ((List<EmojiStickerData>) Hawk.get("emoji")).get(1).getSetName();
        assertEquals(second, user.fields.get("basic_emoji_set"));
    }

    @Test
    public void a9BackOnSetupLogsOutToLanding() {
        signIn(2);
        String token = Hawk.get("user_token");
        SetupView setup = Robolectric.buildActivity(SetupView.class).setup().get();
        setup.onBackPressed();
        ApiServerRule.await(setup::isFinishing);

        assertEquals(LandingView.class.getName(), next(setup));
        assertNull(api.server.store().userForToken(token));
        assertNull(Hawk.get("user_token"));
    }

    @Test
    public void a10GuestIsOfferedSignUpWhichWipesSession() {
        GuestLoginModel guest = AppController.getInstance().getComponent().getApi().loginAsGuest("Lee", "lee@example.com").blockingFirst();
        Hawk.put("is_guest", true);
        Hawk.put("guest_profile", guest);
        Hawk.put("user_token", guest.getData().getApiToken());
        DashboardView dashboard = dashboard(4);
        AppSession.find(dashboard.getSupportFragmentManager(), AccountView.class).getView().findViewById(R.id.ll_settings).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.guest_notif), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(next(dashboard));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent signup = started(dashboard);
        assertEquals(SignupView.class.getName(), signup.getComponent().getClassName());
        assertTrue((signup.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(Hawk.get("guest_profile"));
    }

    @Test
    public void a11LogoutRevokesTokenAndReturnsToLanding() {
        signIn(3);
        String token = Hawk.get("user_token");
        DashboardView dashboard = dashboard(4);
        AppSession.find(dashboard.getSupportFragmentManager(), AccountView.class).getView().findViewById(R.id.b_log_out).performClick();
        ApiServerRule.await(dashboard::isFinishing);

        assertEquals(LandingView.class.getName(), next(dashboard));
        assertNull(api.server.store().userForToken(token));
        assertNull(Hawk.get("profile"));
    }

    private static void answer(Dialog dialog, String... values) {
        for (int i = 0; i < values.length; i++) {
            descendants(dialog.getWindow().getDecorView(), EditText.class).get(i).setText(values[i]);
        }
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void a12ProfileNameAndCountryAreSaved() {
        Store.User user = signIn(3);
        ProfileSettingsView view = Robolectric.buildActivity(ProfileSettingsView.class).setup().get();
        view.findViewById(R.id.ll_name_layout).performClick();
        answer(ShadowDialog.getLatestDialog(), "Kimberly");
        TextView name = view.findViewById(R.id.tv_account_name);
        ApiServerRule.await(() -> "Kimberly".contentEquals(name.getText()));
        assertEquals("Kimberly", user.name);

        AppSession.enableClicks();
        view.findViewById(R.id.ll_country).performClick();
        ApiServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog countries = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = descendants(countries.getWindow().getDecorView(), RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.countryNameLayout).performClick();
        countries.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView country = view.findViewById(R.id.tv_country);
        ApiServerRule.await(() -> "Japan".contentEquals(country.getText()));
        assertEquals("Japan", user.fields.get("country"));
    }

    @Test
    public void a12OpeningProfileKeepsFacebookLinkAndItsRowUnlinks() {
        Store.User user = api.server.store().addUser("kim@example.com", "kim", "Kim", "Secret#123");
        user.fields.put("facebook_id", "fb-9");
        AppSession.logIn(user);
        ProfileSettingsView view = Robolectric.buildActivity(ProfileSettingsView.class).setup().get();
        TextView state = view.findViewById(R.id.tv_fb_connected);
        ShadowLooper.idleMainLooper();
        assertEquals("fb-9", user.fields.get("facebook_id"));
        assertEquals(view.getString(R.string.connected), state.getText().toString());

        view.findViewById(R.id.ll_facebook).performClick();
        String unlinked = view.getString(R.string.not_connected);
        ApiServerRule.await(() -> unlinked.contentEquals(state.getText()));
        assertNull(user.fields.get("facebook_id"));
    }

    @Test
    public void a12PasswordChangeNeedsTheCurrentPassword() {
        Store.User user = signIn(3);
        ProfileSettingsView view = Robolectric.buildActivity(ProfileSettingsView.class).setup().get();
        view.findViewById(R.id.ll_password).performClick();
        answer(ShadowDialog.getLatestDialog(), "Wrong#123", "NewPass#456", "NewPass#456");
        String refused = view.getString(R.string.incorrect_password);
        ApiServerRule.await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Secret#123", user.password);

        AppSession.enableClicks();
        view.findViewById(R.id.ll_password).performClick();
        answer(ShadowDialog.getLatestDialog(), "Secret#123", "NewPass#456", "NewPass#456");
        ApiServerRule.await(() -> "NewPass#456".equals(user.password));
    }

    @Test
    public void a14PublicPrivacyIsSavedOnServerAndProfile() {
        Store.User user = signIn(3);
        DashboardView dashboard = dashboard(4);
        AppSession.find(dashboard.getSupportFragmentManager(), AccountView.class).getView().findViewById(R.id.ll_manage_privacy).performClick();
        ShadowLooper.idleMainLooper();
        PrivacySettingsView privacy = AppSession.find(dashboard.getSupportFragmentManager(), PrivacySettingsView.class);
        privacy.getView().findViewById(R.id.ll_public).performClick();
        AppSession.enableClicks();
        privacy.getView().findViewById(R.id.tv_save).performClick();
        ApiServerRule.await(() -> ((NativeLoginResponse) Hawk.get("profile")).getUser().getSetting().getPrivacyType() == 1);

        assertEquals(1, ((Map<?, ?>) user.fields.get("settings")).get("privacy_type"));
        assertEquals(View.GONE, privacy.getView().findViewById(R.id.tv_save).getVisibility());
    }

    private MoodMixView moodMix(Store.User user) {
        user.fields.put("trial", 1);
        user.fields.put("subscription_status", 0);
        return AppSession.find(dashboard(2).getSupportFragmentManager(), MoodMixView.class);
    }

    @Test
    public void f6TrialActivatesSubscriptionOnce() {
        Store.User user = signIn(3);
        MoodMixView moodMix = moodMix(user);
        moodMix.getView().findViewById(R.id.b_subscribe).performClick();
        ApiServerRule.await(() -> ((NativeLoginResponse) Hawk.get("profile")).getUser().isSubscribed());

        assertEquals(0, ((NativeLoginResponse) Hawk.get("profile")).getUser().hasTrial());
        assertEquals(1, user.fields.get("subscription_status"));
        assertEquals(0, user.fields.get("trial"));
    }

    @Test
    public void f6UsedTrialIsRefusedEvenIfTheCachedProfileOffersIt() {
        Store.User user = signIn(3);
        MoodMixView moodMix = moodMix(user);
        // the trial was used on another device after this one cached the profile
        user.fields.put("trial", 0);
        moodMix.getView().findViewById(R.id.b_subscribe).performClick();
        View banner = moodMix.getView().findViewById(R.id.ll_not_premium);
        ApiServerRule.await(() -> banner.getVisibility() == View.VISIBLE);

        assertEquals(0, user.fields.get("subscription_status"));
        assertEquals(1, ((NativeLoginResponse) Hawk.get("profile")).getUser().hasTrial());
    }

    @Test
    public void l2FeedbackIsSentToServerAndFormCloses() {
        Store.User user = signIn(3);
        DashboardView dashboard = dashboard(4);
        AppSession.find(dashboard, AccountView.class).getView().findViewById(R.id.ll_help).performClick();
        ShadowLooper.idleMainLooper();
        AppSession.find(dashboard, HelpView.class).getView().findViewById(R.id.ll_contact_us).performClick();
        ShadowLooper.idleMainLooper();
        ContacUsView contact = AppSession.find(dashboard, ContacUsView.class);
        ((Spinner) contact.getView().findViewById(R.id.contact_us_spinner)).setSelection(2);
        ((EditText) contact.getView().findViewById(R.id.content_contact)).setText("How do I pair my band?");
        ShadowLooper.idleMainLooper();
        contact.getView().findViewById(R.id.general_feedback_button).performClick();
        ApiServerRule.await(() -> !contact.isAdded());

        Map<String, String> sent = api.server.store().area("account", AccountApiState::new).messages.get(0);
        assertEquals("inquiries", sent.get("type"));
        assertEquals("How do I pair my band?", sent.get("content"));
        assertEquals(user.email, sent.get("email"));
        assertEquals(dashboard.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
    }
}
