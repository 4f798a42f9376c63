/*
 * Handles the buttons of the route edit popup, with `actionId` picking the action. 0 clears the
 * name, 1 clears the description, 2 dismisses the keyboard, and any other id saves. Saving checks,
 * in order, for an empty name, a name over 20 characters, no change to either field, and no
 * network connection; each failure shows its own toast and stops. Only when every check passes
 * does it show a loading indicator and send an edited route to `naviManager.editRoute`, with a
 * `RouteEditCallback` that holds this handler.
 */
package app.folder.handlers;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.AppConfig;
import app.model.DataItem;

import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditPopup;
import com.telnodor.offroadearth.business.folder.core.view.RouteEditCallback;

/**
 * 路线编辑窗口按钮
 */
public final class RouteEditClickHandler implements View.OnClickListener {
    public final int actionId;
    public final FolderRouteEditPopup popup;

    public RouteEditClickHandler(FolderRouteEditPopup popup, int actionId) {
        this.actionId = actionId;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        FolderRouteEditPopup this_ = popup;
        switch (actionId) {
            case 0:
                clearName(this_, v);
                return;
            case 1:
                clearDesc(this_, v);
                return;
            case 2:
                onDismissClick(this_, v);
                return;
            default:
                saveRoute(this_, v);
                return;
        }
    }

    /**
     * These helpers are static and take the popup explicitly; only `saveRoute` is an instance
     * method, because it hands `this` to the edit callback.
     */
    static void clearName(FolderRouteEditPopup this_, View view) {
        this_.nameInput.setText("");
    }

    static void clearDesc(FolderRouteEditPopup this_, View view) {
        this_.descInput.setText("");
    }

    static void onDismissClick(FolderRouteEditPopup this_, View view) {
        FolderRouteEditPopup.dismissKeyboard(this_);
    }

    void saveRoute(FolderRouteEditPopup this_, View view) {
        String name = this_.nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            AppConfig.showToast(this_.getContext(), this_.getResources().getString(R.string.popup_folder_edit_route_empty_toast));
        } else if (name.length() > 20) {
            AppConfig.showToast(this_.getContext(), this_.getResources().getString(R.string.popup_folder_edit_route_max_len_fail));
        } else {
            String desc = this_.descInput.getText().toString();
            DataItem route = this_.routeInfo;
            String oldName = route.name;
            String oldDesc = route.path;
            // `TextUtils.equals` treats two nulls as equal, but the input text is never null. So a
            // stored null description compared with an empty field counts as changed, and the save
            // goes ahead.
            if (TextUtils.equals(oldName, name) &&
                    TextUtils.equals(oldDesc, desc)) {
                AppConfig.showToast(this_.getContext(), this_.getResources().getString(R.string.popup_folder_edit_route_no_update));
            } else if (!NetworkUtils.isNetworkAvailable(this_.getContext())) {
                AppConfig.showToast(this_.getContext(), this_.getResources().getString(R.string.popup_folder_edit_fail_network_toast));
            } else {
                // The update object carries only the new name, the new description and the route
                // id copied from the original. `routeInfo` itself is not modified here.
                DataItem updateRoute = new DataItem(name, desc);
                updateRoute.title = route.title;
                if (FolderRouteEditPopup.DEBUG) {
                    Log.d("FolderRouteEditPopup", "new name:" + name);
                    Log.d("FolderRouteEditPopup", "new desc: " + desc);
                }
                // The loading indicator is shown before the asynchronous edit call, so it is
                // already visible while the request runs.
                AppConfig.showLoading(this_.getContext(), this_.getResources().getString(R.string.popup_folder_edit_update_loading));
                this_.naviManager.editRoute(updateRoute, new RouteEditCallback(this));
            }
        }
    }
}
