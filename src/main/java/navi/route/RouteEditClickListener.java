/*
 * Handles taps in the route-edit popup by a type fixed at construction: clear name, clear
 * description, cancel, or confirm for any other value. Confirm checks the new name and description
 * against the popup's current route, checks the network, then builds a DataItem and queues it with
 * task code 26 on the NaviLocalManager executor. A RouteEditCallback wrapping this listener
 * receives the result.
 */
package navi.route;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.view.RouteEditCallback;
import com.telnodor.offroadearth.business.navi.core.view.RouteEditPopup;
import app.model.DataItem;
import app.task.NaviLocalManager;

/**
 * 路线编辑弹窗点击监听器
 */
public final class RouteEditClickListener implements View.OnClickListener {

    public final int type; // 操作类型
    public final RouteEditPopup popup;

    public RouteEditClickListener(RouteEditPopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // 清除名称按钮
                popup.nameEdit.setText("");
                break;

            case 1: // 清除描述按钮
                popup.descEdit.setText("");
                break;

            case 2: // 取消按钮
                RouteEditPopup.hideKeyboardAndDismiss(popup);
                break;

            default: // 确定按钮
                confirmClick();
                break;
        }
    }

    /**
     * 确认按钮点击处理
     */
    private void confirmClick() {
        String newName = popup.nameEdit.getText().toString();
        if (TextUtils.isEmpty(newName)) {
            AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.popup_edit_route_name_empty_toast));
            return;
        }
        // Length is counted in UTF-16 chars by String.length, so a name of 20 Chinese characters
        // passes and one of 21 is rejected.
        int maxLength = 20;
        if (newName.length() > maxLength) {
            AppConfig.showToast(popup.getContext(), "规划名称不能超过" + maxLength + "个字符");
            return;
        }
        String newDesc = popup.descEdit.getText().toString();
        String oldName = popup.route.name;
        // The old name comes from the route's name field and the old description from its path
        // field; each is compared with the matching field in the edit box.
        String oldDesc = popup.route.path;

        // TextUtils.equals treats null and the empty string as different, so a null old
        // description with an empty box still counts as a change and is sent.
        if (TextUtils.equals(oldName, newName) && TextUtils.equals(oldDesc, newDesc)) {
            AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.popup_edit_route_no_update));
            return;
        }

        // The network is checked only after the input checks, so input errors are reported even
        // when offline.
        if (!NetworkUtils.isNetworkAvailable(popup.getContext())) {
            AppConfig.showToast(popup.getContext(), popup.getResources().getString(R.string.popup_edit_route_fail_network_toast));
            return;
        }

        // 构造新的DataItem对象
        DataItem newRoute = new DataItem(newName, newDesc);
        // Only title is carried over from the old route; name and description come from the
        // constructor arguments.
        newRoute.title = popup.route.title; // 保留ID

        if (RouteEditPopup.debug) {
            Log.d("RouteEditPopup", "new name:" + newName);
            Log.d("RouteEditPopup", "new desc: " + newDesc);
            Log.d("RouteEditPopup", "id: " + newRoute.title);
        }

        // 显示加载提示
        AppConfig.showLoadingToast(popup.getContext(), popup.getResources().getString(R.string.popup_edit_route_update_loading));

        // 交由管理器线程池执行更新任务
        NaviLocalManager localManager = NaviLocalManager.getInstance();
        RouteEditCallback callback = new RouteEditCallback(this);
        localManager.executor.execute(new TwoArgTaskRunnable(localManager, newRoute, 26, callback));
    }
}
