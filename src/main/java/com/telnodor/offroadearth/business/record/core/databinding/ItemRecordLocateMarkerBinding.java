/*
 * Gives typed access to the item_record_locate_marker layout. Both inflate overloads end in bind.
 * bind finds the single ImageView child by ID and reuses the root LinearLayout as llMapLocate. A
 * missing child stops construction with a NullPointerException that names the absent ID.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

/**
 * 文件描述：地图位置坐标标记显示 Binding类.
 * <p>
 */
public final class ItemRecordLocateMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShowMarkImg;

  @NonNull
  public final LinearLayout llMapLocate;

  private ItemRecordLocateMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShowMarkImg, @NonNull LinearLayout llMapLocate) {
    this.rootView = rootView;
    this.ivShowMarkImg = ivShowMarkImg;
    this.llMapLocate = llMapLocate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordLocateMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordLocateMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater take layout params from
    // parent without adding the view. The view is attached by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_record_locate_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordLocateMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_show_mark_img;
      ImageView ivShowMarkImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMarkImg == null) {
        break missingId;
      }

      LinearLayout llMapLocate = (LinearLayout) rootView;

      return new ItemRecordLocateMarkerBinding((LinearLayout) rootView, ivShowMarkImg,
          llMapLocate);
    }
    // This line is reached only through the break, while id still holds the ID whose lookup
    // returned null. getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
