/*
 * Runnable that dismisses the route-add popup held as the target of a CallbackAdapter; type 0
 * writes a debug log line first when debug logging is on, and any other type only dismisses.
 */
package navi.route;

import android.util.Log;

import app.callback2.CallbackAdapter;
import com.telnodor.offroadearth.business.navi.core.view.RouteAddInfoPopup;

/**
 * 关闭路线添加弹窗的Runnable
 */
public final class PostDismissRunnable implements Runnable {
    public final int type;
    public final CallbackAdapter popupHolder;

    public PostDismissRunnable(CallbackAdapter popupHolder, int type) {
        this.type = type;
        this.popupHolder = popupHolder;
    }

    @Override
    public final void run() {
        // Both branches cast the adapter's target to RouteAddInfoPopup, so any other target type
        // throws ClassCastException.
        switch (type) {
            case 0:
                if (RouteAddInfoPopup.debug) Log.d("RouteAddInfoPopup", "success post");
                ((RouteAddInfoPopup) popupHolder.target).dismiss();
                break;
            default:
                ((RouteAddInfoPopup) popupHolder.target).dismiss();
                break;
        }
    }
}
