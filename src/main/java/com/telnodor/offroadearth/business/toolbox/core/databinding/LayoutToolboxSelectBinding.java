/*
 * Binds the toolbox selection layout, whose root is a RelativeLayout, to fifteen final view
 * references. inflate loads the layout resource and passes its root to bind. bind looks up
 * fourteen child ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name. The fifteenth reference is the root itself,
 * so it never needs a lookup. A binding is built only when every view is found, and since its
 * fields are final they keep those views for the binding's lifetime.
 */
package com.telnodor.offroadearth.business.toolbox.core.databinding;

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

import com.telnodor.offroadearth.business.toolbox.core.R;

public final class LayoutToolboxSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ivEarthToolboxBack;

  @NonNull
  public final ImageView ivEarthToolboxTitle;

  @NonNull
  public final ImageView ivSelectToolboxCenterLocation;

  @NonNull
  public final LinearLayout llBottomToolboxButton;

  @NonNull
  public final LinearLayout llEarthToolboxCoordInfo;

  @NonNull
  public final LinearLayout llEarthToolboxTitle;

  @NonNull
  public final LinearLayout llToolboxRecovery;

  @NonNull
  public final LinearLayout llToolboxRevoke;

  @NonNull
  public final LinearLayout llToolboxRevokeRecovery;

  /**
   * This is not a separate child. bind assigns the root view itself here, so any change made
   * through this field acts on the whole layout root.
   */
  @NonNull
  public final RelativeLayout rlEarthToolboxTitleBottom;

  @NonNull
  public final TextView tvEarthToolboxCoordInfo;

  @NonNull
  public final TextView tvEarthToolboxTitle;

  @NonNull
  public final TextView tvSelectBottomToolbox;

  @NonNull
  public final TextView tvToolboxMeasureClear;

  @NonNull
  public final TextView tvToolboxMeasureShare;

  /**
   * Private, so instances come only from bind after every view has been found. The constructor
   * itself checks nothing.
   */
  private LayoutToolboxSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ivEarthToolboxBack, @NonNull ImageView ivEarthToolboxTitle,
      @NonNull ImageView ivSelectToolboxCenterLocation, @NonNull LinearLayout llBottomToolboxButton,
      @NonNull LinearLayout llEarthToolboxCoordInfo, @NonNull LinearLayout llEarthToolboxTitle,
      @NonNull LinearLayout llToolboxRecovery, @NonNull LinearLayout llToolboxRevoke,
      @NonNull LinearLayout llToolboxRevokeRecovery,
      @NonNull RelativeLayout rlEarthToolboxTitleBottom, @NonNull TextView tvEarthToolboxCoordInfo,
      @NonNull TextView tvEarthToolboxTitle, @NonNull TextView tvSelectBottomToolbox,
      @NonNull TextView tvToolboxMeasureClear, @NonNull TextView tvToolboxMeasureShare) {
    this.rootView = rootView;
    this.ivEarthToolboxBack = ivEarthToolboxBack;
    this.ivEarthToolboxTitle = ivEarthToolboxTitle;
    this.ivSelectToolboxCenterLocation = ivSelectToolboxCenterLocation;
    this.llBottomToolboxButton = llBottomToolboxButton;
    this.llEarthToolboxCoordInfo = llEarthToolboxCoordInfo;
    this.llEarthToolboxTitle = llEarthToolboxTitle;
    this.llToolboxRecovery = llToolboxRecovery;
    this.llToolboxRevoke = llToolboxRevoke;
    this.llToolboxRevokeRecovery = llToolboxRevokeRecovery;
    this.rlEarthToolboxTitleBottom = rlEarthToolboxTitleBottom;
    this.tvEarthToolboxCoordInfo = tvEarthToolboxCoordInfo;
    this.tvEarthToolboxTitle = tvEarthToolboxTitle;
    this.tvSelectBottomToolbox = tvSelectBottomToolbox;
    this.tvToolboxMeasureClear = tvToolboxMeasureClear;
    this.tvToolboxMeasureShare = tvToolboxMeasureShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolboxSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build the root's layout parameters from, so
    // the root gets none from inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolboxSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root stays the layout's RelativeLayout. Attaching here
    // would return the parent, so the explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.layout_toolbox_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolboxSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump to the error path below while id still holds
    // the id that failed. For example, if ll_toolbox_revoke is absent, the seven earlier lookups
    // succeed and the exception names ll_toolbox_revoke.
    missingId: {
      id = R.id.iv_earth_toolbox_back;
      LinearLayout ivEarthToolboxBack = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthToolboxBack == null) {
        break missingId;
      }

      id = R.id.iv_earth_toolbox_title;
      ImageView ivEarthToolboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthToolboxTitle == null) {
        break missingId;
      }

      id = R.id.iv_select_toolbox_center_location;
      ImageView ivSelectToolboxCenterLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectToolboxCenterLocation == null) {
        break missingId;
      }

      id = R.id.ll_bottom_toolbox_button;
      LinearLayout llBottomToolboxButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomToolboxButton == null) {
        break missingId;
      }

      id = R.id.ll_earth_toolbox_coord_info;
      LinearLayout llEarthToolboxCoordInfo = ViewBindings.findChildViewById(rootView, id);
      if (llEarthToolboxCoordInfo == null) {
        break missingId;
      }

      id = R.id.ll_earth_toolbox_title;
      LinearLayout llEarthToolboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEarthToolboxTitle == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_recovery;
      LinearLayout llToolboxRecovery = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxRecovery == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_revoke;
      LinearLayout llToolboxRevoke = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxRevoke == null) {
        break missingId;
      }

      id = R.id.ll_toolbox_revoke_recovery;
      LinearLayout llToolboxRevokeRecovery = ViewBindings.findChildViewById(rootView, id);
      if (llToolboxRevokeRecovery == null) {
        break missingId;
      }

      // There is no lookup here: this field is the root cast to RelativeLayout, and id is left
      // unchanged. Because this cast runs before the later lookups, a root of another type throws
      // ClassCastException even when later views are also missing.
      RelativeLayout rlEarthToolboxTitleBottom = (RelativeLayout) rootView;

      id = R.id.tv_earth_toolbox_coord_info;
      TextView tvEarthToolboxCoordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthToolboxCoordInfo == null) {
        break missingId;
      }

      id = R.id.tv_earth_toolbox_title;
      TextView tvEarthToolboxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthToolboxTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_bottom_toolbox;
      TextView tvSelectBottomToolbox = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBottomToolbox == null) {
        break missingId;
      }

      id = R.id.tv_toolbox_measure_clear;
      TextView tvToolboxMeasureClear = ViewBindings.findChildViewById(rootView, id);
      if (tvToolboxMeasureClear == null) {
        break missingId;
      }

      id = R.id.tv_toolbox_measure_share;
      TextView tvToolboxMeasureShare = ViewBindings.findChildViewById(rootView, id);
      if (tvToolboxMeasureShare == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView field and rlEarthToolboxTitleBottom hold the
      // same RelativeLayout.
      return new LayoutToolboxSelectBinding((RelativeLayout) rootView, ivEarthToolboxBack,
          ivEarthToolboxTitle, ivSelectToolboxCenterLocation, llBottomToolboxButton,
          llEarthToolboxCoordInfo, llEarthToolboxTitle, llToolboxRecovery, llToolboxRevoke,
          llToolboxRevokeRecovery, rlEarthToolboxTitleBottom, tvEarthToolboxCoordInfo,
          tvEarthToolboxTitle, tvSelectBottomToolbox, tvToolboxMeasureClear, tvToolboxMeasureShare);
    }
    // getResourceName returns the full package:type/entry name, for example the package prefix
    // followed by id/tv_toolbox_measure_share, so the message points to the exact id that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
