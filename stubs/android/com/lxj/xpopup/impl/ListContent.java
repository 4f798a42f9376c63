// Part of the XPopup stand-in (com.lxj.xpopup.impl): the content the list popups share, built in
// code: an optional title over a list of strings. A picked row goes to the OnSelectListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

/**
 * Holds a title and a copy of the strings given to setStringData. build turns them into a white
 * vertical box with a bold title (when it is not empty) over a ListView of plain TextView rows. A
 * tap passes the row to onPicked, redraws the rows and calls the listener with the position and
 * text. It then dismisses the popup when popupInfo.c is true.
 */
final class ListContent {
    CharSequence title;
    final ArrayList<String> items = new ArrayList<>();
    OnSelectListener listener;

    void setStringData(CharSequence title, String[] data) {
        this.title = title;
        items.clear();
        if (data != null) {
            items.addAll(Arrays.asList(data));
        }
    }

    /**
     * checked names the row that carries a check mark (-1 for none); it is read for every row,
     * so a popup that moves its check position sees the change after notifyDataSetChanged.
     */
    View build(BasePopupView popup, IntSupplier checked, IntConsumer onPicked) {
        Context context = popup.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            box.addView(titleView);
        }
        ListView list = new ListView(context);
        EasyAdapter<String> adapter = new EasyAdapter<String>(items, 0) {
            @Override
            protected View createItemView(ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(padding, padding, padding, padding);
                return row;
            }

            @Override
            protected void bind(View itemView, String item, int position) {
                ((TextView) itemView).setText(position == checked.getAsInt() ? item + "  \u2713" : item);
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            onPicked.accept(position);
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onSelect(position, items.get(position));
            }
            if (popup.popupInfo.c) {
                popup.dismiss();
            }
        });
        box.addView(list);
        return box;
    }
}
