/*
 * Every callback only writes a debug log under TAG and returns. Nothing is retried, counted or
 * shown to the user, so one instance can be handed to all five deletion calls at once.
 */
package account;

import android.util.Log;

import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;
import com.telnodor.offroadearth.business.markpoint.inter.listener.IDeleteUserMarkListener;
import com.telnodor.offroadearth.business.navi.inter.listener.IDeleteUserRouteListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserFavorListener;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteUserSearchHisListener;

import app.AppConfig;

/**
 * Result of wiping one kind of the deleted account's local data (favourites, marks, routes,
 * search history, folders). Nothing waits on these results; they are only logged.
 */
public final class UserDataDeleteListener implements IDeleteUserFavorListener, IDeleteUserMarkListener,
        IDeleteUserRouteListener, IDeleteUserSearchHisListener, IFolderListener {

    /**
     * One tag for all five kinds of data, so a single log filter shows the whole wipe in order.
     */
    private static final String TAG = "AccountDelete";

    @Override
    public void onFavorDeleteSuccess(int deleteCount) {
        // AppConfig.DEBUG is false, so these logs stay silent until that flag changes.
        if (AppConfig.DEBUG) Log.d(TAG, "favor deleted: " + deleteCount);
    }

    @Override
    public void onFavorDeleteFailed(String errorMessage) {
        if (AppConfig.DEBUG) Log.d(TAG, "favor delete failed: " + errorMessage);
    }

    @Override
    public void onMarkDeleteFailed(String msg) {
        if (AppConfig.DEBUG) Log.d(TAG, "mark delete failed: " + msg);
    }

    @Override
    public void onMarkDeleteSuccess(int markId, int position) {
        // markId and position are not logged.
        if (AppConfig.DEBUG) Log.d(TAG, "marks deleted");
    }

    @Override
    public void onRouteDeleteFailed(String message) {
        if (AppConfig.DEBUG) Log.d(TAG, "route delete failed: " + message);
    }

    @Override
    public void onRouteDeleteSuccess(int routeId) {
        // The message prints the route id handed back, not a count of routes.
        if (AppConfig.DEBUG) Log.d(TAG, "routes deleted: " + routeId);
    }

    @Override
    public void onSearchHisDeleteSuccess(int deleteCount) {
        if (AppConfig.DEBUG) Log.d(TAG, "search history deleted: " + deleteCount);
    }

    @Override
    public void onSearchHisDeleteFailed(String errorMessage) {
        if (AppConfig.DEBUG) Log.d(TAG, "search history delete failed: " + errorMessage);
    }

    /**
     * success and failure are the folder listener's callbacks for the folder wipe.
     */
    @Override
    public void success() {
        if (AppConfig.DEBUG) Log.d(TAG, "folders deleted");
    }

    @Override
    public void failure(Throwable error) {
        // String concatenation logs only the error's toString, without its stack trace.
        if (AppConfig.DEBUG) Log.d(TAG, "folder delete failed: " + error);
    }
}
