package com.td.upmood.jobs.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dashboard.BaseFragment;
import app.dashboard.BasePresenter;
import app.rx.ObserveOnObservable;
import app.rx.SubscribeOnObservable;
import app.util.ExternalFileStore;
import apiserver.Store;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.utils.JsonCalendarView;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.signup.SignupView;
import com.td.upmood.ui.workspace.main.WorkspaceView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** M3–M6: what the Rx operators, the calendar widget, the file store and the base classes do for their callers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rxOperatorsSubscribeAndDeliverOnTheirSchedulers() {
        List<String> threads = new ArrayList<>();
        Observable<Integer> source = Observable.fromCallable(() -> {
            threads.add(Thread.currentThread().getName());
            return 7;
        });
        new ObserveOnObservable<>(new SubscribeOnObservable<>(source, Schedulers.single()), Schedulers.newThread())
                .doOnNext(value -> threads.add(Thread.currentThread().getName()))
                .test().awaitDone(5, TimeUnit.SECONDS).assertValue(7).assertComplete();
        assertTrue(threads.get(0), threads.get(0).startsWith("RxSingleScheduler"));
        assertTrue(threads.get(1), threads.get(1).startsWith("RxNewThreadScheduler"));
        new ObserveOnObservable<>(Observable.range(1, 5), Schedulers.newThread())
                .test().awaitDone(5, TimeUnit.SECONDS).assertValues(1, 2, 3, 4, 5).assertComplete();
    }

    @Test
    public void calendarWidgetMovesByMonthAndTellsItsHandler() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        JsonCalendarView calendar = new JsonCalendarView(activity, null);
        List<Date> months = new ArrayList<>();
        calendar.setEventHandler(new JsonCalendarView.CalendarEventHandler() {
            public void onMonthChanged(Date date) { months.add(date); }
            public void onDateSelected(Date date) { }
        });
        calendar.findViewById(R.id.iv_next).performClick();

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        SimpleDateFormat title = new SimpleDateFormat("MMMM yyyy", activity.getResources().getConfiguration().locale);
        assertEquals(title.format(next.getTime()), title.format(months.get(0)));
        assertEquals(title.format(next.getTime()), ((TextView) calendar.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void externalFileStoreWritesAndReadsBackAFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExternalFileStore store = new ExternalFileStore();
        File dir = new File(folder.getRoot(), "upmood");
        store.setDirectory(dir.getAbsolutePath());
        store.writeFile("note.txt", "calm 72".getBytes(StandardCharsets.UTF_8));
        assertEquals("calm 72", store.readFile("note.txt"));
        assertTrue(new File(dir, "note.txt").isFile());
    }

    /** A screen's fragment as every dashboard page builds on it. */
    public static class Page extends BaseFragment<BasePresenter> {
    }

    @Test
    public void baseFragmentCarriesSessionAndItsGuestDialogLeadsToSignUp() {
        Store.User me = AppSession.logIn(AppSession.user(api, "ann"));
        WorkspaceView host = Robolectric.setupActivity(WorkspaceView.class);
        Page page = new Page();
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        assertEquals(String.valueOf(me.id), page.userId);
        assertEquals(AppSession.bearer(), page.token);
        assertNotNull(page.repository);

        page.showGuestDialog(host);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SignupView.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Hawk.count());
        assertTrue(host.isFinishing());
    }
}
