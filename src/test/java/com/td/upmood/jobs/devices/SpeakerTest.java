package com.td.upmood.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;

import device.SpeakerStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs with the light speaker: connect (I6) and its lights (I7). */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final AppController app = ApplicationProvider.getApplicationContext();

    private DashboardView connect(SpeakerStandIn speaker) {
        Watch.signIn(api, "0");
        AppSession.bindable(SpeakerService.class);
        DashboardView dashboard = AppSession.dashboard();
        dashboard.onSpeakerClick(speaker.device);
        ApiServerRule.await(() -> Boolean.TRUE.equals(app.getSpeakerConnected().getValue()));
        return dashboard;
    }

    @Test
    public void tappingSpeakerConnectsAndItsLossIsSeen() {
        SpeakerStandIn speaker = new SpeakerStandIn("UpMood Light", "AA:BB:CC:DD:EE:02");
        connect(speaker);
        assertTrue(speaker.isConnected());
        speaker.walkAway();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getSpeakerConnected().getValue());
    }

    @Test
    public void colourBrightnessAndModeReachTheLightAndModeIsReadBack() {
        SpeakerStandIn speaker = new SpeakerStandIn("UpMood Light", "AA:BB:CC:DD:EE:02");
        DashboardView dashboard = connect(speaker);
        dashboard.setSpeakerColor("ff", "80", "00");
        dashboard.setBrightnessOff();
        dashboard.speakerSetMusicMode();
        assertEquals(0xff, speaker.red);
        assertEquals(0x80, speaker.green);
        assertEquals(0, speaker.blue);
        assertEquals(1, speaker.brightness);
        assertEquals(3, speaker.mode);
        dashboard.requestLightMode();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03", dashboard.getLightModeLiveData().getValue());
    }
}
