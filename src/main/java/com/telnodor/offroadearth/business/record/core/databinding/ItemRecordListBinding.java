/*
 * Binds the item_record_list layout, whose LinearLayout root also serves as vhRecordListItem and
 * holds an ImageView, an info container and three TextViews. inflate creates the tree, and bind
 * looks up the five children in order, then hands them with the root to the private constructor.
 * Any missing child makes bind throw a NullPointerException naming that id.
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

/**
 * A view Binding object can inflate xml layout file into a view.
 */
public final class ItemRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordItemIcon;

  @NonNull
  public final LinearLayout llRecordItemInfo;

  @NonNull
  public final TextView tvMarkCreateTime;

  @NonNull
  public final TextView tvRecordDesc;

  @NonNull
  public final TextView tvRecordName;

  /**
   * Same object as rootView, filled in bind from the root itself.
   */
  @NonNull
  public final LinearLayout vhRecordListItem;

  private ItemRecordListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecordItemIcon,
      @NonNull LinearLayout llRecordItemInfo, @NonNull TextView tvMarkCreateTime,
      @NonNull TextView tvRecordDesc, @NonNull TextView tvRecordName,
      @NonNull LinearLayout vhRecordListItem) {
    this.rootView = rootView;
    this.ivRecordItemIcon = ivRecordItemIcon;
    this.llRecordItemInfo = llRecordItemInfo;
    this.tvMarkCreateTime = tvMarkCreateTime;
    this.tvRecordDesc = tvRecordDesc;
    this.tvRecordName = tvRecordName;
    this.vhRecordListItem = vhRecordListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is always the item's own LinearLayout; parent only
    // gives it LayoutParams.
    View root = inflater.inflate(R.layout.item_record_list, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true needs a non-null one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A missing tv_mark_create_time leaves id at that value after the icon and info lookups have
    // succeeded, and the desc and name lookups are skipped.
    missingId: {
      id = R.id.iv_record_item_icon;
      ImageView ivRecordItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordItemIcon == null) {
        break missingId;
      }

      id = R.id.ll_record_item_info;
      LinearLayout llRecordItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRecordItemInfo == null) {
        break missingId;
      }

      id = R.id.tv_mark_create_time;
      TextView tvMarkCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_record_desc;
      TextView tvRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDesc == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById searches only views under rootView,
      // so a lookup could not return the root. The cast runs after the five lookups.
      LinearLayout vhRecordListItem = (LinearLayout) rootView;

      return new ItemRecordListBinding((LinearLayout) rootView, ivRecordItemIcon, llRecordItemInfo,
          tvMarkCreateTime, tvRecordDesc, tvRecordName, vhRecordListItem);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
