// Stands in for XPopup's ConfirmPopupView (com.lxj.xpopup.impl): a center dialog with a title, a
// message and cancel / confirm buttons. Built in code, so it needs no layout resource. Written
// from the app's calls; the one-letter fields are the ones the app's code sets.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    /** Title; empty or null hides it. */
    public CharSequence g;
    /** Message. */
    public CharSequence h;
    /** Hint the message line shows while the message is empty. */
    public CharSequence i;
    /** Cancel button text; null keeps "Cancel". */
    public CharSequence j;
    /** Confirm button text; null keeps "OK". */
    public CharSequence k;
    public OnCancelListener a;
    public OnConfirmListener b;
    /** Hides the cancel button. */
    public boolean o;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createImplView() {
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(dp(20), dp(20), dp(20), dp(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        box.setBackground(background);
        box.setLayoutParams(new LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(g);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setVisibility(TextUtils.isEmpty(g) ? GONE : VISIBLE);
        box.addView(title);

        TextView message = new TextView(context);
        message.setText(h);
        message.setHint(i);
        message.setTextSize(15);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, dp(12), 0, dp(12));
        box.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = button(context, j == null ? "Cancel" : j, Color.GRAY);
        cancel.setVisibility(o ? GONE : VISIBLE);
        cancel.setOnClickListener(v -> {
            if (a != null) {
                a.onCancel();
            }
            if (popupInfo.c) {
                dismiss();
            }
        });
        TextView confirm = button(context, k == null ? "OK" : k, 0xFF2196F3);
        confirm.setOnClickListener(v -> {
            if (b != null) {
                b.onConfirm();
            }
            if (popupInfo.c) {
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        return box;
    }

    private TextView button(Context context, CharSequence text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        return button;
    }
}
