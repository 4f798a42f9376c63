/*
 * Gives typed access to the twenty child views of the layout_record_info layout under its
 * RelativeLayout root. The children are one Chronometer, ten TextViews, eight LinearLayouts and
 * one nested RelativeLayout. Both inflate overloads produce a root view and pass it to bind. bind
 * resolves the twenty IDs one at a time and, only when every lookup succeeds, calls the private
 * constructor. The constructor stores each reference once in a final field. The binding keeps no
 * other state, so it can be held as long as its view tree and read from any code that has it.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

/**
 * 文件描述：轨迹记录信息界面 Binding类.
 * <p>
 */
public final class LayoutRecordInfoBinding implements ViewBinding {
  /**
   * This is the inflated RelativeLayout itself. getRoot() returns it, and it is the object bind
   * cast from its rootView argument.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * It is typed as android.widget.Chronometer, so callers can use its base-time and start/stop
   * methods directly instead of going through a plain TextView.
   */
  @NonNull
  public final Chronometer chronometerRecordTime;

  /**
   * Despite its chronometer prefix this is a plain TextView. It does not tick by itself, so any
   * text it shows has to be set by callers.
   */
  @NonNull
  public final TextView chronometerRecordTimeSecond;

  /**
   * This and the other LinearLayout fields down to llTrackInfo keep the class declared in the
   * layout. If an XML tag changes to another view type, the typed assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llRecordAdd;

  @NonNull
  public final LinearLayout llRecordAddPause;

  @NonNull
  public final LinearLayout llRecordBack;

  @NonNull
  public final LinearLayout llRecordContinue;

  @NonNull
  public final LinearLayout llRecordContinueStop;

  @NonNull
  public final LinearLayout llRecordPause;

  @NonNull
  public final LinearLayout llRecordStop;

  @NonNull
  public final LinearLayout llTrackInfo;

  /**
   * This nested RelativeLayout is found by ID like the other children. It is a separate object
   * from rootView, unlike the root alias seen in single-container bindings.
   */
  @NonNull
  public final RelativeLayout rlRecordInfoTop;

  /**
   * Each value and its unit label are separate TextViews, so updating a number leaves its unit
   * untouched, and the reverse.
   */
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

  @NonNull
  public final TextView tvRecordSpeed;

  @NonNull
  public final TextView tvRecordStart;

  private LayoutRecordInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chronometerRecordTime,
      @NonNull TextView chronometerRecordTimeSecond, @NonNull LinearLayout llRecordAdd,
      @NonNull LinearLayout llRecordAddPause, @NonNull LinearLayout llRecordBack,
      @NonNull LinearLayout llRecordContinue, @NonNull LinearLayout llRecordContinueStop,
      @NonNull LinearLayout llRecordPause, @NonNull LinearLayout llRecordStop,
      @NonNull LinearLayout llTrackInfo, @NonNull RelativeLayout rlRecordInfoTop,
      @NonNull TextView tvRecordAltitude, @NonNull TextView tvRecordAltitudeUnit,
      @NonNull TextView tvRecordAltitudeUnitUpTotal, @NonNull TextView tvRecordAltitudeUpTotal,
      @NonNull TextView tvRecordDistance, @NonNull TextView tvRecordDistanceUnit,
      @NonNull TextView tvRecordInfoTitle, @NonNull TextView tvRecordSpeed,
      @NonNull TextView tvRecordStart) {
    this.rootView = rootView;
    this.chronometerRecordTime = chronometerRecordTime;
    this.chronometerRecordTimeSecond = chronometerRecordTimeSecond;
    this.llRecordAdd = llRecordAdd;
    this.llRecordAddPause = llRecordAddPause;
    this.llRecordBack = llRecordBack;
    this.llRecordContinue = llRecordContinue;
    this.llRecordContinueStop = llRecordContinueStop;
    this.llRecordPause = llRecordPause;
    this.llRecordStop = llRecordStop;
    this.llTrackInfo = llTrackInfo;
    this.rlRecordInfoTop = rlRecordInfoTop;
    this.tvRecordAltitude = tvRecordAltitude;
    this.tvRecordAltitudeUnit = tvRecordAltitudeUnit;
    this.tvRecordAltitudeUnitUpTotal = tvRecordAltitudeUnitUpTotal;
    this.tvRecordAltitudeUpTotal = tvRecordAltitudeUpTotal;
    this.tvRecordDistance = tvRecordDistance;
    this.tvRecordDistanceUnit = tvRecordDistanceUnit;
    this.tvRecordInfoTitle = tvRecordInfoTitle;
    this.tvRecordSpeed = tvRecordSpeed;
    this.tvRecordStart = tvRecordStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root itself rather than
    // the parent. Attachment is then done explicitly, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_record_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run in alphabetical order of ID name, and the first failure decides the
      // message. For example, if ll_record_add and tv_record_speed are both absent, the two
      // chronometer views are found, ll_record_add returns null, and the break leaves id at
      // R.id.ll_record_add, so tv_record_speed is never checked.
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

      id = R.id.ll_record_add;
      LinearLayout llRecordAdd = ViewBindings.findChildViewById(rootView, id);
      if (llRecordAdd == null) {
        break missingId;
      }

      id = R.id.ll_record_add_pause;
      LinearLayout llRecordAddPause = ViewBindings.findChildViewById(rootView, id);
      if (llRecordAddPause == null) {
        break missingId;
      }

      id = R.id.ll_record_back;
      LinearLayout llRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (llRecordBack == null) {
        break missingId;
      }

      id = R.id.ll_record_continue;
      LinearLayout llRecordContinue = ViewBindings.findChildViewById(rootView, id);
      if (llRecordContinue == null) {
        break missingId;
      }

      id = R.id.ll_record_continue_stop;
      LinearLayout llRecordContinueStop = ViewBindings.findChildViewById(rootView, id);
      if (llRecordContinueStop == null) {
        break missingId;
      }

      id = R.id.ll_record_pause;
      LinearLayout llRecordPause = ViewBindings.findChildViewById(rootView, id);
      if (llRecordPause == null) {
        break missingId;
      }

      id = R.id.ll_record_stop;
      LinearLayout llRecordStop = ViewBindings.findChildViewById(rootView, id);
      if (llRecordStop == null) {
        break missingId;
      }

      id = R.id.ll_track_info;
      LinearLayout llTrackInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTrackInfo == null) {
        break missingId;
      }

      id = R.id.rl_record_info_top;
      RelativeLayout rlRecordInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordInfoTop == null) {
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

      // The unit_up_total ID sorts before up_total, so it is checked first. When both are absent,
      // only tv_record_altitude_unit_up_total is reported.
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

      id = R.id.tv_record_speed;
      TextView tvRecordSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSpeed == null) {
        break missingId;
      }

      id = R.id.tv_record_start;
      TextView tvRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordStart == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose root is not a RelativeLayout gets through
      // all twenty lookups and then fails here with a ClassCastException.
      return new LayoutRecordInfoBinding((RelativeLayout) rootView, chronometerRecordTime,
          chronometerRecordTimeSecond, llRecordAdd, llRecordAddPause, llRecordBack,
          llRecordContinue, llRecordContinueStop, llRecordPause, llRecordStop, llTrackInfo,
          rlRecordInfoTop, tvRecordAltitude, tvRecordAltitudeUnit, tvRecordAltitudeUnitUpTotal,
          tvRecordAltitudeUpTotal, tvRecordDistance, tvRecordDistanceUnit, tvRecordInfoTitle,
          tvRecordSpeed, tvRecordStart);
    }
    // getResourceName gives the package:type/entry form. With tv_record_speed missing, the message
    // ends in id/tv_record_speed after the package prefix, which points straight at the offending
    // XML ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
