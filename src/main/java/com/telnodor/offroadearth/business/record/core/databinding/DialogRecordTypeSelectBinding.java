/*
 * Binds the dialog_record_type_select layout, whose RelativeLayout root doubles as
 * rlDialogRecordTypeSelectRoot and whose one looked-up child is a RecyclerView. bind is the single
 * path to the private constructor. It throws a NullPointerException naming
 * rv_dialog_record_type_select when that view is absent.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

/**
 * A view Binding object can inflate xml layout file into a view.
 */
public final class DialogRecordTypeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both fields refer to the layout root.
   */
  @NonNull
  public final RelativeLayout rlDialogRecordTypeSelectRoot;

  @NonNull
  public final RecyclerView rvDialogRecordTypeSelect;

  private DialogRecordTypeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlDialogRecordTypeSelectRoot,
      @NonNull RecyclerView rvDialogRecordTypeSelect) {
    this.rootView = rootView;
    this.rlDialogRecordTypeSelectRoot = rlDialogRecordTypeSelectRoot;
    this.rvDialogRecordTypeSelect = rvDialogRecordTypeSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordTypeSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, because each findChildViewById search
      // covers only views below rootView. The cast comes first, so a root of another type fails
      // with ClassCastException before the RecyclerView is searched.
      RelativeLayout rlDialogRecordTypeSelectRoot = (RelativeLayout) rootView;

      id = R.id.rv_dialog_record_type_select;
      RecyclerView rvDialogRecordTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogRecordTypeSelect == null) {
        break missingId;
      }

      return new DialogRecordTypeSelectBinding((RelativeLayout) rootView,
          rlDialogRecordTypeSelectRoot, rvDialogRecordTypeSelect);
    }
    // Reached only when the RecyclerView lookup breaks out, so id is always
    // rv_dialog_record_type_select here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
