/*
 * Confirm action of the storage permission prompt, serving either the folder list or the route
 * list depending on type. It copies alwaysShow into the chosen fragment's pending flag, then asks
 * that fragment's permission manager to request storage permission.
 */
package app.folder.handlers;

import app.dialog.ConfirmListener;
import com.telnodor.offroadearth.basic.ui.BaseFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.navi.core.view.RouteListFragment;

/**
 * 存储权限提示的确认回调：type 为 0 时作用于 FolderListFragment，其余作用于 RouteListFragment。
 * 记录是否需要再次申请权限，然后发起存储权限申请。
 */
public final class PermissionConfirmListener implements ConfirmListener {
    /**
     * 0 selects a FolderListFragment. Any other value, including the 2 set by the no-argument
     * constructor, selects a RouteListFragment.
     */
    public final int type;
    public Object fragment;
    public boolean alwaysShow;

    /**
     * This constructor leaves fragment null, so fragment must be assigned before onConfirm is
     * called.
     */
    public PermissionConfirmListener() {
        type = 2;
    }

    @Override
    public final void onConfirm() {
        switch (type) {
            case 0: {
                FolderListFragment f = (FolderListFragment) fragment;
                if (alwaysShow) {
                    // The pending flag is written before the permission request is issued.
                    f.pendingPermissionRequest = true;
                } else {
                    f.pendingPermissionRequest = false;
                }
                f.permissionManager.requestStoragePermissionForFragment(f);
                return;
            }
            default: {
                RouteListFragment f = (RouteListFragment) fragment;
                if (alwaysShow) {
                    f.permissionPending = true;
                } else {
                    f.permissionPending = false;
                }
                f.permissionManager.requestStoragePermissionForFragment(f);
                return;
            }
        }
    }

    /**
     * The fragment's runtime class must match type, or the cast in onConfirm throws
     * ClassCastException.
     */
    public PermissionConfirmListener(BaseFragment fragment, boolean alwaysShow, int type) {
        this.type = type;
        this.fragment = fragment;
        this.alwaysShow = alwaysShow;
    }
}
