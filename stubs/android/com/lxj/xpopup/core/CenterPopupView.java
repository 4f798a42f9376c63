// Stands in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup in the middle of the
// screen. Written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        if (popupInfo.h != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.leftMargin = dp(popupInfo.h);
            params.rightMargin = dp(popupInfo.h);
        }
    }
}
