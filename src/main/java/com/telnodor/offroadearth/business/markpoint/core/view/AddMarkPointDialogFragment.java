/*
 * Full-screen, non-cancelable dialog for adding a mark point at coordinates and an address passed
 * in its arguments. onCreate reads lat, lng and address from the bundle. onViewCreated binds the
 * name, type, description, location and photo views and wires listeners that each hold this
 * fragment. Type choices come from MarkPointLocalManager's types, and onSelectDialogListener
 * writes the chosen index back into selectedType and the type label. Saving queues a task on the
 * manager's executor, with a callback bound to this fragment.
 */
package com.telnodor.offroadearth.business.markpoint.core.view;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import app.AppConfig;
import app.callback2.CallbackAdapter;
import app.dispatch.MarkPointLocalManager;
import app.listener.CharCountWatcher;
import app.listener.MarkPointClickListener;
import app.listener.NoScrollGridLayoutManager;
import app.listener.SaveMarkPointClickListener;
import app.markpoint.MarkPointStatManager;
import com.telnodor.offroadearth.business.markpoint.core.R;
import com.telnodor.offroadearth.business.markpoint.core.adapter.PhotoAdapter;
import com.telnodor.offroadearth.business.markpoint.core.widget.SpaceGridItemDecoration;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkFileInfoData;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.markpoint.inter.data.SelectTypeBean;

import java.util.ArrayList;

/**
 * 添加点位弹框
 */
public class AddMarkPointDialogFragment extends DialogFragment implements SelectDialogFragment.SelectDialogListener {
    public static final boolean DEBUG = AppConfig.DEBUG;
    public final String TAG = "AddMarkPointDialogFragment";
    /**
     * Coordinates and address of the point being added. They stay 0.0 and null unless set from the
     * arguments bundle in onCreate.
     */
    public double lat;
    public double lng;
    public String address;
    public RelativeLayout rootLayout;
    /**
     * Photos handed to the PhotoAdapter built in onViewCreated. The field is final, so the list
     * object given to the adapter is never replaced.
     */
    public final ArrayList<Photo> photoList = new ArrayList<>();

    public com.blankj.molihuan.utilcode.util.PhotoUploadHelper utils;
    public TextView typeText;
    /**
     * Starts at 0. onSelectDialogListener reads the label from typeList at selectedType - 1, so
     * stored values are one above the list position.
     */
    public int selectedType = 0;
    public ArrayList<SelectTypeBean> typeList;

    public MarkPointData markPoint;
    public int pictureCount = 0;
    public long startTime = 0;

    /**
     * 开始保存点位信息
     */
    public void saveMarkPoint(MarkPointData markPointData) {
        // Sends a "save" stat event before queuing. The save itself runs on the manager's
        // executor, off the calling thread, and its result returns through the CallbackAdapter
        // tied to this fragment.
        MarkPointStatManager.sendEvent("save");
        MarkPointLocalManager manager = MarkPointLocalManager.getInstance();
        CallbackAdapter callback = new CallbackAdapter(this, 7);
        manager.executor.execute(new TwoArgTaskRunnable(manager, markPointData, 16, callback));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogFragmentTheme);
        Bundle bundle = getArguments();
        // Without arguments, lat and lng stay 0.0 and address stays null. The coordinate label is
        // then formatted from 0.0, 0.0 and the location field stays blank.
        if (bundle != null) {
            lat = bundle.getDouble("lat");
            lng = bundle.getDouble("lng");
            address = bundle.getString("address");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is configured here because getDialog() exists only once onCreateDialog has
        // run, and that happens before onCreateView.
        this.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_fragment_bottom_animation);
        // Back presses and taps outside the dialog do not dismiss it.
        setCancelable(false);
        // Display cutout mode exists from API 28 (P). Short-edges lets the content draw into the
        // cutout area on the short screen edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getDialog().getWindow().setAttributes(lp);
        }
        return inflater.inflate(R.layout.dialog_fragment_add_mark_point, container, false);
    }

    @Override
    public void onSelectDialogListener(int index) {
        if (DEBUG) Log.e(TAG, "index = " + index);
        selectedType = index;
        // index is read as 1-based: index 1 shows typeList entry 0. The index must lie between 1
        // and typeList.size(), or get throws IndexOutOfBoundsException.
        typeText.setText(typeList.get(selectedType - 1).getName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Types are loaded once per fragment instance; a list already present is kept.
        if (typeList == null) {
            typeList = new ArrayList<>();
            typeList = MarkPointLocalManager.getInstance().getMarkPointTypes();
        }

        rootLayout = view.findViewById(R.id.rl_add_mark_point);
        TextView nameCountView = view.findViewById(R.id.tv_name_text_number);
        EditText nameInput = view.findViewById(R.id.et_name);
        typeText = view.findViewById(R.id.tv_value_type);
        TextView descCountView = view.findViewById(R.id.tv_describe_text_number);
        EditText descInput = view.findViewById(R.id.et_describe);
        TextView coordinateView = view.findViewById(R.id.tv_value_coordinate);
        EditText locationInput = view.findViewById(R.id.et_location);
        LinearLayout coordinateCopyView = view.findViewById(R.id.ll_add_mark_info_coordinate_copy);
        // The copy row's listener is handed the coordinate label view, together with this
        // fragment.
        coordinateCopyView.setOnClickListener(new com.chad.library.adapter.base.ScreenClickListener(3, this, coordinateView));
        RecyclerView photoView = view.findViewById(R.id.rv_pic);
        photoView.setHasFixedSize(true);
        SpaceGridItemDecoration decoration = new SpaceGridItemDecoration();
        decoration.headerCount = 0;
        decoration.footerCount = 0;
        photoView.addItemDecoration(decoration);

        photoView.setLayoutManager(new NoScrollGridLayoutManager(getActivity()));
        //设置初始值
        nameCountView.setText(getString(R.string.business_add_mark_point_tv_name_text_number, 0));
        descCountView.setText(getString(R.string.business_add_mark_point_tv_describe_text_number, 0));
        coordinateView.setText(AppConfig.formatCoordinate(lat, lng, ""));
        //位置需要能够手动编辑
        if (!TextUtils.isEmpty(address)) {
            locationInput.setText(address);
        }

        PhotoAdapter adapter = new PhotoAdapter(getActivity(), photoList);
        photoView.setAdapter(adapter);


        // The trailing 0 and 1 tell the name watcher apart from the description watcher inside the
        // same CharCountWatcher class.
        nameInput.addTextChangedListener(new CharCountWatcher(this, nameCountView, 0));
        // MarkPointClickListener codes 0, 1 and 2 route type, back and cancel clicks on this
        // fragment through one listener class.
        typeText.setOnClickListener(new MarkPointClickListener(this, 0));
        descInput.addTextChangedListener(new CharCountWatcher(this, descCountView, 1));

        ((ImageView) view.findViewById(R.id.iv_back)).setOnClickListener(new MarkPointClickListener(this, 1));
        ((TextView) view.findViewById(R.id.tv_add_mark_info_cancel)).setOnClickListener(new MarkPointClickListener(this, 2));
        TextView sureView = view.findViewById(R.id.tv_add_mark_info_sure);
        // The confirm listener keeps references to the three inputs rather than a snapshot of
        // their text.
        sureView.setOnClickListener(new SaveMarkPointClickListener(this, nameInput, descInput, locationInput));
    }

}
