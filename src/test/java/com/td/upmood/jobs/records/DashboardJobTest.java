package com.td.upmood.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.OfflineModeData;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.reaction_history.ReactionHistoryView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1 dashboard deep links, B3 offline sync, B7 reaction history, F9 song CDN credentials. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Context app = ApplicationProvider.getApplicationContext();

    private Intent dashboard() {
        return new Intent(app, DashboardView.class);
    }

    @Test
    public void groupNotificationOpensThatGroup() {
        AppSession.logIn(AppSession.user(api, "ann"));
        DashboardView dashboard = AppSession.notify(AppSession.dashboard(dashboard()),
                dashboard().putExtra("type_id", "3").putExtra("group_id", "7"));
        Intent next;
        do {
            next = shadowOf(dashboard).getNextStartedActivity();
        } while (next != null && !DisplayGroupView.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertEquals(7, next.getIntExtra("group_id", -1));
    }

    @Test
    public void reactionNotificationShowsWhoReactedToTheRecord() {
        Store.User ann = AppSession.user(api, "ann");
        AppSession.logIn(AppSession.user(api, "bob"));
        String bob = AppSession.bearer();
        AppSession.logIn(ann);
        String recordId = SignIn.record("happy", "2024-05-01 10:00:00");
        AppSession.api().sendReaction(bob, 0, 1, ann.id, 1).blockingFirst();

        DashboardView dashboard = AppSession.notify(AppSession.dashboard(dashboard()), dashboard().putExtra("type_id", "4")
                .putExtra("record_id", recordId).putExtra("id_to", String.valueOf(ann.id)));
        ApiServerRule.await(() -> {
            ReactionHistoryView view = AppSession.find(dashboard.getSupportFragmentManager(), ReactionHistoryView.class);
            RecyclerView list = view == null ? null : view.getView().findViewById(R.id.reaction_history_recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        View history = AppSession.find(dashboard.getSupportFragmentManager(), ReactionHistoryView.class).getView();
        assertEquals(app.getString(R.string.happy),
                ((TextView) history.findViewById(R.id.reaction_history_average_txt)).getText().toString());
    }

    @Test
    public void offlineRecordsAreUploadedWhenTheUserAgrees() {
        AppSession.logIn(AppSession.user(api, "ann"));
        queueOffline("calm");
        AppSession.dashboard(dashboard());
        ApiServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ApiServerRule.await(() -> Integer.valueOf(0).equals(Hawk.get("has_offline_data")));
        assertEquals("calm", AppSession.api().getDailyMoodStream(AppSession.bearer(), "2024-05-02", null, "UTC").blockingFirst()
                .getData().getRecord().getData().get(0).getEmotionValue());
    }

    @Test
    public void rejectedOfflineBatchStaysQueued() {
        AppSession.logIn(AppSession.user(api, "ann"));
        queueOffline("bored");
        AppSession.dashboard(dashboard());
        ApiServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ApiServerRule.await(() -> app.getString(R.string.failed_to_sync).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) Hawk.get("has_offline_data"));
        assertEquals(204, AppSession.api().getDailyMoodStream(AppSession.bearer(), "2024-05-02", null, "UTC").blockingFirst()
                .getStatus());
    }

    @Test
    public void songCredentialsAreFetchedOnceAndKept() {
        AppSession.logIn(AppSession.user(api, "ann"));
        AppSession.dashboard(dashboard());
        ApiServerRule.await(() -> Hawk.get("aws_credentials") != null);
        AWSCredentialsModelData first = Hawk.get("aws_credentials");
        assertEquals("upmood-songs", first.getCdnBucketName());
        assertEquals(first.getCdnSecretKey(), AppSession.api().getAwsCredentials(AppSession.bearer()).blockingFirst()
                .getData().getCdnSecretKey());
    }

    private static void queueOffline(String emotion) {
        OfflineModeData record = new OfflineModeData();
        record.setType("automated");
        record.setHeartbeat_count("70");
        record.setEmotion_set("Regular");
        record.setEmotion_value(emotion);
        record.setEmotion_level("2");
        record.setStress_level("low");
        record.setCreated_at("2024-05-02 08:00:00");
        record.setTimezone("UTC");
        List<OfflineModeData> queue = new ArrayList<>();
        queue.add(record);
        Hawk.put("data", queue);
        Hawk.put("has_offline_data", 1);
    }
}
