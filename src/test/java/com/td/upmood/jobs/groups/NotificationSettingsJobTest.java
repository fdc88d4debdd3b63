package com.td.upmood.jobs.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import androidx.fragment.app.Fragment;

import apiserver.Store;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.notification_settings.NotificationSettingsView;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** H3: the account tab's notification settings: the master switch and the switches under it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private static String savedType() {
        return ((NativeLoginResponse) Hawk.get("profile")).getUser().getSetting().getNotification_type();
    }

    @Test
    public void masterSwitchSavesOnServerAndGatesSelfNotifications() {
        Store.User me = AppSession.signIn(api, "Ann");
        DashboardView dashboard = AppSession.dashboard();
        ((TabLayout) dashboard.findViewById(R.id.tb_dashboard)).getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        AppSession.find(dashboard, AccountView.class).getView().findViewById(R.id.ll_notification_settings).performClick();
        ShadowLooper.idleMainLooper();
        Fragment settings = AppSession.find(dashboard, NotificationSettingsView.class);
        Switch master = settings.getView().findViewById(R.id.sw_rcv_notifications);
        Switch self = settings.getView().findViewById(R.id.sw_self_notification);
        assertTrue(master.isChecked());

        master.performClick();
        ApiServerRule.await(() -> "off".equals(savedType()));
        assertEquals("off", ((Map<?, ?>) me.fields.get("settings")).get("notification_type"));
        assertEquals(Boolean.FALSE, Hawk.get("self_notification"));
        ShadowLooper.idleMainLooper();
        self.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(self.isChecked());

        master.performClick();
        ApiServerRule.await(() -> "live".equals(savedType()));
        ShadowLooper.idleMainLooper();
        self.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(self.isChecked());
        assertEquals(Boolean.TRUE, Hawk.get("self_notification"));
    }
}
