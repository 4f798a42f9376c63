/*
 * Binds the dialog_end_record layout. inflate builds the view tree, and bind finds four TextViews
 * under the LinearLayout root and returns them as final fields through the private constructor. A
 * missing view stops bind with a NullPointerException naming its id, so a layout that lacks any of
 * the four cannot produce an instance.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

/**
 * A view Binding object can inflate xml layout file into a view.
 */
public final class DialogEndRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEndDialogCancel;

  @NonNull
  public final TextView tvEndDialogConfirm;

  @NonNull
  public final TextView tvEndDialogDesc;

  @NonNull
  public final TextView tvEndDialogTitle;

  private DialogEndRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEndDialogCancel, @NonNull TextView tvEndDialogConfirm,
      @NonNull TextView tvEndDialogDesc, @NonNull TextView tvEndDialogTitle) {
    this.rootView = rootView;
    this.tvEndDialogCancel = tvEndDialogCancel;
    this.tvEndDialogConfirm = tvEndDialogConfirm;
    this.tvEndDialogDesc = tvEndDialogDesc;
    this.tvEndDialogTitle = tvEndDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are resolved for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so root stays the returned view; parent, if
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_end_record, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true; a null parent in that case fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If tv_end_dialog_desc is missing, the cancel and confirm lookups have already succeeded. id
    // holds tv_end_dialog_desc at the break, and the title is never looked up.
    missingId: {
      id = R.id.tv_end_dialog_cancel;
      TextView tvEndDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_end_dialog_confirm;
      TextView tvEndDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end_dialog_desc;
      TextView tvEndDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_dialog_title;
      TextView tvEndDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDialogTitle == null) {
        break missingId;
      }

      // Casting only here means a non-LinearLayout root passes all four lookups before failing
      // with ClassCastException.
      return new DialogEndRecordBinding((LinearLayout) rootView, tvEndDialogCancel,
          tvEndDialogConfirm, tvEndDialogDesc, tvEndDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
