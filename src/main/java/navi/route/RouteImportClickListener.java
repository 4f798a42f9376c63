/*
 * Handles taps in the route-import popup: type 0 opens a single-choice file picker rooted at the
 * download folder, and any other type only closes the popup. The picker is set up through a
 * builder from AppConfig and hands the chosen path to a RouteImportPathCallback bound to this
 * popup.
 */
package navi.route;

import android.graphics.Color;
import android.view.View;

import app.AppConfig;
import com.telnodor.offroadearth.business.navi.core.R;
import com.telnodor.offroadearth.business.navi.core.view.RouteImportOperatePopup;
import com.telnodor.offroadearth.business.navi.core.view.RouteImportPathCallback;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.listener.CommonItemListener;
import com.molihuan.pathselector.service.impl.ConfigDataBuilderImpl;

import java.io.File;

/**
 * 路线导入操作弹窗点击监听器
 */
public final class RouteImportClickListener implements View.OnClickListener {

    public final int type; // 操作类型
    public final RouteImportOperatePopup popup;

    public RouteImportClickListener(RouteImportOperatePopup popup, int type) {
        this.type = type;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: // 选择文件按钮
                selectFileClick();
                break;

            default: // 关闭弹窗
                popup.dismiss();
                break;
        }
    }

    /**
     * 选择文件按钮点击处理
     */
    private void selectFileClick() {
        // 默认打开下载目录，不存在时退回存储根目录
        String defaultPathName = "/storage/emulated/0/Download/";
        File targetPath = new File(defaultPathName);
        // Only the Download folder's existence is checked; the fallback storage root is used
        // without a check.
        if (!targetPath.exists()) {
            defaultPathName = "/storage/emulated/0/";
        }

        try {
            ConfigDataBuilderImpl builder = AppConfig.createSelectorBuilder(popup.getContext());
            // Request code 30001 tags this picker's result, so any code that reads the result has
            // to use the same value.
            builder.setRequestCode(30001);
            builder.setStatusBarColor("#56BA6D");
            builder.setTitlebarMainTitle(new FontBean(popup.getResources().getString(R.string.route_import_activity_title_text),
                    18, Color.parseColor("#FFFFFF")));
            builder.setTitlebarBG(Color.parseColor("#56BA6D"));
            builder.setShowFileTypes("", "kml", "gpx", "KML", "GPX", "OVKML", "ovkml", ".bin");
            builder.setRootPath(defaultPathName);
            builder.setRadio();
            builder.setHandleItemListeners(new RouteImportPathCallback(popup,
                    new FontBean(popup.getResources().getString(R.string.route_import_activity_ok_text), 16, Color.parseColor("#FFFFFF"))));
            builder.show();
        } catch (Exception e) {
            // Any exception while building or showing the picker is swallowed and printed only
            // when debug logging is on.
            if (RouteImportOperatePopup.debug) e.printStackTrace();
        }

        // The popup closes on every path, whether or not the picker opened.
        popup.dismiss();
    }
}
