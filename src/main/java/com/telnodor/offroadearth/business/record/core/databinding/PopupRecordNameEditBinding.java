/*
 * Binds a name-editing popup to typed fields: an EditText, a LinearLayout and two TextViews under
 * a LinearLayout root. Both inflate methods build the tree from the layout resource and route it
 * through bind, which stores each view found in a final field. Any absent id stops construction
 * with a NullPointerException that names that id, so a returned binding always holds all four
 * views.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class PopupRecordNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRecordNameEditInput;

  @NonNull
  public final LinearLayout llRecordNameEditClear;

  @NonNull
  public final TextView tvRecordNameEditCancel;

  @NonNull
  public final TextView tvRecordNameEditConfirm;

  private PopupRecordNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRecordNameEditInput, @NonNull LinearLayout llRecordNameEditClear,
      @NonNull TextView tvRecordNameEditCancel, @NonNull TextView tvRecordNameEditConfirm) {
    this.rootView = rootView;
    this.etRecordNameEditInput = etRecordNameEditInput;
    this.llRecordNameEditClear = llRecordNameEditClear;
    this.tvRecordNameEditCancel = tvRecordNameEditCancel;
    this.tvRecordNameEditConfirm = tvRecordNameEditConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView below does. So parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_record_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordNameEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The four lookups run in this order and the first null ends the block. If both
      // ll_record_name_edit_clear and tv_record_name_edit_confirm are absent, the clear id is the
      // one reported.
      id = R.id.et_record_name_edit_input;
      EditText etRecordNameEditInput = ViewBindings.findChildViewById(rootView, id);
      if (etRecordNameEditInput == null) {
        break missingId;
      }

      id = R.id.ll_record_name_edit_clear;
      LinearLayout llRecordNameEditClear = ViewBindings.findChildViewById(rootView, id);
      if (llRecordNameEditClear == null) {
        break missingId;
      }

      id = R.id.tv_record_name_edit_cancel;
      TextView tvRecordNameEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNameEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_record_name_edit_confirm;
      TextView tvRecordNameEditConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNameEditConfirm == null) {
        break missingId;
      }

      // rootView is cast here, so a layout whose root is not a LinearLayout fails with
      // ClassCastException.
      return new PopupRecordNameEditBinding((LinearLayout) rootView, etRecordNameEditInput,
          llRecordNameEditClear, tvRecordNameEditCancel, tvRecordNameEditConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
