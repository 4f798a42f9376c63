/*
 * Process-wide holder for the district-search listener, created lazily with double-checked
 * locking; the volatile instance field makes the fully built object visible to other threads. A
 * new listener replaces the previous one, and lastSearchTime starts at 0.
 */
package app.search;

import com.telnodor.offroadearth.business.search.core.manage.TdDistrictSearchHelper.OnDistrictSearchListener;

public final class DistrictSearchHolder {
    public static volatile DistrictSearchHolder instance;
    public OnDistrictSearchListener listener;
    public long lastSearchTime = 0;

    public static DistrictSearchHolder getInstance() {
        if (instance == null) {
            synchronized (DistrictSearchHolder.class) {
                if (instance == null) {
                    instance = new DistrictSearchHolder();
                }
            }
        }
        return instance;
    }

    public void setOnDisSearchListener(OnDistrictSearchListener onDistrictSearchListener) {
        this.listener = onDistrictSearchListener;
    }
}
