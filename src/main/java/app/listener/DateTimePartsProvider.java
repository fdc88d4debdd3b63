/*
 * Captures the current moment once and splits it into two-digit year, month, day, hour, minute and
 * second strings, logging them before returning the list.
 */
package app.listener;

import logging.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DateTimePartsProvider {

    public static ArrayList<String> getCurrentDateParts()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("YY-MM-dd HH:mm:ss");

        SimpleDateFormat monthSdf = new SimpleDateFormat("MM");
        SimpleDateFormat yearSdf = new SimpleDateFormat("yy");

        SimpleDateFormat daySdf = new SimpleDateFormat("dd");
        SimpleDateFormat hourSdf = new SimpleDateFormat("HH");
        SimpleDateFormat minuteSdf = new SimpleDateFormat("mm");
        SimpleDateFormat secondSdf = new SimpleDateFormat("ss");

        ArrayList<String> list = new ArrayList<>();

        // One Date feeds every formatter, so all parts describe the same instant even if a second
        // or day boundary passes between format calls.
        Date date = new Date();
        String currentDateTimeString = sdf.format(date);
        String currentMonth = monthSdf.format(date);
        String currentYear = yearSdf.format(date);

        String currentDay = daySdf.format(date);
        String currentHour = hourSdf.format(date);
        String currentMinute = minuteSdf.format(date);
        String currentSecond = secondSdf.format(date);

        // Fixed order: index 0 year, 1 month, 2 day, 3 hour on a 24-hour clock, 4 minute, 5
        // second; 9:05:07 PM gives hour "21", minute "05", second "07".
        list.add(currentYear);
        list.add(currentMonth);
        list.add(currentDay);

        list.add(currentHour);
        list.add(currentMinute);
        list.add(currentSecond);

        Logger.log("getcurrentmonth "+ currentYear+" "+currentMonth+" "+currentDay+" "+currentHour+" "+currentMinute+" "+currentSecond);

        return list;
    }

}
