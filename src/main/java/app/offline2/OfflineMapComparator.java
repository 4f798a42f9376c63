/*
 * Orders offline map entries by creation time, by name or by size, in either direction. compare
 * casts both arguments to OfflineMapData and passes them to compareByKey, which switches on
 * sortType. A sortType of 0 compares creation times, 1 compares names with a Collator for
 * Locale.CHINA, and any other value compares sizes. For time and size, the signed long difference
 * is folded into -1, 0 or 1, and the sign is flipped when ascending is false.
 */
package app.offline2;

import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;

import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public final class OfflineMapComparator implements Comparator {
    public final boolean ascending;
    public final int sortType;

    public OfflineMapComparator(boolean ascending, int sortType) {
        this.sortType = sortType;
        this.ascending = ascending;
    }

    public final int compareByKey(OfflineMapData offlineMapData, OfflineMapData offlineMapData2) {
        long j;
        switch (this.sortType) {
            case 0:
                Date createTime = offlineMapData.getCreateTime();
                Date createTime2 = offlineMapData2.getCreateTime();
                j = createTime.getTime() - createTime2.getTime();
                break;
            case 1:
                // Names skip the long-difference path: the direction comes from swapping the two
                // arguments, and a Collator is fetched on every call.
                return this.ascending ? Collator.getInstance(Locale.CHINA).compare(offlineMapData.getName(), offlineMapData2.getName())
                        : Collator.getInstance(Locale.CHINA).compare(offlineMapData2.getName(), offlineMapData.getName());
            default:
                long size = offlineMapData.getSize() - offlineMapData2.getSize();
                j = size;
                break;
        }
        // When ascending, a negative j gives -1; when descending, a positive j gives -1. For
        // example, sizes 100 and 300 give j = -200, so ascending returns -1 and descending returns
        // 1.
        if (!this.ascending ? j > 0 : j < 0) {
            return -1;
        }
        return j == 0 ? 0 : 1;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Each sortType goes to compareByKey, which does its own switch on sortType.
        switch (this.sortType) {
            case 0:
                return compareByKey((OfflineMapData) obj, (OfflineMapData) obj2);
            case 1:
                return compareByKey((OfflineMapData) obj, (OfflineMapData) obj2);
            default:
                return compareByKey((OfflineMapData) obj, (OfflineMapData) obj2);
        }
    }
}
