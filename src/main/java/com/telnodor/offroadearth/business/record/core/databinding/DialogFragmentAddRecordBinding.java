/*
 * Binds the views of the dialog_fragment_add_record layout, whose root is a LinearLayout, to typed
 * final fields. Both inflate overloads pass their inflated view to bind, and bind can also be
 * called directly on a view inflated elsewhere. bind resolves each required child by id in a fixed
 * order and calls the private constructor only after every lookup has succeeded. If one fails, the
 * labelled block is left with that id, and a NullPointerException naming its resource is thrown
 * instead of returning a partly filled holder. The resulting instance is read through its public
 * fields and getRoot; nothing in it changes after construction.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class DialogFragmentAddRecordBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, kept so getRoot can return it typed. It is the layout's
   * top-level view, not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public child references are final and assigned once in the constructor, which bind calls only
   * after every lookup returned a view, so none of them can be null on a constructed instance.
   */
  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final EditText etName;

  /**
   * Typed as ImageView, so the view under iv_back must be an ImageView or a subclass; otherwise
   * the assignment in bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Plain View type, so any widget carrying the line id satisfies this lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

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
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDescribeTextNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameStar;

  @NonNull
  public final TextView tvNameTextNumber;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in. Argument order must match the call in bind: many
   * parameters share the TextView type, so a swap would still compile and silently cross the
   * fields.
   */
  private DialogFragmentAddRecordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDescribe, @NonNull EditText etName, @NonNull ImageView ivBack,
      @NonNull View line, @NonNull LinearLayout llBottom, @NonNull LinearLayout llContent,
      @NonNull TextView tvAddRecordAltitudeDownTotalValue,
      @NonNull TextView tvAddRecordAltitudeUpTotalValue,
      @NonNull TextView tvAddRecordCostTimeValue, @NonNull TextView tvAddRecordDistanceValue,
      @NonNull TextView tvAddRecordEndCoord, @NonNull TextView tvAddRecordEndCoordCopy,
      @NonNull TextView tvAddRecordEndLocationName, @NonNull TextView tvAddRecordStartCoord,
      @NonNull TextView tvAddRecordStartCoordCopy, @NonNull TextView tvAddRecordStartLocationName,
      @NonNull TextView tvCancel, @NonNull TextView tvDescribe,
      @NonNull TextView tvDescribeTextNumber, @NonNull TextView tvName, @NonNull TextView tvNameStar,
      @NonNull TextView tvNameTextNumber, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDescribe = etDescribe;
    this.etName = etName;
    this.ivBack = ivBack;
    this.line = line;
    this.llBottom = llBottom;
    this.llContent = llContent;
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
    this.tvCancel = tvCancel;
    this.tvDescribe = tvDescribe;
    this.tvDescribeTextNumber = tvDescribeTextNumber;
    this.tvName = tvName;
    this.tvNameStar = tvNameStar;
    this.tvNameTextNumber = tvNameTextNumber;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root with its concrete LinearLayout type, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflation with no parent and nothing attached; the caller places
   * getRoot in a hierarchy later.
   */
  @NonNull
  public static DialogFragmentAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because parent.addView is called on it
   * without a check. With false, parent may be null and only affects the layout params the
   * inflater builds.
   */
  @NonNull
  public static DialogFragmentAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root. Passing
    // true would make it return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_fragment_add_record, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation puts the root in the same place the inflater would have,
      // while keeping root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy contains the required ids, not only one produced by inflate.
   * Each lookup runs once, and the results are kept in the final fields of the returned instance.
   */
  @NonNull
  public static DialogFragmentAddRecordBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id, which is reported below.
    int id;
    // The labelled block replaces nested ifs. A successful run returns from inside it, so control
    // reaches the code after it only through a break, with id still holding the failed lookup.
    missingId: {
      id = R.id.et_describe;
      // Searches the descendants of rootView by id and yields null when none matches; the generic
      // result is cast to the declared type at this assignment.
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The order of these lookups fixes which id is reported. For example, if both
      // tv_add_record_altitude_down_total_value and tv_title are absent, the earlier altitude view
      // is named.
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_describe_text_number;
      TextView tvDescribeTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribeTextNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_star;
      TextView tvNameStar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStar == null) {
        break missingId;
      }

      id = R.id.tv_name_text_number;
      TextView tvNameTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTextNumber == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after all children have been resolved. A root that is not a
      // LinearLayout therefore passes every lookup and then fails with ClassCastException.
      return new DialogFragmentAddRecordBinding((LinearLayout) rootView, etDescribe, etName, ivBack,
          line, llBottom, llContent, tvAddRecordAltitudeDownTotalValue,
          tvAddRecordAltitudeUpTotalValue, tvAddRecordCostTimeValue, tvAddRecordDistanceValue,
          tvAddRecordEndCoord, tvAddRecordEndCoordCopy, tvAddRecordEndLocationName,
          tvAddRecordStartCoord, tvAddRecordStartCoordCopy, tvAddRecordStartLocationName, tvCancel,
          tvDescribe, tvDescribeTextNumber, tvName, tvNameStar, tvNameTextNumber, tvSure, tvTitle);
    }
    // getResourceName converts the id into its package:type/entry name, so the message identifies
    // the missing view by its layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
