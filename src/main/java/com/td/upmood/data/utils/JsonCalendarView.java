package com.td.upmood.data.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.td.upmood.R;
import com.td.upmood.data.model.CalendarModel;

import de.hdodenhof.circleimageview.CircleImageView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Class representing a calendar widget which can be used to select date.
 *
 */

public class JsonCalendarView extends LinearLayout
{

    /** region Bindings */

    private ImageView nextButton;
    private ImageView prevButton;
    private TextView dateText;
    private GridView gridView;

    /** endregion */

    /** region member vars */

    /**
     * Calendar instance holding the displayed month.
     */
    private Calendar calendar = Calendar.getInstance();

    /** Format used to convert date into a text */
    private String dateFormat;

    /** Event handling delegate */
    private CalendarEventHandler eventHandler = null;

    /**
     * Mood entries for the displayed month; null means the grid is drawn with no dots.
     */
    private CalendarModel.CalendarModelData[] moodData;

    private int selectedIndex = 0;

    /** endregion */

    /**
     * Calendar Event Handling interface
     */
    public interface CalendarEventHandler {
        /**
         * Called when new month is selected
         * @param date Date object representing month.
         */
        void onMonthChanged(Date date);

        /**
         * Called when a day is selected
         * @param date Date representing the day.
         */
        void onDateSelected(Date date);
    }

    /**
     * Public CalendarView constructor
     * @param context
     * @param attrs
     */
    public JsonCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Inflation must happen before the lookups below, and the views must exist before listeners
     * are bound and the first refresh runs.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Objects.requireNonNull(inflater);
        inflater.inflate(R.layout.json_calendar, this);

        prevButton = findViewById(R.id.iv_prev);
        nextButton = findViewById(R.id.iv_next);
        dateText = findViewById(R.id.tv_date);
        gridView = findViewById(R.id.gv_grid);

        readAttributes(attrs);
        bindClickListeners();
        refresh();
    }

    /**
     * Hooks up click listeners for the views
     */
    private void bindClickListeners() {
        nextButton.setOnClickListener(this::showNextMonth);
        prevButton.setOnClickListener(this::showPreviousMonth);
        gridView.setOnItemClickListener((adapterView, view, position, id) -> onDayClicked(adapterView, view, position, id));
    }

    /**
     * Handles click on the next arrow and updates the calendar view
     * @param view Clicked view
     */
    private void showNextMonth(View view) {
        // The month is moved before refresh so the grid and title show the new month, and the
        // handler gets the updated date.
        calendar.add(Calendar.MONTH, 1);
        refresh();
        if (eventHandler != null)
            eventHandler.onMonthChanged(calendar.getTime());
    }

    /**
     * Handles click on the previous arrow and updates the calendar view
     * @param view Clicked view.
     */
    private void showPreviousMonth(View view) {
        calendar.add(Calendar.MONTH, -1);
        refresh();
        if (eventHandler != null)
            eventHandler.onMonthChanged(calendar.getTime());
    }

    /**
     * Handles click on a day
     * @param adapterView Adapter view
     * @param view Clicked view
     * @param i Position in the data set
     * @param l Id
     */
    private void onDayClicked(AdapterView adapterView, View view, int i, long l) {
        if (eventHandler == null)
            return;

        // Grid items are the cell dates, so the handler may receive a day from the previous or
        // next month.
        eventHandler.onDateSelected( (Date)adapterView.getItemAtPosition(i) );
    }

    /**
     * Reads xml attributes
     * @param attrs
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarView);
        try
        {
            // The typed array is read for no value; the title format is always "MMMM yyyy".
            dateFormat = "MMMM yyyy";
        }
        finally
        {
            // Recycled in finally so the typed array is released even if reading throws.
            typedArray.recycle();
        }
    }

    /**
     * Refresh function. Refreshes the view. Does not change calendar's date.
     */
    public void refresh() {
        // Passing null clears any mood data, so callers must call updateCalendar again after a
        // refresh to get dots back.
        updateCalendar(null);
    }

    /**
     * Rebuilds the grid with the given mood data. Does not change calendar's date.
     */
    public void updateCalendar(CalendarModel.CalendarModelData[] modelData) {

        moodData = modelData;

        // Create a calendar object and set year and month
        ArrayList<Date> cells = new ArrayList<>();
        // Works on a clone so walking back to the grid start never moves the displayed month.
        Calendar mCalendar = (Calendar)calendar.clone();


        // Determine the cell for current month's beginning
        mCalendar.set(Calendar.DATE, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the grid always starts on a Sunday.
        int monthBeg = mCalendar.get(Calendar.DAY_OF_WEEK);

        // Steps back to the Sunday on or before the 1st; for a 1st on Wednesday (4) it moves back
        // 3 days.
        mCalendar.add(Calendar.DATE, -monthBeg + 1);

        // fill cells
        while (cells.size() < DAYS_COUNT)
        {
            cells.add(mCalendar.getTime());
            mCalendar.add(Calendar.DATE, 1);
        }

        gridView.setAdapter(new DayAdapter(getContext(), cells, moodData));

        // update title
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, getContext().getResources().getConfiguration().locale);
        String title = sdf.format(calendar.getTime());
        dateText.setText(title);
    }

    /**
     * Assign event handler to be passed needed events
     */
    public void setEventHandler(CalendarEventHandler eventHandler)
    {
        this.eventHandler = eventHandler;
    }

    // Days in Calendar (7 * 6)
    private final static int DAYS_COUNT = 42;

    /**
     * Adapter class for grid cells
     *
     */
    private class DayAdapter extends ArrayAdapter<Date> {
        //region member vars
        /**
         * Layout inflater used for getting views
         */
        private LayoutInflater inflater;

        private CalendarModel.CalendarModelData[] moodData;

        //endregion


        /**
         * Constructor
         * @param context
         * @param days Dates to be displayed
         */
        DayAdapter(Context context, ArrayList<Date> days, CalendarModel.CalendarModelData[] moodDatas) {
            super(context, R.layout.json_calendar_day, days);
            moodData = moodDatas;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Recycled views have their dot, typeface and colour reset to the inflated defaults
         * before the matching cases set them.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Date date = getItem(i);
            int day = date.getDate();
            int month = date.getMonth();
            int year = date.getYear();

            Date today = new Date();


            // Inflate view if we don't have one to recycle
            boolean fresh = view == null;
            if (fresh)
                view = inflater.inflate(R.layout.json_calendar_day_varied, viewGroup, false);

            RelativeLayout rlCalendarMain = view.findViewById(R.id.rl_date);
            TextView tv = view.findViewById(R.id.tv_date);
            CircleImageView img = view.findViewById(R.id.calendar_dot_span);

            if (fresh)
            {
                tv.setTag(tv.getTextColors());
                img.setTag(img.getDrawable());
            }
            img.setImageDrawable((Drawable) img.getTag());
            tv.setTextColor((ColorStateList) tv.getTag());
            tv.setTypeface(Typeface.create(tv.getTypeface(), Typeface.NORMAL));

            if(moodData != null)
            {
              for(CalendarModel.CalendarModelData ncr : moodData)
              {

                  // Matches on day and month only, with the model month one-based and the Date
                  // month zero-based, so year is ignored and a leading-zero date string will not
                  // match.
                  if((ncr.getCalendar_date().equals(String.valueOf(day)))
                          && (String.valueOf(Integer.parseInt(String.valueOf(ncr.getCalendar_month()))-1).equals(String.valueOf(month))))
                  {
                      // Meter values outside 0 to 4 leave the dot unchanged.
                      switch(ncr.getUpmood_meter())
                      {
                          case 0: img.setImageResource(R.color.calendar_calm_dot);
                              break;
                          case 1: img.setImageResource(R.color.calendar_sad_dot);
                              break;
                          case 2: img.setImageResource(R.color.calendar_happy_dot);
                              break;
                          case 3: img.setImageResource(R.color.calendar_midunpleasant_dot);
                              break;
                          case 4: img.setImageResource(R.color.calendar_midpleasant_dot);
                              break;
                      }
                  }
              }
            }


            // bold today; days outside today's month get the secondary colour
            if(month == today.getMonth() && year == today.getYear())
            {

                if(day == today.getDate())
                {
                    tv.setTypeface(null, Typeface.BOLD);
                    tv.setTextColor(getResources().getColor(R.color.blue_text_calendar));
                }
            }
            else
            {
                tv.setTextColor(getResources().getColor(R.color.colorSecondary));
            }

            // Setup day text
            tv.setText(String.valueOf(date.getDate()));

            return view;
        }
    }
}
