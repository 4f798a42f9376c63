/*
 * Bottom popup for editing an existing mark point's name, description and category. onCreate fills
 * the inputs from the MarkPointData given to the constructor and looks up the category's display
 * name through MarkPointLocalManager. Clicks go to EditPopupClickListener codes and to
 * MarkEditTypeClickListener, each holding this popup. hideInputKeyboard hides the keyboard for
 * both inputs, then posts follow-up work to the UI thread. The owner supplies a FragmentManager
 * and an OnMarkEditListener through setters.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.AppConfig;
import app.controller.ActionRunnable;
import app.dispatch.MarkPointLocalManager;
import app.listener.EditPopupClickListener;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

/**
 * 打点编辑弹框
 */
public class MarkEditPopup extends BottomPopupView {
    public static final boolean DEBUG = AppConfig.DEBUG;
    public LinearLayout nameClear;
    public EditText nameInput;
    public LinearLayout descClear;
    public EditText descInput;
    public TextView typeText;
    public ArrayList<SelectTypeBean> typeList;

    /**
     * 点类型 默认打点类型
     */
    public int category = 0;

    public TextView cancelView;
    public TextView confirmView;
    public FragmentManager fragmentManager;

    /**
     * Must be non-null: onCreate dereferences it without a check, so a null point throws there.
     */
    public final MarkPointData markPoint;

    public MarkEditPopup(@NonNull Context context, MarkPointData markPoint) {
        super(context);
        this.markPoint = markPoint;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_edit_mark_point;
    }

    @Override
    public void onCreate() {
        nameInput = findViewById(R.id.et_mark_edit_name_input);
        nameClear = findViewById(R.id.ll_mark_edit_name_clear);
        descInput = findViewById(R.id.et_mark_edit_desc_input);
        descClear = findViewById(R.id.ll_mark_edit_desc_clear);

        typeText = findViewById(R.id.tv_mark_edit_value_type);
        cancelView = findViewById(R.id.tv_mark_edit_cancel);
        confirmView = findViewById(R.id.tv_mark_edit_confirm);

        MarkPointData markPointData = markPoint;
        String name = markPointData.getMarkerName();
        String desc = markPointData.getDescription();
        // Types are loaded once per popup instance; a list already present is kept.
        if (typeList == null) {
            typeList = new ArrayList<>();
            typeList = MarkPointLocalManager.getInstance().getMarkPointTypes();
        }
        // An empty name or description leaves that input blank. The cursor is placed after a
        // prefilled name, so typing appends to it.
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
            nameInput.setSelection(name.length());
        }
        if (!TextUtils.isEmpty(desc)) {
            descInput.setText(desc);
        }
        category = markPointData.getCategory();
        // The label keeps its layout text when no name is found for the category.
        String typeName = MarkPointLocalManager.getInstance().getTypeName(category);
        if (!TextUtils.isEmpty(typeName)) {
            typeText.setText(typeName);
        }


        // EditPopupClickListener codes: 0 for the name clear row, 1 for description clear, 2 for
        // cancel, 3 for confirm. The type label has its own listener class.
        nameClear.setOnClickListener(new EditPopupClickListener(this, 0));
        descClear.setOnClickListener(new EditPopupClickListener(this, 1));
        typeText.setOnClickListener(new MarkEditTypeClickListener(this));


        cancelView.setOnClickListener(new EditPopupClickListener(this, 2));
        confirmView.setOnClickListener(new EditPopupClickListener(this, 3));

    }

    /**
     * 收起软键盘后在主线程执行后续处理
     */
    public static void hideInputKeyboard(MarkEditPopup markEditPopup) {
        // Both inputs are hidden because either one may hold focus.
        AppConfig.hideKeyboard(markEditPopup.getContext(), markEditPopup.nameInput);
        AppConfig.hideKeyboard(markEditPopup.getContext(), markEditPopup.descInput);
        // Without an attached activity, the follow-up ActionRunnable is skipped entirely.
        Activity activity = markEditPopup.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActionRunnable(markEditPopup, 17));
        }

    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Edit result callback. Success delivers the edited name, description and category; failure
     * delivers a message.
     */
    public interface OnMarkEditListener {
        void onEditSuccess(String name, String description, int category);

        void onEditFailed(String msg);
    }

    public OnMarkEditListener markEditListener;

    public void setMarkEditListener(OnMarkEditListener markEditListener) {
        this.markEditListener = markEditListener;
    }
}
