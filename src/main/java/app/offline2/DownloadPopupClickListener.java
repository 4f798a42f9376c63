/*
 * Dispatches every click on the offline-download popup by the type given at construction: 0 and 1
 * dismiss it, 2 validates the form and starts a download, 3 and 4 step the start zoom level, and 5
 * or any other value step the end level. A download builds an OfflineMapData from the name and
 * description fields. By the popup's mode, it then hands that data to the popup, queues a tile
 * task on the network manager's executor, or queues a creation task on the helper's executor. A
 * level step is refused if it would leave 7 to 17 or put start above end.
 */
package app.offline2;

import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.telnodor.offroadearth.business.offline.core.view.HandlerDownloadTaskListener;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDownloadPopup;
import com.telnodor.offroadearth.business.offline.core.view.ViewDownloadTaskListener;

import java.util.ArrayList;

import app.AppConfig;
import app.offline.network.DownloadTileTask;
import app.offline.network.OfflineMapNetworkManager;
import app.offline.task.CreateDownloadTask;
import app.offline.task.DownloadTaskCallback;
import app.offline.task.OfflineMapHelper;

/**
 * Description: 下载页面点击触发事件
 */

public final class DownloadPopupClickListener implements View.OnClickListener {

    /**
     * Set by whoever builds the listener; values above 5 fall to the end-level increment branch.
     */
    public final int type;
    public final OfflineMapDownloadPopup popup;


    public DownloadPopupClickListener(OfflineMapDownloadPopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 1:
            case 0: {
                popup.dismiss();
                break;
            }
            case 2: {
                long currentTime = System.currentTimeMillis();
                // Clicks within 100 ms of the last accepted one are ignored; the timestamp lives
                // on the popup, so every listener sharing that popup sees it.
                if (currentTime - popup.lastUpdateTime >= 100) {
                    popup.lastUpdateTime = currentTime;
                    // The timestamp is already updated, so even a rejected click blocks another
                    // for 100 ms. Checks run in this order: name, then network, then buffer
                    // radius.
                    if (TextUtils.isEmpty(popup.nameEdit.getText())) {//控件中没有名称
                        AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.offline_download_name_empty_toast));
                        return;
                    }
                    if (!NetworkUtils.isNetworkAvailable(popup.getContext())) {
                        AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.offline_download_name_network_error_toast));
                        return;
                    }
                    // Buffer-radius validation runs before the data is built, so a mode 3 download
                    // only starts with a radius from 1 to 5.
                    if (popup.mode == 3) { //缓冲区
                        if (TextUtils.isEmpty(popup.bufferRadiusEdit.getText())) {
                            AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.offline_download_buffer_radius_empty_toast));
                            return;
                        }

                        // Text that fails to parse leaves 0, which the range check then rejects;
                        // for example "7" parses but fails 1 to 5, and "abc" becomes 0 and fails
                        // too.
                        int bufferRadius = 0;
                        try {
                            bufferRadius = Integer.parseInt(popup.bufferRadiusEdit.getText().toString());
                        } catch (Exception e) {
                            if (OfflineMapDownloadPopup.DEBUG) {
                                e.printStackTrace();
                            }
                        }

                        if (bufferRadius < 1 || bufferRadius > 5) {
                            AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.offline_download_buffer_radius_range_toast));
                            return;
                        }
                    }

                    String name = popup.nameEdit.getText().toString();
                    String describe = popup.describeEdit.getText().toString();
                    OfflineMapData data = new OfflineMapData(name, describe);
                    data.setEndLevel(16);
                    data.setStartLevel(16);
                    // Modes 1 and 2 take the same path: a copy of the popup's point list goes to
                    // the popup's own startDownload, so later adds or removes on pointList don't
                    // change this data.
                    if (popup.mode == 1) {
                        data.setMapType("0");
                        data.setPointList(new ArrayList<>(popup.pointList));
                        popup.startDownload(data);
                    } else if (popup.mode == 2) {
                        data.setMapType("0");
                        data.setPointList(new ArrayList<>(popup.pointList));
                        popup.startDownload(data);
                    } else if (popup.mode == 4) {//行政区划
                        data.setMapType("0");
                        // Mode 4 keys the download by district id instead of points and sets both
                        // levels to 15.
                        data.setRegionId(popup.mapData.districtId);
                        data.setEndLevel(15);
                        data.setStartLevel(15);
                        AppConfig.showLoadingToast(popup.getContext(), popup.getResources().getString(R.string.offline_download_start_download_loading));
                        OfflineMapHelper offlineMapHelper = OfflineMapHelper.getInstance();
                        HandlerDownloadTaskListener handlerListener = new HandlerDownloadTaskListener(popup, data);
                        OfflineMapNetworkManager networkManager = OfflineMapNetworkManager.getInstance();
                        // The tile task runs on the network manager's executor and reports through
                        // a DownloadTaskCallback built with 2, which wraps a
                        // HandlerDownloadTaskListener for this popup.
                        DownloadTaskCallback callback = new DownloadTaskCallback(2, data, offlineMapHelper, handlerListener);
                        networkManager.executor.execute(new DownloadTileTask(networkManager, data, callback, 1));
                    } else if (popup.mode == 3) { // 缓冲区
                        data.setMapType("0");
                        data.setPointList(new ArrayList<>(popup.pointList));

                        // Falls back to 2 if parsing fails; the radius is stored multiplied by
                        // 1000, so an input of 3 gives 3000.
                        int bufferRadius = 2;
                        try{
                            bufferRadius = Integer.parseInt(popup.bufferRadiusEdit.getText().toString());
                        }catch(Exception e) {
                            if (AppConfig.DEBUG) e.printStackTrace();
                        }
                        data.setRadius(bufferRadius * 1000);
                        AppConfig.showLoadingToast(popup.getContext(), popup.getResources().getString(R.string.offline_download_start_download_loading));
                        OfflineMapHelper offlineMapHelper = OfflineMapHelper.getInstance();
                        ViewDownloadTaskListener viewDownloadTaskListener = new ViewDownloadTaskListener(popup, data);
                        // Unlike mode 4, this task is queued on the helper's executor and reports
                        // through a ViewDownloadTaskListener.
                        offlineMapHelper.executor.execute(new CreateDownloadTask(1, data, offlineMapHelper, viewDownloadTaskListener));
                    }
                }
                break;
            }

            case 3: {
                // Example: start 7 gives 6, which fails the lower bound, so the level and its
                // label stay unchanged.
                int startLevel = popup.startLevel - 1;
                if (startLevel >= 7 && startLevel <= 17 && startLevel <= popup.endLevel) {
                    popup.startLevel = startLevel;
                    popup.startLevelText.setText(popup.startLevel + "");
                }
                break;
            }
            case 4: {
                // Raising start is also refused when it would pass endLevel; with start 10 and end
                // 10, 11 is rejected.
                int startLevel = popup.startLevel + 1;
                if (startLevel >= 7 && startLevel <= 17 && startLevel <= popup.endLevel) {
                    popup.startLevel = startLevel;
                    popup.startLevelText.setText(popup.startLevel + "");
                }
                break;
            }
            case 5: {
                // Lowering end stops at startLevel; with start 12 and end 12, 11 is rejected.
                int endLevel = popup.endLevel - 1;
                if (endLevel >= 7 && endLevel <= 17 && endLevel >= popup.startLevel) {
                    popup.endLevel = endLevel;
                    popup.endLevelText.setText(popup.endLevel + "");
                }
                break;
            }
            default: {
                // Any type outside 0 to 5 lands here and raises end; end 17 gives 18, which fails
                // the upper bound.
                int endLevel = popup.endLevel + 1;
                if (endLevel >= 7 && endLevel <= 17 && endLevel >= popup.startLevel) {
                    popup.endLevel = endLevel;
                    popup.endLevelText.setText(popup.endLevel + "");
                }
                break;
            }
        }
    }
}
