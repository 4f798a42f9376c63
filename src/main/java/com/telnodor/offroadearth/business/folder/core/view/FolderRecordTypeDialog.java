/*
 * Dialog fragment listing record types for selection. onCreate applies the SelectDialogTheme style
 * and loads the type list from RecordManager if InstanceCache has one. onCreateView allows drawing
 * into the display cutout on API 28 and up, makes the dialog cancelable and inflates the layout.
 * onViewCreated attaches a click listener to the root and fills a RecyclerView whose adapter
 * receives the types and selectedType, with taps handled by RecordTypeItemClickListener.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.adapter.FolderRecordTypeAdapter;
import com.telnodor.offroadearth.business.record.inter.RecordManager;

import app.AppConfig;
import app.registry.InstanceCache;

import java.util.ArrayList;

public class FolderRecordTypeDialog extends DialogFragment {
    public static final boolean debug = AppConfig.DEBUG;

    /**
     * Null when no RecordManager is registered; it is handed to the adapter as is.
     */
    public ArrayList recordTypes;

    /**
     * Copied into the adapter in onViewCreated, so it must be set before the view is created.
     * Changing it afterwards doesn't update the adapter.
     */
    public int selectedType = 0;

    public SelectDialogListener listener;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run in onCreate, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SelectDialogTheme);
        RecordManager recordManager = InstanceCache.get(RecordManager.class);
        if (recordManager != null) {
            recordTypes = recordManager.getRecordTypeList();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The cutout mode field exists only from API 28 (P), so older versions skip it.
        // SHORT_EDGES lets the window extend into a cutout along the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getDialog().getWindow().setAttributes(lp);
        }

        setCancelable(true);

        return inflater.inflate(R.layout.dialog_folder_record_type_select, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout rootV = view.findViewById(R.id.rl_dialog_folder_record_type_select_root);
        // Tapping the root layout is routed to DialogClickListener with code 2.
        rootV.setOnClickListener(new androidx.navigation.DialogClickListener(this, 2));

        // recyclerview
        RecyclerView rv = view.findViewById(R.id.rv_dialog_folder_record_type_select);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);

        FolderRecordTypeAdapter adapter = new FolderRecordTypeAdapter(
                getActivity(),
                recordTypes,
                selectedType);
        rv.setAdapter(adapter);

        rv.addOnItemTouchListener(new RecordTypeItemClickListener(this, rv));
    }


    public interface SelectDialogListener {

        void onSelectDialogListener(int index);
    }
}
