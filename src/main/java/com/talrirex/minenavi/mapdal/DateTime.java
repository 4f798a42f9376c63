/*
 * Holds a date and time of day in public short fields, formats it as text, checks it against
 * calendar ranges from 1970 on, and converts it to a timestamp through a native routine. The
 * no-argument constructor reads the current GMT clock. now() and setAsNow() instead store hours -1
 * with every other field 0.
 */
package com.talrirex.minenavi.mapdal;

import android.text.format.Time;

public final class DateTime {

    private static final short UNIX_BASIC_YEAR = 1970;
    /**
     * Indexed by month 1 to 12. Index 0 holds 0, and February's leap day is added in isValid.
     */
    private static final short[] DAYS_OF_MONTH = {
            0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31,
    };

    public short day;
    public short month;
    public short year;
    public short seconds;
    public short minutes;
    public short hours;

    public DateTime(short hours, short minutes, short seconds, short year, short month, short day) {
        set(hours, minutes, seconds, year, month, day);
    }

    private boolean isLeapYear() {
        return (year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0));
    }

    /**
     * Stores the hours -1 marker, which fails isValid.
     */
    public static DateTime now() {
        DateTime nowDateTime = new DateTime((short) -1, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0);
        return nowDateTime;
    }

    private native static long nativeToTimestamp(short hours, short minutes, short seconds, short year, short month, short day);

    /**
     * For example, 7 becomes "07" and 12 stays "12".
     */
    private String stuffZero(short i) {
        String result = "";
        if (i < 10) {
            result += "0";
        }

        result += i;
        return result;
    }

    /**
     * A month outside 0 to 12 leaves fMonth at 0, so every day fails. Month 2 of 2024 allows 29
     * days, while month 2 of 1900 allows 28.
     */
    public boolean isValid() {
        short fMonth = 0;
        if (month >= 0 && month < DAYS_OF_MONTH.length) {
            fMonth = DAYS_OF_MONTH[month];
        }
        if ((month == 2) && (isLeapYear())) {
            fMonth += 1;
        }

        return (year >= UNIX_BASIC_YEAR &&
                month >= 1 && month <= 12 &&
                day >= 1 && day <= fMonth &&
                hours >= 0 && hours <= 23 &&
                minutes >= 0 && minutes <= 59 &&
                seconds >= 0 && seconds <= 59);
    }

    public void set(short hours, short minutes, short seconds, short year, short month, short day) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setAsNow() {
        hours = -1;
        minutes = seconds = year = month = day = 0;
    }

    /**
     * Fields 2024, 3, 5, 7, 8, 9 give "2024/03/05 07:08:09". The year is not padded.
     */
    public String toString() {
        String result = "";
        result += year + "/" + stuffZero(month) + "/" + stuffZero(day) + " ";
        result += stuffZero(hours) + ":" + stuffZero(minutes) + ":" + stuffZero(seconds);
        return result;
    }

    public long toTimestamp() {
        return toTimestamp(false);
    }

    /**
     * The fields go to native code without an isValid check. When isUseMillisec is true, the
     * native result is multiplied by 1000.
     */
    public long toTimestamp(boolean isUseMillisec) {
        long result = nativeToTimestamp(hours, minutes, seconds, year, month, day);
        if (isUseMillisec) {
            result *= 1000;
        }
        return result;
    }

    public DateTime() {
        Time currentTime = new Time("GMT");
        currentTime.setToNow();

        this.hours = (short) currentTime.hour;
        this.minutes = (short) currentTime.minute;
        this.seconds = (short) currentTime.second;

        this.year = (short) currentTime.year;
        // Time counts months from 0, so adding 1 gives the 1-to-12 range that isValid and
        // DAYS_OF_MONTH expect.
        this.month = (short) (currentTime.month + 1);
        this.day = (short) currentTime.monthDay;
    }
}
