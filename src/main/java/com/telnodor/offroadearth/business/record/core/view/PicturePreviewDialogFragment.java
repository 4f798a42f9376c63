/*
 * Shows one image full screen in a dialog, loaded with Glide from a file path passed in through
 * the fragment arguments. newInstance puts the path in the arguments Bundle, and onCreate applies
 * the dialog theme and reads the path into mFilePath. onCreateView lets the window extend into the
 * display cutout on Android 9 and above, then inflates the layout. onViewCreated loads the image
 * into the preview view and makes a tap on the root layout close the dialog.
 */
package com.telnodor.offroadearth.business.record.core.view;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telnodor.offroadearth.business.record.core.R;

/**
 * 图片预览
 */
public class PicturePreviewDialogFragment extends DialogFragment {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same key or the path reads
     * back as null.
     */
    private static final String ARG_PARAM_FILE_PATH = "filePath";

    private String mFilePath;

    /**
     * An empty public constructor lets the framework recreate the fragment, so the path travels in
     * the arguments rather than through a constructor.
     */
    public PicturePreviewDialogFragment() {
    }

    /**
     * @param filePath 图片路径
     */
    public static PicturePreviewDialogFragment newInstance(String filePath) {
        // Arguments survive the fragment being recreated, unlike a field set directly on the
        // instance, so the path is stored there.
        PicturePreviewDialogFragment fragment = new PicturePreviewDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_FILE_PATH, filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, which is why it sits in onCreate and not
        // in onCreateView.
        setStyle(STYLE_NORMAL,R.style.PicturePreviewDialogFragmentTheme);
        // Without arguments, for example when the fragment is built without newInstance, mFilePath
        // stays null.
        if (getArguments() != null) {
            mFilePath = getArguments().getString(ARG_PARAM_FILE_PATH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Android 9 及以上允许内容延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // SHORT_EDGES lets the window draw into the cutout on the short screen edges; the
            // attributes are read, changed and written back with setAttributes so the change
            // applies.
            layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
        }
        // Cancelable, so the back key and a touch outside also close the preview.
        setCancelable(true);
        return inflater.inflate(R.layout.business_record_dialog_fragment_picture_preview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        // Tapping anywhere on the root layout closes the preview.
        rlRoot.setOnClickListener((rl -> {
            dismiss();
        }));
        ImageView ivPreview = view.findViewById(R.id.iv_preview);

        // Glide.with(this) ties the request to the fragment lifecycle; fitCenter scales the image
        // to fit inside the view while keeping its aspect ratio, and the placeholder shows until
        // the image cross-fades in.
        Glide.with(this)
                .load(mFilePath)
                .fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.business_record_iv_default)
                .into(ivPreview);
    }

}
