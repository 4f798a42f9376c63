/*
 * Wraps the business_record_include_track_info layout. It inflates the layout or takes an already
 * inflated root, looks up ten child views by id, and keeps them in final fields so callers reach
 * them without their own findViewById calls. Both inflate overloads end in bind, which is the only
 * path to the private constructor, so every instance holds non-null views. bind fails with a
 * NullPointerException naming the first id it cannot find. The root must be a LinearLayout because
 * bind casts it to one.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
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
public final class BusinessRecordIncludeTrackInfoBinding implements ViewBinding {
  /**
   * getRoot returns this same object, typed as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometerRecordTime;

  /**
   * Held as a plain TextView, unlike chronometerRecordTime above, so its text comes only from
   * whatever code sets it.
   */
  @NonNull
  public final TextView chronometerRecordTimeSecond;

  @NonNull
  public final LinearLayout llRecordBack;

  @NonNull
  public final TextView tvRecordAltitude;

  @NonNull
  public final TextView tvRecordAltitudeUnit;

  @NonNull
  public final TextView tvRecordAltitudeUnitUpTotal;

  @NonNull
  public final TextView tvRecordAltitudeUpTotal;

  @NonNull
  public final TextView tvRecordDistance;

  @NonNull
  public final TextView tvRecordDistanceUnit;

  @NonNull
  public final TextView tvRecordInfoTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private BusinessRecordIncludeTrackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometerRecordTime, @NonNull TextView chronometerRecordTimeSecond,
      @NonNull LinearLayout llRecordBack, @NonNull TextView tvRecordAltitude,
      @NonNull TextView tvRecordAltitudeUnit, @NonNull TextView tvRecordAltitudeUnitUpTotal,
      @NonNull TextView tvRecordAltitudeUpTotal, @NonNull TextView tvRecordDistance,
      @NonNull TextView tvRecordDistanceUnit, @NonNull TextView tvRecordInfoTitle) {
    this.rootView = rootView;
    this.chronometerRecordTime = chronometerRecordTime;
    this.chronometerRecordTimeSecond = chronometerRecordTimeSecond;
    this.llRecordBack = llRecordBack;
    this.tvRecordAltitude = tvRecordAltitude;
    this.tvRecordAltitudeUnit = tvRecordAltitudeUnit;
    this.tvRecordAltitudeUnitUpTotal = tvRecordAltitudeUnitUpTotal;
    this.tvRecordAltitudeUpTotal = tvRecordAltitudeUpTotal;
    this.tvRecordDistance = tvRecordDistance;
    this.tvRecordDistanceUnit = tvRecordDistanceUnit;
    this.tvRecordInfoTitle = tvRecordInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessRecordIncludeTrackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessRecordIncludeTrackInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so parent only supplies LayoutParams. Attaching is done
    // separately below, which keeps root as the returned view either way; inflating with true
    // would return parent instead.
    View root = inflater.inflate(R.layout.business_record_include_track_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessRecordIncludeTrackInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order. If chronometer_record_time is found but
    // chronometer_record_time_second is absent, the break leaves id at
    // chronometer_record_time_second, and the eight later ids are never searched.
    missingId: {
      id = R.id.chronometer_record_time;
      Chronometer chronometerRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (chronometerRecordTime == null) {
        break missingId;
      }

      id = R.id.chronometer_record_time_second;
      TextView chronometerRecordTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (chronometerRecordTimeSecond == null) {
        break missingId;
      }

      id = R.id.ll_record_back;
      LinearLayout llRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (llRecordBack == null) {
        break missingId;
      }

      id = R.id.tv_record_altitude;
      TextView tvRecordAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAltitude == null) {
        break missingId;
      }

      id = R.id.tv_record_altitude_unit;
      TextView tvRecordAltitudeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAltitudeUnit == null) {
        break missingId;
      }

      id = R.id.tv_record_altitude_unit_up_total;
      TextView tvRecordAltitudeUnitUpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAltitudeUnitUpTotal == null) {
        break missingId;
      }

      id = R.id.tv_record_altitude_up_total;
      TextView tvRecordAltitudeUpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAltitudeUpTotal == null) {
        break missingId;
      }

      id = R.id.tv_record_distance;
      TextView tvRecordDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDistance == null) {
        break missingId;
      }

      id = R.id.tv_record_distance_unit;
      TextView tvRecordDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_record_info_title;
      TextView tvRecordInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoTitle == null) {
        break missingId;
      }

      // The cast comes after all ten lookups succeed, so a root of another type still passes the
      // checks and then fails here with ClassCastException.
      return new BusinessRecordIncludeTrackInfoBinding((LinearLayout) rootView,
          chronometerRecordTime, chronometerRecordTimeSecond, llRecordBack, tvRecordAltitude,
          tvRecordAltitudeUnit, tvRecordAltitudeUnitUpTotal, tvRecordAltitudeUpTotal,
          tvRecordDistance, tvRecordDistanceUnit, tvRecordInfoTitle);
    }
    // getResourceName turns the int id into its resource name, so the message shows the layout's
    // id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
