/*
 * Binds a record-information popup layout to typed fields: a LinearLayout root holding two
 * EditTexts, one LinearLayout and twenty TextViews. inflate builds the view tree from the layout
 * resource and hands it to bind. bind finds each child by id in a fixed order and stops at the
 * first one that is absent, throwing with its resource name. Otherwise it passes the root and all
 * twenty-three views to the private constructor. Callers then read and change the views through
 * the fields, and the binding keeps no other state.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class PopupRecordInfoInputBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to LinearLayout there. getRoot hands it back so
   * it can be placed in a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind after a lookup that returned non-null, so this and every other public view
   * field stays non-null for the life of the binding.
   */
  @NonNull
  public final EditText etRecordInfoDescribe;

  @NonNull
  public final EditText etRecordInfoName;

  @NonNull
  public final LinearLayout llRecordInfoBack;

  @NonNull
  public final TextView tvAddRecordAltitudeDownTotalValue;

  @NonNull
  public final TextView tvAddRecordAltitudeUpTotalValue;

  @NonNull
  public final TextView tvAddRecordCostTimeValue;

  @NonNull
  public final TextView tvAddRecordDistanceValue;

  @NonNull
  public final TextView tvAddRecordEndCoord;

  @NonNull
  public final TextView tvAddRecordEndCoordCopy;

  @NonNull
  public final TextView tvAddRecordEndLocationName;

  @NonNull
  public final TextView tvAddRecordStartCoord;

  @NonNull
  public final TextView tvAddRecordStartCoordCopy;

  @NonNull
  public final TextView tvAddRecordStartLocationName;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvRecordInfoCancel;

  @NonNull
  public final TextView tvRecordInfoName;

  @NonNull
  public final TextView tvRecordInfoNameNumber;

  @NonNull
  public final TextView tvRecordInfoNameStar;

  @NonNull
  public final TextView tvRecordInfoSave;

  @NonNull
  public final TextView tvRecordInfoTitle;

  @NonNull
  public final TextView tvRecordInfoType;

  @NonNull
  public final TextView tvRecordIntoDescribeNumber;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind, which has already checked every lookup, is the only caller. Most parameters
   * share the TextView type, so swapping two arguments here or in bind would still compile and
   * silently cross the fields.
   */
  private PopupRecordInfoInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRecordInfoDescribe, @NonNull EditText etRecordInfoName,
      @NonNull LinearLayout llRecordInfoBack, @NonNull TextView tvAddRecordAltitudeDownTotalValue,
      @NonNull TextView tvAddRecordAltitudeUpTotalValue,
      @NonNull TextView tvAddRecordCostTimeValue, @NonNull TextView tvAddRecordDistanceValue,
      @NonNull TextView tvAddRecordEndCoord, @NonNull TextView tvAddRecordEndCoordCopy,
      @NonNull TextView tvAddRecordEndLocationName, @NonNull TextView tvAddRecordStartCoord,
      @NonNull TextView tvAddRecordStartCoordCopy, @NonNull TextView tvAddRecordStartLocationName,
      @NonNull TextView tvDescribe, @NonNull TextView tvRecordInfoCancel,
      @NonNull TextView tvRecordInfoName, @NonNull TextView tvRecordInfoNameNumber,
      @NonNull TextView tvRecordInfoNameStar, @NonNull TextView tvRecordInfoSave,
      @NonNull TextView tvRecordInfoTitle, @NonNull TextView tvRecordInfoType,
      @NonNull TextView tvRecordIntoDescribeNumber, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.etRecordInfoDescribe = etRecordInfoDescribe;
    this.etRecordInfoName = etRecordInfoName;
    this.llRecordInfoBack = llRecordInfoBack;
    this.tvAddRecordAltitudeDownTotalValue = tvAddRecordAltitudeDownTotalValue;
    this.tvAddRecordAltitudeUpTotalValue = tvAddRecordAltitudeUpTotalValue;
    this.tvAddRecordCostTimeValue = tvAddRecordCostTimeValue;
    this.tvAddRecordDistanceValue = tvAddRecordDistanceValue;
    this.tvAddRecordEndCoord = tvAddRecordEndCoord;
    this.tvAddRecordEndCoordCopy = tvAddRecordEndCoordCopy;
    this.tvAddRecordEndLocationName = tvAddRecordEndLocationName;
    this.tvAddRecordStartCoord = tvAddRecordStartCoord;
    this.tvAddRecordStartCoordCopy = tvAddRecordStartCoordCopy;
    this.tvAddRecordStartLocationName = tvAddRecordStartLocationName;
    this.tvDescribe = tvDescribe;
    this.tvRecordInfoCancel = tvRecordInfoCancel;
    this.tvRecordInfoName = tvRecordInfoName;
    this.tvRecordInfoNameNumber = tvRecordInfoNameNumber;
    this.tvRecordInfoNameStar = tvRecordInfoNameStar;
    this.tvRecordInfoSave = tvRecordInfoSave;
    this.tvRecordInfoTitle = tvRecordInfoTitle;
    this.tvRecordInfoType = tvRecordInfoType;
    this.tvRecordIntoDescribeNumber = tvRecordIntoDescribeNumber;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without any lookup, so every call yields the same view.
    return rootView;
  }

  @NonNull
  public static PopupRecordInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root. When a parent is given, it
    // still supplies layout params.
    View root = inflater.inflate(R.layout.popup_record_info_input, parent, false);
    if (attachToParent) {
      // The caller must give a non-null parent when attachToParent is true, because that path goes
      // straight to addView.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout that lacks any required id fails
    // here at inflate time.
    return bind(root);
  }

  @NonNull
  public static PopupRecordInfoInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step assigns id before its lookup, so any break leaves id set to exactly the view that
    // was not found.
    missingId: {
      id = R.id.et_record_info_describe;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing below it has this id.
      EditText etRecordInfoDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etRecordInfoDescribe == null) {
        break missingId;
      }

      id = R.id.et_record_info_name;
      EditText etRecordInfoName = ViewBindings.findChildViewById(rootView, id);
      if (etRecordInfoName == null) {
        break missingId;
      }

      id = R.id.ll_record_info_back;
      LinearLayout llRecordInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (llRecordInfoBack == null) {
        break missingId;
      }

      // Lookups run in ascending order of id name, and the block exits at the first failure. If
      // tv_add_record_distance_value and tv_type were both absent, only
      // tv_add_record_distance_value would be reported.
      id = R.id.tv_add_record_altitude_down_total_value;
      TextView tvAddRecordAltitudeDownTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordAltitudeDownTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_add_record_altitude_up_total_value;
      TextView tvAddRecordAltitudeUpTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordAltitudeUpTotalValue == null) {
        break missingId;
      }

      id = R.id.tv_add_record_cost_time_value;
      TextView tvAddRecordCostTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordCostTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_add_record_distance_value;
      TextView tvAddRecordDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_add_record_end_coord;
      TextView tvAddRecordEndCoord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordEndCoord == null) {
        break missingId;
      }

      id = R.id.tv_add_record_end_coord_copy;
      TextView tvAddRecordEndCoordCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordEndCoordCopy == null) {
        break missingId;
      }

      id = R.id.tv_add_record_end_location_name;
      TextView tvAddRecordEndLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordEndLocationName == null) {
        break missingId;
      }

      id = R.id.tv_add_record_start_coord;
      TextView tvAddRecordStartCoord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordStartCoord == null) {
        break missingId;
      }

      id = R.id.tv_add_record_start_coord_copy;
      TextView tvAddRecordStartCoordCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordStartCoordCopy == null) {
        break missingId;
      }

      id = R.id.tv_add_record_start_location_name;
      TextView tvAddRecordStartLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordStartLocationName == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_record_info_cancel;
      TextView tvRecordInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoCancel == null) {
        break missingId;
      }

      id = R.id.tv_record_info_name;
      TextView tvRecordInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoName == null) {
        break missingId;
      }

      id = R.id.tv_record_info_name_number;
      TextView tvRecordInfoNameNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoNameNumber == null) {
        break missingId;
      }

      id = R.id.tv_record_info_name_star;
      TextView tvRecordInfoNameStar = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoNameStar == null) {
        break missingId;
      }

      id = R.id.tv_record_info_save;
      TextView tvRecordInfoSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoSave == null) {
        break missingId;
      }

      id = R.id.tv_record_info_title;
      TextView tvRecordInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_info_type;
      TextView tvRecordInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoType == null) {
        break missingId;
      }

      id = R.id.tv_record_into_describe_number;
      TextView tvRecordIntoDescribeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordIntoDescribeNumber == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all twenty-three views
      // were found.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // If the layout root is any type other than LinearLayout, this cast throws
      // ClassCastException before the constructor runs.
      return new PopupRecordInfoInputBinding((LinearLayout) rootView, etRecordInfoDescribe,
          etRecordInfoName, llRecordInfoBack, tvAddRecordAltitudeDownTotalValue,
          tvAddRecordAltitudeUpTotalValue, tvAddRecordCostTimeValue, tvAddRecordDistanceValue,
          tvAddRecordEndCoord, tvAddRecordEndCoordCopy, tvAddRecordEndLocationName,
          tvAddRecordStartCoord, tvAddRecordStartCoordCopy, tvAddRecordStartLocationName,
          tvDescribe, tvRecordInfoCancel, tvRecordInfoName, tvRecordInfoNameNumber,
          tvRecordInfoNameStar, tvRecordInfoSave, tvRecordInfoTitle, tvRecordInfoType,
          tvRecordIntoDescribeNumber, tvType);
    }
    // Reached only through a break. getResourceName turns the stored int into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than through a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
