// Stands in for XPopup's DrawerPopupView (com.lxj.xpopup.core): a full-height panel along the
// start edge. Written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.START | Gravity.TOP;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
