// Stands in for XPopup's BubbleAttachPopupView (com.lxj.xpopup.core): an attach popup (placed by
// its anchor like AttachPopupView). Written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

public class BubbleAttachPopupView extends AttachPopupView {

    public BubbleAttachPopupView(Context context) {
        super(context);
    }
}
