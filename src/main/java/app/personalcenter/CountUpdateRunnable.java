/*
 * Applies one posted update on the thread of the view it was posted to. For types 0 to 3 it sets
 * the matching PersonalCenterFragment count, shows it as text and saves it in KeyValueStore under
 * a key that ends in the listener's user id. Type 4 forwards the count to a DataLoadedCallback,
 * and any other type writes a boolean preference through NamedFlagPrefs.
 */
package app.personalcenter;

import com.tencent.bugly.proguard.NamedFlagPrefs;

import app.connection.DataLoadedCallback;
import com.telnodor.offroadearth.basic.utils.KeyValueStore;

/**
 * Posted to a view so the count update runs on the UI thread. The type picks the branch and how
 * target is cast: 0–3 expect a CountListener, 4 a DataLoadedCallback, and any other value a
 * NamedFlagPrefs.
 */
public final class CountUpdateRunnable implements Runnable {
    /**
     * A target of the wrong class for this type makes run() throw ClassCastException.
     */
    public final int type;
    public final Object target;
    /**
     * The value shown and stored; in the default branch it is instead passed to getFlag and used
     * as the key prefix.
     */
    public final int count;

    /**
     * Argument order is count, type, target, which differs from the field order.
     */
    public CountUpdateRunnable(int count, int type, Object target) {
        this.type = type;
        this.target = target;
        this.count = count;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                CountListener traceListener = (CountListener) this.target;
                // The field is set first so later CountListener comparisons see the value now on
                // screen.
                traceListener.fragment.traceCount = this.count;
                // E.g. count 12 shows "共 12 条"; types 0 and 1 use 条, types 2 and 3 use 个.
                traceListener.fragment.traceCountText.setText(
                        "共 " + traceListener.fragment.traceCount + " 条"
                );
                // Key is prefix plus user id, so with user id u1 the count goes to
                // sp_record_count_u1 and each user keeps a separate value.
                KeyValueStore.kv.putInt(
                        "sp_record_count_" + traceListener.userId,
                        traceListener.fragment.traceCount
                );
                break;
            case 1:
                CountListener routeListener = (CountListener) this.target;
                // Same steps as type 0 on the route fields; CountListener has already dropped
                // unchanged counts.
                routeListener.fragment.routeCount = this.count;
                routeListener.fragment.routeCountText.setText(
                        "共 " + routeListener.fragment.routeCount + " 条"
                );
                KeyValueStore.kv.putInt(
                        "sp_route_count_" + routeListener.userId,
                        routeListener.fragment.routeCount
                );
                break;
            case 2:
                CountListener favorListener = (CountListener) this.target;
                // An equal count leaves the field, text and store untouched, which is the only
                // filter favorites get.
                if (this.count != favorListener.fragment.favorCount) {
                    favorListener.fragment.favorCount = this.count;
                    favorListener.fragment.favorCountText.setText(
                            "共 " + favorListener.fragment.favorCount + " 个"
                    );
                    KeyValueStore.kv.putInt(
                            "sp_favor_count_" + favorListener.userId,
                            favorListener.fragment.favorCount
                    );
                }
                break;
            case 3:
                CountListener markListener = (CountListener) this.target;
                // Same check as favorites, since mark counts are also posted without filtering.
                if (this.count != markListener.fragment.markCount) {
                    markListener.fragment.markCount = this.count;
                    markListener.fragment.markCountText.setText(
                            "共 " + markListener.fragment.markCount + " 个"
                    );
                    KeyValueStore.kv.putInt(
                            "sp_mark_count_" + markListener.userId,
                            markListener.fragment.markCount
                    );
                }
                break;
            case 4:
                ((DataLoadedCallback) this.target).onDataLoaded(this.count);
                break;
            default:
                NamedFlagPrefs staticProvider = (NamedFlagPrefs) this.target;
                // Here count acts as the identifier given to getFlag and used in the key, not as a
                // tally.
                boolean isLandscape = NamedFlagPrefs.getFlag(staticProvider, this.count);
                // Stores the negation of NamedFlagPrefs.getFlag under the key
                // "<count>_<NamedFlagPrefs.getName>"; commit() writes synchronously on this thread.
                NamedFlagPrefs.getPrefs(staticProvider)
                        .edit()
                        .putBoolean(this.count + "_" + NamedFlagPrefs.getName(staticProvider), !isLandscape)
                        .commit();
                break;
        }
    }
}
