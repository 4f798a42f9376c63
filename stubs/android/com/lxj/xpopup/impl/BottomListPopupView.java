// Stands in for XPopup's BottomListPopupView (com.lxj.xpopup.impl): a list of strings in a
// sheet along the bottom edge, built in code. Written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    /** Row with the check mark; -1 shows none and keeps it so when a row is picked. */
    public int e = -1;
    private final ListContent list = new ListContent();

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data) {
        list.setStringData(title, data);
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener listener) {
        list.listener = listener;
        return this;
    }

    @Override
    protected View createImplView() {
        return list.build(this, () -> e, at -> {
            if (e != -1) {
                e = at;
            }
        });
    }
}
