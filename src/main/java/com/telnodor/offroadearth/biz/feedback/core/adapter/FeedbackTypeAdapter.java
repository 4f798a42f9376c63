/*
 * Shows a list of type names as text cells in a RecyclerView, one cell per entry of typeNames.
 * Each bind sets the cell's text, stores the index-0 cell in firstItemView, and reports the cell
 * to the init listener if one is set. When a click listener is set, each bind also attaches a
 * FeedbackItemClickListener carrying that index. Both listeners are checked only during bind, so
 * cells bound before a listener is set do not get it until they are bound again.
 */
package com.telnodor.offroadearth.biz.feedback.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feedback.ui.FeedbackTypeViewHolder;

import com.telnodor.offroadearth.biz.feedback.core.R;

import java.util.ArrayList;

public class FeedbackTypeAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list whose elements are cast to String on bind; when it is null or empty,
     * getItemCount returns 0 and no cells are created.
     */
    public ArrayList typeNames;
    public OnItemClickListener itemClickListener;
    public TextView firstItemView;
    public OnItemInitListener itemInitListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View itemView = inflater.inflate(R.layout.item_feedback_type, viewGroup, false);

        return new FeedbackTypeViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FeedbackTypeViewHolder holder = (FeedbackTypeViewHolder) viewHolder;
        // The holder's layout position, not the bind argument i, selects the name, and that same
        // index goes to firstItemView, the init listener and the click listener.
        int index = holder.getLayoutPosition();
        String typeName = (String) typeNames.get(index);
        holder.typeText.setText(typeName);

        if (index == 0) {
            firstItemView = holder.typeText;
        }

        if (itemInitListener != null) {
            itemInitListener.onItemInit(holder.typeText, index);
        }

        if (itemClickListener != null) {
            holder.typeText.setOnClickListener(new FeedbackItemClickListener(this, holder, index));
        }
    }

    @Override
    public final long getItemId(int i) {
        // The position serves as the item id, so ids follow positions rather than the names shown.
        return i;
    }

    @Override
    public final int getItemCount() {
        if (typeNames == null || typeNames.size() <= 0) {
            return 0;
        }
        return typeNames.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemInitListener(OnItemInitListener listener) {
        itemInitListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TextView view, int i);
    }

    public interface OnItemInitListener {
        void onItemInit(TextView textView, int index);
    }
}
