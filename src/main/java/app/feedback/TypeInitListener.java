/*
 * Sets the default feedback type while the type adapter binds its items. Only the call for
 * position 0 acts, so calls for other positions leave the selection as it is.
 */
package app.feedback;

import android.widget.TextView;

import app.feedback.FeedbackTypes;

import com.telnodor.offroadearth.biz.feedback.core.R;
import com.telnodor.offroadearth.biz.feedback.core.adapter.FeedbackTypeAdapter;
import com.telnodor.offroadearth.biz.feedback.core.view.FeedbackActivity;

public final class TypeInitListener implements FeedbackTypeAdapter.OnItemInitListener {

    public final FeedbackActivity activity;

    public TypeInitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override public final void onItemInit(TextView textView, int position) {
        if (position == 0) {
            // Highlights the adapter's firstItemView rather than the view passed in, and skips the
            // highlight if that view is null.
            activity.typeHintText = activity.typeAdapter.firstItemView;
            if (activity.typeHintText != null) {
                activity.typeHintText.setSelected(true);
                activity.typeHintText.setTextColor(activity.getResources().getColor(R.color.white));
            }
            activity.selectedType = position + 1;
            // selectedType is 1 here unless FeedbackTypes.items is empty, in which case it becomes
            // 6.
            if (activity.selectedType < 1 || activity.selectedType > FeedbackTypes.items.size()) {
                activity.selectedType = 6;
            }
        }
    }
}
