/*
 * Acts on a choice made in the route list's order popup. Option 11 starts the import flow: with
 * storage permission it opens the import popup at once, and without it it first shows a confirm
 * dialog explaining the request. Any other option becomes the fragment's sort mode. The displayed
 * routes are then re-sorted in place, the adapter is pointed at that list and refreshed, the empty
 * state is updated and a list order action is reported.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.content.Context;
import android.os.Build;

import app.folder.handlers.PermissionConfirmListener;
import app.stat.RouteStatManager;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import navi.route.RouteComparator;
import navi.route.RouteImportListenerImpl;

import java.util.Collections;

public final class RouteOrderSelectListener implements RouteOperateSelectView.IRouteOrderPopupListener {
    public final RouteListFragment fragment;

    public RouteOrderSelectListener(RouteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectItem(int option) {
        if (option == 11) {
            //判断所需权限是否开启
            if(!this.fragment.permissionManager.checkStoragePermission(this.fragment.getContext())) {
                //判断Android版本
                boolean androidOver11 = false;
                // Build.VERSION_CODES.R is Android 11 (API 30). From that version on, the dialog
                // text asks for file management permission instead of read permission, and the
                // same flag is passed to the confirm listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    androidOver11 =true;
                }
                String tips = "您正在使用“示例导航”的规划路线导入功能，为正常使用，现在申请SD卡文件读权限，请您授权同意。";
                if (androidOver11)tips="您正在使用“示例导航”的规划路线导入功能，为正常使用，现在申请SD卡文件管理权限，请您授权同意。";
                Context context = this.fragment.getContext();
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.m = Boolean.FALSE;
                popupInfo.o = true;
                popupInfo.b = Boolean.FALSE;
                popupInfo.h = 60.0F;
                PermissionConfirmListener confirmListener = new PermissionConfirmListener(this.fragment, androidOver11, 1);
                RouteImportListenerImpl cancelListener = new RouteImportListenerImpl(this.fragment);
                ConfirmPopupView popup = new ConfirmPopupView(context);
                popup.g = "外部文件权限说明";
                popup.h = tips;
                popup.i = null;
                popup.j = "取消";
                popup.k = "去申请";
                popup.a = cancelListener;
                popup.b = confirmListener;
                popup.o = false;
                popup.popupInfo = popupInfo;
                popup.show();
            }else{
                this.fragment.showImportPopup();
            }
        }else{
            // Codes 1 to 4 each pick one of four comparators. Any other code is still stored as
            // the sort mode, and the list is refreshed in its current order.
            this.fragment.sortMode = option;
            if (this.fragment.sortMode == 1) {
                Collections.sort(this.fragment.displayedRoutes, new RouteComparator(true, 1));
            } else if (this.fragment.sortMode == 2) {
                Collections.sort(this.fragment.displayedRoutes, new RouteComparator(false, 1));
            } else if (this.fragment.sortMode == 3) {
                Collections.sort(this.fragment.displayedRoutes, new RouteComparator(true, 0));
            } else if (this.fragment.sortMode == 4) {
                Collections.sort(this.fragment.displayedRoutes, new RouteComparator(false, 0));
            }

            // Collections.sort reorders displayedRoutes in place, and the adapter is handed that
            // same list before notifyDataSetChanged, so it redraws in the new order.
            this.fragment.adapter.routes = this.fragment.displayedRoutes;
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.updateEmptyState();
            RouteStatManager.getInstance().reportAction("listOrder");
        }
    }
}
