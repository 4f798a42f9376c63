/*
 * Receives the outcome of saving a favourite point from a search result popup. A failure only
 * logs, and only when SearchResultItemPopup.DEBUG is set. A success logs the same way, posts an
 * IntStringHolder(1) on the default EventBus, and then queues a DispatchRunnable on the popup's
 * favorIcon view with this callback and the returned dataId. Action 0 uses dispatch code 19 and
 * any other action uses code 22.
 */
package app.search.ui;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.ISaveFavorPointListener;

import search.IntStringHolder;
import app.offline.task.DispatchRunnable;

public final class FavorSaveCallback implements ISaveFavorPointListener {

    public final SearchResultItemPopup popup;
    public final FavorPointData data;
    public final int action;

    public FavorSaveCallback(SearchResultItemPopup popup, FavorPointData data, int action) {
        this.action = action;
        this.popup = popup;
        this.data = data;
    }

    @Override
    public final void onFailed(String error) {
        // Both branches do the same thing, so the action code has no effect on failures.
        switch (this.action) {
            case 0:
                if (SearchResultItemPopup.DEBUG) {
                    Log.d("SearchResultItemPopup", "favor failed: " + error);
                }
                return;
            default:
                if (SearchResultItemPopup.DEBUG) {
                    Log.d("SearchResultItemPopup", "favor failed: " + error);
                }
        }
    }

    @Override
    public final void onSuccess(String dataId) {
        SearchResultItemPopup popup = this.popup;
        switch (this.action) {
            case 0: {
                if (SearchResultItemPopup.DEBUG) {
                    Log.d("SearchResultItemPopup", "favor dataId: " + dataId);
                }
                IntStringHolder event = new IntStringHolder(1);
                EventBus.getDefault().post(event);
                // View.post runs the DispatchRunnable on the main thread, so the follow-up can
                // touch the popup's views even if this callback arrives on another thread.
                popup.favorIcon.post(new DispatchRunnable(19, this, dataId));
                return;
            }
            default: {
                if (SearchResultItemPopup.DEBUG) {
                    Log.d("SearchResultItemPopup", "favor dataId: " + dataId);
                }
                IntStringHolder event = new IntStringHolder(1);
                this.data.getLat();
                EventBus.getDefault().post(event);
                popup.favorIcon.post(new DispatchRunnable(22, this, dataId));
            }
        }
    }

}
