/*
 * Wraps a popup layout whose root is a LinearLayout and exposes the root and two child
 * LinearLayouts as typed fields. Both inflate methods pass the built tree to bind. bind looks up
 * each child by id and, only when all are found, creates the instance through the private
 * constructor. A missing child raises a NullPointerException that names its id, so no instance
 * ever holds a null field.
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

public final class PopupRecordImportOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecordImportOperAdd;

  @NonNull
  public final LinearLayout llRecordImportOperDismiss;

  @NonNull
  public final LinearLayout llRecordImportOperate;

  private PopupRecordImportOperateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRecordImportOperAdd,
      @NonNull LinearLayout llRecordImportOperDismiss,
      @NonNull LinearLayout llRecordImportOperate) {
    this.rootView = rootView;
    this.llRecordImportOperAdd = llRecordImportOperAdd;
    this.llRecordImportOperDismiss = llRecordImportOperDismiss;
    this.llRecordImportOperate = llRecordImportOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordImportOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordImportOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params. Attaching
    // is left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_record_import_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordImportOperateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_record_import_oper_add;
      LinearLayout llRecordImportOperAdd = ViewBindings.findChildViewById(rootView, id);
      if (llRecordImportOperAdd == null) {
        break missingId;
      }

      id = R.id.ll_record_import_oper_dismiss;
      LinearLayout llRecordImportOperDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llRecordImportOperDismiss == null) {
        break missingId;
      }

      // The root itself is this view, and findChildViewById searches only below the root, so the
      // root is cast and reused. This field and getRoot return the same object.
      LinearLayout llRecordImportOperate = (LinearLayout) rootView;

      return new PopupRecordImportOperateBinding((LinearLayout) rootView, llRecordImportOperAdd,
          llRecordImportOperDismiss, llRecordImportOperate);
    }
    // id still holds the id whose lookup failed. getResourceName turns that int into a
    // package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
