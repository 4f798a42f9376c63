/*
 * Sorts favorite points in either direction. The time branch compares parsed creation dates, and
 * the name branch uses a Collator for Locale.CHINA. compare casts both objects to FavorPointData
 * and delegates to compareItems.
 */
package app.search.ui;

import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import app.AppConfig;

public final class FavorPointComparator implements Comparator {
    public final int mode;
    public final boolean ascending;

    public FavorPointComparator(boolean ascending, int mode) {
        this.mode = mode;
        this.ascending = ascending;
    }

    public final int compareItems(FavorPointData cl0, FavorPointData cl1) {
        boolean z = this.ascending;
        // mode 0 sorts by creation time, any other mode by location name
        switch (this.mode) {
            case 0:
                // Dates are parsed again on every comparison. If either result is null, the pair
                // counts as equal.
                Date createDate = AppConfig.parseDate(cl0.getCreateTime());
                Date createTime = AppConfig.parseDate(cl1.getCreateTime());
                if (createDate == null || createTime == null) {
                    return 0;
                }
                // Only the sign of the difference is used, mapped to -1, 0 or 1, so a gap larger
                // than an int can hold never reaches the return value. Example: if the first date
                // is 5000 ms later, the result is 1 ascending and -1 descending.
                long time = createDate.getTime() - createTime.getTime();
                if (z) {
                    if (time > 0) {
                        return 1;
                    }
                    if (time == 0) {
                        return 0;
                    }
                    return -1;
                }
                if (time <= 0) {
                    if (time == 0) {
                        return 0;
                    }
                    return 1;
                }
                return -1;
            default:
                if (z) {
                    // Descending swaps the arguments instead of negating the result.
                    return Collator.getInstance(Locale.CHINA).compare(cl0.getLocationName(), cl1.getLocationName());
                }
                return Collator.getInstance(Locale.CHINA).compare(cl1.getLocationName(), cl0.getLocationName());
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        // Both branches are identical; mode is only acted on inside compareItems.
        switch (this.mode) {
            case 0:
                return compareItems((FavorPointData) o1, (FavorPointData) o2);
            default:
                return compareItems((FavorPointData) o1, (FavorPointData) o2);
        }
    }
}
