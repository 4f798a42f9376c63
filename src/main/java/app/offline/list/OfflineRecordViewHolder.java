/*
 * Holds the views of one offline record row, looked up once by id so that binding does not search
 * the view tree again.
 */
package app.offline.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.offline.core.R;

public final class OfflineRecordViewHolder extends RecyclerView.ViewHolder {
   public final TextView recordCreateTimeView;
   public final LinearLayout recordInfoLayout;
   public final TextView recordDescView;
   public final TextView recordNameView;

   /**
    * A view of another type at one of these ids throws ClassCastException, and an id absent from
    * the layout leaves its field null.
    */
   public OfflineRecordViewHolder(View view) {
      super(view);
      this.recordInfoLayout = (LinearLayout)view.findViewById(R.id.ll_offline_item_record_item_info);
      this.recordNameView = (TextView)view.findViewById(R.id.tv_offline_item_record_name);
      this.recordDescView = (TextView)view.findViewById(R.id.tv_offline_item_record_desc);
      this.recordCreateTimeView = (TextView)view.findViewById(R.id.tv_offline_item_record_create_time);
   }
}
