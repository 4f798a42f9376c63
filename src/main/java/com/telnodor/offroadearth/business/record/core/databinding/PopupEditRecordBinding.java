/*
 * Binds the popup_edit_record layout, whose LinearLayout root holds name and description inputs, a
 * clear control for each, a type label and cancel and confirm labels. The inflate overloads create
 * the view tree and route its root through bind. bind checks the seven IDs in alphabetical order
 * and constructs the binding only when all are found. Otherwise it throws a NullPointerException
 * that names the first ID missing from the layout, so every field of a returned binding refers to
 * a live view.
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

/**
 * 文件描述：修改(新增)轨迹信息 Binding类.
 * <p>
 */
public final class PopupEditRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both inputs are typed as EditText, so getText() returns an Editable that callers can read or
   * clear in place.
   */
  @NonNull
  public final EditText etRecordEditDescInput;

  @NonNull
  public final EditText etRecordEditNameInput;

  /**
   * Each clear control is a LinearLayout, not a button. Any click handling attaches to the
   * container, covering whatever it holds.
   */
  @NonNull
  public final LinearLayout llRecordEditDescClear;

  @NonNull
  public final LinearLayout llRecordEditNameClear;

  @NonNull
  public final TextView tvRecordEditCancel;

  @NonNull
  public final TextView tvRecordEditConfirm;

  /**
   * The type field is a plain TextView, not an input, so whatever it shows is set by code rather
   * than typed by the user.
   */
  @NonNull
  public final TextView tvRecordEditType;

  /**
   * The constructor is private, so bind is the only caller. bind guarantees that all seven
   * arguments are non-null.
   */
  private PopupEditRecordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRecordEditDescInput, @NonNull EditText etRecordEditNameInput,
      @NonNull LinearLayout llRecordEditDescClear, @NonNull LinearLayout llRecordEditNameClear,
      @NonNull TextView tvRecordEditCancel, @NonNull TextView tvRecordEditConfirm,
      @NonNull TextView tvRecordEditType) {
    this.rootView = rootView;
    this.etRecordEditDescInput = etRecordEditDescInput;
    this.etRecordEditNameInput = etRecordEditNameInput;
    this.llRecordEditDescClear = llRecordEditDescClear;
    this.llRecordEditNameClear = llRecordEditNameClear;
    this.tvRecordEditCancel = tvRecordEditCancel;
    this.tvRecordEditConfirm = tvRecordEditConfirm;
    this.tvRecordEditType = tvRecordEditType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the popup root itself. A requested
    // attachment is done manually below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_edit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The order here is alphabetical by ID name, so the description input is checked before the
      // name input. If both are absent, the message names et_record_edit_desc_input and the name
      // lookup never runs.
      id = R.id.et_record_edit_desc_input;
      EditText etRecordEditDescInput = ViewBindings.findChildViewById(rootView, id);
      if (etRecordEditDescInput == null) {
        break missingId;
      }

      id = R.id.et_record_edit_name_input;
      EditText etRecordEditNameInput = ViewBindings.findChildViewById(rootView, id);
      if (etRecordEditNameInput == null) {
        break missingId;
      }

      id = R.id.ll_record_edit_desc_clear;
      LinearLayout llRecordEditDescClear = ViewBindings.findChildViewById(rootView, id);
      if (llRecordEditDescClear == null) {
        break missingId;
      }

      id = R.id.ll_record_edit_name_clear;
      LinearLayout llRecordEditNameClear = ViewBindings.findChildViewById(rootView, id);
      if (llRecordEditNameClear == null) {
        break missingId;
      }

      id = R.id.tv_record_edit_cancel;
      TextView tvRecordEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEditCancel == null) {
        break missingId;
      }

      id = R.id.tv_record_edit_confirm;
      TextView tvRecordEditConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEditConfirm == null) {
        break missingId;
      }

      id = R.id.tv_record_edit_type;
      TextView tvRecordEditType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordEditType == null) {
        break missingId;
      }

      // The unchecked cast needs a LinearLayout root. A root of another type passes all seven
      // lookups and then fails here with a ClassCastException.
      return new PopupEditRecordBinding((LinearLayout) rootView, etRecordEditDescInput,
          etRecordEditNameInput, llRecordEditDescClear, llRecordEditNameClear, tvRecordEditCancel,
          tvRecordEditConfirm, tvRecordEditType);
    }
    // id still holds the last ID tried, which is the one that came back null. For example, a
    // missing tv_record_edit_confirm yields a message ending in id/tv_record_edit_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
