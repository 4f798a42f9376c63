/*
 * Bottom dialog where the user enters a name and a description for a point given by latitude and
 * longitude, with live character counters, a button that copies the coordinates and an address
 * field filled in beforehand. newInstance packs lat, lng and address into the arguments, and
 * onCreate unpacks them into fields. onCreateView sets up the window (system bar backgrounds, an
 * animation style, not cancelable, the display cutout) before inflating the layout. onViewCreated
 * wires the views, and the confirm button rejects a blank name.
 */
package com.telnodor.offroadearth.business.record.core.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.telnodor.offroadearth.business.record.core.R;
import com.telnodor.offroadearth.business.record.core.entity.SaveRecordEntity;
import com.fasterxml.jackson.annotation.i0_2;

public class AddTrackInfoDialogFragment extends DialogFragment {

  private final String TAG = "AddTrackInfoDialogFragment";

  /**
   * Bundle keys shared by newInstance and onCreate.
   */
  private static final String ARG_PARAM_LAT = "lat";
  private static final String ARG_PARAM_LNG = "lng";
  private static final String ARG_PARAM_ADDRESS = "address";

  /**
   * Both stay 0.0 when no arguments were set.
   */
  private double mLat;
  private double mLng;
  private String mAddress;


  /**
   * Callback with no parameters, registered through setAddTrackInfoDialogListener.
   */
  public interface AddTrackInfoDialogListener {

    void onAddTrackInfoDialog();

  }

  public AddTrackInfoDialogFragment() {

  }

  /**
   * The address may be null; onViewCreated then leaves the location field as it is.
   */
  public static AddTrackInfoDialogFragment newInstance(double lat, double lng, String address) {
    AddTrackInfoDialogFragment fragment = new AddTrackInfoDialogFragment();
    Bundle args = new Bundle();
    args.putDouble(ARG_PARAM_LAT, lat);
    args.putDouble(ARG_PARAM_LNG, lng);
    args.putString(ARG_PARAM_ADDRESS, address);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * A plain field that is not kept in the arguments, so after the fragment is recreated it stays
   * null until it is set again.
   */
  private AddTrackInfoDialogListener mListener;


  public void setAddTrackInfoDialogListener(AddTrackInfoDialogListener addTrackInfoDialogListener) {
    mListener = addTrackInfoDialogListener;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle must come before the dialog is created, so it runs in onCreate.
    setStyle(STYLE_NORMAL, R.style.AddTrackInfoDialogFragmentTheme);
    if (getArguments() != null) {
      // getDouble returns 0.0 for a missing key.
      mLat = getArguments().getDouble(ARG_PARAM_LAT);
      mLng = getArguments().getDouble(ARG_PARAM_LNG);
      mAddress = getArguments().getString(ARG_PARAM_ADDRESS);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Android 9 及以上允许内容延伸到刘海区域
    int currSdk = Build.VERSION.SDK_INT;
    // Lets the window draw the system bar backgrounds itself.
    getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    //显示动画
    getDialog().getWindow().setWindowAnimations(R.style.dialog_fragment_bottom_animation);
    // The back key and a touch outside do not close the dialog; here only the cancel button calls
    // dismiss.
    setCancelable(false);
    if (currSdk >= Build.VERSION_CODES.P) {
      Window window = getDialog().getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      window.setAttributes(layoutParams);
    }
    return inflater.inflate(R.layout.business_record_dialog_fragment_add_track_info, container,
        false);
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView ntvNameTextNumber = view.findViewById(R.id.tv_name_text_number);
    // The counter starts at 0 because the field is empty when the view is created.
    ntvNameTextNumber.setText(getString(R.string.business_record_tv_name_text_number, 0));
    EditText etName = view.findViewById(R.id.et_name);
    etName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, including paste and delete; s.length() counts characters, spaces
        // included, so typing "ab c" shows 4.
        ntvNameTextNumber.setText(
            getString(R.string.business_record_tv_name_text_number, s.length()));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    TextView tvDescribeTextNumber = view.findViewById(R.id.tv_describe_text_number);
    tvDescribeTextNumber.setText(getString(R.string.business_record_tv_describe_text_number, 0));
    EditText etDescribe = view.findViewById(R.id.et_describe);
    etDescribe.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        tvDescribeTextNumber.setText(
            getString(R.string.business_record_tv_describe_text_number, s.length()));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    TextView tvValueCoordinate = view.findViewById(R.id.tv_value_coordinate);
    // String.valueOf gives text such as "31.2"; without arguments both values show as 0.0.
    tvValueCoordinate.setText(getString(R.string.business_record_tv_coordinate_value,
        String.valueOf(mLat), String.valueOf(mLng)));
    TextView tvCopy = view.findViewById(R.id.tv_copy);
    tvCopy.setOnClickListener(v -> {
      //复制值
      String coordinate = tvValueCoordinate.getText().toString();
      ClipboardManager cmb = (ClipboardManager) getActivity().
          getSystemService(Context.CLIPBOARD_SERVICE);
      // "text" is only the clip label; the coordinate string is the content.
      cmb.setPrimaryClip(ClipData.newPlainText("text", coordinate));
      i0_2.v0(getActivity(),
          getResources().getString(R.string.business_record_toast_copy));
    });

    EditText etLocation = view.findViewById(R.id.et_location);
    // The address is filled in only when it is non-empty; otherwise the field keeps its layout
    // default.
    if (!TextUtils.isEmpty(mAddress)) {
      etLocation.setText(mAddress);
    }

    TextView tvCancel = view.findViewById(R.id.tv_cancel);
    tvCancel.setOnClickListener(v -> {
      dismiss();
    });

    TextView tvSure = view.findViewById(R.id.tv_sure);
    tvSure.setOnClickListener(v -> {
      String name = etName.getText().toString();
      // trim makes a name of only spaces count as empty, so "   " is rejected and the handler
      // returns early.
      if (TextUtils.isEmpty(name.trim())) {
        i0_2.v0(getActivity(),
            getResources().getString(R.string.business_record_toast_name_not_null));
        return;
      }
    });

  }

  private void saveRecordInfo(SaveRecordEntity saveRecordEntity) {


  }

}
