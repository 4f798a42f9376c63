/*
 * Shows each string of a type-name list as one text row in a RecyclerView. On each bind the
 * adapter sets the row text and keeps the row-0 text view. It then calls the init listener and
 * attaches a click handler that carries the holder and its position. Both listeners are optional
 * and are read at bind time, so they take effect on rows bound after they are set.
 */
package com.telnodor.offroadearth.business.personcenter.view.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.personalcenter.R;

import java.util.ArrayList;

public class FeedbackTypeAdapter extends RecyclerView.Adapter {

	/**
	 * Set each time position 0 is bound and null until then; it holds the most recent text view
	 * shown at position 0.
	 */
	public TextView firstView;

	// 类型名称列表
	public final ArrayList<String> typeNames;

	// 点击事件监听器
	public OnItemClickListener itemClickListener;
	/**
	 * Called on every bind, before the click handler is attached, with the row's text view and
	 * position.
	 */
	public OnItemInitListener itemInitListener;

	/**
	 * 构造函数
	 */
	public FeedbackTypeAdapter(ArrayList<String> typeNames) {
		this.typeNames = typeNames;
	}

	@Override
	public final long getItemId(int position) {
		// Item ids equal positions, so the row at position 4 has id 4.
		return position;
	}

	@Override
	public final int getItemCount() {
		return typeNames.size();
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false);
		return new feedbackui.TypeViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
		feedbackui.TypeViewHolder viewHolder = (feedbackui.TypeViewHolder)holder;
		int thisPos = viewHolder.getLayoutPosition();
		String typeName = typeNames.get(thisPos);
		viewHolder.typeText.setText(typeName);
		if (thisPos == 0) {
			firstView = viewHolder.typeText;
		}
		// Null-checked so the adapter also works when no init listener is set.
		if (itemInitListener != null) {
			itemInitListener.onItemInit(viewHolder.typeText, thisPos);
		}
		if(itemClickListener != null) {
			// A new handler is made on every bind, capturing the position at that moment and
			// replacing whatever handler a recycled view carried.
			viewHolder.typeText.setOnClickListener(new ItemClickHandler(this, viewHolder, thisPos));
		}
	}

	public void setItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setItemInitListener(OnItemInitListener listener) {
		itemInitListener = listener;
	}

	public interface OnItemClickListener{
		void onItemClick(TextView view, int pos);
	}

	public interface OnItemInitListener {
		void onItemInit(TextView view, int pos);
	}
}
