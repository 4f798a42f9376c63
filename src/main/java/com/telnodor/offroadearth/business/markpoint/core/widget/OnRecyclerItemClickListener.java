/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. Every event that
 * reaches this listener goes to a gesture detector, whose listener is a
 * RecyclerItemGestureListener given this instance. Subclasses supply onItemClick and
 * onItemLongClick, which receive a ViewHolder.
 */
package com.telnodor.offroadearth.business.markpoint.core.widget;

import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.RecyclerItemGestureListener;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public final GestureDetectorCompat gestureDetector;

    public final RecyclerView recyclerView;


    public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

    public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);


    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new RecyclerItemGestureListener(this, 0));
    }


    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);

        // Returning false lets the RecyclerView and its children keep handling the event; the
        // detector has already seen it on the line above.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
