/*
 * Converts gesture-detector taps into row callbacks for a RecyclerView. Each callback finds the
 * child under the touch point and passes that child's view holder to the listener's click or
 * long-press method. Touches that land between rows find no child and are ignored.
 */
package app.folder.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telnodor.offroadearth.business.folder.core.view.OnRecyclerItemClickListener;

public final class RecyclerItemGestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final OnRecyclerItemClickListener listener;

    private RecyclerItemGestureHandler(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The `kind` argument is not stored; every instance behaves the same.
     */
    public RecyclerItemGestureHandler(OnRecyclerItemClickListener listener, int kind) {
        this(listener);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Touch coordinates are used directly with `findChildViewUnder`, so they must be in the
        // RecyclerView's own coordinate space.
        View childView = listener.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            listener.onItemClick(listener.recyclerView.getChildViewHolder(childView));
        }
        // Returns true even when no row was hit, so the tap is always reported as handled.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View childView = listener.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null) {
            listener.onItemLongPress(listener.recyclerView.getChildViewHolder(childView));
        }
    }
}
