/*
 * Shows an image file in a dialog that closes when its root layout is tapped. newInstance stores
 * the path in the argument Bundle, and onCreate reads it back and sets the dialog theme.
 * onCreateView adjusts the window attributes on Android 9 and above and inflates the layout, then
 * onViewCreated loads the image with Glide and wires up tap-to-dismiss.
 */
package com.telnodor.offroadearth.business.record.core.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.window.layout.a_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telnodor.offroadearth.business.record.core.R;

public class PicturePreviewDialogFragment extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string or the path
     * reads back as null.
     */
    private static final String ARG_PARAM_FILE_PATH = "filePath";

    private String mFilePath;

    public PicturePreviewDialogFragment() {
    }

    /**
     * Use this instead of the constructor, because the arguments Bundle is restored when the
     * system recreates the fragment, while a field set any other way is not.
     */
    public static PicturePreviewDialogFragment newInstance(String filePath) {
        PicturePreviewDialogFragment fragment = new PicturePreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_FILE_PATH, filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called here and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PicturePreviewDialogFragmentTheme);
        if (getArguments() != null) {
            mFilePath = getArguments().getString(ARG_PARAM_FILE_PATH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The LayoutParams are handed to a_2.t and then passed back through setAttributes, which
        // is how attribute changes reach the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            a_2.t(lp);
            window.setAttributes(lp);
        }
        setCancelable(true);
        return inflater.inflate(R.layout.business_record_dialog_fragment_picture_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout rl_root = view.findViewById(R.id.rl_root);
        rl_root.setOnClickListener(v -> {
            dismissDialog(v);
        });

        // Glide.with(this) ties the request to this fragment's lifecycle, so a load still running
        // when the dialog is dismissed is cleared.
        ImageView iv_preview = view.findViewById(R.id.iv_preview);
        // 它可以优化大图片的加载，将大图片数据解码为不大于显示视图大小的图像
        Glide.with(this)
                .load(mFilePath)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.mipmap.business_record_iv_default)
                .into(iv_preview);
    }

    private void dismissDialog(View view) {
        dismiss();
    }
}
