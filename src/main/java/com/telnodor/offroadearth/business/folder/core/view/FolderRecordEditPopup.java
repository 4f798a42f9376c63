/*
 * Bottom-sheet editor for a record's name, description and type. The constructor copies name,
 * description and type out of the record and takes the type list from RecordManager when
 * InstanceCache returns one. onCreate fills the inputs, shows the type label when the list can
 * hold the record's type, and attaches FolderRecordEditClickListener codes 0 to 3 and a
 * RecordTypeClickListener. hideSoftInputs closes both keyboards and queues an ActionRunnable with
 * code 11. Results are reported through OnRecordEditListener.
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
import com.telnodor.offroadearth.business.record.inter.RecordManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.lxj.xpopup.core.BottomPopupView;

import app.AppConfig;
import app.controller.ActionRunnable;
import app.folder.handlers.FolderRecordEditClickListener;
import app.registry.InstanceCache;

import java.util.ArrayList;

public class FolderRecordEditPopup extends BottomPopupView {
    public static final boolean debug = AppConfig.DEBUG;

    public EditText nameInput, descInput;
    public LinearLayout nameClear, descClear;
    public TextView cancelView, confirmView;
    public TextView typeView;
    public final RecordShortData recordData;
    /**
     * Copied from the record at construction and used to prefill the name input. The description
     * field below works the same way.
     */
    public String recordName;
    public String recordDesc;
    /**
     * Original type, fixed; currentType starts equal to it and can change independently while
     * editing.
     */
    public final int recordType;
    public int currentType = 0;
    /**
     * Stays null when no RecordManager is available, and onCreate then leaves the type label
     * unchanged.
     */
    public ArrayList recordTypes;
    public final RecordManager recordManager;
    public FragmentManager fragmentManager;
    public OnRecordEditListener editListener;

    public FolderRecordEditPopup(Context context,
                                 RecordShortData recordShortData) {
        super(context);
        this.recordData = recordShortData;
        this.recordName = recordShortData.getRecordName();
        this.recordDesc = recordShortData.getDesc();
        this.recordType = recordShortData.getType();
        currentType = recordType;
        this.recordManager = InstanceCache.get(RecordManager.class);
        if (recordManager != null) {
            recordTypes = recordManager.getRecordTypeList();
        }
    }

    // Hides the soft keyboard of both inputs, then runs the follow-up action on the UI thread.
    public static void hideSoftInputs(FolderRecordEditPopup popup) {
        AppConfig.hideSoftInput(popup.getContext(), popup.nameInput);
        AppConfig.hideSoftInput(popup.getContext(), popup.descInput);
        // A null activity skips the follow-up action, but the keyboard has already been hidden.
        Activity activity = popup.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ActionRunnable(popup, 11));
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_folder_edit_record;
    }

    @Override
    public final void onCreate() {
        nameInput = findViewById(R.id.et_folder_record_edit_name_input);
        nameClear = findViewById(R.id.ll_folder_record_edit_name_clear);

        descInput = findViewById(R.id.et_folder_record_edit_desc_input);
        descClear = findViewById(R.id.ll_folder_record_edit_desc_clear);

        cancelView = findViewById(R.id.tv_folder_record_edit_cancel);
        confirmView = findViewById(R.id.tv_folder_record_edit_confirm);
        typeView = findViewById(R.id.tv_folder_record_edit_type);

        if (!TextUtils.isEmpty(recordName)) {
            nameInput.setText(recordName);
            // Puts the cursor at the end of the prefilled name, for example at index 4 for "Loop".
            nameInput.setSelection(recordName.length());
        }
        if (!TextUtils.isEmpty(recordDesc)) {
            descInput.setText(recordDesc);
        }
        // Shows a label only when the index exists. With 3 types, a recordType of 2 shows entry 2,
        // while a recordType of 3 keeps the layout text. A negative type would make get throw.
        if (recordTypes != null && recordTypes.size() > 0
                && recordTypes.size() > recordType) {
            String type = (String) recordTypes.get(recordType);
            if (!TextUtils.isEmpty(type)) {
                typeView.setText(type);
            }
        }

        // Codes 0 to 3 select clear-name, clear-description, cancel and confirm in
        // FolderRecordEditClickListener.
        nameClear.setOnClickListener(new FolderRecordEditClickListener(this, 0));

        descClear.setOnClickListener(new FolderRecordEditClickListener(this, 1));

        cancelView.setOnClickListener(new FolderRecordEditClickListener(this, 2));

        confirmView.setOnClickListener(new FolderRecordEditClickListener(this, 3));

        typeView.setOnClickListener(new RecordTypeClickListener(this));
    }

    public void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }


    public void setRecordEditListener(OnRecordEditListener listener) {
        this.editListener = listener;
    }

    public interface OnRecordEditListener {
        /**
         * type is an index into the record type list.
         */
        void onEditSuccess(String name, String desc, int type);

        void onEditFailed(String error);
    }
}
