/*
 * Builds a typed holder for the views of the include_select_mark_point layout so callers reach
 * them as fields instead of by id lookups. Both inflate overloads create the view tree and pass
 * its root to bind, which finds each required child by id and throws if one is absent. The root
 * must be a RelativeLayout, and it is held twice: as rootView and as rlSelectMarkPoint.
 */
package com.telnodor.offroadearth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telnodor.offroadearth.R;

/**
 * Binds include_select_mark_point, the point picker of add-mark mode.
 */
public final class IncludeSelectMarkPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectMarkPointBack;

  @NonNull
  public final ImageView ivSelectMarkPointCenterLocation;

  @NonNull
  public final LinearLayout llSelectMarkPoint;

  @NonNull
  public final RelativeLayout rlSelectMarkPoint;

  @NonNull
  public final TextView tvSelectMarkPointMark;

  private IncludeSelectMarkPointBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelectMarkPointBack, @NonNull ImageView ivSelectMarkPointCenterLocation, @NonNull LinearLayout llSelectMarkPoint, @NonNull RelativeLayout rlSelectMarkPoint, @NonNull TextView tvSelectMarkPointMark) {
    this.rootView = rootView;
    this.ivSelectMarkPointBack = ivSelectMarkPointBack;
    this.ivSelectMarkPointCenterLocation = ivSelectMarkPointCenterLocation;
    this.llSelectMarkPoint = llSelectMarkPoint;
    this.rlSelectMarkPoint = rlSelectMarkPoint;
    this.tvSelectMarkPointMark = tvSelectMarkPointMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object as rlSelectMarkPoint.
    return rootView;
  }

  @NonNull
  public static IncludeSelectMarkPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and the layout params on its XML root element are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSelectMarkPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent; the parent
    // still supplies layout params. Attaching is done by hand afterwards, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_select_mark_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSelectMarkPointBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its id name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that was not found.
    // On success the return exits before the reporting code below.
    missingId: {
      id = R.id.iv_select_mark_point_back;
      ImageView ivSelectMarkPointBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMarkPointBack == null) {
        break missingId;
      }

      id = R.id.iv_select_mark_point_center_location;
      ImageView ivSelectMarkPointCenterLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMarkPointCenterLocation == null) {
        break missingId;
      }

      id = R.id.ll_select_mark_point;
      LinearLayout llSelectMarkPoint = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMarkPoint == null) {
        break missingId;
      }

      // No lookup is needed here, because the root itself is this view. A root of another type
      // throws ClassCastException.
      RelativeLayout rlSelectMarkPoint = (RelativeLayout) rootView;

      id = R.id.tv_select_mark_point_mark;
      TextView tvSelectMarkPointMark = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMarkPointMark == null) {
        break missingId;
      }

      return new IncludeSelectMarkPointBinding((RelativeLayout) rootView, ivSelectMarkPointBack, ivSelectMarkPointCenterLocation, llSelectMarkPoint, rlSelectMarkPoint, tvSelectMarkPointMark);
    }
    // Gives the full "package:id/entry" form, e.g.
    // "com.telnodor.offroadearth:id/ll_select_mark_point".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
