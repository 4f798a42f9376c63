/*
 * Dialog that lists selectable types, taken from the "list" argument, and highlights one row.
 * selectedPosition is 1-based, with 0 meaning none, and must be set before the view is created,
 * because onViewCreated passes selectedPosition minus one to SelectTypeAdapter. Row taps go
 * through DialogRecyclerClickListener, which passes the 1-based row to listener and dismisses the
 * dialog. Tapping the root layout also dismisses the dialog, without a selection.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.adapter.SelectTypeAdapter;

import app.AppConfig;

import java.util.ArrayList;

public class SelectDialogFragment extends DialogFragment {

    /**
     * Follows the app-wide debug switch; DialogRecyclerClickListener checks it too.
     */
    public static final boolean DEBUG = AppConfig.DEBUG;
    public final String TAG = "SelectDialogFragment";

    public ArrayList selectTypeList;
    /**
     * Example: 2 gives the adapter index 1, and the default 0 gives -1.
     */
    public int selectedPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SelectDialogFragmentTheme);

        // Without arguments, selectTypeList stays null and is passed to the adapter as null.
        if (getArguments() != null) {

            selectTypeList = getArguments().getParcelableArrayList("list");
            if (DEBUG) {
                Log.e(TAG, "mSelectTypeList = " + selectTypeList.toString());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // On API 28 and later the dialog window may lay out into a display cutout on the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getDialog().getWindow().setAttributes(lp);
        }
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_fragment_select, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        // A tap on the root closes the dialog without calling listener.
        rlRoot.setOnClickListener(v -> dismiss());

        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new SelectTypeAdapter(selectTypeList, getActivity(), selectedPosition - 1));
        recyclerView.addOnItemTouchListener(new DialogRecyclerClickListener(this, recyclerView));
    }

    /**
     * Read when a row is clicked, so it may be assigned after show; if it is still null, the
     * dialog closes and no one is told of the choice.
     */
    public SelectDialogListener listener;

    public interface SelectDialogListener {
        void onSelectDialogListener(int selectPosition);
    }
}
