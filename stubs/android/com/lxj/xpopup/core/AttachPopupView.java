// Stands in for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup placed just below its
// anchor view (popupInfo.f), or above it where there is no room below. Written from the app's
// calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays the content below the anchor, clamped horizontally inside the popup, or above it when below
 * overflows but above fits; with no anchor it stays centred.
 */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = popupInfo.f == null ? Gravity.CENTER : Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupImplView();
        View anchor = popupInfo == null ? null : popupInfo.f;
        if (content == null || anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] selfAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        getLocationInWindow(selfAt);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int x = Math.max(0, Math.min(anchorAt[0] - selfAt[0], getWidth() - width));
        int anchorTop = anchorAt[1] - selfAt[1];
        int y = anchorTop + anchor.getHeight();
        if (y + height > getHeight() && anchorTop - height >= 0) {
            y = anchorTop - height;
        }
        content.layout(x, y, x + width, y + height);
    }
}
