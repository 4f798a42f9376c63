/*
 * Binds the start-marker layout for distance measuring to typed references. inflate loads the
 * layout resource and hands its root to bind. bind finds the two text views under that root and
 * wraps them, with the root, in one holder whose fields are final. Whether callers inflate a new
 * view or pass one already inflated, the same checks run, so a layout missing either id fails with
 * a NullPointerException naming that id.
 */
package com.telnodor.offroadearth.business.toolbox.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.toolbox.core.R;

public final class LayoutMapMeasureDistanceStartMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMapMeasureText;

  @NonNull
  public final TextView tvName;

  private LayoutMapMeasureDistanceStartMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMapMeasureText, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvMapMeasureText = tvMapMeasureText;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapMeasureDistanceStartMarkerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapMeasureDistanceStartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout's own LinearLayout. Passing true
    // would return the parent instead, which bind would then search and cast. A given parent still
    // supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.layout_map_measure_distance_start_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapMeasureDistanceStartMarkerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_map_measure_text;
      TextView tvMapMeasureText = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMeasureText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutMapMeasureDistanceStartMarkerBinding((LinearLayout) rootView, tvMapMeasureText,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
