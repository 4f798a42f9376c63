/*
 * Binds the layout_record_list_operation layout: a LinearLayout root whose four LinearLayout
 * children are named for delete, dismiss, edit and rename. The inflate overloads inflate the
 * layout and give its root to bind. bind resolves the four IDs in alphabetical order and builds
 * the binding only if all four are present. A missing child ends the process with a
 * NullPointerException naming the first absent ID, so no partly filled instance escapes.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

/**
 * 文件描述：轨迹记录列表管理界面 Binding类.
 * <p>
 */
public final class LayoutRecordListOperationBinding implements ViewBinding {
  /**
   * This holds the inflated root, returned by getRoot(). It is the same view bind received and
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecordOperDelete;

  @NonNull
  public final LinearLayout llRecordOperDismiss;

  @NonNull
  public final LinearLayout llRecordOperEdit;

  @NonNull
  public final LinearLayout llRecordOperRename;

  /**
   * The constructor is private, so the only path to an instance is bind. bind hands it only
   * non-null views.
   */
  private LayoutRecordListOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordOperDelete, @NonNull LinearLayout llRecordOperDismiss,
      @NonNull LinearLayout llRecordOperEdit, @NonNull LinearLayout llRecordOperRename) {
    this.rootView = rootView;
    this.llRecordOperDelete = llRecordOperDelete;
    this.llRecordOperDismiss = llRecordOperDismiss;
    this.llRecordOperEdit = llRecordOperEdit;
    this.llRecordOperRename = llRecordOperRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordListOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordListOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding the view to it is done manually, so
    // passing attachToParent as true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.layout_record_list_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordListOperationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id pointing at the failed child. For
      // example, if ll_record_oper_edit is absent, delete and dismiss are found, the edit lookup
      // returns null, and the error names ll_record_oper_edit, leaving rename unchecked.
      id = R.id.ll_record_oper_delete;
      LinearLayout llRecordOperDelete = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOperDelete == null) {
        break missingId;
      }

      id = R.id.ll_record_oper_dismiss;
      LinearLayout llRecordOperDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOperDismiss == null) {
        break missingId;
      }

      id = R.id.ll_record_oper_edit;
      LinearLayout llRecordOperEdit = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOperEdit == null) {
        break missingId;
      }

      id = R.id.ll_record_oper_rename;
      LinearLayout llRecordOperRename = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOperRename == null) {
        break missingId;
      }

      // The cast requires the root tag to be a LinearLayout. Any other type throws a
      // ClassCastException here, after the four child lookups have already succeeded.
      return new LayoutRecordListOperationBinding((LinearLayout) rootView, llRecordOperDelete,
          llRecordOperDismiss, llRecordOperEdit, llRecordOperRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
