package com.td.upmood.jobs.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.td.upmood.ApiServerRule;
import com.td.upmood.data.model.FitnessGetRequestModel;
import com.td.upmood.data.model.FitnessParams;
import com.td.upmood.data.model.SleepGetRequestModel;
import com.td.upmood.data.model.SleepParams;
import com.td.upmood.jobs.AppSession;

import fitness.StepsMvpView;
import fitness.StepsPresenter;
import sleep.DailySleepMvpView;
import sleep.DailySleepPresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 steps by year, J2 daily sleep: through the pages' presenters with minimal pages. */
@RunWith(RobolectricTestRunner.class)
public class WatchStatsJobTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Context app = ApplicationProvider.getApplicationContext();
    private final List<Object> shown = new ArrayList<>();

    @Test
    public void yearlyStepsSumTheWatchDaysByMonth() {
        AppSession.logIn(AppSession.user(api, "ann"));
        List<FitnessParams> days = new ArrayList<>();
        days.add(day("2024-03-01", 4000));
        days.add(day("2024-03-02", 6000));
        days.add(day("2024-04-10", 500));
        AppSession.api().addFitnessData(AppSession.bearer(), new Gson().toJson(days)).blockingFirst();

        new StepsPresenter(app, new StepsPage(), AppSession.api()).loadYear("2024");
        ApiServerRule.await(() -> !shown.isEmpty());
        FitnessGetRequestModel.FitnessGetRequestData year = (FitnessGetRequestModel.FitnessGetRequestData) shown.get(0);
        assertEquals(10500, year.getTotal_steps());
        assertEquals("2024-03", year.getDataList().get(0).getDate());
        assertEquals("10000", year.getDataList().get(0).getSteps());
    }

    @Test
    public void uploadedSleepIsShownForItsDayOnly() {
        AppSession.logIn(AppSession.user(api, "ann"));
        SleepParams night = new SleepParams();
        night.setDate("2024-05-03");
        night.setArrayData(new String[]{"1", "2", "2", "3"});
        night.setGood(3);
        night.setLightSleep(240);
        night.setDeepSleep(120);
        night.setAwake(20);
        List<SleepParams> nights = new ArrayList<>();
        nights.add(night);
        DailySleepPresenter presenter = new DailySleepPresenter(app, new SleepPage(), AppSession.api());
        presenter.uploadSleepData(nights);
        ApiServerRule.await(() -> AppSession.api().getSleepData(AppSession.bearer(), "2024-05-03").blockingFirst().getStatus() == 200);
        presenter.loadData("2024-05-03");
        ApiServerRule.await(() -> !shown.isEmpty());
        SleepGetRequestModel.SleepGetRequestData data = (SleepGetRequestModel.SleepGetRequestData) shown.get(0);
        assertEquals("3", data.getGood());
        assertEquals(4, data.getArraydata().size());

        shown.clear();
        presenter.loadData("2024-05-04");
        ApiServerRule.await(() -> !shown.isEmpty());
        assertEquals("empty", shown.get(0));
    }

    @Test
    public void weekWithoutTheRightRangeIsRefused() {
        AppSession.logIn(AppSession.user(api, "ann"));
        new StepsPresenter(app, new StepsPage(), AppSession.api()).loadWeek("2024-05");
        ApiServerRule.await(() -> !shown.isEmpty());
        assertTrue(String.valueOf(shown.get(0)).startsWith("error"));
    }

    private static FitnessParams day(String date, int steps) {
        FitnessParams params = new FitnessParams();
        params.setDate(date);
        params.setSteps(steps);
        params.setCalories(steps / 25.0);
        return params;
    }

    private class StepsPage implements StepsMvpView {
        @Override public void showData(FitnessGetRequestModel.FitnessGetRequestData data) { shown.add(data); }
        @Override public void showWeekData(FitnessGetRequestModel.FitnessGetRequestData data) { shown.add(data); }
        @Override public void showMonthData(FitnessGetRequestModel.FitnessGetRequestData data) { shown.add(data); }
        @Override public void showFailureToast(String message) { shown.add("failure " + message); }
        @Override public void showErrorToast(String message) { shown.add("error " + message); }
    }

    private class SleepPage implements DailySleepMvpView {
        @Override public void onSleepDataSuccess(SleepGetRequestModel.SleepGetRequestData data) { shown.add(data); }
        @Override public void onSleepDataEmpty() { shown.add("empty"); }
        @Override public void onSleepDataError(String message) { shown.add("error " + message); }
    }
}
