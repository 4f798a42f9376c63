/*
 * Binds the activity_main_record_layout view tree. inflate() builds it from the layout resource
 * and hands the root to bind(). bind() finds the two included sub-layouts by id, wraps each in its
 * own binding, and returns one object holding them with the RelativeLayout root. A missing child
 * makes bind() throw instead of returning a partial binding.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class ActivityMainRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BusinessRecordIncludeTrackControllerBinding rlBottomTrackController;

  @NonNull
  public final BusinessRecordIncludeTrackInfoBinding rlTopTrackDetail;

  private ActivityMainRecordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BusinessRecordIncludeTrackControllerBinding rlBottomTrackController,
      @NonNull BusinessRecordIncludeTrackInfoBinding rlTopTrackDetail) {
    this.rootView = rootView;
    this.rlBottomTrackController = rlBottomTrackController;
    this.rlTopTrackDetail = rlTopTrackDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add the root wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate() return the layout's own root, which bind()
    // needs; attaching is then done by hand, and attachToParent true with a null parent would
    // throw at addView.
    View root = inflater.inflate(R.layout.activity_main_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRecordLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.rl_bottom_track_controller;
      View rlBottomTrackController = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomTrackController == null) {
        break missingId;
      }
      // The nested bind() throws the same missing-view error if the controller layout lacks any of
      // its own seven children.
      BusinessRecordIncludeTrackControllerBinding binding_rlBottomTrackController = BusinessRecordIncludeTrackControllerBinding.bind(rlBottomTrackController);

      id = R.id.rl_top_track_detail;
      View rlTopTrackDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlTopTrackDetail == null) {
        break missingId;
      }
      BusinessRecordIncludeTrackInfoBinding binding_rlTopTrackDetail = BusinessRecordIncludeTrackInfoBinding.bind(rlTopTrackDetail);

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityMainRecordLayoutBinding((RelativeLayout) rootView,
          binding_rlBottomTrackController, binding_rlTopTrackDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
