/*
 * Binds the business_record_dialog_fragment_picture_preview layout. inflate() creates the view
 * tree, and bind() checks for the preview ImageView, then builds the binding from it and the root.
 * The root RelativeLayout is exposed twice, through getRoot() and the rlRoot field, which hold the
 * same object.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class BusinessRecordDialogFragmentPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout rlRoot;

  private BusinessRecordDialogFragmentPicturePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPreview, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRecordDialogFragmentPicturePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRecordDialogFragmentPicturePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.business_record_dialog_fragment_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRecordDialogFragmentPicturePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      // Only the ImageView is searched for; if it is absent, the break leaves id set to
      // R.id.iv_preview for the error message.
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The root is taken by cast rather than by an id lookup, so rlRoot can never be missing; a
      // root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new BusinessRecordDialogFragmentPicturePreviewBinding((RelativeLayout) rootView,
          ivPreview, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
