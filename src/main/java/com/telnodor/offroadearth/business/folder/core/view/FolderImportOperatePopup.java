/*
 * Bottom sheet for importing files into the folder list, with record, route and dismiss rows each
 * bound to an ImportOperateClickListener by its own code. The static showImportSelector opens a
 * file picker from the path-selector library. The picker starts at the Download directory or the
 * storage root, is filtered to a set of file extensions, and is wired to a
 * FolderImportPathClickListener that receives the popup and the import type.
 * OnInvokeImportListener, set through setImportListener, declares callbacks that take a record
 * file path or a route file path.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import com.telnodor.offroadearth.business.folder.core.R;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.listener.CommonItemListener;

import java.io.File;

import app.AppConfig;
import app.folder.handlers.ImportOperateClickListener;
import com.molihuan.pathselector.service.impl.ConfigDataBuilderImpl;

public class FolderImportOperatePopup extends BottomPopupView {
    /**
     * Controls whether the stack trace is printed when opening the picker fails.
     */
    public final static boolean DEBUG_MODE = AppConfig.DEBUG_MODE;
    public LinearLayout dismissView;
    public LinearLayout recordView;
    public LinearLayout routeView;

    public OnInvokeImportListener importListener;

    public FolderImportOperatePopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_import_operate;
    }

    /**
     *
     * @param type 导入类型
     * @param operateTitle 标题
     */
    public static void showImportSelector(FolderImportOperatePopup folderImportOperatePopup, int type,String operateTitle){
        // 下载目录不存在时使用存储根目录
        String importPath = "/storage/emulated/0/Download/";
        if (!new File("/storage/emulated/0/Download/").exists()) {
            importPath = "/storage/emulated/0/";
        }
        // Type 42 maps to request code 30001 and type 41 to 40001, and any other type leaves 0.
        // For example, type 41 builds a picker with request code 40001 and also passes 41 on to
        // the path click listener.
        int selectMode = 0;
        if (type == 42) {
            selectMode = 30001;
        }else if (type == 41) {
            selectMode = 40001;
        }
        try {
            // Any exception from building or showing the picker is caught below and printed only
            // in debug mode, so the user sees nothing when it fails.
            ConfigDataBuilderImpl builder = AppConfig.createPathBuilder(folderImportOperatePopup.getContext());
            builder.setRequestCode(selectMode);
            builder.setStatusBarColor("#56BA6D");
            builder.setTitlebarMainTitle(
                    new FontBean(operateTitle, Integer.valueOf(18),Integer.valueOf(Color.parseColor("#FFFFFF"))));
            builder.setTitlebarBG(Color.parseColor("#56BA6D"));
            // Extensions are listed in both upper and lower case, together with an empty entry and
            // .bin.
            builder.setShowFileTypes("","kml","gpx","KML","GPX","OVKML","ovkml",".bin");
            builder.setRootPath(importPath);
            builder.setRadio();
            // The only item listener receives the popup, the confirm label at size 16 in white,
            // and the import type, so the selected path can be handled according to its type.
            builder.setHandleItemListeners(new CommonItemListener[]{new FolderImportPathClickListener(folderImportOperatePopup,new FontBean(
                    folderImportOperatePopup.getResources().getString(R.string.folder_import_file_ok_text),
                    Integer.valueOf(16),Integer.valueOf(Color.parseColor("#FFFFFF"))),type)});
            builder.show();
        } catch (Exception e) {
            if (DEBUG_MODE){
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化组件
     */
    @Override
    public final void onCreate() {
        initViewComponent();
        initOperateEvents();
    }

    /**
     * 设置导入监听器
     *
     * @param listener 监听器
     */
    public void setImportListener(OnInvokeImportListener listener) {
        importListener = listener;
    }

    /**
     * 初始化组件view
     */
    private void initViewComponent() {
        dismissView = (LinearLayout) findViewById(R.id.ll_folder_list_import_dismiss);
        recordView = (LinearLayout) findViewById(R.id.ll_folder_list_import_record);
        routeView = (LinearLayout) findViewById(R.id.ll_folder_list_import_route);
    }

    /**
     * 初始化组件事件
     */
    private void initOperateEvents() {
        // Codes are 0 for record import, 1 for route import and 2 for dismiss.
        recordView.setOnClickListener(new ImportOperateClickListener(this, 0));
            routeView.setOnClickListener(new ImportOperateClickListener(this, 1));
            dismissView.setOnClickListener(new ImportOperateClickListener(this, 2));
        }

    /**
     * 调用导入监听器
     */
    public interface OnInvokeImportListener {
        void invokeImportRecord(String recordFile);

        void invokeImportRoute(String routeFile);
    }
}
