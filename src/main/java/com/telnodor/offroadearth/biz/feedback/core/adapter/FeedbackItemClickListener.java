/*
 * Forwards a click on one feedback-type cell to the adapter's item click listener, passing that
 * cell's text view and the position fixed when this listener was built.
 */
package com.telnodor.offroadearth.biz.feedback.core.adapter;

import android.view.View;

import app.feedback.ui.FeedbackTypeViewHolder;

public final class FeedbackItemClickListener implements View.OnClickListener {

    public final FeedbackTypeAdapter adapter;
    public final FeedbackTypeViewHolder holder;
    public final int position;

    public FeedbackItemClickListener(final FeedbackTypeAdapter adapter, FeedbackTypeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // itemClickListener is read at click time, so replacing it on the adapter also affects
        // cells already bound.
        adapter.itemClickListener.onItemClick(holder.typeText, position);
    }
}
