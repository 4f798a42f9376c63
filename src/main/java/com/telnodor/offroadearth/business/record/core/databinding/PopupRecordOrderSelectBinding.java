/*
 * Binds a popup layout to typed fields: four ImageViews, four LinearLayouts and one TextView under
 * a LinearLayout root. inflate creates the tree from the layout resource and hands it to bind.
 * bind looks up the nine children by id in a fixed sequence and builds the binding through the
 * private constructor only when each one is found. If one is absent, bind throws a
 * NullPointerException carrying that id's resource name, so callers never receive a binding with a
 * null field.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class PopupRecordOrderSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view given to bind, cast to LinearLayout
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned once in the constructor from a lookup already checked for null. This and the other
   * eight view fields are therefore never null.
   */
  @NonNull
  public final ImageView ivRecordOrderCreateTimeAsc;

  @NonNull
  public final ImageView ivRecordOrderCreateTimeDesc;

  @NonNull
  public final ImageView ivRecordOrderNameAsc;

  @NonNull
  public final ImageView ivRecordOrderNameDesc;

  @NonNull
  public final LinearLayout llRecordOrderCreateTimeAsc;

  @NonNull
  public final LinearLayout llRecordOrderCreateTimeDesc;

  @NonNull
  public final LinearLayout llRecordOrderNameAsc;

  @NonNull
  public final LinearLayout llRecordOrderNameDesc;

  @NonNull
  public final TextView tvRecordOperateImport;

  /**
   * Only bind calls this. The ImageView and LinearLayout parameters come in runs of the same type,
   * so argument order must match field order or views are silently crossed without a compile
   * error.
   */
  private PopupRecordOrderSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordOrderCreateTimeAsc,
      @NonNull ImageView ivRecordOrderCreateTimeDesc, @NonNull ImageView ivRecordOrderNameAsc,
      @NonNull ImageView ivRecordOrderNameDesc, @NonNull LinearLayout llRecordOrderCreateTimeAsc,
      @NonNull LinearLayout llRecordOrderCreateTimeDesc, @NonNull LinearLayout llRecordOrderNameAsc,
      @NonNull LinearLayout llRecordOrderNameDesc, @NonNull TextView tvRecordOperateImport) {
    this.rootView = rootView;
    this.ivRecordOrderCreateTimeAsc = ivRecordOrderCreateTimeAsc;
    this.ivRecordOrderCreateTimeDesc = ivRecordOrderCreateTimeDesc;
    this.ivRecordOrderNameAsc = ivRecordOrderNameAsc;
    this.ivRecordOrderNameDesc = ivRecordOrderNameDesc;
    this.llRecordOrderCreateTimeAsc = llRecordOrderCreateTimeAsc;
    this.llRecordOrderCreateTimeDesc = llRecordOrderCreateTimeDesc;
    this.llRecordOrderNameAsc = llRecordOrderNameAsc;
    this.llRecordOrderNameDesc = llRecordOrderNameDesc;
    this.tvRecordOperateImport = tvRecordOperateImport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordOrderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordOrderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does that. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_record_order_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all nine lookups, so a missing id already surfaces here at inflate time.
    return bind(root);
  }

  @NonNull
  public static PopupRecordOrderSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById searches only the descendants of rootView and returns null when no
      // descendant carries this id.
      id = R.id.iv_record_order_create_time_asc;
      ImageView ivRecordOrderCreateTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordOrderCreateTimeAsc == null) {
        break missingId;
      }

      id = R.id.iv_record_order_create_time_desc;
      ImageView ivRecordOrderCreateTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordOrderCreateTimeDesc == null) {
        break missingId;
      }

      id = R.id.iv_record_order_name_asc;
      ImageView ivRecordOrderNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordOrderNameAsc == null) {
        break missingId;
      }

      id = R.id.iv_record_order_name_desc;
      ImageView ivRecordOrderNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordOrderNameDesc == null) {
        break missingId;
      }

      // The four LinearLayouts are checked after the four ImageViews. If iv_record_order_name_desc
      // and ll_record_order_create_time_asc were both missing, iv_record_order_name_desc would be
      // reported, since the block breaks at the first null.
      id = R.id.ll_record_order_create_time_asc;
      LinearLayout llRecordOrderCreateTimeAsc = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOrderCreateTimeAsc == null) {
        break missingId;
      }

      id = R.id.ll_record_order_create_time_desc;
      LinearLayout llRecordOrderCreateTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOrderCreateTimeDesc == null) {
        break missingId;
      }

      id = R.id.ll_record_order_name_asc;
      LinearLayout llRecordOrderNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOrderNameAsc == null) {
        break missingId;
      }

      id = R.id.ll_record_order_name_desc;
      LinearLayout llRecordOrderNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (llRecordOrderNameDesc == null) {
        break missingId;
      }

      // Ninth and last lookup. Passing it leads straight to construction.
      id = R.id.tv_record_operate_import;
      TextView tvRecordOperateImport = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordOperateImport == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException before any
      // field is set.
      return new PopupRecordOrderSelectBinding((LinearLayout) rootView, ivRecordOrderCreateTimeAsc,
          ivRecordOrderCreateTimeDesc, ivRecordOrderNameAsc, ivRecordOrderNameDesc,
          llRecordOrderCreateTimeAsc, llRecordOrderCreateTimeDesc, llRecordOrderNameAsc,
          llRecordOrderNameDesc, tvRecordOperateImport);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
