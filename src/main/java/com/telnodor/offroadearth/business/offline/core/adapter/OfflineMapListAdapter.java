/*
 * Binds a list of offline map tasks to rows and drives each task's download from the row's operate
 * button. onBindViewHolder chooses the row text and button label from the item's numeric status.
 * For status 10 it reads the live DownloadInfo from FileDownload by task id to draw the progress
 * bar, and once that download is done it reports state 11 through OfflineMapHelper. A click calls
 * toggleDownload, which creates, resumes or pauses the FileDownload task for that id, and a long
 * press goes to the shared OnItemListener. formatSize renders the byte counts in the status lines.
 */
package com.telnodor.offroadearth.business.offline.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.offline.list.OfflineItemViewHolder;
import app.offline.list.OfflineTaskFinishListener;
import app.offline.task.OfflineMapHelper;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.view.OfflineDownloadProgressView;
import com.qw.download.DownloadInfo;
import com.qw.download.manager.FileDownload;

import java.util.ArrayList;
import java.util.Formatter;

/**
 * 离线地图列表
 * 显示任务状态与下载进度，点击操作按钮开始、暂停或继续下载
 */
public class OfflineMapListAdapter extends RecyclerView.Adapter {
    public static final boolean debug = AppConfig.DEBUG;

    /**
     * Looked up once from InstanceCache in the constructor; toggleDownload reads the current user
     * id from it to build the download URL.
     */
    public final AccountManager accountManager;

    @Override
    public final int getItemCount() {
        // Reads dataList directly, so the list must be set and non-null before the RecyclerView
        // asks for a count.
        return dataList.size();
    }

    /**
     * Callbacks to the screen that owns the list: onItemTaskCreate fires while a status-0 row is
     * bound, and onOperateShow fires on a long press of the row's info area.
     */
    public interface OnItemListener {
        void onItemTaskCreate(int position);

        void onOperateShow(View view, int position);

    }

    /**
     * Set through setItemListener; binding checks it for null, but the long-click listener calls
     * it without a check.
     */
    public OnItemListener itemListener;
    /**
     * The caller's raw list, held by reference since the constructor only assigns it; each element
     * is cast to OfflineMapData when bound.
     */
    public ArrayList dataList;
    public long fileLength = 0L;

    public OfflineMapListAdapter(ArrayList data) {
        this.dataList = data;
        accountManager = InstanceCache.get(AccountManager.class);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        OfflineItemViewHolder itemViewHolder = (OfflineItemViewHolder) holder;

        int realPosition = position;
        // An empty list or a negative position returns early and leaves the recycled row showing
        // its previous content.
        if (dataList == null || dataList.size() == 0 || realPosition < 0)
            return;


        OfflineMapData data = (OfflineMapData) dataList.get(realPosition);

        if (data != null) {
            String mapName = data.getName();
            long mapSize = data.getSize();
            String mapId = data.getTaskId();
            String createTime = AppConfig.formatCreateTime(data.getCreateTime());
            itemViewHolder.nameView.setText(mapName);
            itemViewHolder.createTimeView.setText(createTime);

            // Statuses 0, 1, 2, 10, 11 and 12 each have a branch; any other value leaves the
            // status text and operate button from this holder's previous binding.
            if (data.getStatus() == 0) {
                //待开启下载任务
                itemViewHolder.statusView.setText(R.string.offline_map_item_status_running);
                itemViewHolder.operateLayout.setVisibility(View.GONE);
                // Fires on every bind of a status-0 row, so scrolling can call the listener again
                // for as long as the status stays 0.
                if (itemListener != null)
                    itemListener.onItemTaskCreate(realPosition);

            } else if (data.getStatus() == 1) {
                //就绪状态
                Context cxt = itemViewHolder.statusView.getContext();
                // The size is appended with no separator, so a 2,621,440-byte map shows the ready
                // text followed directly by "2.50MB".
                itemViewHolder.statusView.setText(cxt.getString(R.string.offline_map_item_status_ready) + formatSize(mapSize));
                itemViewHolder.operateLayout.setVisibility(View.VISIBLE);
                itemViewHolder.operateView.setText(R.string.offline_map_item_operate_download);

            } else if (data.getStatus() == 2) {
                //任务失败
                itemViewHolder.statusView.setText(R.string.offline_map_item_status_error);
                itemViewHolder.operateLayout.setVisibility(View.GONE);

            } else if (data.getStatus() == 11) {
                // 本地下载完成
                Context cxt = itemViewHolder.statusView.getContext();
                itemViewHolder.statusView.setText(cxt.getString(R.string.offline_map_item_status_download_finish) + "  " + formatSize(mapSize));
                itemViewHolder.operateLayout.setVisibility(View.GONE);

            } else if (data.getStatus() == 12) {
                // 地图加载完成
                Context cxt = itemViewHolder.statusView.getContext();
                itemViewHolder.statusView.setText(cxt.getString(R.string.offline_map_item_status_load_finish) + "  " + formatSize(mapSize));
                itemViewHolder.operateLayout.setVisibility(View.GONE);

            } else if (data.getStatus() == 10) {
                // 下载中
                itemViewHolder.operateLayout.setVisibility(View.VISIBLE);
                // Live progress comes from the download manager, keyed by task id, not from the
                // stored item.
                DownloadInfo downloadInfo = FileDownload.getInfo(data.getTaskId());

                // A missing record, an idle task or one still connecting all show the
                // start-download label with no byte counts.
                if (downloadInfo == null || downloadInfo.isIdle() || downloadInfo.isConnecting()) {
                    itemViewHolder.operateView.setText(R.string.offline_map_item_operate_download);
                    itemViewHolder.statusView.setText(R.string.offline_map_item_status_downloading);
                } else {
                    long downloadSize = downloadInfo.getCurrentLength();
                    OfflineDownloadProgressView downloadItem = itemViewHolder.progressView;
                    // The bar counts in bytes, scaled down when the map size does not fit an int:
                    // the maximum is the map size and the progress is the bytes received so far.
                    int shift = 0;
                    while ((mapSize >> shift) > Integer.MAX_VALUE) shift++;
                    // Example: a 3,000,000,000-byte map exceeds Integer.MAX_VALUE (2,147,483,647),
                    // so shift becomes 1 and the max is 1,500,000,000; the current length is
                    // shifted by the same amount, which keeps the ratio.
                    downloadItem.setMax((int) (mapSize >> shift));
                    downloadItem.progress = (int) (downloadSize >> shift);
                    // Progress is written straight to a field, so invalidate is needed to redraw
                    // the bar.
                    downloadItem.invalidate();

                    if (downloadInfo.isPaused()) {
                        itemViewHolder.operateView.setText(R.string.offline_map_item_operate_continue);
                        itemViewHolder.statusView.setText(itemViewHolder.statusView.getContext().getString(R.string.offline_map_item_status_download_pause) + "  " + formatSize(downloadSize) + "/" + formatSize(mapSize));
                    } else if (downloadInfo.isDownloading() || downloadInfo.isWait()) {
                        // A task waiting in the queue looks the same as one downloading and offers
                        // the pause action.
                        itemViewHolder.operateView.setText(R.string.offline_map_item_operate_pause);
                        itemViewHolder.statusView.setText(itemViewHolder.statusView.getContext().getString(R.string.offline_map_item_status_downloading) + "  " + formatSize(downloadSize) + "/" + formatSize(mapSize));
                    } else if (downloadInfo.isError()) {
                        // After an error the button offers download again; toggleDownload resumes
                        // an errored task rather than building a new one.
                        itemViewHolder.operateView.setText(R.string.offline_map_item_operate_download);
                        itemViewHolder.statusView.setText(R.string.offline_map_item_status_downloading);
                    } else if (downloadInfo.isDone()) {
                        itemViewHolder.statusView.setText(itemViewHolder.statusView.getContext().getString(R.string.offline_map_item_status_download_finish) + "  " + formatSize(mapSize));

                        // 下载完成，更新任务状态
                        if (data.getStatus() == 12 || data.getStatus() == 11) {
                            // Returning here also skips the click and long-click setup at the end
                            // of this method for this bind.
                            return;
                        }
                        // Reports state 11 through OfflineMapHelper and hands the finish listener
                        // this adapter, the item, its position, the DownloadInfo and the holder.
                        OfflineMapHelper.getInstance().changeMapState(mapId, 11, new OfflineTaskFinishListener(this, data, realPosition, downloadInfo, itemViewHolder));
                    }
                }
            }

            // 点击切换下载状态
            itemViewHolder.operateLayout.setOnClickListener(v -> toggleDownload(this, data));

            // The click lambda above captures the bound item, and this listener captures
            // realPosition, so both act on what was bound at this moment.
            OfflineMapLongClickListener onLongClickListener = new OfflineMapLongClickListener(this, itemViewHolder, realPosition);
            itemViewHolder.itemInfoLayout.setOnLongClickListener(onLongClickListener);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_offline_map_list, parent, false);
        return new OfflineItemViewHolder(view);
    }

    public void setItemListener(OnItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 开始、暂停或继续下载
     */
    public static void toggleDownload(OfflineMapListAdapter adapter, OfflineMapData item) {

        // The user id is appended as-is to the item's download URL whenever a new task is built.
        String userId = adapter.accountManager.getCurrentUserId();

        String taskId = item.getTaskId();
        DownloadInfo downloadInfo = FileDownload.getInfo(taskId);
        // A new task is built only when the manager has no record for this id or reports it idle;
        // the file is named after the task id with a .zip suffix.
        if (downloadInfo == null || downloadInfo.isIdle()) {
            new FileDownload.Builder(taskId).setName(item.getTaskId() + ".zip").setUrl(item.getDownloadUrl() + userId).setRange(true).add();
            // 下载中: the row now follows the download's progress
            item.setStatus(10);
            // The in-memory status is set first so the next bind takes the status-10 branch, and
            // the change is then reported to the helper with no listener.
            OfflineMapHelper.getInstance().changeMapState(taskId, 10, null);
        } else {
            // Paused, errored and connecting tasks resume, downloading or waiting tasks pause, and
            // any other state, such as done, is left unchanged by a click.
            if (downloadInfo.isPaused() || downloadInfo.isError() || downloadInfo.isConnecting()) {
                FileDownload.resume(taskId);
            } else if (downloadInfo.isDownloading() || downloadInfo.isWait()) {
                FileDownload.pause(taskId);
            }
        }
    }

    /**
     * 格式化文件大小
     *
     * @param size 字节数
     * @return 以 KB 或 MB 为单位的大小，不足 1024 字节时为 "0"
     */
    public static String formatSize(long size) {
        long dKb;
        float dMb;
        String unit = "", result = "0";
        // Sizes under 1024 bytes, including zero and negative values, return "0" with no unit.
        if (size >= 1024) {
            // The KB count is truncated: 1536 bytes gives 1, shown as "1KB".
            dKb = (long) (size / 1024.0f);
            result = dKb + "";
            unit = "KB";
            if (dKb >= 1024) {
                // MB is derived from the truncated KB count: 2,621,440 bytes is 2560 KB, which
                // gives "2.50MB".
                dMb = (dKb / 1024.0f);
                Formatter df_result = new Formatter();
                // A Formatter built without a locale uses the default one, so the decimal
                // separator follows the device settings.
                result = df_result.format("%.2f", dMb) + "";
                unit = "MB";
            }
        }
        return result + unit;
    }

}
