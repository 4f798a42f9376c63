/*
 * Binds the business_record_include_track_controller layout, a RelativeLayout holding six
 * LinearLayout containers and a start TextView. ActivityMainRecordLayoutBinding.bind() builds it
 * for the bottom controller include. inflate() creates the views and hands the root to bind(),
 * which resolves all seven children by id in declaration order. Either every field is filled and
 * the binding is returned, or a NullPointerException names the first absent id, so no caller ever
 * sees a null field.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class BusinessRecordIncludeTrackControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAddPause;

  @NonNull
  public final LinearLayout llContinueStop;

  @NonNull
  public final LinearLayout rlAdd;

  @NonNull
  public final LinearLayout rlContinue;

  @NonNull
  public final LinearLayout rlPause;

  @NonNull
  public final LinearLayout rlStop;

  @NonNull
  public final TextView tvStart;

  private BusinessRecordIncludeTrackControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAddPause, @NonNull LinearLayout llContinueStop,
      @NonNull LinearLayout rlAdd, @NonNull LinearLayout rlContinue, @NonNull LinearLayout rlPause,
      @NonNull LinearLayout rlStop, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.llAddPause = llAddPause;
    this.llContinueStop = llContinueStop;
    this.rlAdd = rlAdd;
    this.rlContinue = rlContinue;
    this.rlPause = rlPause;
    this.rlStop = rlStop;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRecordIncludeTrackControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRecordIncludeTrackControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; attaching, if asked,
    // is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.business_record_include_track_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRecordIncludeTrackControllerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      // Lookups run in a fixed order, ll_add_pause first and tv_start last; if ll_add_pause and
      // rl_stop were both missing, the error would name ll_add_pause.
      id = R.id.ll_add_pause;
      LinearLayout llAddPause = ViewBindings.findChildViewById(rootView, id);
      if (llAddPause == null) {
        break missingId;
      }

      id = R.id.ll_continue_stop;
      LinearLayout llContinueStop = ViewBindings.findChildViewById(rootView, id);
      if (llContinueStop == null) {
        break missingId;
      }

      id = R.id.rl_add;
      // These ids are assigned to LinearLayout variables; a view of another type here would throw
      // ClassCastException at the assignment, not the missing-view error.
      LinearLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_continue;
      LinearLayout rlContinue = ViewBindings.findChildViewById(rootView, id);
      if (rlContinue == null) {
        break missingId;
      }

      id = R.id.rl_pause;
      LinearLayout rlPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPause == null) {
        break missingId;
      }

      id = R.id.rl_stop;
      LinearLayout rlStop = ViewBindings.findChildViewById(rootView, id);
      if (rlStop == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // All seven checks have passed by now, so every constructor argument is non-null.
      return new BusinessRecordIncludeTrackControllerBinding((RelativeLayout) rootView, llAddPause,
          llContinueStop, rlAdd, rlContinue, rlPause, rlStop, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
