// Stands in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl): full-width content right
// below its anchor (popupInfo.f); only the part of the screen below the anchor is covered.
// Written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    /** Set once the popup has been placed below its anchor. */
    public boolean b;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        post(this::doAttach);
    }

    /** Moves the popup so that it starts at the bottom edge of the anchor. */
    public void doAttach() {
        View anchor = popupInfo == null ? null : popupInfo.f;
        if (anchor == null || !(getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] parentAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        ((View) getParent()).getLocationInWindow(parentAt);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.topMargin = anchorAt[1] - parentAt[1] + anchor.getHeight();
        setLayoutParams(params);
        b = true;
    }
}
