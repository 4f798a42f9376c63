// Stands in for XPopup's FullScreenPopupView (com.lxj.xpopup.impl): content filling the whole
// screen. Written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    /** Colour painted behind the content (0 for none); the view redraws when it changes. */
    public int e;

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (e != 0) {
            canvas.drawColor(e);
        }
        super.dispatchDraw(canvas);
    }
}
