/*
 * Gives typed access to the four TextViews of the dialog_record_confirm layout, whose root is a
 * LinearLayout. Callers either inflate the layout, optionally adding it to a parent, or hand an
 * existing root to bind. Both paths check every view and only then call the private constructor. A
 * missing id ends in a NullPointerException carrying that id's resource name.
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
public final class DialogRecordConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecordConfirmDialogCancel;

  @NonNull
  public final TextView tvRecordConfirmDialogConfirm;

  @NonNull
  public final TextView tvRecordConfirmDialogDesc;

  @NonNull
  public final TextView tvRecordConfirmDialogTitle;

  private DialogRecordConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecordConfirmDialogCancel,
      @NonNull TextView tvRecordConfirmDialogConfirm,
      @NonNull TextView tvRecordConfirmDialogDesc,
      @NonNull TextView tvRecordConfirmDialogTitle) {
    this.rootView = rootView;
    this.tvRecordConfirmDialogCancel = tvRecordConfirmDialogCancel;
    this.tvRecordConfirmDialogConfirm = tvRecordConfirmDialogConfirm;
    this.tvRecordConfirmDialogDesc = tvRecordConfirmDialogDesc;
    this.tvRecordConfirmDialogTitle = tvRecordConfirmDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned binding always wraps the layout's
    // own root, not parent.
    View root = inflater.inflate(R.layout.dialog_record_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so that combination needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordConfirmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The break skips the constructor call, so control reaches the throw below with id still set
    // to the lookup that returned null. For example, a missing tv_record_confirm_dialog_confirm
    // leaves id at that value, and the desc and title lookups never run.
    missingId: {
      id = R.id.tv_record_confirm_dialog_cancel;
      TextView tvRecordConfirmDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordConfirmDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_record_confirm_dialog_confirm;
      TextView tvRecordConfirmDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordConfirmDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_record_confirm_dialog_desc;
      TextView tvRecordConfirmDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordConfirmDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_record_confirm_dialog_title;
      TextView tvRecordConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordConfirmDialogTitle == null) {
        break missingId;
      }

      return new DialogRecordConfirmBinding((LinearLayout) rootView, tvRecordConfirmDialogCancel,
          tvRecordConfirmDialogConfirm, tvRecordConfirmDialogDesc, tvRecordConfirmDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
