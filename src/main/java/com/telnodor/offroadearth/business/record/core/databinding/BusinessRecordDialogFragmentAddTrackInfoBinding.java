/*
 * Holds typed references to the views of the business_record_dialog_fragment_add_track_info
 * layout, whose root is a RelativeLayout. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated view to bind, and both paths end in bind. bind
 * looks up every required child by id and builds the holder only when all of them are present. A
 * missing child stops construction with a NullPointerException naming the resource of the first id
 * that failed, so a layout edit that drops or renames a view fails at bind time rather than at
 * first use.
 */
package com.telnodor.offroadearth.business.record.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.business.record.core.R;

public final class BusinessRecordDialogFragmentAddTrackInfoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy: the same view object passed to bind, after the cast to
   * RelativeLayout. getRoot exposes it, and it is never reassigned.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and non-null because bind only reaches the constructor after
   * each lookup succeeded, so callers can use these fields without null checks.
   */
  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etName;

  /**
   * Declared as plain View, so any widget type under the line id satisfies the lookup in bind
   * without a type mismatch.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAddRecordEndCoordCopy;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCoordinate;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvDescribeTextNumber;

  @NonNull
  public final TextView tvEndCoordinate;

  @NonNull
  public final TextView tvEndValueCoordinate;

  @NonNull
  public final TextView tvLocation;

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

  @NonNull
  public final TextView tvValueCoordinate;

  /**
   * Private, so instances come only from bind, which guarantees the non-null arguments; the
   * constructor just stores them.
   */
  private BusinessRecordDialogFragmentAddTrackInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etDescribe, @NonNull EditText etLocation, @NonNull EditText etName,
      @NonNull View line, @NonNull LinearLayout llBottom, @NonNull LinearLayout llContent,
      @NonNull TextView tvAddRecordEndCoordCopy, @NonNull TextView tvCancel,
      @NonNull TextView tvCoordinate, @NonNull TextView tvCopy, @NonNull TextView tvDescribe,
      @NonNull TextView tvDescribeTextNumber, @NonNull TextView tvEndCoordinate,
      @NonNull TextView tvEndValueCoordinate, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvNameStar, @NonNull TextView tvNameTextNumber, @NonNull TextView tvSure,
      @NonNull TextView tvTitle, @NonNull TextView tvValueCoordinate) {
    this.rootView = rootView;
    this.etDescribe = etDescribe;
    this.etLocation = etLocation;
    this.etName = etName;
    this.line = line;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.tvAddRecordEndCoordCopy = tvAddRecordEndCoordCopy;
    this.tvCancel = tvCancel;
    this.tvCoordinate = tvCoordinate;
    this.tvCopy = tvCopy;
    this.tvDescribe = tvDescribe;
    this.tvDescribeTextNumber = tvDescribeTextNumber;
    this.tvEndCoordinate = tvEndCoordinate;
    this.tvEndValueCoordinate = tvEndValueCoordinate;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNameStar = tvNameStar;
    this.tvNameTextNumber = tvNameTextNumber;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvValueCoordinate = tvValueCoordinate;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, which the ViewBinding interface
   * allows through a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: with a null parent, the inflater has no parent to build layout params from,
   * so the root's layout_ attributes from the XML are not applied until the root is added
   * somewhere.
   */
  @NonNull
  public static BusinessRecordDialogFragmentAddTrackInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static BusinessRecordDialogFragmentAddTrackInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so inflate returns the new root rather than the parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.business_record_dialog_fragment_add_track_info, parent, false);
    if (attachToParent) {
      // Adding the root after inflation keeps root, not parent, as the view handed to bind below.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order, so when several are missing only the first in this order
   * is reported. For example, if both et_location and tv_title are absent, the error names
   * et_location.
   */
  @NonNull
  public static BusinessRecordDialogFragmentAddTrackInfoBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id, which is reported below.
    int id;
    // Only the successful path returns from inside the labelled block. Falling out of it means id
    // still holds the id whose lookup returned null.
    missingId: {
      id = R.id.et_describe;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // this id. A view with the id but of another type fails with ClassCastException at this
      // assignment instead of taking the missing-view path.
      EditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.et_location;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.tv_add_record_end_coord_copy;
      TextView tvAddRecordEndCoordCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecordEndCoordCopy == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_coordinate;
      TextView tvCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinate == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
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

      id = R.id.tv_end_coordinate;
      TextView tvEndCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndCoordinate == null) {
        break missingId;
      }

      id = R.id.tv_end_value_coordinate;
      TextView tvEndValueCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndValueCoordinate == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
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

      id = R.id.tv_value_coordinate;
      TextView tvValueCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCoordinate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a different root type throws
      // ClassCastException here even though every child was found.
      return new BusinessRecordDialogFragmentAddTrackInfoBinding((RelativeLayout) rootView, etDescribe,
          etLocation, etName, line, llBottom, llContent, tvAddRecordEndCoordCopy, tvCancel,
          tvCoordinate, tvCopy, tvDescribe, tvDescribeTextNumber, tvEndCoordinate,
          tvEndValueCoordinate, tvLocation, tvName, tvNameStar, tvNameTextNumber, tvSure, tvTitle,
          tvValueCoordinate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
