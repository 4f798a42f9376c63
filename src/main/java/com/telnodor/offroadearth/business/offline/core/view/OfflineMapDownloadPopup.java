/*
 * Bottom sheet where the user names and describes an offline map package and picks its level range
 * before download. It is built either from a DistrictNode, which sets mode 4, or from a list of
 * points with a mode such as 3 for a buffer, optionally with a suggested task name. onCreate binds
 * the views, fills in defaults, shows the buffer radius row only for mode 3, and passes each
 * button and text field to helper listener classes with numeric codes. startDownload shows a
 * loading dialog and runs a CreateDownloadTask on the OfflineMapHelper executor, which reports
 * back through a PopupDownloadTaskListener holding this popup and the map data.
 */
package com.telnodor.offroadearth.business.offline.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppConfig;
import app.district.DistrictNode;
import app.offline.task.CreateDownloadTask;
import app.offline.task.OfflineMapHelper;
import app.offline2.DownloadPopupClickListener;
import app.offline2.DownloadPopupTextWatcher;

import com.telnodor.offroadearth.business.offline.core.R;
import com.telnodor.offroadearth.business.offline.core.data.OfflineMapData;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapDownloadPopup extends BottomPopupView {
    public static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * onCreate appends this value to short suggested task names, as in "Trail16级".
     */
    public final int defaultLevel = 16;

    public final int mode;//3 缓冲区，4 行政单元
    public LinearLayout rootLayout;
    public ImageView backButton;
    public EditText nameEdit;
    public TextView nameCountText;
    public EditText describeEdit;
    public TextView describeCountText;
    public LinearLayout startMinusLayout;
    public LinearLayout endMinusLayout;
    public LinearLayout startPlusLayout;
    public LinearLayout endPlusLayout;
    public TextView startLevelText;
    public TextView endLevelText;
    public TextView cancelText;
    public TextView confirmText;
    public EditText bufferRadiusEdit;
    public View bufferRadiusDivider;
    public LinearLayout bufferRadiusLayout;

    public OnCreatePolyDownloadTaskListener downloadListener;

    /**
     * onCreate writes these initial values into startLevelText and endLevelText.
     */
    public int startLevel = 11;
    public int endLevel = 15;

    public String taskName;
    public long lastUpdateTime = 0L;
    //主动生成离线地图contract
    public interface OnCreatePolyDownloadTaskListener {
        //创建成功
        void onCreateSuccess(OfflineMapData mapData);

        //创建失败
        void onCreateFailed(String msg);
    }

    public void setDownloadListener(OnCreatePolyDownloadTaskListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Only the DistrictNode constructor sets this. The point-list constructors leave it null and
     * fill pointList instead, while the district constructor leaves pointList null.
     */
    public DistrictNode mapData;
    public ArrayList pointList;

    public OfflineMapDownloadPopup(Context context, DistrictNode data) {
        super(context);
        this.mapData = data;
        this.mode = 4;
    }

    public OfflineMapDownloadPopup(List pointList, Context context, int mode) {
        super(context);
        // The caller's list is copied into a fresh ArrayList, so later changes to it do not reach
        // the popup; a null list makes addAll throw.
        this.pointList = new ArrayList<>();
        this.pointList.addAll(pointList);
        this.mode = mode;
    }

    public OfflineMapDownloadPopup(int mode, Context context, String taskName, ArrayList pointList) {
        super(context);
        this.mode = mode;
        this.taskName = taskName;
        this.pointList = new ArrayList<>();
        this.pointList.addAll(pointList);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_offline_download_info;
    }

    @Override
    public final void onCreate() {
        rootLayout = findViewById(R.id.ll_offline_download_info_popup);
        backButton = findViewById(R.id.iv_offline_download_info_back);
        nameEdit = findViewById(R.id.et_offline_download_name);
        nameCountText = findViewById(R.id.tv_offline_download_name_text_number);
        describeEdit = findViewById(R.id.et_offline_download_describe);
        describeCountText = findViewById(R.id.tv_offline_download_describe_text_number);
        startMinusLayout = findViewById(R.id.ll_offline_download_start_minus);
        startPlusLayout = findViewById(R.id.ll_offline_download_start_plus);
        startLevelText = findViewById(R.id.tv_offline_download_start_level);
        endLevelText = findViewById(R.id.tv_offline_download_end_level);
        endMinusLayout = findViewById(R.id.ll_offline_download_end_minus);
        endPlusLayout = findViewById(R.id.ll_offline_download_end_plus);
        cancelText = findViewById(R.id.tv_offline_download_cancel);
        confirmText = findViewById(R.id.tv_offline_download_confirm);

        startLevelText.setText(startLevel+"");
        endLevelText.setText(endLevel+"");;
        TextView levelText = findViewById(R.id.tv_offline_download_level);
        // The level label shows 15 in district mode and 16 in every other mode.
        if (mode==4) {
            levelText.setText("15");
        } else {
            levelText.setText("16");
        }

        // Only the four-argument constructor sets taskName; otherwise the name field is left
        // empty.
        if (!TextUtils.isEmpty(taskName)) {
            // Names under 18 characters get the level and "级" appended, which adds three
            // characters, so the result stays within 20; for example, "Trail" becomes "Trail16级".
            // Names of 18 to 20 characters pass unchanged, and longer ones are cut to their first
            // 20 characters.
            if (taskName.length()<18) {
                taskName = taskName + defaultLevel + "级";
            } else if (taskName.length()>20) {
                taskName = taskName.substring(0, 20);
            }

            nameEdit.setText(taskName);
            nameCountText.setText(getResources().getString(R.string.offline_download_name_text_number_change, taskName.length()));
        }

        bufferRadiusLayout=findViewById(R.id.ll_offline_download_buffer_radius);
        bufferRadiusEdit=findViewById(R.id.et_offline_download_buffer_radius);
        bufferRadiusDivider=findViewById(R.id.view_offline_download_buffer_radius);
        // Only buffer mode shows the radius row, prefilled with 2; other modes hide both the row
        // and its divider.
        if(mode==3){
            bufferRadiusLayout.setVisibility(View.VISIBLE);
            bufferRadiusDivider.setVisibility(View.VISIBLE);
            bufferRadiusEdit.setText("2");
        }else{
            bufferRadiusLayout.setVisibility(View.GONE);
            bufferRadiusDivider.setVisibility(View.GONE);
        }

        // Each helper gets this popup plus a distinct code per control: 0 to 6 across the seven
        // click targets, and 0 and 1 for the name and description watchers.
        backButton.setOnClickListener(new DownloadPopupClickListener(this, 0));
        cancelText.setOnClickListener(new DownloadPopupClickListener(this, 1));
        confirmText.setOnClickListener(new DownloadPopupClickListener(this, 2));
        nameEdit.addTextChangedListener(new DownloadPopupTextWatcher(this, 0));
        describeEdit.addTextChangedListener(new DownloadPopupTextWatcher(this, 1));
        startMinusLayout.setOnClickListener(new DownloadPopupClickListener(this, 3));
        startPlusLayout.setOnClickListener(new DownloadPopupClickListener(this, 4));
        endMinusLayout.setOnClickListener(new DownloadPopupClickListener(this, 5));
        endPlusLayout.setOnClickListener(new DownloadPopupClickListener(this, 6));
    }


    public final void startDownload(OfflineMapData mapData) {
        Context context = getContext();
        String msg = getResources().getString(R.string.offline_download_start_download_loading);
        // The loading message comes from the offline_download_start_download_loading string and is
        // shown before the task is created and queued.
        AppConfig.showLoading(context, msg);
        OfflineMapHelper helper = OfflineMapHelper.getInstance();
        PopupDownloadTaskListener listener = new PopupDownloadTaskListener(this, mapData);
        CreateDownloadTask task = new CreateDownloadTask(0, mapData, helper, listener);
        helper.executor.execute(task);
    }
}
