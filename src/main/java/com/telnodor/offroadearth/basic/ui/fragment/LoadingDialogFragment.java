/*
 * Loading dialog whose text comes from the "title" argument: onCreate sets the theme and reads the
 * argument, onCreateView adjusts the window and inflates the layout, and onViewCreated writes the
 * title into tv_title.
 */
package com.telnodor.offroadearth.basic.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telnodor.offroadearth.basic.ui.R;

public class LoadingDialogFragment extends DialogFragment {
    /**
     * Read in onViewCreated; onCreate overwrites it from the arguments whenever there are any,
     * even with null if they lack "title", and leaves it untouched when there are none.
     */
    public String title;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; this has to happen in onCreate, before the dialog is built, to
        // take effect.
        setStyle(0, R.style.LoadingDialogFragmentTheme);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only on API 28 and above (display cutouts), the window may lay out into the cutout on the
        // short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
        // Back presses and outside taps cannot dismiss it, so whoever shows it must dismiss it.
        setCancelable(false);
        return inflater.inflate(R.layout.basic_ui_dialog_fragment_loading, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(title);
    }
}
