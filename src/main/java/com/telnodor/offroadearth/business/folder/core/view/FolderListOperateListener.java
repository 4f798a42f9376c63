/*
 * Routes the operate popup's selection codes for the folder list fragment. Code 21 starts folder
 * creation, guarded by a depth check on the path layout and followed by an asynchronous folder
 * count for the current user. Code 11 opens data import, or a confirm dialog explaining the
 * storage permission request when that permission is missing. Any other code is treated as a sort
 * order, logged and used to reload the list. Every code is first stored as the fragment's sort
 * mode.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import stat3.FolderStatManager;

import android.content.Context;
import android.os.Build;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import app.folder.handlers.FolderListConsumer;
import app.folder.handlers.PermissionConfirmListener;

// 列表操作监听器
public final class FolderListOperateListener implements FolderListOperatePopup.IFolderOperatePopupListener {

    public final FolderListFragment fragment;

    public FolderListOperateListener(FolderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectItem(int listOrder) {
        // This runs before the branches, so the create (21) and import (11) codes also overwrite
        // sortMode, while listMode changes only in the sort branch.
        fragment.sortMode = listOrder;
        if (listOrder == 21) {
            // Depth is the path layout's child count plus one: 3 children give level 4, which
            // passes, while 4 children give level 5, which puts the limit message in the title
            // instead of querying.
            int currentLevel = fragment.pathLayout.getChildCount() + 1;
            if (currentLevel > 4) {
                fragment.updateTitle("当前文件夹层级已达到最大限制(3层)，无法继续创建子文件夹");
            } else {
                final String userName = fragment.accountManager.getCurrentUserName();
                final FolderListConsumer successConsumer = new FolderListConsumer(fragment, 9);
                final FolderListConsumer errorConsumer = new FolderListConsumer(fragment, 10);
                // The count query runs on the background scheduler and its result arrives on the
                // main thread. successConsumer receives the count and errorConsumer any error.
                Single single = fragment.folderDao.getFoldersCount(userName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                single.subscribe(new ConsumerSingleObserver<>(successConsumer, errorConsumer));
            }
        } else if (listOrder == 11) {
            if (fragment.permissionManager.checkStoragePermission(fragment.getContext())) {
                fragment.showImportPopup();
            } else {
                // API 30 (Android R) and later get the file-management permission wording, older
                // versions get the read-permission wording, and the same flag is passed to the
                // confirm listener.
                boolean is_android_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
                String message = (is_android_R
                        ? "您正在使用“山野地图”的用户数据导入功能，为正常使用，现在申请SD卡文件管理权限，请您授权同意。"
                        : "您正在使用“山野地图”的用户数据导入功能，为正常使用，现在申请SD卡文件读权限，请您授权同意。");
                Context context = fragment.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.m = Boolean.FALSE;
                popupInfo.o = true;
                popupInfo.b = Boolean.FALSE;
                popupInfo.h = 60.0F;
                ConfirmPopupView dialog = new ConfirmPopupView(context);
                dialog.g = "外部文件权限说明";
                dialog.h = message;
                dialog.i = null;
                dialog.j = "取消";
                dialog.k = "去申请";
                dialog.a = new com.google.android.gms.common.UiResultListener(fragment, 5);
                dialog.b = new PermissionConfirmListener(fragment, is_android_R, 0);
                dialog.o = false;
                dialog.popupInfo = popupInfo;
                dialog.show();
            }
        } else {
            // Sort codes 1 to 4 from the name and create-time click handlers reach this branch;
            // the code becomes listMode before loadItemList reloads with it.
            FolderStatManager.logAction("listOrder");
            fragment.listMode = listOrder;
            fragment.loadItemList();
        }
    }
}
