package com.td.upmood.jobs.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.td.upmood.ApiServerRule;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.speaker.SpeakerView;

import device.SpeakerStandIn;
import device.WatchStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs with the light speaker: connect from the MoodMix tab (I6) and its lights (I7). */
@RunWith(RobolectricTestRunner.class)
public class SpeakerTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final AppController app = ApplicationProvider.getApplicationContext();

    private final SpeakerStandIn speaker = new SpeakerStandIn("Light speaker", "AA:BB:CC:DD:EE:02");

    /** The MoodMix tab's speaker icon, the set-up pages, Scan and the found speaker tapped: the speaker page. */
    private View connect(DashboardView dashboard) {
        Watch.tab(dashboard, 2);
        Watch.tap(dashboard.findViewById(R.id.iv_speaker));
        Watch.tap(dashboard.findViewById(R.id.btn_speaker_next));
        Watch.tap(dashboard.findViewById(R.id.btn_speaker_next));
        Watch.tap(dashboard.findViewById(R.id.btn_speaker_scan));
        Watch.tapFound(dashboard, R.id.speaker_device_list, speaker);
        ApiServerRule.await(() -> Boolean.TRUE.equals(app.getSpeakerConnected().getValue()));
        Watch.idle(1000); // the page asks the speaker's mode and brightness
        return AppSession.find(dashboard, SpeakerView.class).getView();
    }

    @Test
    public void tappingFoundSpeakerConnectsAndItsLossIsSeen() {
        Watch.signIn(api, "0");
        View page = connect(Watch.open().get());
        assertTrue(speaker.isConnected());
        assertTrue(page.findViewById(R.id.rl_speaker_connected).isShown());
        speaker.walkAway();
        Watch.idle(100);
        assertFalse(app.getSpeakerConnected().getValue());
    }

    @Test
    public void reportedBrightnessStaysAndTappedModeReachesTheLight() {
        Watch.signIn(api, "0");
        speaker.brightness = 2; // medium
        View page = connect(Watch.open().get());
        assertEquals(2, speaker.brightness);
        Watch.tap(page.findViewById(R.id.ll_music_mode));
        assertEquals(3, speaker.mode);
    }

    /**
     * Sync off: a mood from the watch leaves the page and the light alone. Sync on: the page shows
     * the mood and the light takes its colour once per mood.
     */
    @Test
    public void withTheWatchLinkedSyncOffLeavesTheColourAndSyncOnFollowsTheMood() {
        Watch.signIn(api, "0");
        WatchStandIn watch = new WatchStandIn("UpMood W1", "AA:BB:CC:DD:EE:01");
        View page = connect(Watch.connected(watch));
        ImageView emotion = page.findViewById(R.id.iv_emotion_sync);
        Watch.wear(watch);
        Watch.idle(1500);
        assertEquals(0, speaker.commands(0x01).size());
        assertNull(emotion.getDrawable());
        Watch.tap(page.findViewById(R.id.btn_speaker_sync_on));
        int faces = watch.commands(0x06).size(); // the watch shows each mood it finds
        Watch.wear(watch);
        Watch.idle(1500);
        int moods = watch.commands(0x06).size() - faces;
        assertTrue(moods > 0);
        assertEquals(moods, speaker.commands(0x01).size());
        assertNotEquals(0, speaker.red + speaker.green + speaker.blue);
        assertTrue(emotion.isShown() && emotion.getDrawable() != null);
    }
}
