/*
 * Handles the chosen share option. Index 0 or 1 checks the network, records a statistic and a
 * share source based on the current toolbox title, and posts a ToolboxShareMessage on the default
 * EventBus for a subscriber to act on. Any index closes the popup unless the network check fails.
 */
package app.controller;

import android.text.TextUtils;

import app.AppConfig;
import org.greenrobot.eventbus.EventBus;
import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.ToolboxStatHelper;
import com.telnodor.offroadearth.business.toolbox.core.message.ToolboxShareMessage;
import com.telnodor.offroadearth.business.toolbox.core.view.ToolboxShareOperatePopup;

public final class ToolboxShareClickListener implements ToolboxShareOperatePopup.OnShareOperateClickListener {
    public final ShareOpenClickListener parent;
    public final ToolboxShareOperatePopup popup;

    public ToolboxShareClickListener(ShareOpenClickListener pre_reply_setting, ToolboxShareOperatePopup toolboxShareOperatePopup) {
        this.parent = pre_reply_setting;
        this.popup = toolboxShareOperatePopup;
    }

    @Override
    public final void onClick(int i) {
        // Stays 0 when the toolbox title matches none of the coordinate, distance or area strings,
        // and the message is still posted with that value.
        int shareSource = 0;
        if (i == 0 || i == 1) {
            boolean isConnected = NetworkUtils.isConnected(AppConfig.appContext);
            ShareOpenClickListener pre_reply_setting = this.parent;
            // With no network a toast is shown and the method returns before dismiss(), so the
            // popup stays open for another try.
            if (!isConnected) {
                MainActivity mainActivity = pre_reply_setting.activity;
                AppConfig.showToast(mainActivity, mainActivity.getString(com.telnodor.offroadearth.business.search.core.R.string.search_toast_no_network));
                return;
            }
            if (TextUtils.equals(pre_reply_setting.activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(), pre_reply_setting.activity.getResources().getString(R.string.earth_toolbox_title_coord))) {
                ToolboxStatHelper.onCoordShare();
                shareSource = 1;
            } else if (TextUtils.equals(pre_reply_setting.activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(), pre_reply_setting.activity.getResources().getString(R.string.earth_toolbox_title_measure_distance))) {
                ToolboxStatHelper.onMeasureDistanceShare();
                shareSource = 2;
            } else if (TextUtils.equals(pre_reply_setting.activity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(), pre_reply_setting.activity.getResources().getString(R.string.earth_toolbox_title_measure_area))) {
                ToolboxStatHelper.onMeasureAreaShare();
                shareSource = 3;
            }
            // The popup index becomes the sub-type and shareSource becomes from. For example,
            // index 1 while the area tool is open posts subType 1 and from 3.
            ToolboxShareMessage toolboxShareMessage = new ToolboxShareMessage(0);
            toolboxShareMessage.setTitle(pre_reply_setting.activity.getString(com.telnodor.offroadearth.business.search.core.R.string.search_share_wx_title));
            toolboxShareMessage.setSubType(i);
            toolboxShareMessage.setFrom(shareSource);
            EventBus.getDefault().post(toolboxShareMessage);
        }
        // Reached for indexes other than 0 and 1, and after a message is posted.
        this.popup.dismiss();
    }
}
