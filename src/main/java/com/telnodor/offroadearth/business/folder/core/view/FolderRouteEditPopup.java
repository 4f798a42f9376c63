/*
 * Bottom sheet for editing a route's name and description. onCreate binds the inputs and buttons,
 * fills the inputs from the route item, and attaches a RouteEditClickHandler to each of the four
 * buttons, told apart by indexes 0 to 3. The outcome reaches the caller through the
 * OnRouteEditListener given to setRouteEditListener. The navigation manager is fetched from
 * InstanceCache once, at construction.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.navi.inter.NaviManager;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;
import app.controller.ActionRunnable;
import app.folder.handlers.RouteEditClickHandler;
import app.model.DataItem;
import app.registry.InstanceCache;

public class FolderRouteEditPopup extends BottomPopupView {
    public static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * Supplies the starting values shown in the two inputs.
     */
    public final DataItem routeInfo;
    public final NaviManager naviManager;

    public EditText nameInput;
    public LinearLayout nameClear;
    public EditText descInput;
    public LinearLayout descClear;

    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Null until setRouteEditListener is called, so it should be set before the popup is used.
     */
    public OnRouteEditListener editListener;

    public FolderRouteEditPopup(Context context, DataItem routeInfo) {
        super(context);
        this.routeInfo = routeInfo;
        this.naviManager = InstanceCache.get(NaviManager.class);
    }

    public void setRouteEditListener(OnRouteEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_edit_route;
    }

    @Override
    public final void onCreate() {
        nameInput = (EditText) findViewById(R.id.et_folder_route_edit_name_input);
        nameClear = (LinearLayout) findViewById(R.id.ll_folder_route_edit_name_clear);

        descInput = (EditText) findViewById(R.id.et_folder_route_edit_desc_input);
        descClear = (LinearLayout) findViewById(R.id.ll_folder_route_edit_desc_clear);

        cancelButton = (TextView) findViewById(R.id.tv_folder_route_edit_cancel);
        confirmButton = (TextView) findViewById(R.id.tv_folder_route_edit_confirm);

        // The description input is seeded from the item's path field. A null or empty value leaves
        // its input blank. setSelection puts the cursor after the old name, for example at index 5
        // for a five-character name.
        final String oldName = routeInfo.name;
        final String oldDesc = routeInfo.path;
        if (!TextUtils.isEmpty(oldName)) {
            nameInput.setText(oldName);
            nameInput.setSelection(oldName.length());
        }
        if (!TextUtils.isEmpty(oldDesc)){
            descInput.setText(oldDesc);
        }

        // The clear buttons use indexes 0 and 1 and cancel and confirm use 2 and 3; the handler
        // chooses the action from the index, so renumbering changes behaviour.
        nameClear.setOnClickListener(new RouteEditClickHandler(this, 0));
        descClear.setOnClickListener(new RouteEditClickHandler(this, 1));

        cancelButton.setOnClickListener(new RouteEditClickHandler(this, 2));
        confirmButton.setOnClickListener(new RouteEditClickHandler(this, 3));
    }


    /**
     * Callback for the edit outcome: success carries the new name and description, failure a
     * message.
     */
    public interface OnRouteEditListener {
        void onEditSuccess(String name, String desc);
        void onEditFailed(String msg);
    }



    /**
     * Hides the soft keyboard for both inputs. Then, only if the popup still has an activity, it
     * runs the shared popup action 12 on the UI thread.
     */
    public static void dismissKeyboard(FolderRouteEditPopup data) {
        AppConfig.hideKeyboard(data.getContext(), data.nameInput);
        AppConfig.hideKeyboard(data.getContext(), data.descInput);
        Activity activity = data.getActivity();
        if (activity != null) {
            activity.runOnUiThread(
                    new ActionRunnable(data, 12)
            );
        }
    }
}
