/*
 * Orders mark points for the list. sortMode 0 sorts by creation time; any other mode sorts by
 * marker name with a Chinese-locale Collator, and ascending picks the direction. compare casts
 * both arguments to MarkPointData and hands them to compareMarks, so any other element type throws
 * ClassCastException.
 */
package app.listener;

import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;

import app.AppConfig;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public final class MarkComparator implements Comparator {
    public final boolean ascending;
    public final int sortMode;

    public MarkComparator(boolean ascending, int sortMode) {
        this.sortMode = sortMode;
        this.ascending = ascending;
    }

    public int compareMarks(MarkPointData o1, MarkPointData o2) {
        switch (sortMode) {
            case 0 -> {
                Date date1 = AppConfig.parseDate(o1.getCreateTime());
                Date date2 = AppConfig.parseDate(o2.getCreateTime());
                // If either creation time fails to parse, the pair counts as equal.
                if (date1 == null || date2 == null) {
                    return 0;
                }
                // The sign of the long difference is mapped to -1/0/1 rather than cast to int,
                // which could overflow for gaps above about 24.8 days. Example: 10:00 against
                // 11:00 gives a negative diff. Ascending then returns -1 (earlier first) and
                // descending returns 1.
                long diff = date1.getTime() - date2.getTime();
                if (ascending) {
                    if (diff > 0) {
                        return 1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (diff > 0) {
                        return -1;
                    } else if (diff == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
            default -> {
                if (ascending) {
                    return Collator.getInstance(Locale.CHINA).compare(o1.getMarkerName(), o2.getMarkerName());
                } else {
                    // Descending order swaps the arguments instead of negating the result.
                    return Collator.getInstance(Locale.CHINA).compare(o2.getMarkerName(), o1.getMarkerName());
                }
            }
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (sortMode) {
            case 0 -> {
                MarkPointData data1 = (MarkPointData) o1;
                MarkPointData data2 = (MarkPointData) o2;
                return compareMarks(data1, data2);
            }
            default -> {
                MarkPointData data1 = (MarkPointData) o1;
                MarkPointData data2 = (MarkPointData) o2;
                return compareMarks(data1, data2);
            }
        }
    }
}
