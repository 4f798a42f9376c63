/*
 * Starts importing a track record or route file for the folder list. Each method rejects an empty
 * path with a title message. Otherwise it shows a loading indicator and hands the path to the
 * record or navigation manager fetched from InstanceCache. The handoff includes an ImportCallback
 * carrying the fragment, its current folder and the user name. The two callbacks differ only in
 * their final argument, 1 for records and 0 for routes.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.text.TextUtils;

import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.telnodor.offroadearth.business.record.inter.RecordManager;

import app.AppConfig;
import app.data.FolderItemEntity;
import app.folder.handlers.ImportCallback;
import app.registry.InstanceCache;

public final class FolderImportListener implements FolderImportOperatePopup.OnInvokeImportListener {
    public final FolderListFragment fragment;

    public FolderImportListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void invokeImportRecord(String recordPath) {
        // An empty string arrives here when the path picker found no selected file; no loading
        // indicator is shown in that case.
        if (TextUtils.isEmpty(recordPath)) {
            fragment.updateTitle("您未选择导入的轨迹");
        } else {
            AppConfig.showLoading(fragment.getContext(), "导入中");
            // The folder and user are read at call time and handed to the callback, so they
            // reflect the folder open when the import began.
            FolderItemEntity currentFolder = fragment.currentFolder;
            String currentUserName = fragment.accountManager.getCurrentUserName();
            RecordManager recordManager = InstanceCache.get(RecordManager.class);
            // If no manager is registered in InstanceCache, the import call is skipped.
            if (recordManager != null) {
                recordManager.importRecordFile(fragment.getContext(), recordPath, new ImportCallback(fragment, currentFolder, currentUserName, 1));
            }
        }
    }

    @Override
    public final void invokeImportRoute(String routePath) {
        if (TextUtils.isEmpty(routePath)) {
            fragment.updateTitle("您未选择导入的路线");
        } else {
            AppConfig.showLoading(fragment.getContext(), "导入中");
            FolderItemEntity currentFolder = fragment.currentFolder;
            String currentUserName = fragment.accountManager.getCurrentUserName();
            NaviManager naviManager = InstanceCache.get(NaviManager.class);
            if (naviManager != null) {
                naviManager.importRouteFile(fragment.getContext(), routePath, new ImportCallback(fragment, currentFolder, currentUserName, 0));
            }
        }
    }
}
