/*
 * Turns gestures from a GestureDetector into item clicks on a RecyclerView. On a single tap or a
 * long press it finds the child view under the touch point and gets that child's ViewHolder. It
 * then passes the holder to the OnRecyclerItemClickListener, whose recyclerView field supplies the
 * list. A touch that hits no child is ignored.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.markpoint.core.widget.OnRecyclerItemClickListener;

public final class RecyclerItemGestureListener extends GestureDetector.SimpleOnGestureListener {
  
  public final OnRecyclerItemClickListener listener;
  
  private RecyclerItemGestureListener(OnRecyclerItemClickListener listener) {
    this.listener = listener;
  }
  
  @Override
  public final void onLongPress(MotionEvent motionEvent) {
    OnRecyclerItemClickListener itemClickListener = this.listener;
    // findChildViewUnder returns null when the press lands between items or outside them, and then
    // nothing is forwarded.
    View findChildViewUnder = itemClickListener.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
    if (findChildViewUnder != null) {
      RecyclerView.ViewHolder childViewHolder = itemClickListener.recyclerView.getChildViewHolder(findChildViewUnder);
      itemClickListener.onItemLongClick(childViewHolder);
    }
  }
  
  @Override
  public final boolean onSingleTapUp(MotionEvent motionEvent) {
    OnRecyclerItemClickListener itemClickListener = this.listener;
    View findChildViewUnder = itemClickListener.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
    if (findChildViewUnder != null) {
      RecyclerView.ViewHolder childViewHolder = itemClickListener.recyclerView.getChildViewHolder(findChildViewUnder);
      itemClickListener.onItemClick(childViewHolder);
    }
    // Returns true even when no item was hit, so the tap counts as handled either way.
    return true;
  }

  public RecyclerItemGestureListener(OnRecyclerItemClickListener listener, int i) {
    this(listener);
  }
}
