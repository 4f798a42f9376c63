/*
 * Bottom-sheet editor for one mark point's name, description and category. The constructor stores
 * the mark data and fetches MarkPointManager from InstanceCache. onCreate fills the inputs from
 * the mark, looks up the category label through the manager, and attaches MarkEditClickListener
 * objects with codes 0 to 3 to the clear, cancel and confirm views, plus a MarkTypeClickListener
 * on the category label. hideSoftInputs closes the keyboard of both inputs and queues an
 * ActionRunnable with code 10 on the UI thread. Results are reported through OnMarkEditListener,
 * set with setMarkEditListener.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.markpoint.inter.MarkPointManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;
import app.controller.ActionRunnable;
import app.folder.handlers.MarkEditClickListener;
import app.registry.InstanceCache;

import java.util.ArrayList;

public class FolderMarkEditPopup extends BottomPopupView {
    public static final boolean debug = AppConfig.DEBUG;

    public EditText nameInput, descInput;
    public LinearLayout nameClear, descClear;
    public TextView valueType;
    public TextView cancelView, confirmView;
    public final MarkPointData markData;
    /**
     * Working category, starting at 0 and overwritten from markData in onCreate; kept apart from
     * markData so a new choice can be held before it is confirmed.
     */
    public int category = 0;
    public final MarkPointManager markManager;
    public FragmentManager fragmentManager;
    /**
     * Fetched from the manager only on the first onCreate; later calls keep the same list.
     */
    public ArrayList markTypes;
    public OnMarkEditListener editListener;

    public FolderMarkEditPopup(Context context,
                               MarkPointData markPointData) {
        super(context);
        this.markData = markPointData;
        this.markManager = InstanceCache.get(MarkPointManager.class);
    }

    // Hides the soft keyboard of both inputs, then runs the follow-up action on the UI thread.
    public static void hideSoftInputs(FolderMarkEditPopup popup) {
        AppConfig.hideSoftInput(popup.getContext(), popup.nameInput);
        AppConfig.hideSoftInput(popup.getContext(), popup.descInput);
        // With no host activity the follow-up action is skipped, but the keyboard calls above have
        // already run.
        Activity activity = popup.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActionRunnable(popup, 10));
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_edit_mark;
    }

    @Override
    public final void onCreate() {
        nameInput = findViewById(R.id.et_folder_mark_edit_name_input);
        nameClear = findViewById(R.id.ll_folder_mark_edit_name_clear);

        descInput = findViewById(R.id.et_folder_mark_edit_desc_input);
        descClear = findViewById(R.id.ll_folder_mark_edit_desc_clear);

        valueType = findViewById(R.id.tv_folder_mark_edit_value_type);

        cancelView = findViewById(R.id.tv_folder_mark_edit_cancel);
        confirmView = findViewById(R.id.tv_folder_mark_edit_confirm);

        String markName = markData.getMarkerName();
        String markDesc = markData.getDescription();
        if (markTypes == null) {
            // The empty list is replaced at once by the manager's list, so markTypes ends up being
            // whatever getMarkPointType returns.
            markTypes = new ArrayList();
            markTypes = markManager.getMarkPointType();
        }

        // Null or empty values leave the inputs with the layout's defaults. Setting the selection
        // to the name's length puts the cursor after the last character, for example at 5 for
        // "Ridge".
        if (!TextUtils.isEmpty(markName)) {
            nameInput.setText(markName);
            nameInput.setSelection(markName.length());
        }
        if (!TextUtils.isEmpty(markDesc)) {
            descInput.setText(markDesc);
        }

        // category
        category = markData.getCategory();
        // If the manager has no label for this category, valueType keeps its layout text instead
        // of being cleared.
        String currentCategory = markManager.getMarkPointCategory(category);
        if (!TextUtils.isEmpty(currentCategory)) {
            valueType.setText(currentCategory);
        }

        // Codes 0 to 3 select clear-name, clear-description, cancel and confirm in
        // MarkEditClickListener.
        nameClear.setOnClickListener(new MarkEditClickListener(this, 0));

        descClear.setOnClickListener(new MarkEditClickListener(this, 1));

        valueType.setOnClickListener(new MarkTypeClickListener(this));

        cancelView.setOnClickListener(new MarkEditClickListener(this, 2));

        confirmView.setOnClickListener(new MarkEditClickListener(this, 3));

    }

    public void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }


    public void setMarkEditListener(OnMarkEditListener listener) {
        editListener = listener;
    }

    public interface OnMarkEditListener {
        /**
         * category is the int code that the popup's category field holds.
         */
        void onEditSuccess(String name, String desc, int category);

        void onEditFailed(String error);
    }


}
