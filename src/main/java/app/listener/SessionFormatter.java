/*
 * Converts session dates between server, display and picker formats, formats millisecond durations
 * as mm:ss, and fills session rows. The describe methods join the short date, time of day and a
 * singular or plural duration label, and bindSessionState sets the join button and status text
 * from the session's status, start flag and the user's role. Parsers read fixed US-English
 * patterns and write in the device locale, returning an empty string when parsing fails.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.td.upmood.R;
import com.td.upmood.data.model.ViewSessionModelData;

import app.session.SessionDurationTable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SessionFormatter {

    /**
     * Reads the MMM dd, yyyy pattern with English month abbreviations and writes yyyy-MM-dd; null
     * input or a parse failure is caught and yields an empty string.
     */
    public static String toIsoDate(String sessionDate)
    {
        try {
            SimpleDateFormat fromUser = new SimpleDateFormat("MMM dd, yyyy",Locale.US);
            Date inputDate = fromUser.parse(sessionDate);
            System.out.println(inputDate);

            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            return targetFormat.format(inputDate);
        }

        catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * The reverse of toIsoDate, but the output uses device-locale month names, so on non-English
     * devices toIsoDate's US parser may not read it back. Every exception is caught here.
     */
    public static String toDisplayDate(String postedDate)
        {
            try {
                SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
                Date inputDate = fromUser.parse(postedDate);
                System.out.println(inputDate);

                SimpleDateFormat targetFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

                return targetFormat.format(inputDate);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

    /**
     * Input must match yyyy-MM-dd h:mm a with an English AM/PM marker; only ParseException is
     * caught, so null input propagates a NullPointerException.
     */
    public static String toShortDate(String sessionStart)
        {
            try {
                SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd h:mm a",Locale.US);
                Date inputDate = fromUser.parse(sessionStart);
                System.out.println(inputDate);

                SimpleDateFormat targetFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());

                return targetFormat.format(inputDate);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            return "";
        }

    /**
     * Same input pattern as toShortDate, returning just the clock time; null input is caught here
     * and yields an empty string.
     */
    public static String toTimeOfDay(String sessionStart)
        {
            try {
                SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd h:mm a",Locale.US);
                Date inputDate = fromUser.parse(sessionStart);
                System.out.println(inputDate);

                SimpleDateFormat targetFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());

                return targetFormat.format(inputDate);
            }
            catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }

            return "";
        }

    // Singular label for a duration of at most 1, plural otherwise
    public static int durationLabelRes(int unitType, int durationValue) {
        // unitType indexes the outer table and must have an entry there; e.g. durations 0 and 1
        // both pick index 0, and 3 picks index 1.
        int unitKey = (durationValue <= 1) ? 0 : 1;
        return SessionDurationTable.durationLabels.get(unitType).get(unitKey);
    }

    public static String describeSession(Context c, ViewSessionModelData data) {

            int unitRes = durationLabelRes(data.getDurationType(), data.getDuration());
            String unit = c.getString(unitRes);

            // A duration below 1 shows the end text instead of a count, so 0 is never shown as a
            // number with a unit.
            String durationText = (data.getDuration() >= 1)
                    ? (data.getDuration() + " " + unit)
                    : c.getString(R.string.end);

            // The start text is parsed twice, once for the date and once for the time; an
            // unparseable start leaves both parts empty around the separators.
            return  toShortDate(data.getSessionStart()) + " • " +
                    toTimeOfDay(data.getSessionStart()) + " • " +
                    durationText;
    }

    /**
     * Same duration rules as describeSession, without the time-of-day part.
     */
    public static String describeSessionShort(Context c, ViewSessionModelData data) {

        int unitRes = durationLabelRes(data.getDurationType(), data.getDuration());
        String unit = c.getString(unitRes);

        String durationText = (data.getDuration() >= 1)
                ? (data.getDuration() + " " + unit)
                : c.getString(R.string.end);

        return  toShortDate(data.getSessionStart()) + " • " + durationText;
    }

    public static String formatDuration(int durationMes) {
            // Hours are dropped, leaving minutes within the hour and seconds within the minute:
            // 3,725,000 ms (1 h 2 min 5 s) gives "02:05".
            return String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(durationMes) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMes)),

                    TimeUnit.MILLISECONDS.toSeconds(durationMes) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMes))
            );
    }

    // Remaining time (second argument minus first) as "-mm:ss"
    public static String formatRemaining(int positionMillis, int durationMillis) {
            // Works on durationMillis minus positionMillis and also drops whole hours; position
            // 30,000 with duration 95,000 leaves 65,000 ms, shown as "-01:05".
            return "-" + String.format("%02d:%02d",

                        TimeUnit.MILLISECONDS.toMinutes(durationMillis - positionMillis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis - positionMillis)),


                        TimeUnit.MILLISECONDS.toSeconds(durationMillis - positionMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis - positionMillis))
            );
    }

    /**
     * Status 0 means ended: the button and message are hidden and the status is red. Any other
     * status shows the button, labelled leave for role 1 or 2, return for role 3, else join; a
     * null user status counts as role 0.
     */
    public static void bindSessionState(ViewSessionModelData data, Button joinButton, TextView txStatus, TextView txMessage, Context context) {

            int status = data.getStatus();
            int started = data.getIsStart();
            int role = (data.getUserStatus() != null) ? data.getUserStatus() : 0;

            if (status != 0)
            {
                joinButton.setVisibility(View.VISIBLE);
                txMessage.setVisibility((role == 1 || role == 2) ? View.GONE : View.VISIBLE);
                joinButton.setText((role == 1 || role == 2) ? R.string.leave :
                        ((role == 3)     ? R.string.return_text :
                                R.string.join));

                // Branch order matters: status 1 with start flag 0 or 1 is handled before the
                // paused check, so role 2 only shows paused when the status is not 1 or the start
                // flag is outside 0 and 1.
                if (status == 1 && started == 1)
                {
                    txStatus.setText(R.string.in_progress);
                    txStatus.setTextColor(context.getResources().getColor(R.color.md_green_500));
                }
                else if (status == 1 && started == 0) {
                    txStatus.setText(context.getString(R.string.the_session_has_not_yet_started));
                    txStatus.setTextColor(context.getResources().getColor(R.color.md_green_500));
                }
                else if (status == 2 || role == 2)
                {
                    txStatus.setText(R.string.paused);
                    txStatus.setTextColor(context.getResources().getColor(R.color.md_deep_orange_500));
                }
                else {
                    txStatus.setText("Unknown");
                    txStatus.setTextColor(context.getResources().getColor(R.color.black));
                }

            }
            else
            {
                joinButton.setVisibility(View.GONE);
                txMessage.setVisibility(View.GONE);
                txStatus.setText(R.string.end);
                txStatus.setTextColor(context.getResources().getColor(R.color.md_red_500));
            }
    }

    public static String pickerToIsoDate(DatePicker datePicker) {

            int day = datePicker.getDayOfMonth();
            // DatePicker months are zero-based like Calendar's, so the value passes to set
            // unchanged; the time of day stays at the current time but is not formatted.
            int month = datePicker.getMonth();
            int year =  datePicker.getYear();

            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(c.getTime());
    }

    /**
     * Reads the picker the same way as pickerToIsoDate and writes it with device-locale month
     * abbreviations.
     */
    public static String pickerToDisplayDate(DatePicker datePicker) {

            int day = datePicker.getDayOfMonth();
            int month = datePicker.getMonth();
            int year =  datePicker.getYear();

            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
            return format.format(c.getTime());
    }
}
