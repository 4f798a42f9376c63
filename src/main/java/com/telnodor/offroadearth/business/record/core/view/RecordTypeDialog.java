/*
 * Shows a full-window dialog that lists the record types from RecordLocalManager and reports the
 * tapped row's position to its SelectDialogListener. updateSelectType must be called before the
 * view is built, so the adapter marks the current type. Tapping a row or the root layout dismisses
 * the dialog.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.adapter.RecordTypeAdapter;
import com.telnodor.offroadearth.business.record.core.manage.RecordLocalManager;

import app.AppConfig;

import java.util.ArrayList;

/**
 * 轨迹类型选择对话框
 */
public class RecordTypeDialog extends DialogFragment {
    private static final boolean DEBUG = AppConfig.DEBUG;
    private final String TAG = "RecordTypeDialog";

    /**
     * Read only when onViewCreated builds the adapter, so an updateSelectType call made after that
     * does not change the shown selection.
     */
    private int mSelectType = 0;
    private ArrayList<String> mTypeList;
    private SelectDialogListener mListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.SelectDialogTheme);
        // Loaded from the same manager method the popup uses, so row positions match the popup's
        // type indexes.
        mTypeList = RecordLocalManager.getInstance().getRecordTypeList();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // From API 28 on, the window may lay out into short-edge display cutouts, so the dialog
        // can also cover the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Window attribute adjustment for API 28 and above
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_record_type_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout rlRoot = view.findViewById(R.id.rl_dialog_record_type_select_root);
        // Clicks on the root that no child takes, such as empty space around the list, close the
        // dialog without a selection.
        rlRoot.setOnClickListener(this::dismissOnClick);

        RecyclerView recyclerView = view.findViewById(R.id.rv_dialog_record_type_select);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecordTypeAdapter mAdapter = new RecordTypeAdapter(getActivity(), mTypeList, mSelectType);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                if (DEBUG) {
                    Log.e(TAG, "item = " + vh.getLayoutPosition());
                }
                if (mListener != null) {
                    // The row's layout position is sent as the type index. With no listener set,
                    // the tap only closes the dialog.
                    mListener.onSelectDialogListener(vh.getLayoutPosition());
                }
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // do nothing
            }
        });
    }

    private void dismissOnClick(View v) {
        dismiss();
    }

    public interface SelectDialogListener {
        void onSelectDialogListener(int position);
    }

    public void setSelectDialogListener(SelectDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the index that onViewCreated passes to the adapter, so it must be called before the
     * dialog is shown.
     */
    public void updateSelectType(int type) {
        mSelectType = type;
    }
}
