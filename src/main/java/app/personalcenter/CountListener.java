/*
 * Receives record, route, favorite and mark-point counts for a PersonalCenterFragment and posts a
 * CountUpdateRunnable (types 0 to 3) onto the matching count TextView, so the fragment fields and
 * text change on that view's thread. Record and route counts are filtered here; favorite and mark
 * counts are always posted and compared inside the runnable.
 */
package app.personalcenter;

import com.telnodor.offroadearth.business.markpoint.inter.listener.IGetMarkPointInfoListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.record.inter.listener.IGetRecordInfoListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorInfoListener;

public final class CountListener implements IGetRecordInfoListener,
        IGetRouteInfoListener,
        IGetFavorInfoListener,
        IGetMarkPointInfoListener {
    public final PersonalCenterFragment fragment;
    /**
     * Appended to each key the runnable stores under, e.g. sp_record_count_<userId>.
     */
    public final String userId;    // User id associated with the count listener

    public CountListener(PersonalCenterFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onGetRecordCount(int count) {
        // Unchanged counts are not posted; the type 0 branch does not compare again.
        if (count != this.fragment.traceCount) {
            this.fragment.traceCountText.post(new CountUpdateRunnable(count, 0, this));
        }
    }

    @Override
    public void onGetRouteCount(int count) {
        if (count != this.fragment.routeCount) {
            this.fragment.routeCountText.post(new CountUpdateRunnable(count, 1, this));
        }
    }

    @Override
    public void onGetFavorCount(int count) {
        // Posted unconditionally; CountUpdateRunnable's type 2 branch compares against favorCount
        // itself.
        this.fragment.favorCountText.post(new CountUpdateRunnable(count, 2, this));
    }

    @Override
    public void onGetMarkPointCount(int count) {
        this.fragment.markCountText.post(new CountUpdateRunnable(count, 3, this));
    }
}
