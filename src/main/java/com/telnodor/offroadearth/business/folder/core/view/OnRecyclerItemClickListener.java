/*
 * Base class that turns RecyclerView touches into item click and long-press callbacks. Every event
 * goes through one GestureDetectorCompat built with a RecyclerItemGestureHandler over this
 * listener. Subclasses implement onItemClick and onItemLongPress.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.handlers.RecyclerItemGestureHandler;

public abstract class OnRecyclerItemClickListener
        implements RecyclerView.OnItemTouchListener {

    public final RecyclerView recyclerView;
    public final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector =
                new GestureDetectorCompat(recyclerView.getContext(),
                        new RecyclerItemGestureHandler(this, 0));
    }

    /**
     * Ignored: a child asking the RecyclerView to stop intercepting changes nothing here.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Always returns false, so the detector only observes, and the RecyclerView keeps
        // scrolling while its children still receive the touch.
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);

    public abstract void onItemLongPress(RecyclerView.ViewHolder holder);
}
