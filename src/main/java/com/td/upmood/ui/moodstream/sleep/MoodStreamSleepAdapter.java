/*
 * Shows a list of sleep records in a RecyclerView, one card per record. onCreateViewHolder
 * inflates the row layout and wraps it in a holder whose view fields are filled at construction.
 * onBindViewHolder then reads the record at that position and fills the date range, the bed time,
 * and either a no-cycle panel or the full set of sleep details. The time helpers parse timestamps
 * of the form yyyy-MM-dd HH:mm:ss and return an empty string on parse failure. After each bind, a
 * one-shot layout listener swaps two labels to their two-line text when the matching value wraps.
 */
package com.td.upmood.ui.moodstream.sleep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.SleepModeRecord;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.listener.LocalizedStrings;

public class MoodStreamSleepAdapter extends RecyclerView.Adapter<MoodStreamSleepAdapter.MoodStreamHolder> {
    Context context;
    /**
     * Stored as given, not copied. getItemCount and onBindViewHolder read it directly, so changes
     * to it need an adapter notify call before the list updates.
     */
    List<SleepModeRecord> records;

    public MoodStreamSleepAdapter(Context context, List<SleepModeRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Returns the span from dateStart to dateStop as hours on one line and minutes on the next,
     * with the singular unit for exactly one and seconds dropped. If either string fails to parse,
     * the stack trace is printed and an empty string is returned.
     */
    private String formatSleepDuration(String dateStart, String dateStop) {

        //HH converts hour in 24 hours format (0-23)
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(dateStart);
            d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStop);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            //a stop before the start means it passed midnight
            if (diff < 0) {
                // Adds one day in milliseconds. For example, a start of 23:30:00 and a stop of
                // 06:45:00 with the same date part give minus 16h45m, which becomes 7h15m. A
                // positive difference of a day or more is kept as is.
                diff += 24 * 60 * 60 * 1000;
            }

            // Integer division splits the difference: 26,100,000 ms gives hr 7 and min 15.
            int hr = (int) (diff / (60 * 60 * 1000));
            int min = (int) (diff / (60 * 1000) % 60);
            int sec = (int) (diff / 1000 % 60);


            StringBuilder sb = new StringBuilder();

            String hour;
            // %2d pads single-digit hours with a leading space, which the final trim removes. When
            // hr is 0, no hour part is appended.
            if (hr > 1) {
                hour = String.format("%2d", hr) + context.getString(R.string.hrs);
                sb.append(hour);
            } else if (hr == 1) {
                hour = String.format("%2d", hr) + context.getString(R.string.hr);
                sb.append(hour);
            }

            String min2;
            if (min > 1) {
                min2 = "\n" + String.valueOf(min + context.getString(R.string.mins));
                sb.append(min2);
            } else if (min == 1) {
                min2 = "\n" + String.valueOf(min + context.getString(R.string.min));
                sb.append(min2);
            }

            // trim also strips the leading newline left when there is no hour part, so 0h45m
            // yields only the minutes line and 0h0m yields an empty string.
            return sb.toString().trim();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Uses the same arithmetic and output as formatSleepDuration. The adapter passes the record's
     * start and sleep time, so this measures how long falling asleep took.
     */
    private String formatTimeToFallAsleep(String dateStart, String dateStop) {

        //HH converts hour in 24 hours format (0-23)
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(dateStart);
            d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStop);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            //a stop before the start means it passed midnight
            if (diff < 0) {
                diff += 24 * 60 * 60 * 1000;
            }

            int hr = (int) (diff / (60 * 60 * 1000));
            int min = (int) (diff / (60 * 1000) % 60);
            int sec = (int) (diff / 1000 % 60);


            StringBuilder sb = new StringBuilder();

            String hour;
            if (hr > 1) {
                hour = String.format("%2d", hr) + context.getString(R.string.hrs);
                sb.append(hour);
            } else if (hr == 1) {
                hour = String.format("%2d", hr) + context.getString(R.string.hr);
                sb.append(hour);
            }

            String min2;
            if (min > 1) {
                min2 = "\n" + String.valueOf(min + context.getString(R.string.mins));
                sb.append(min2);
            } else if (min == 1) {
                min2 = "\n" + String.valueOf(min + context.getString(R.string.min));
                sb.append(min2);
            }

            return sb.toString().trim();

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onBindViewHolder(final MoodStreamHolder holder, int position) {
        try {
            SleepModeRecord record = records.get(position);
            holder.tvSleepDateRange.setText(formatDateRange(record.getStart(), record.getEnd()));
            holder.tvBedTime.setText(formatTime(record.getCreatedAt()));

            // getCycles must parse as an integer. Null or non-numeric text throws
            // NumberFormatException, which the catch below absorbs, leaving the remaining views
            // with whatever this recycled holder last showed.
            if (Integer.parseInt(record.getCycles()) == 0) {
                //set visibility for no cycle and has cycle
                holder.llNoCycle.setVisibility(View.VISIBLE);
                // Both containers are set on every bind because a recycled holder may still be
                // showing the other state.
                holder.llHasCycle.setVisibility(View.GONE);

            } else {

                //set visibility for no cycle and has cycle
                holder.llNoCycle.setVisibility(View.GONE);
                holder.llHasCycle.setVisibility(View.VISIBLE);

                holder.tvWokeUpAt.setText(formatTime(record.getEnd()));
                holder.tvActualSleepTime.setText(formatTime(record.getSleepTime()));
                holder.tvSleepCycles.setText(record.getSleepCycleCount());
                Logger.log("EMOTION BEFORE SLEEP " + record.getEmotionBeforeSleep());
                // The literal text "null" is treated like a missing value, and either one hides
                // the emotion row. Any other value is mapped to a localized mood label.
                if (record.getEmotionBeforeSleep() == null || record.getEmotionBeforeSleep().equals("null")) {
                    holder.llEmotionBeforeSleep.setVisibility(View.GONE);
                } else {
                    holder.llEmotionBeforeSleep.setVisibility(View.VISIBLE);
                    holder.tvEmotionBeforeSleep.setText(context.getString(LocalizedStrings.moodLabelRes(record.getEmotionBeforeSleep())));
                }


                //sleep quality
                float q;
                if (record.getQuality() == null) {
                    // A missing quality counts as 0, which falls to the worst grade because the
                    // first band excludes 0.
                    q = Float.valueOf("0");
                } else {
                    q = Float.valueOf(record.getQuality());
                }

                //set sleep quality text and text color
                if (q > 0 && q <= 0.04) {
                    holder.tvSleepQuality.setText(context.getString(R.string.perfect));
                    holder.tvSleepQuality.setTextColor(context.getResources().getColor(R.color.sleep_quality_perfect));

                } else if (q > 0.04 && q <= 0.08) {
                    holder.tvSleepQuality.setText(context.getString(R.string.good));
                    holder.tvSleepQuality.setTextColor(context.getResources().getColor(R.color.sleep_quality_good));

                } else if (q > 0.08 && q <= 0.12) {
                    holder.tvSleepQuality.setText(context.getString(R.string.bad));
                    holder.tvSleepQuality.setTextColor(context.getResources().getColor(R.color.sleep_quality_bad));
                } else {
                    holder.tvSleepQuality.setText(context.getString(R.string.worst));
                    holder.tvSleepQuality.setTextColor(context.getResources().getColor(R.color.sleep_quality_worst));
                }


                //sleep duration
                holder.tvTimeToFallAsleep.setText(formatTimeToFallAsleep(record.getStart(), record.getSleepTime()));

                // Overall duration runs from start to end, whereas the time to fall asleep above
                // runs from start to sleep time.
                holder.tvSleepDuration.setText(formatSleepDuration(record.getStart(), record.getEnd()));
            }
        } catch (Exception e) {

        }

        // Registered after the try, so it runs even if filling the row failed. Line counts are
        // known only after layout, so the check waits for the next global layout pass.
        holder.cvMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes this a one-shot check. Each bind adds a new
                // listener, so without the removal, listeners would pile up on recycled cards.
                holder.cvMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                //for Time to fall asleep
                if (holder.tvTimeToFallAsleep.getLineCount() >= 2) {
                    holder.tvTimeToFallAsleepLabel.setText(context.getString(R.string.time_to_fall_asleep_two_lines));
                }

                //for Sleep duration
                if (holder.tvSleepDuration.getLineCount() >= 2) {
                    holder.tvSleepDurationLabel.setText(context.getString(R.string.sleep_duration_two_lines));
                }
            }
        });


    }

    @Override
    public MoodStreamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        View v = LayoutInflater.from(context).inflate(R.layout.item_sleep_mode_record, parent, false);
        return new MoodStreamHolder(v);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Converts a yyyy-MM-dd HH:mm:ss timestamp to a 12-hour English clock time; for example,
     * 23:30:00 gives 11:30 PM. Any failure, including null input, yields an empty string.
     */
    public String formatTime(String time) {
        try {

            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = oldFormat.parse(time);

            SimpleDateFormat newFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            return newFormat.format(d);

        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Builds a heading for a record spanning time to time2. It picks one of three layouts by
     * comparing only the day-of-month and month numbers; the years are not compared.
     */
    public String formatDateRange(String time, String time2) {
        String date = "";

        try {

            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = oldFormat.parse(time);


            Calendar c = new GregorianCalendar();
            c.setTime(d);
            int year = c.get(Calendar.YEAR);
            int month = 1 + c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            Date e = oldFormat.parse(time2);

            c = new GregorianCalendar();
            c.setTime(e);
            year = c.get(Calendar.YEAR);
            int month2 = 1 + c.get(Calendar.MONTH);
            int day2 = c.get(Calendar.DAY_OF_MONTH);

            //if same date
            if (day == day2) {
                SimpleDateFormat newFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
                date = newFormat.format(d);

            } else {
                //if same month
                if (month == month2) {
                    SimpleDateFormat newFormat = new SimpleDateFormat("MMMM d", Locale.ENGLISH);
                    date = newFormat.format(d) + " - ";


                    newFormat = new SimpleDateFormat("d, ", Locale.ENGLISH);
                    date += newFormat.format(e);


                    newFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                    date += newFormat.format(e);

                } else {
                    // Different months print both dates in full over two lines, the second with no
                    // comma before the year.
                    SimpleDateFormat newFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH);
                    date = newFormat.format(d) + " -\n";


                    newFormat = new SimpleDateFormat("MMMM d yyyy", Locale.ENGLISH);
                    date += newFormat.format(e);

                }
            }

        } catch (Exception e) {
            // Both parses happen before date is assigned, so a parse failure returns an empty
            // string.
            Logger.log("EXCEIPT " + e.toString());
        }

        return date;
    }


    public class MoodStreamHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sleep_quality)
        TextView tvSleepQuality;
        @BindView(R.id.tv_actual_sleep_time)
        TextView tvActualSleepTime;
        @BindView(R.id.tv_sleep_duration)
        TextView tvSleepDuration;
        @BindView(R.id.tv_bed_time)
        TextView tvBedTime;
        @BindView(R.id.cv_main)
        CardView cvMain;
        @BindView(R.id.tv_time_to_fall_asleep)
        TextView tvTimeToFallAsleep;
        @BindView(R.id.tv_time_to_fall_asleep_label)
        TextView tvTimeToFallAsleepLabel;
        @BindView(R.id.tv_sleep_cycles)
        TextView tvSleepCycles;
        @BindView(R.id.ll_has_cycle)
        LinearLayout llHasCycle;
        @BindView(R.id.ll_no_cycle)
        LinearLayout llNoCycle;
        @BindView(R.id.tv_emotion_before_sleep)
        TextView tvEmotionBeforeSleep;
        @BindView(R.id.tv_woke_up_at)
        TextView tvWokeUpAt;
        @BindView(R.id.tv_sleep_duration_label)
        TextView tvSleepDurationLabel;
        @BindView(R.id.tv_sleep_date_range)
        TextView tvSleepDateRange;
        @BindView(R.id.ll_emotion_before_sleep)
        LinearLayout llEmotionBeforeSleep;

        /**
         * ButterKnife.bind fills the annotated fields through the holder's view-binding class, so
         * they are all non-null once the constructor returns.
         */
        public MoodStreamHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
