/*
 * Bottom sheet for changing a route's name and description. It is built with the DataItem to edit
 * and prefills both fields in onCreate from the item's name and path. The clear, cancel and
 * confirm taps go to RouteEditClickListener instances with codes 0 to 3. An OnRouteEditListener
 * registered through the setter receives the outcome. hideKeyboardAndDismiss hides the keyboard
 * for both fields before posting follow-up work to the UI thread.
 */
package com.telnodor.offroadearth.business.navi.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.business.navi.core.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;
import app.controller.ActionRunnable;
import app.model.DataItem;
import navi.route.RouteEditClickListener;

public class RouteEditPopup extends BottomPopupView {

    public static final boolean debug = AppConfig.DEBUG;

    /**
     * onCreate reads this without a null check, so a null route makes it throw.
     */
    public final DataItem route;

    public TextView cancelView;
    public TextView confirmView;
    public EditText nameEdit;
    public EditText descEdit;
    public LinearLayout nameClearLayout;
    public LinearLayout descClearLayout;
    /**
     * Stays null until setRouteEditListener is called.
     */
    public OnRouteEditListener routeEditListener;

    public RouteEditPopup(Context context, DataItem route) {
        super(context);
        this.route = route;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_edit_route;
    }

    @Override
    public final void onCreate() {
        nameEdit = findViewById(R.id.et_route_edit_name_input);
        nameClearLayout = findViewById(R.id.ll_route_edit_name_clear);
        descEdit = findViewById(R.id.et_route_edit_desc_input);
        descClearLayout = findViewById(R.id.ll_route_edit_desc_clear);
        cancelView = findViewById(R.id.tv_route_edit_cancel);
        confirmView = findViewById(R.id.tv_route_edit_confirm);

        String name = route.name;
        String desc = route.path;

        if(!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            // Moves the cursor after the prefilled name, so typing appends to it.
            nameEdit.setSelection(name.length());
        }

        // An empty value leaves the field's layout default in place.
        if(!TextUtils.isEmpty(desc)) {
            descEdit.setText(desc);
        }

        nameClearLayout.setOnClickListener(new RouteEditClickListener(this, 0));

        descClearLayout.setOnClickListener(new RouteEditClickListener(this, 1));

        cancelView.setOnClickListener(new RouteEditClickListener(this, 2));

        confirmView.setOnClickListener(new RouteEditClickListener(this, 3));
    }

    public interface OnRouteEditListener {
        /**
         * Receives the edited name and description on success.
         */
        void onEditSuccess(String name, String desc);
        void onEditFailed(String errorMsg);
    }

    public void setRouteEditListener(OnRouteEditListener routeEditListener) {
        this.routeEditListener = routeEditListener;
    }

    /**
     * Hides the keyboard for both fields, then posts ActionRunnable with code 21 to the UI thread.
     * With no Activity, only the keyboard is hidden.
     */
    public static void hideKeyboardAndDismiss(RouteEditPopup editPopup) {
        Context context = editPopup.getContext();
        AppConfig.hideKeyboard(context, editPopup.nameEdit);
        AppConfig.hideKeyboard(context, editPopup.descEdit);
        Activity activity = editPopup.getActivity();
        if(activity != null) {
            activity.runOnUiThread(new ActionRunnable(editPopup, 21));
        }
    }
}
