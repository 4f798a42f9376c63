// Stands in for XPopup's CenterListPopupView (com.lxj.xpopup.impl): a list of strings in a
// dialog in the middle of the screen, built in code. Written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    /** Row with the check mark; -1 shows none and keeps it so when a row is picked. */
    public int c = -1;
    private final ListContent list = new ListContent();

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        list.setStringData(title, data);
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener listener) {
        list.listener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        return list.build(this, () -> c, at -> {
            if (c != -1) {
                c = at;
            }
        });
    }
}
