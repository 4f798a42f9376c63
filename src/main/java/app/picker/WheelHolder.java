/*
 * Keeps three NumericWheelAdapter wheels for year, month and day within a date range. setRangDate
 * stores the bounds, and setPicker builds the year wheel and places all three. After that, each
 * wheel change rebuilds the wheels to its right, month before day, and then tells callback. The
 * wheels hold months 1 to 12 while Calendar's months are 0-based, so every comparison with a bound
 * adds one.
 */
package app.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telnodor.offroadearth.basic.pickview.wheelview.adapter.NumericWheelAdapter;
import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The year / month / day wheels of the time picker, kept within the range from the start date
 * to the end date: changing the year or the month refits the wheels after it.
 */
public final class WheelHolder {

    /** Reads getTime(). */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public interface TimeSelectCallback {
        void onTimeSelectChanged();
    }

    /**
     * Order is fixed: first is the year, second the month, third the day. options.types only sets
     * visibility, and hidden wheels still hold the values that getTime reads.
     */
    public final WheelView firstWheel;
    public final WheelView secondWheel;
    public final WheelView thirdWheel;
    /**
     * These are the year limits used when no start or end date is given.
     */
    public int startYear = 1900;
    public int endYear = 2100;
    public Calendar startDate;
    public Calendar endDate;
    public TimeSelectCallback callback;

    public WheelHolder(LinearLayout container, PickerConfig options) {
        // options.types must have at least three entries, or this throws
        // ArrayIndexOutOfBoundsException.
        firstWheel = addWheel(container, options, options.types[0]);
        secondWheel = addWheel(container, options, options.types[1]);
        thirdWheel = addWheel(container, options, options.types[2]);
        firstWheel.setLabel("年");
        secondWheel.setLabel("月");
        thirdWheel.setLabel("日");
        // A year change refits the months first, because the day range depends on the month left
        // selected.
        firstWheel.setOnItemSelectedListener(index -> {
            fitMonths();
            fitDays();
            changed();
        });
        secondWheel.setOnItemSelectedListener(index -> {
            fitDays();
            changed();
        });
        // A day change has no later wheel to refit.
        thirdWheel.setOnItemSelectedListener(index -> changed());
    }

    private static WheelView addWheel(LinearLayout container, PickerConfig options, boolean shown) {
        WheelView wheel = new WheelView(container.getContext());
        wheel.setCyclic(options.cyclic);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRangDate(Calendar start, Calendar end) {
        startDate = start;
        endDate = end;
        // A null bound keeps the current year limit, 1900 or 2100 by default, and lifts the month
        // and day limits for that end.
        if (start != null) {
            startYear = start.get(Calendar.YEAR);
        }
        if (end != null) {
            endYear = end.get(Calendar.YEAR);
        }
    }

    /** Shows the date; month is 0-based as in Calendar. */
    public void setPicker(int year, int month, int day) {
        // The year is clamped, so 1890 with startYear 1900 becomes 1900. The wheel index is the
        // offset from startYear.
        year = Math.max(startYear, Math.min(year, endYear));
        firstWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        firstWheel.setCurrentItem(year - startYear);
        // On the first call the month wheel has no adapter, so fitMonths falls back to month 1.
        // The requested month is applied on the next line.
        fitMonths();
        int minMonth = minMonth(year);
        // For example, in the start year with a start in Calendar month 4 (wheel 5), a requested
        // month 0 becomes 1, is raised to 5, and sets item 0.
        secondWheel.setCurrentItem(Math.max(minMonth, Math.min(month + 1, maxMonth(year))) - minMonth);
        fitDays();
        // The day limits use the month actually shown after clamping, not the requested one.
        int shownMonth = selectedMonth();
        int minDay = minDay(year, shownMonth);
        thirdWheel.setCurrentItem(Math.max(minDay, Math.min(day, maxDay(year, shownMonth))) - minDay);
    }

    private int selectedYear() {
        return firstWheel.getCurrentItem() + startYear;
    }

    private int selectedMonth() {
        // Items are the month numbers themselves. Reading through the adapter accounts for the
        // wheel starting at min.
        return (int) secondWheel.getAdapter().getItem(secondWheel.getCurrentItem());
    }

    private int minMonth(int year) {
        // Only the start year is limited. A start in Calendar month 2 gives months 3 to 12 for
        // that year.
        return startDate != null && year == startYear ? startDate.get(Calendar.MONTH) + 1 : 1;
    }

    private int maxMonth(int year) {
        return endDate != null && year == endYear ? endDate.get(Calendar.MONTH) + 1 : 12;
    }

    private int minDay(int year, int month) {
        return startDate != null && year == startYear && month == startDate.get(Calendar.MONTH) + 1
                ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int maxDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields, so only the year and month decide the length.
        // February gives 28 or 29 days.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (endDate != null && year == endYear && month == endDate.get(Calendar.MONTH) + 1) {
            // In the end year and month, days stop at the end date's day.
            days = Math.min(days, endDate.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    /** Refits the month wheel to the selected year, keeping the month where it can. */
    private void fitMonths() {
        int year = selectedYear();
        // The first call has no month adapter yet, so month 1 is used.
        int month = secondWheel.getAdapter() == null ? 1 : selectedMonth();
        int min = minMonth(year);
        int max = maxMonth(year);
        secondWheel.setAdapter(new NumericWheelAdapter(min, max));
        // The old month is clamped into the new range. Month 12 with max 6 becomes 6, at item 6
        // minus min.
        secondWheel.setCurrentItem(Math.max(min, Math.min(month, max)) - min);
    }

    /** Refits the day wheel to the selected year and month, keeping the day where it can. */
    private void fitDays() {
        int year = selectedYear();
        int month = selectedMonth();
        // The day is read before the adapter is replaced, so day 31 moving to a 30-day month
        // becomes 30.
        int day = thirdWheel.getAdapter() == null ? 1 : (int) thirdWheel.getAdapter().getItem(thirdWheel.getCurrentItem());
        int min = minDay(year, month);
        int max = maxDay(year, month);
        thirdWheel.setAdapter(new NumericWheelAdapter(min, max));
        thirdWheel.setCurrentItem(Math.max(min, Math.min(day, max)) - min);
    }

    private void changed() {
        if (callback != null) {
            callback.onTimeSelectChanged();
        }
    }

    /** The selected date as "year-month-day 0:0:0" (read with dateFormat). */
    public String getTime() {
        int day = (int) thirdWheel.getAdapter().getItem(thirdWheel.getCurrentItem());
        // No part is zero-padded, and the time is always midnight.
        return selectedYear() + "-" + selectedMonth() + "-" + day + " 0:0:0";
    }
}
