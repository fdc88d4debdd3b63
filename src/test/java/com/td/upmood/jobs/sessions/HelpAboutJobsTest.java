package com.td.upmood.jobs.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.aboutus.AboutUsMainView;
import com.td.upmood.ui.aboutus.AboutUsView;
import com.td.upmood.ui.aboutus.ContacUsView;
import com.td.upmood.ui.aboutus.FAQView;
import com.td.upmood.ui.aboutus.TermsConditionView;
import com.td.upmood.ui.breathing.AutoCloseBottomSheetBehavior;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.help.HelpView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** L1, L3, L4: the help menu, the about pages and the breathing sheet, shown inside the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    /** Taps a row of the account tab, as a user reaches help and about. */
    private static <T> T fromAccountTab(DashboardView dashboard, int row, Class<T> page) {
        ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        return open(dashboard, AppSession.find(dashboard, AccountView.class).getView().findViewById(row), page);
    }

    private static <T> T open(DashboardView dashboard, View item, Class<T> page) {
        item.performClick();
        ShadowLooper.idleMainLooper();
        return AppSession.find(dashboard, page);
    }

    @Test
    public void helpMenuOpensFaqAndContactForm() {
        AppSession.logIn(AppSession.user(api, "ann"));
        DashboardView dashboard = AppSession.dashboard();
        HelpView help = fromAccountTab(dashboard, R.id.ll_help, HelpView.class);
        assertEquals(dashboard.getString(R.string.help), ((TextView) help.getView().findViewById(R.id.tv_page_title)).getText().toString());

        assertNotNull(open(dashboard, help.getView().findViewById(R.id.ll_faq), FAQView.class));
        dashboard.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNotNull(open(dashboard, AppSession.find(dashboard, HelpView.class).getView().findViewById(R.id.ll_contact_us), ContacUsView.class));
    }

    @Test
    public void guestGetsSignUpDialogInsteadOfContactForm() {
        AppSession.logIn(AppSession.user(api, "ann"));
        DashboardView dashboard = AppSession.dashboard();
        Hawk.put("is_guest", true);
        HelpView help = fromAccountTab(dashboard, R.id.ll_help, HelpView.class);

        assertNull(open(dashboard, help.getView().findViewById(R.id.ll_contact_us), ContacUsView.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dashboard.getString(R.string.guest_notif),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aboutMenuOpensTermsAndPrivacyPolicy() {
        AppSession.logIn(AppSession.user(api, "ann"));
        DashboardView dashboard = AppSession.dashboard();
        AboutUsMainView about = fromAccountTab(dashboard, R.id.ll_about_upmood, AboutUsMainView.class);

        TermsConditionView terms = open(dashboard, about.getView().findViewById(R.id.ll_terms_and_conditions), TermsConditionView.class);
        assertEquals(TermsConditionView.TYPE_TERMS, terms.getArguments().getInt("type"));
        dashboard.onBackPressed();
        ShadowLooper.idleMainLooper();
        TermsConditionView policy = open(dashboard, about.getView().findViewById(R.id.ll_privacy_policy), TermsConditionView.class);
        assertEquals(TermsConditionView.TYPE_PRIVACY_POLICY, policy.getArguments().getInt("type"));
    }

    @Test
    public void aboutUsShowsItsParagraphsWithTheirPhrasesStyled() {
        AppSession.logIn(AppSession.user(api, "ann"));
        DashboardView dashboard = AppSession.dashboard();
        AboutUsMainView about = fromAccountTab(dashboard, R.id.ll_about_upmood, AboutUsMainView.class);

        AboutUsView us = open(dashboard, about.getView().findViewById(R.id.ll_about_us), AboutUsView.class);
        Spanned mission = (Spanned) ((TextView) us.getView().findViewById(R.id.tv_third_paragraph)).getText();
        StyleSpan bold = mission.getSpans(0, mission.length(), StyleSpan.class)[0];
        assertEquals("Our missions", mission.subSequence(mission.getSpanStart(bold), mission.getSpanEnd(bold)).toString());
    }

    @Test
    public void breathingSheetClosesOnTapOutside() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        FrameLayout sheet = new FrameLayout(activity);
        AutoCloseBottomSheetBehavior<View> behavior = new AutoCloseBottomSheetBehavior<>(activity, null);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(400, 300);
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        activity.setContentView(parent);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        long now = SystemClock.uptimeMillis();
        MotionEvent outside = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5000, 5000, 0);
        behavior.onInterceptTouchEvent(parent, sheet, outside);
        ShadowLooper.idleMainLooper();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
    }
}
