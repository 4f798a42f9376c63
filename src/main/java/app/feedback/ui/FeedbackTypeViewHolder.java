/*
 * RecyclerView holder for a feedback type row, caching its type TextView found by id at
 * construction so binding can skip the lookup.
 */
package app.feedback.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.biz.feedback.core.R;

public final class FeedbackTypeViewHolder extends RecyclerView.ViewHolder {
    public final TextView typeText;

    public FeedbackTypeViewHolder(View view) {
        super(view);
        typeText = (TextView) view.findViewById(R.id.vh_feedback_type_item);
    }
}
