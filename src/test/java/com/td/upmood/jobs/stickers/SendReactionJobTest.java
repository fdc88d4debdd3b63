package com.td.upmood.jobs.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apiserver.StickersApi;
import apiserver.Store;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.send_reaction.SendReactionView;
import com.td.upmood.ui.send_reaction.StickerListDisplayFragment;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C7: the reaction dialog offers the owned sets and sends the picked sticker to the friend. */
@RunWith(RobolectricTestRunner.class)
public class SendReactionJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void settle() {
        Session.idle();
    }

    @Test
    public void c7SendsPickedStickerOfOwnedSetToFriend() {
        Store.User me = Session.signIn(api, "mia", 0, 0);
        Store.User leo = api.server.store().addUser("leo@example.com", "leo", "Leo", "secret123");
        DashboardView dashboard = AppSession.dashboard();
        // as FriendView.showReactionDialog: the friend is stored, then the dialog is shown
        Hawk.put("friend_profile", new Gson().fromJson("{\"id\":" + leo.id + ",\"name\":\"Leo\"}", GetUserConnectedFriendsDataData.class));
        SendReactionView dialog = new SendReactionView();
        dialog.show(dashboard.getSupportFragmentManager(), "Alert Dialog Fragment");
        Session.idle();
        ViewPager pager = dialog.getView().findViewById(R.id.vp_stickers);
        ApiServerRule.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        StickerListDisplayFragment page = AppSession.find(dialog.getChildFragmentManager(), StickerListDisplayFragment.class);
        RecyclerView stickers = page.getView().findViewById(R.id.rv_stickers);
        ApiServerRule.await(() -> stickers.getAdapter().getItemCount() == 4);
        Session.clickRow(stickers, "Regular 2", R.id.ll_sticker);
        Button send = dialog.getView().findViewById(R.id.btn_send);
        assertTrue(send.isEnabled());
        send.performClick();
        List<Map<String, Object>> sent = StickersApi.reactions(api.server.store());
        ApiServerRule.await(() -> sent.size() == 1);
        assertEquals(me.id, sent.get(0).get("sender_id"));
        assertEquals(leo.id, sent.get(0).get("receiver_id"));
        assertEquals("Regular", sent.get(0).get("set_name"));
        assertEquals(2, sent.get(0).get("emoji_id"));
    }
}
