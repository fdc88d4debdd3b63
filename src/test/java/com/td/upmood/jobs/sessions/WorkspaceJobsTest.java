package com.td.upmood.jobs.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.SessionsData;
import apiserver.Store;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.AppController;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.services.FCMMessageReceiverService;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.workspace.DisplaySession.DisplaySessionDetailsView;
import com.td.upmood.ui.workspace.QR.QRScanView;
import com.td.upmood.ui.workspace.SearchWorkspace.SearchWorkspaceView;
import com.td.upmood.ui.workspace.generic.GenericSessionListView;
import com.td.upmood.ui.workspace.main.WorkspaceView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import session.SessionCallback;
import session.SessionPresenter;

/** K1–K6: the workspace home, the session lists, the QR scan, joining and leaving, search, live updates. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private SessionsData.Session session(String name, String passcode, boolean isPrivate) {
        return SessionsData.add(api.server.store(), name, "Acme", passcode, isPrivate);
    }

    private static String text(int res) {
        return ApplicationProvider.getApplicationContext().getString(res);
    }

    @Test
    public void workspaceHomeListsMySessionAndLeavesItWithPasscode() {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        SessionsData.Session townHall = session("Town hall", "1234", true);
        townHall.members.put(me.id, SessionsData.JOINED);
        WorkspaceView workspace = Robolectric.buildActivity(WorkspaceView.class).setup().get();
        RecyclerView list = workspace.findViewById(R.id.rv_current_session);
        ApiServerRule.await(() -> AppSession.count(list) == 1);

        AppSession.row(list, 0).findViewById(R.id.btn_option).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_passcode)).setText("0000");
        dialog.findViewById(R.id.btn_session_leave).performClick();
        ApiServerRule.await(() -> text(R.string.incorrect_password).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(SessionsData.JOINED), townHall.members.get(me.id));

        ((EditText) dialog.findViewById(R.id.et_passcode)).setText("1234");
        dialog.findViewById(R.id.btn_session_leave).performClick();
        ApiServerRule.await(() -> townHall.members.get(me.id) == SessionsData.LEFT
                && workspace.findViewById(R.id.cl_no_session).getVisibility() == View.VISIBLE);
        assertEquals("Successfully left session", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionSheetOpensFromHomeAgainAndItsLeaveOkReturnsToTheHome() {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        SessionsData.Session townHall = session("Town hall", null, false);
        townHall.members.put(me.id, SessionsData.JOINED);
        WorkspaceView workspace = Robolectric.buildActivity(WorkspaceView.class).setup().get();
        RecyclerView list = workspace.findViewById(R.id.rv_current_session);
        ApiServerRule.await(() -> AppSession.count(list) == 1);

        View sheet = null;
        for (int i = 0; i < 2; i++) { // a closed sheet lets the next one open
            AppSession.row(list, 0).findViewById(R.id.ll_session).performClick();
            ShadowLooper.idleMainLooper();
            sheet = AppSession.find(workspace, DisplaySessionDetailsView.class).getView();
            assertEquals("Town hall", ((TextView) sheet.findViewById(R.id.tv_session_name)).getText().toString());
            if (i == 0) {
                sheet.findViewById(R.id.iv_close).performClick();
                ShadowLooper.idleMainLooper();
                assertNull(AppSession.find(workspace, DisplaySessionDetailsView.class));
            }
        }
        sheet.findViewById(R.id.btn_session_join).performClick();
        ApiServerRule.await(() -> townHall.members.get(me.id) == SessionsData.LEFT
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ApiServerRule.await(() -> workspace.findViewById(R.id.cl_no_session).getVisibility() == View.VISIBLE);
        assertFalse(workspace.isFinishing());
    }

    @Test
    public void publicSessionListPagesThroughNextPageUrl() {
        AppSession.logIn(AppSession.user(api, "ann"));
        for (int i = 1; i <= 7; i++) {
            session("Open day " + i, null, false);
        }
        session("Board meeting", "9", true);
        WorkspaceView workspace = Robolectric.buildActivity(WorkspaceView.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the screen ignores taps within a second
        workspace.findViewById(R.id.tv_go_to_public_sessions).performClick();
        ShadowLooper.idleMainLooper();
        GenericSessionListView page = AppSession.find(workspace, GenericSessionListView.class);
        RecyclerView list = page.getView().findViewById(R.id.rv_session);
        ApiServerRule.await(() -> AppSession.count(list) == 5);

        AppSession.row(list, 0);
        list.scrollBy(0, 1920); // the last row comes into view
        ApiServerRule.await(() -> AppSession.count(list) == 7);
        assertEquals(text(R.string.public_sessions), ((TextView) page.getView().findViewById(R.id.tv_page_title)).getText().toString());
    }

    /** The workspace's "see all" current sessions tapped: the list it opens. */
    private static RecyclerView currentSessionList() {
        WorkspaceView workspace = Robolectric.buildActivity(WorkspaceView.class).setup().get();
        View seeAll = workspace.findViewById(R.id.tv_see_all_current_sessions);
        ApiServerRule.await(() -> seeAll.getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the screen ignores taps within a second
        ShadowLooper.idleMainLooper();
        seeAll.performClick();
        ShadowLooper.idleMainLooper();
        return AppSession.find(workspace, GenericSessionListView.class).getView().findViewById(R.id.rv_session);
    }

    @Test
    public void currentSessionListLeavesSessionWithoutPasscode() {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        List<SessionsData.Session> mine = new ArrayList<>();
        for (String name : new String[]{"Stand-up", "Retro", "Demo", "Planning"}) { // more than the home shows
            mine.add(session(name, null, false));
            mine.get(mine.size() - 1).members.put(me.id, SessionsData.JOINED);
        }
        RecyclerView list = currentSessionList();
        ApiServerRule.await(() -> AppSession.count(list) == 4);

        AppSession.row(list, 0).findViewById(R.id.btn_option).performClick();
        ApiServerRule.await(() -> AppSession.count(list) == 3);
        assertEquals(1, mine.stream().filter(s -> s.members.get(me.id) == SessionsData.LEFT).count());
        assertEquals(text(R.string.successfully_left_session), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void currentSessionListClosesPasscodeDialogAfterLeaving() {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        for (String name : new String[]{"Stand-up", "Retro", "Demo", "Planning"}) { // more than the home shows
            session(name, "1234", true).members.put(me.id, SessionsData.JOINED);
        }
        RecyclerView list = currentSessionList();
        ApiServerRule.await(() -> AppSession.count(list) == 4);

        AppSession.row(list, 0).findViewById(R.id.btn_option).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_passcode)).setText("1234");
        dialog.findViewById(R.id.btn_session_leave).performClick();
        ApiServerRule.await(() -> AppSession.count(list) == 3);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scannedQrCodeOpensSessionAndJoinsIt() throws Exception {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        SessionsData.Session concert = session("Concert", null, true);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        QRScanView scan = Robolectric.buildActivity(QRScanView.class).setup().get();

        CodeScannerView camera = scan.findViewById(R.id.scanner_view);
        assertTrue(camera.getCodeScanner().deliverText(concert.uuid));
        ApiServerRule.await(() -> AppSession.find(scan, DisplaySessionDetailsView.class) != null);
        ShadowLooper.idleMainLooper();
        View details = AppSession.find(scan, DisplaySessionDetailsView.class).getView();
        assertEquals("Concert", ((TextView) details.findViewById(R.id.tv_session_name)).getText().toString());

        details.findViewById(R.id.btn_session_join).performClick();
        ApiServerRule.await(() -> concert.members.get(me.id) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        assertEquals(Integer.valueOf(SessionsData.JOINED), concert.members.get(me.id));
        SimpleDateFormat start = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
        String end = new SimpleDateFormat("h:mm a").format(new Date(start.parse(concert.start).getTime() + 2 * 3600_000L));
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_session_duration_text)).getText().toString();
        assertTrue(shown, shown.endsWith(" " + end)); // two hours after the start
    }

    @Test
    public void unknownQrCodeShowsNoRecord() {
        AppSession.logIn(AppSession.user(api, "ann"));
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        QRScanView scan = Robolectric.buildActivity(QRScanView.class).setup().get();
        ((CodeScannerView) scan.findViewById(R.id.scanner_view)).getCodeScanner().deliverText("not-a-session");
        ApiServerRule.await(() -> "No Record Found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, AppSession.find(scan, DisplaySessionDetailsView.class));
    }

    /** What joining and leaving refuse, as DisplaySessionDetailsView's presenter reports it. */
    @Test
    public void joinAndLeaveRefuseWrongPasscodeOtherSessionEndedAndNonMember() {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        SessionsData.Session secret = session("Secret", "1234", true);
        SessionsData.Session other = session("Other", null, false);
        SessionsData.Session over = session("Over", null, false);
        over.status = 0;
        List<String> seen = new ArrayList<>();
        SessionPresenter presenter = new SessionPresenter(AppController.getInstance(), new SessionCallback() {
            public void onJoinSuccess(GenericModel data) { seen.add("join 200"); }
            public void onJoinError(int code) { seen.add("join " + code); }
            public void onLeaveSuccess(GenericModel data) { seen.add("leave 200"); }
            public void onLeaveError(int code) { seen.add("leave " + code); }
        }, AppController.getInstance().getComponent().getApi());
        String id = String.valueOf(secret.id);

        String[] expected = {"join 422", "join 200", "join 420", "join 421", "join 428", "leave 422", "leave 200", "leave 420"};
        Runnable[] calls = {
            () -> presenter.joinSession(AppSession.bearer(), id, "0000", "0", "0", ""),
            () -> presenter.joinSession(AppSession.bearer(), id, "1234", "0", "0", ""),
            () -> presenter.joinSession(AppSession.bearer(), id, "1234", "0", "0", ""),
            () -> presenter.joinSession(AppSession.bearer(), String.valueOf(other.id), "", "0", "0", ""),
            () -> presenter.joinSession(AppSession.bearer(), String.valueOf(over.id), "", "0", "0", ""),
            () -> presenter.leaveSession(AppSession.bearer(), id, ""),
            () -> presenter.leaveSession(AppSession.bearer(), id, "1234"),
            () -> presenter.leaveSession(AppSession.bearer(), id, "1234"),
        };
        for (int i = 0; i < calls.length; i++) {
            int done = i + 1;
            calls[i].run();
            ApiServerRule.await(() -> seen.size() == done);
        }
        assertEquals(Arrays.asList(expected), seen);
        assertEquals(Integer.valueOf(SessionsData.LEFT), secret.members.get(me.id));
    }

    @Test
    public void workspaceHomeOpensSearchThatListsMatchingSessionsAndRemembersTerm() {
        AppSession.logIn(AppSession.user(api, "ann"));
        session("Yoga morning", null, false);
        session("Yoga private", "1", true);
        session("Budget review", null, false);
        WorkspaceView workspace = Robolectric.buildActivity(WorkspaceView.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the screen ignores taps within a second
        workspace.findViewById(R.id.rl_search).performClick();
        Intent opened = shadowOf(workspace).getNextStartedActivity();
        assertEquals(SearchWorkspaceView.class.getName(), opened.getComponent().getClassName());
        SearchWorkspaceView search = Robolectric.buildActivity(SearchWorkspaceView.class, opened).setup().get();
        EditText field = search.findViewById(R.id.et_search_workspace_search);
        RecyclerView results = search.findViewById(R.id.search_recycler);

        field.setText("yoga");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiServerRule.await(() -> AppSession.count(results) == 1);
        assertEquals("Yoga morning", ((TextView) AppSession.row(results, 0).findViewById(R.id.tv_search_session_name)).getText().toString());
        assertEquals("yoga", ((List<?>) Hawk.get("recent_searches")).get(0));

        field.setText("karaoke");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView error = search.findViewById(R.id.tv_search_error);
        ApiServerRule.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(text(R.string.no_record_found), error.getText().toString());
    }

    @Test
    public void sessionPushesReachTheAppAsStateChanges() {
        AppSession.logIn(AppSession.user(api, "ann"));
        List<String> actions = new ArrayList<>();
        Context app = ApplicationProvider.getApplicationContext();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getStringExtra("action"));
            }
        }, new IntentFilter("SESSION_STATE_CHANGED"));
        FCMMessageReceiverService service = Robolectric.setupService(FCMMessageReceiverService.class);
        for (String type : new String[]{"9", "7", "6", "8"}) {
            service.onMessageReceived(new RemoteMessage.Builder("upmood").addData("type_id", type).build());
        }
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("START", "PAUSE", "RESUME", "STOP"), actions);
    }
}
