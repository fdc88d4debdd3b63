package com.td.upmood.jobs.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import apiserver.StickersApi;
import apiserver.Store;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodmix.main.MoodMixView;
import com.td.upmood.ui.moodmix.subscription.main.MoodMixSubscriptionView;
import com.td.upmood.ui.stickers.display_stickers.DisplayStickerSetView;
import com.td.upmood.ui.stickers.manage_stickers.ManageStickersView;

import app.player.PlaybackState;
import app.player.PlayerViewModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The gates the sticker and MoodMix jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StickerRulesTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void settle() {
        Session.idle();
    }

    @Test
    public void paidSetIsNotDownloaded() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DisplayStickerSetView.class)
                .putExtra("set_name", "Love Birds").putExtra("category", "paid");
        DisplayStickerSetView screen = Robolectric.buildActivity(DisplayStickerSetView.class, intent).setup().get();
        ApiServerRule.await(() -> "Love Birds".contentEquals(((TextView) screen.findViewById(R.id.tv_set_name)).getText()));
        Button button = screen.findViewById(R.id.btn_download);
        Session.click(button);
        ApiServerRule.await(() -> screen.getString(R.string.download_sticker_set_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(screen.getString(R.string.download_stickers), button.getText().toString());
        assertFalse(StickersApi.owned(api.server.store(), user).contains("Love Birds"));
    }

    @Test
    public void builtInSetStaysAndGuestIsBlurred() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        ManageStickersView screen = Robolectric.buildActivity(ManageStickersView.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_manage_stickers);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        // a built-in set's row offers no removal
        assertFalse(AppSession.row(list, 0).performLongClick());
        assertTrue(StickersApi.owned(api.server.store(), user).contains("Regular"));

        user.guest = true;
        Hawk.put("is_guest", true);
        ManageStickersView guest = Robolectric.buildActivity(ManageStickersView.class).setup().get();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.blur_rel_layout).getVisibility());
        assertFalse(guest.findViewById(R.id.et_search_sticker).isEnabled());
    }

    @Test
    public void lockedThemeStaysClosedWithoutSubscription() {
        Session.signIn(api, "mia", 0, 0);
        DashboardView dashboard = AppSession.dashboard();
        ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).setCurrentItem(2);
        Session.idle();
        MoodMixView moodMix = AppSession.find(dashboard.getSupportFragmentManager(), MoodMixView.class);
        RecyclerView themes = moodMix.getView().findViewById(R.id.rv_themes);
        ApiServerRule.await(() -> themes.getAdapter().getItemCount() == 10);
        assertEquals(View.VISIBLE, moodMix.getView().findViewById(R.id.ll_not_premium).getVisibility());
        shadowOf(dashboard).clearNextStartedActivities();
        Session.clickRow(themes, moodMix.getString(R.string.working), R.id.cl_main);
        assertEquals(MoodMixSubscriptionView.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // the server keeps the gate too: a locked theme's playlist is refused
        PlayerViewModel player = new ViewModelProvider(dashboard).get(PlayerViewModel.class);
        player.setPlaylistName("Working");
        ApiServerRule.await(() -> player.getPlaybackState().getValue() == PlaybackState.ERROR);
        assertEquals(null, player.getPlaylistLiveData().getValue());
    }
}
