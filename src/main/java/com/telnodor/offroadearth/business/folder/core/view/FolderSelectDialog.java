/*
 * Dialog fragment that lists selectable folder types in a RecyclerView. onCreate applies the
 * select-dialog style and reads the list from the "list" argument. onCreateView adjusts the window
 * and inflates the layout. onViewCreated builds the adapter and the item touch listener from that
 * list and selectedPosition, so selectedPosition must be set before the view is created.
 */
package com.telnodor.offroadearth.business.folder.core.view;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.adapter.FolderSelectTypeAdapter;

import java.util.ArrayList;

import app.AppConfig;

public class FolderSelectDialog extends DialogFragment {
    public static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Stays null when the fragment is created without arguments.
     */
    public ArrayList selectTypeList;
    /**
     * onViewCreated passes selectedPosition - 1 to the adapter, so the default 0 becomes -1 and a
     * value of 3 becomes 2.
     */
    public int selectedPosition = 0;
    public IFolderSelectDialogListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.SelectDialogTheme);
        if (this.getArguments() != null) {
            selectTypeList = getArguments().getParcelableArrayList("list");
            if (DEBUG) {
                Log.e("FolderSelectDialog", "mSelectTypeList = " + selectTypeList.toString());
            }
        }
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                            Bundle savedInstanceState) {
        // From Android P on, the dialog window is allowed to extend into the display cutout along
        // the short edges.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.view.Window window = getDialog().getWindow();
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
        // Makes the dialog cancelable, so the back key can dismiss it.
        setCancelable(true);
        return inflater.inflate(R.layout.dialog_folder_select, container, false);
    }



    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout rlRoot = (RelativeLayout)view.findViewById(R.id.rl_root);
        rlRoot.setOnClickListener(new androidx.navigation.DialogClickListener(this, 3));
        RecyclerView rv = view.findViewById(R.id.rv);
        // Declares that the RecyclerView's own size does not depend on adapter contents, so it
        // need not re-measure itself when items change.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(new FolderSelectTypeAdapter(this.selectTypeList, getActivity(), this.selectedPosition - 1));
        rv.addOnItemTouchListener(
                new SelectItemClickListener(this,
                        rv));


    }




    /**
     * Reports the chosen position back to the caller.
     */
    public interface IFolderSelectDialogListener    {
        void onSelectDialogListener(int selectedPosition);
    }
}
