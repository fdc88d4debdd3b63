package com.td.upmood.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.watchsettings.WatchSettingsView;

import device.WatchStandIn;

import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** SMS mirroring (H4) and the watch settings sync (I3/I4). */
@RunWith(RobolectricTestRunner.class)
public class DevicesMoreTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final AppController app = ApplicationProvider.getApplicationContext();

    /** GSM SMS-DELIVER from 5551234 saying "hi". */
    private static final byte[] SMS_PDU = {0x00, 0x04, 0x07, (byte) 0x81, 0x55, 0x15, 0x32, (byte) 0xF4, 0x00, 0x00,
            0x62, 0x21, 0x31, 0x21, 0x43, 0x00, 0x00, 0x02, (byte) 0xE8, 0x34};

    @Test
    public void incomingSmsIsMirroredByContactNameOnlyWhileMirroringIsOn() {
        Watch.signIn(api, "0");
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        Watch.connected(watch);
        Hawk.put("watch_notification", true);
        Hawk.put("watch_notification_apps", "com.whatsapp");
        receiveSms();
        assertNull(watch.lastNotification); // SMS is not chosen

        Hawk.put("watch_notification_apps", "sms_messaging");
        receiveSms();
        assertEquals(1, watch.lastNotification[1]); // generic
        assertEquals("Dora", text(watch.lastNotification));

        watch.lastNotification = null;
        Hawk.put("watch_notification", false);
        receiveSms();
        assertNull(watch.lastNotification);
    }

    @Test
    public void watchSettingsAreFreshOnEachVisitAndGoBackInTheirSlotsAndTheLanguageDialogCloses() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        watch.watchSettings[1] = 1;  // miles
        watch.watchSettings[2] = 1;  // 12 h
        watch.watchSettings[3] = 1;  // wrist sense on
        watch.watchSettings[12] = 3; // Japanese
        watch.watchSettings[13] = 0; // vibration off
        DashboardView dashboard = Watch.connected(watch);
        Watch.tap(dashboard.findViewById(R.id.iv_device_back_2));
        View page = watchSettings(dashboard);
        Watch.tap(page.findViewById(R.id.ll_back));
        watch.watchSettings[3] = 0;  // switched off on the watch itself
        page = watchSettings(dashboard);
        assertTrue(watch.isConnected());
        Watch.tap(page.findViewById(R.id.sw_wrist_sense));
        assertEquals(1, watch.commands(0x03).size());
        byte[] sent = watch.profile;
        assertEquals(0x01, sent[1]);           // distance unit as reported
        assertEquals((byte) 0x81, sent[2]);    // 12 h
        assertEquals((byte) 0x81, sent[3]);    // wrist sense switched on from the fresh "off"
        assertEquals((byte) 0x83, sent[12]);   // language kept
        assertEquals((byte) 0x80, sent[13]);   // vibration kept off
        Watch.tap(page.findViewById(R.id.ll_change_watch_language));
        Dialog languages = ShadowDialog.getLatestDialog();
        Watch.tap(AppSession.row(languages.findViewById(R.id.rv_country_list), 0).findViewById(R.id.ll_main));
        assertFalse(languages.isShowing());
        assertEquals(2, watch.commands(0x03).size());
    }

    @Test
    public void anUnknownWatchLanguageSendsNothingUntilALanguageIsPickedInTheDialog() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        watch.watchSettings[12] = 9; // a language code the app does not know
        DashboardView dashboard = Watch.connected(watch);
        Watch.tap(dashboard.findViewById(R.id.iv_device_back_2));
        View page = watchSettings(dashboard);
        Watch.tap(page.findViewById(R.id.sw_wrist_sense)); // no crash, and nothing sent without a language
        assertEquals(0, watch.commands(0x03).size());
        Watch.tap(page.findViewById(R.id.ll_change_watch_language));
        Dialog languages = ShadowDialog.getLatestDialog();
        Watch.tap(AppSession.row(languages.findViewById(R.id.rv_country_list), 0).findViewById(R.id.ll_main));
        assertFalse(languages.isShowing());
        assertEquals(1, watch.commands(0x03).size());
        assertEquals((byte) 0x80, watch.profile[12]); // English
    }

    /** The account tab's watch settings row tapped: the page, a second after it asked the watch. */
    private static View watchSettings(DashboardView dashboard) {
        Watch.tab(dashboard, 4);
        Watch.tap(dashboard.findViewById(R.id.ll_watch_settings));
        Watch.idle(1500);
        return AppSession.find(dashboard, WatchSettingsView.class).getView();
    }

    private void receiveSms() {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{SMS_PDU});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        Watch.idle(100);
    }

    /** The text a 4d frame carries from byte 3 on. */
    private static String text(byte[] frame) {
        int end = 3;
        while (end < frame.length && frame[end] != 0) {
            end++;
        }
        return new String(frame, 3, end - 3, StandardCharsets.UTF_8);
    }

    /** The phone's contacts: 5551234 is Dora. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("5551234".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"Dora"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
