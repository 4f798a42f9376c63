package com.talrirex.minenavi.addons;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/**
 * Shared base for fragments that show a cancelable spinner dialog while loading.
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog myDialog;

    //显示加载的进度
    public void showLoadingProgress(String msg) {
        // Each call closes any earlier dialog, builds a new one and keeps it in myDialog. Requires the
        // fragment to be attached, since getActivity() supplies the window.
        dismissLoadingProgress();
        myDialog = new ProgressDialog(getActivity());
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setMessage(msg);
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);
        myDialog.show();
    }

    //隐藏加载进程条
    public void dismissLoadingProgress() {
        // Reads the field once and skips the dismiss when no dialog was ever shown or it is
        // already closed.
        Dialog dialog = myDialog;
        if (dialog != null && dialog.isShowing())
            myDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog before the views go, so it does not outlive the fragment's views.
        dismissLoadingProgress();
        super.onDestroyView();
    }
}
