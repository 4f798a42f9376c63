/*
 * Keeps the views of one offline map list row, each found once by id when the holder is built, so
 * the adapter can bind data without looking them up again.
 */
package app.offline.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.view.OfflineDownloadProgressView;

public final class OfflineItemViewHolder extends RecyclerView.ViewHolder {
  public final LinearLayout itemInfoLayout;
  public final OfflineDownloadProgressView progressView;
  public final TextView createTimeView;
  public final TextView nameView;
  public final FrameLayout operateLayout;
  public final TextView statusView;
  public final TextView operateView;

  /**
   * Each cast assumes the view type the layout has at that id. A different type throws
   * ClassCastException, and an id missing from the layout leaves the field null.
   */
  public OfflineItemViewHolder(View view) {
   super(view);
    itemInfoLayout =
            (LinearLayout)view.findViewById(R.id.ll_offline_item_info);
    nameView =
            (TextView)view.findViewById(R.id.tv_offline_item_name);
    statusView =
            (TextView)view.findViewById(R.id.tv_offline_item_status);
    view.findViewById(R.id.tv_offline_item_desc);
    createTimeView =
            (TextView)view.findViewById(R.id.tv_offline_item_create_time);
    // The container and the text inside it are held as separate fields.
    operateLayout =
            (FrameLayout)view.findViewById(R.id.rl_offline_item_download_operate);
    operateView =
            (TextView)view.findViewById(R.id.tv_offline_item_download_operate);
    progressView =
            (OfflineDownloadProgressView)view.findViewById(R.id.progress_download_view);
  }
}
