/*
 * Feeds the calendar screen. It loads the user's session, a monthly calendar for the user or for a
 * given user id, a friend's profile and the daily mood stream. Each is one io-thread request whose
 * result reaches CalendarView on the main thread. Every request reads the inherited token, and
 * every one except the profile request passes the stored timeZoneId. Status 200 maps to a data
 * callback, 204 to an empty or default case where one exists, and anything else to an error
 * callback. Handles go into disposables, which detach disposes and then replaces.
 */
package mood.calendar;

import android.content.Context;

import io.reactivex.Observer;

import com.td.upmood.data.model.CalendarModel;
import com.td.upmood.data.model.GetFriendProfile;
import com.td.upmood.data.model.MoodStreamList;
import com.td.upmood.data.model.SessionModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.dashboard.BasePresenter;

import api.UpmoodApi;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads session, calendar, mood stream and profile data; the time-zone id in timeZoneId is passed
 * through to the API calls.
 */
public class CalendarPresenter extends BasePresenter<CalendarView> {

    String timeZoneId;

    public CalendarPresenter(Context context, CalendarView v, UpmoodApi apiService, String timeZoneId) {
        super(context, v, apiService);
        this.timeZoneId = timeZoneId;
    }

    /**
     * A disposed CompositeDisposable also disposes anything added to it afterwards. Making a fresh
     * one here lets requests started after detach run normally.
     */
    @Override
    public void detach() {
        try {
            disposables.dispose();
            disposables = new CompositeDisposable();
        } catch (NullPointerException e) {
        }
    }

    /**
     * A 200 passes c.getData() to onProfileLoaded; any other status and any network failure both
     * call onProfileError.
     */
    public void loadFriendProfile(int friend_id) {
        repository.getFriendProfile(token, friend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetFriendProfile>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("frieng profile " + e.getMessage());
                        view.onProfileError();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(GetFriendProfile c) {
                        if (c.getStatus() == 200) {
                            view.onProfileLoaded(c.getData());
                        } else {
                            view.onProfileError();
                        }
                    }
                });
    }

    public void loadMoodStream(String date) {
        // Asks for the daily stream for the given date. Only the upmood meter value in the
        // response is used, and it is passed on through updateUpmoodMeter.
        repository.getMoodStream(token, "daily", date, timeZoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoodStreamList>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onMoodStreamError();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(MoodStreamList c) {
                        if (c.getStatus() == 200) {
                            updateUpmoodMeter(c.getData().getUpmood_meter());
                        } else if (c.getStatus() == 204) {
                            // With no stream data the meter is set to 4: a 204 calls
                            // updateUpmoodMeter(4), which calls view.onUpmoodMeterChanged(4).
                            updateUpmoodMeter(4);
                        } else {
                            view.onMoodStreamError();

                        }
                    }
                });
    }

    public void loadSession() {
        // Sends the token and timeZoneId. Completion calls showLoading; RxJava ends a stream with
        // either onComplete or onError, so a failed request reaches only onSessionError.
        repository.getSession(token, timeZoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SessionModel>() {
                    @Override
                    public void onComplete() {
                        view.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSessionError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SessionModel c) {
                        Timber.d("Success Get Session ", new Gson().toJson(c));
                        // As in the friends list, a 200 gives onSessionLoaded, a 204 gives
                        // onSessionEmpty and any other status gives onSessionError.
                        switch (c.getStatus()) {
                            case 200:
                                view.onSessionLoaded(c.getSessionData());
                                break;
                            case 204:
                                view.onSessionEmpty();
                                break;
                            default:
                                view.onSessionError();
                                break;
                        }
                    }
                });
    }

    public void loadMonthlyCalendar(String year, String month) {
        // The period is the year and month joined by a hyphen, unchanged: year "Y" and month "M"
        // become "Y-M". A month passed without a leading zero is sent without one.
        repository.getCalendar(token, "monthly", year + "-" + month, timeZoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CalendarModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCalendarError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CalendarModel c) {
                        if (c.getStatus() == 200) {
                            view.onCalendarLoaded(c.getData());

                        } else {
                            view.onCalendarError();
                        }
                    }
                });
    }

    /**
     * Public and only forwards the value, so outside callers and loadMoodStream both reach the
     * view through onUpmoodMeterChanged.
     */
    public void updateUpmoodMeter(int upMoodMeter) {
        view.onUpmoodMeterChanged(upMoodMeter);
    }

    /**
     * Same as loadMonthlyCalendar but for the user whose id is passed as userId (a friend's
     * calendar); both report results through onCalendarLoaded.
     */
    public void loadCalendarPage(String year, String month, int userId) {
        // userId is sent between the token and the period. Otherwise the request and its status
        // handling match loadMonthlyCalendar.
        repository.getCalendarPage(token, userId, "monthly", year + "-" + month, timeZoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CalendarModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onCalendarError();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CalendarModel c) {
                        if (c.getStatus() == 200) {
                            view.onCalendarLoaded(c.getData());
                        } else {
                            view.onCalendarError();
                        }
                    }
                });
    }
}
