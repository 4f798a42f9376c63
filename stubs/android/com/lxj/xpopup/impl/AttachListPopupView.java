// Stands in for XPopup's AttachListPopupView (com.lxj.xpopup.impl): a list of strings in a
// menu below its anchor view (popupInfo.f), built in code. Written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final ListContent list = new ListContent();

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(CharSequence title, String[] data) {
        list.setStringData(title, data);
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener listener) {
        list.listener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        return list.build(this, () -> -1, at -> {
        });
    }
}
