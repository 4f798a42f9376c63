package app.calendar;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;

/**
 * Chinese lunar calendar facts for the date wheels in lunar mode, computed with the platform's
 * ChineseCalendar: a lunar year is named by the Gregorian year it begins in, months count from 1.
 */
public final class PickerUtils {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** ChineseCalendar's extended year of the lunar year beginning in Gregorian year 1. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private PickerUtils() {
    }

    private static ChineseCalendar monthStart(int year, int month, boolean leap) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        calendar.set(ChineseCalendar.MONTH, month - 1);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** The leap month of the year (1 to 12), or 0 when the year has none. */
    public static int getCount(int year) {
        for (int month = 1; month <= 12; month++) {
            ChineseCalendar calendar = monthStart(year, month, true);
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1
                    && calendar.get(ChineseCalendar.MONTH) == month - 1) {
                return month;
            }
        }
        return 0;
    }

    /** Days of the year's leap month, 0 when there is none. */
    public static int getFirstIndex(int year) {
        int leap = getCount(year);
        return leap == 0 ? 0 : monthStart(year, leap, true).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** Days of the (not leap) month of the year. */
    public static int getIndex(int year, int month) {
        return monthStart(year, month, false).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /** The month names of the year, the leap month right after the month it repeats. */
    public static ArrayList<String> getItems(int year) {
        ArrayList<String> items = new ArrayList<>();
        int leap = getCount(year);
        for (int month = 1; month <= 12; month++) {
            items.add(MONTHS[month - 1]);
            if (month == leap) {
                items.add("闰" + MONTHS[month - 1]);
            }
        }
        return items;
    }

    /** Names of the days 1 to count of a lunar month (初一 … 三十). */
    public static ArrayList<String> toAdapterList(int count) {
        ArrayList<String> days = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            if (day == 10) {
                days.add("初十");
            } else if (day == 20) {
                days.add("二十");
            } else if (day == 30) {
                days.add("三十");
            } else {
                days.add(DAY_TENS[day / 10] + DAY_UNITS[day % 10 - 1]);
            }
        }
        return days;
    }
}
