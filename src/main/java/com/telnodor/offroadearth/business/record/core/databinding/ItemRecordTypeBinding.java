/*
 * Wraps the item_record_type layout, whose root is a LinearLayout, and exposes a check image, a
 * type icon and a name label as final fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the three children in a fixed order and calls the private
 * constructor only when all of them exist. Otherwise it throws a NullPointerException naming the
 * first ID that failed, so a finished binding never holds a null view.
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
 * 文件描述：轨迹标记类型 选项 Binding类.
 * <p>
 */
public final class ItemRecordTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecordTypeCheck;

  @NonNull
  public final ImageView ivRecordTypeIcon;

  @NonNull
  public final TextView tvRecordTypeSelectName;

  private ItemRecordTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecordTypeCheck, @NonNull ImageView ivRecordTypeIcon,
      @NonNull TextView tvRecordTypeSelectName) {
    this.rootView = rootView;
    this.ivRecordTypeCheck = ivRecordTypeCheck;
    this.ivRecordTypeIcon = ivRecordTypeIcon;
    this.tvRecordTypeSelectName = tvRecordTypeSelectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can compute layout params. Adding to the parent
    // happens in the next step, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so after a break id names the failed lookup.
      // For example, if iv_record_type_icon is absent, the check image is found, the icon lookup
      // returns null, and the exception names iv_record_type_icon.
      id = R.id.iv_record_type_check;
      ImageView ivRecordTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTypeCheck == null) {
        break missingId;
      }

      id = R.id.iv_record_type_icon;
      ImageView ivRecordTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_record_type_select_name;
      TextView tvRecordTypeSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTypeSelectName == null) {
        break missingId;
      }

      // This unchecked cast requires the layout root to be a LinearLayout. Any other root type
      // fails here with a ClassCastException instead of the missing-ID error.
      return new ItemRecordTypeBinding((LinearLayout) rootView, ivRecordTypeCheck, ivRecordTypeIcon,
          tvRecordTypeSelectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
