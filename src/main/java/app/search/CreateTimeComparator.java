/*
 * Orders record or route search results by creation time. kind 0 treats both arguments as
 * RecordSearchResultData and any other kind as RouteSearchResultData. descending is always false,
 * so the result with the later createTime comes first.
 */
package app.search;

import com.telnodor.offroadearth.business.search.inter.data.RecordSearchResultData;
import com.telnodor.offroadearth.business.search.inter.data.RouteSearchResultData;

import java.util.Comparator;

public final class CreateTimeComparator implements Comparator {
    public final int kind;
    public final Object source;
    public final boolean descending;

    public CreateTimeComparator(Object data, int kind) {
        this.kind = kind;
        this.source = data;
        this.descending = false;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // The difference is kept as a long and then mapped to -1, 0 or 1, rather than cast to int,
        // so a large gap between times keeps its sign.
        long result;
        switch (this.kind) {
            case 0:
                RecordSearchResultData data1 = (RecordSearchResultData) obj1;
                RecordSearchResultData data2 = (RecordSearchResultData) obj2;
                result = data1.getCreateTime() - data2.getCreateTime();
                if (descending) {
                    if (result > 0) return 1;
                    else return result == 0 ? 0 : -1;
                } else {
                    // Only this branch runs, because descending is false. Example: createTime 200
                    // against 100 gives 100, which returns -1, so the newer item sorts first.
                    if (result > 0) return -1;
                    else return result == 0 ? 0 : 1;
                }
            default:
                RouteSearchResultData route1 = (RouteSearchResultData) obj1;
                RouteSearchResultData route2 = (RouteSearchResultData) obj2;
                result = route1.getCreateTime() - route2.getCreateTime();
                if (descending) {
                    if (result > 0) return 1;
                    else return result == 0 ? 0 : -1;
                } else {
                    if (result > 0) return -1;
                    else return result == 0 ? 0 : 1;
                }
        }
    }
}
