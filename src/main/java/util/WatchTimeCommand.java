package util;

import java.util.ArrayList;

/**
 * Builds the date and time parts of the watch's set-time command: year (last two digits), month,
 * day, hour, minute and second, each as a zero-padded decimal string that BLEService.sendTime
 * writes as one byte (so 2024-05-09 13:07 gives "24", "05", "09", "13", "07", "00").
 */
public class WatchTimeCommand {

    private final int digits;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * @param digits the width each part is zero-padded to
     */
    public WatchTimeCommand(int digits) {
        this.digits = digits;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public ArrayList<String> build() {
        ArrayList<String> parts = new ArrayList<>();
        parts.add(pad(year % 100));
        parts.add(pad(month));
        parts.add(pad(day));
        parts.add(pad(hour));
        parts.add(pad(minute));
        parts.add(pad(0));
        return parts;
    }

    private String pad(int value) {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < digits) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
