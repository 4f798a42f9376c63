/*
 * Holds typed references to the views of the layout_route_top_bottom layout so callers avoid
 * repeated view lookups. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an already inflated root to bind directly. bind looks up eight
 * children by id, fails with a NullPointerException naming the first id not found, and otherwise
 * builds the immutable binding through the private constructor.
 */
package com.telnodor.offroadearth.business.navi.core.databinding;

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
import com.telnodor.offroadearth.business.navi.core.R;

/**
 * Binds layout_route_top_bottom, the title and bottom bars of route drawing.
 */
public final class LayoutRouteTopBottomBinding implements ViewBinding {
  /**
   * The layout's root must be a RelativeLayout, because bind casts the passed view to it; any
   * other root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ivEarthRouteBack;

  @NonNull
  public final ImageView ivEarthRouteTitle;

  @NonNull
  public final ImageView ivSelectRouteCenterLocation;

  @NonNull
  public final LinearLayout llAddRouteRecovery;

  @NonNull
  public final LinearLayout llAddRouteRevoke;

  @NonNull
  public final LinearLayout llBottomRouteButton;

  @NonNull
  public final LinearLayout llEarthRouteSave;

  @NonNull
  public final LinearLayout llEarthRouteTitle;

  /**
   * Refers to the same object as rootView, since bind passes the root view for both arguments.
   */
  @NonNull
  public final RelativeLayout rlEarthRouteTitleBottom;

  private LayoutRouteTopBottomBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ivEarthRouteBack, @NonNull ImageView ivEarthRouteTitle, @NonNull ImageView ivSelectRouteCenterLocation, @NonNull LinearLayout llAddRouteRecovery, @NonNull LinearLayout llAddRouteRevoke, @NonNull LinearLayout llBottomRouteButton, @NonNull LinearLayout llEarthRouteSave, @NonNull LinearLayout llEarthRouteTitle, @NonNull RelativeLayout rlEarthRouteTitleBottom) {
    this.rootView = rootView;
    this.ivEarthRouteBack = ivEarthRouteBack;
    this.ivEarthRouteTitle = ivEarthRouteTitle;
    this.ivSelectRouteCenterLocation = ivSelectRouteCenterLocation;
    this.llAddRouteRecovery = llAddRouteRecovery;
    this.llAddRouteRevoke = llAddRouteRevoke;
    this.llBottomRouteButton = llBottomRouteButton;
    this.llEarthRouteSave = llEarthRouteSave;
    this.llEarthRouteTitle = llEarthRouteTitle;
    this.rlEarthRouteTitleBottom = rlEarthRouteTitleBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static LayoutRouteTopBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteTopBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to the parent by hand afterwards, so the binding
    // is always built from the inflated root and not from the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_route_top_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteTopBottomBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its id name.
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the id
    // of the view that was not found; the lookup order decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.iv_earth_route_back;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; the result is assigned without an explicit cast, so a view of another class fails with
      // ClassCastException.
      LinearLayout ivEarthRouteBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthRouteBack == null) {
        break missingId;
      }

      id = R.id.iv_earth_route_title;
      ImageView ivEarthRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthRouteTitle == null) {
        break missingId;
      }

      id = R.id.iv_select_route_center_location;
      ImageView ivSelectRouteCenterLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRouteCenterLocation == null) {
        break missingId;
      }

      id = R.id.ll_add_route_recovery;
      LinearLayout llAddRouteRecovery = ViewBindings.findChildViewById(rootView, id);
      if (llAddRouteRecovery == null) {
        break missingId;
      }

      id = R.id.ll_add_route_revoke;
      LinearLayout llAddRouteRevoke = ViewBindings.findChildViewById(rootView, id);
      if (llAddRouteRevoke == null) {
        break missingId;
      }

      id = R.id.ll_bottom_route_button;
      LinearLayout llBottomRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRouteButton == null) {
        break missingId;
      }

      id = R.id.ll_earth_route_save;
      LinearLayout llEarthRouteSave = ViewBindings.findChildViewById(rootView, id);
      if (llEarthRouteSave == null) {
        break missingId;
      }

      id = R.id.ll_earth_route_title;
      LinearLayout llEarthRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEarthRouteTitle == null) {
        break missingId;
      }

      // No lookup is done for this field; the root view itself is used.
      RelativeLayout rlEarthRouteTitleBottom = (RelativeLayout) rootView;

      return new LayoutRouteTopBottomBinding((RelativeLayout) rootView, ivEarthRouteBack, ivEarthRouteTitle, ivSelectRouteCenterLocation, llAddRouteRecovery, llAddRouteRevoke, llBottomRouteButton, llEarthRouteSave, llEarthRouteTitle, rlEarthRouteTitleBottom);
    }
    // Reached only through a break; a complete set of views returns from inside the block and
    // never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
