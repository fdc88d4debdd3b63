/*
 * Callbacks that CalendarPresenter calls: session, calendar and profile each have a loaded and an
 * error case. onUpmoodMeterChanged gets either the stream's meter value or 4 when the stream is
 * empty.
 */
package mood.calendar;

import com.td.upmood.data.model.CalendarModel;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.SessionData;

import app.dashboard.BaseView;

public interface CalendarView extends BaseView {
    void showLoading();

    void onSessionLoaded (SessionData sessionData);

    void onSessionEmpty ();

    void onSessionError();

    void onUpmoodMeterChanged (int upmoodMeter);

    void onCalendarLoaded (CalendarModel.CalendarModelData[] calendarModelDatas);

    void onCalendarError();

    void onProfileLoaded (GetUserConnectedFriendsDataData getUserConnectedFriendsDataData);

    void onProfileError();

    void onMoodStreamError();
}
