/*
 * Updates the feedback type when a type item is tapped. It stores the 1-based position on the
 * activity and moves the highlight from the previously selected view, held in typeHintText, to the
 * tapped one.
 */
package app.feedback;

import android.widget.TextView;

import app.feedback.FeedbackTypes;

import com.telnodor.offroadearth.biz.feedback.core.R;
import com.telnodor.offroadearth.biz.feedback.core.adapter.FeedbackTypeAdapter;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;

public final class TypeClickListener implements FeedbackTypeAdapter.OnItemClickListener {

    public final FeedbackActivity activity;

    public TypeClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override public final void onItemClick(TextView textView , int position) {
        // Position 0 stores 1. A result outside 1 to the size of FeedbackTypes.items, such as from
        // position -1, falls back to 6. This runs before the guards below, so the stored type
        // changes even when no highlight is redrawn.
        activity.selectedType = position + 1 ;
        if (activity.selectedType < 1 || activity.selectedType > FeedbackTypes.items.size()) {
            activity.selectedType = 6;
        }
        if (textView == null) {
            return;
        }
        if (position < 0) {
            return;
        }
        if (textView == activity.typeHintText) {
            return;
        }
        // 取消选中上一个
        if (activity.typeHintText != null) {
            // 还原上一个选中项的文字颜色
            activity.typeHintText.setTextColor(activity.getResources().getColor(R.color.tv_feedback_text));
            activity.typeHintText.setSelected(false);
        }
        // 选中当前
        textView.setSelected(true);
        textView.setTextColor(activity.getResources().getColor(R.color.white));
        activity.typeHintText = textView;
    }
}
