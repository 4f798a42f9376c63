/*
 * Orders PathInfo routes either by creation time or by name, using the mode and direction fixed at
 * construction; compare casts both arguments to PathInfo and delegates to compareRoutes.
 */
package navi.route;

import route2.PathInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 路线排序比较器
 */
public final class RouteComparator implements Comparator {
    public final int type; // 0=创建时间比较器, 其他=名称比较器
    public final boolean ascending; // true=正序, false=倒序

    public RouteComparator(boolean ascending, int type) {
        this.type = type;
        this.ascending = ascending;
    }

    public final int compareRoutes(PathInfo route1, PathInfo route2) {
        switch (type) {
            case 0:
                // 时间比较
                Date date1 = route1.createTime;
                Date date2 = route2.createTime;
                // Only the sign of the difference is used, so each branch returns exactly -1, 0 or
                // 1. For example, 5000 vs 3000 gives 2000, which puts route1 after route2 when
                // ascending and before it when descending. A null createTime throws
                // NullPointerException.
                long timeDiff = date1.getTime() - date2.getTime();

                if (ascending) {
                    // 正序：早的在前
                    if (timeDiff > 0) return 1;
                    if (timeDiff == 0) return 0;
                    return -1;
                } else {
                    // 倒序：新的在前
                    if (timeDiff > 0) return -1;
                    if (timeDiff == 0) return 0;
                    return 1;
                }

            default: // 名称比较
                if (ascending) {
                    // Names are compared with a Collator for the Chinese locale rather than by
                    // char values; descending order swaps the arguments instead of negating the
                    // result.
                    return Collator.getInstance(Locale.CHINA).compare(route1.name, route2.name);
                } else {
                    return Collator.getInstance(Locale.CHINA).compare(route2.name, route1.name);
                }
        }
    }

    @Override
    public final int compare(Object o1, Object o2) {
        PathInfo route1 = (PathInfo) o1;
        PathInfo route2 = (PathInfo) o2;
        return compareRoutes(route1, route2);
    }
}
