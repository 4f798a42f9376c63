/*
 * Shows a bottom sheet with an import action and a cancel action. Import opens a file selector set
 * to pick one item, with title styling, a file type filter, a start folder and a custom confirm
 * button, then closes the sheet. Tapping that button passes the first non-null selected path to
 * OnInvokeRecordImportListener and closes the selector. The selector is built from
 * AppConfig.createFileSelectorBuilder with RecordConstant.RECORD_SELECT_IMPORT_REQUEST_CODE.
 * Because the sheet is dismissed before the user picks, the listener is called after this sheet is
 * gone.
 */
package com.telnodor.offroadearth.business.record.core.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnodor.offroadearth.business.record.core.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.molihuan.pathselector.dao.SelectConfigData;
import com.molihuan.pathselector.entity.FileBean;
import com.molihuan.pathselector.entity.FontBean;
import com.molihuan.pathselector.fragment.BasePathSelectFragment;
import com.molihuan.pathselector.listener.CommonItemListener;
import com.molihuan.pathselector.service.impl.ConfigDataBuilderImpl;
import com.telnodor.offroadearth.business.record.core.constant.RecordConstant;

import app.AppConfig;

import java.io.File;
import java.util.List;

public class RecordImportOperatePopup extends BottomPopupView {

    private static final String TAG = "RecordImportOperatePopup";
    private static final boolean DEBUG = AppConfig.DEBUG;


    private LinearLayout mLLRecordImport;
    private LinearLayout mLLImportCancel;

    /**
     * Read only inside the selector's button callback, when the button is tapped; if it is null,
     * the chosen path is dropped.
     */
    private OnInvokeRecordImportListener mListener;

    public RecordImportOperatePopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_record_import_operate;
    }

    @Override
    public void onCreate() {

        initView();
        initClickListener();

    }

    private void initClickListener() {

        // The import handler attaches to the view found in initView, which onCreate calls first.
        mLLRecordImport.setOnClickListener(v -> {

            // The selector is shown first, then this sheet closes. If opening the selector fails,
            // a short message is shown and the sheet still closes.
            openFileSelector();

            dismiss();
        });

        mLLImportCancel.setOnClickListener(v -> {
            dismiss();
        });

    }

    /**
     * Preferred start folder for the selector; openFileSelector falls back to the next constant
     * when this one is missing.
     */
    private static final String OPEN_FILE_ROOT_PATH = "/storage/emulated/0/Download/";

    /**
     * Fallback start folder; its existence is not checked.
     */
    private static final String OPEN_FILE_ROOT_PATH_BACKUP = "/storage/emulated/0/";

    private static final String TITLE_COLOR = "#56BA6D";
    private static final String TITLE_TEXT_COLOR = "#FFFFFF";

    /**
     * Picks the start folder, fills the selector config and shows it; everything must be set
     * before builder.show() at the end.
     */
    private void openFileSelector() {

        // 默认打开Download
        String targetOpenPath = OPEN_FILE_ROOT_PATH;

        // Only existence is tested; a Download path that exists but cannot be read is still used.
        File downloadFile = new File(OPEN_FILE_ROOT_PATH);
        if (!downloadFile.exists()) {

            // 无下载文件夹 , 打开物理存储
            targetOpenPath = OPEN_FILE_ROOT_PATH_BACKUP;
        }

        // Any exception while building or showing the selector is printed only in debug builds,
        // and the user is shown a short message.
        try {

            ConfigDataBuilderImpl builder = AppConfig.createFileSelectorBuilder(getContext());
            builder.setRequestCode(RecordConstant.RECORD_SELECT_IMPORT_REQUEST_CODE);

            // The config object is changed in place; its fields take effect when builder.show()
            // runs.
            SelectConfigData pathConfig = builder.getSelectConfigData();
            // The status bar takes the hex string directly, while the title bar below takes the
            // parsed int of the same constant.
            pathConfig.statusBarHexColor = TITLE_COLOR;
            pathConfig.titlebarMainTitle = new FontBean(
                    getResources().getString(R.string.record_import_activity_title_text),
                    18,
                    Color.parseColor(TITLE_TEXT_COLOR)
            );
            // 标题颜色
            pathConfig.titlebarBG = Color.parseColor(TITLE_COLOR);

            // 过滤数据
            pathConfig.showFileTypes = new String[]{"", "kml", "gpx", "KML", "GPX", "OVKML", "ovkml", ".bin"};

            // 设置主页路径
            builder.setRootPath(targetOpenPath);

            // One selectable item, which fits the callback that uses only the first path.
            pathConfig.maxCount = 1;

            // 添加自定义按钮
            pathConfig.handleItemListeners = new CommonItemListener[] {
                    new CommonItemListener(
                            new FontBean(
                                    getResources().getString(R.string.record_import_activity_ok_text),
                                    16,
                                    Color.parseColor(TITLE_TEXT_COLOR)
                            )
                    ) {
                        // Walks the selection for its first non-null entry; if there is none the
                        // listener gets an empty string. The selector fragment is closed in every
                        // case.
                        @Override
                        public boolean onClick(
                                View v,
                                TextView pathTv,
                                List<FileBean> pathList,
                                String path,
                                BasePathSelectFragment forResultFragment
                        ) {
                            // 选择的文件路径
                            String selectFilePath = "";
                            for (FileBean fileBean : pathList) {
                                if (fileBean != null) {
                                    selectFilePath = fileBean.getPath();
                                    break;
                                }
                            }

                            // Runs after this sheet has been dismissed, so the listener must not
                            // rely on the sheet still being shown.
                            if (mListener != null) {
                                mListener.invokeImportRecord(selectFilePath);
                            }

                            // 关闭选择界面
                            forResultFragment.close();
                            return false;
                        }
                    }
            };

            builder.show();

        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            AppConfig.showToast(getContext(), "文件选择器打开失败");
        }
    }

    /**
     * The ids must exist in popup_record_import_operate, or the handlers in initClickListener will
     * fail on null views.
     */
    private void initView() {

        mLLRecordImport = findViewById(R.id.ll_record_import_oper_add);
        mLLImportCancel = findViewById(R.id.ll_record_import_oper_dismiss);

    }

    public void setRecordImportListener(OnInvokeRecordImportListener listener) {
        this.mListener = listener;
    }


    /**
     * Gets the path of the file chosen for import, which may be an empty string.
     */
    public interface OnInvokeRecordImportListener {

        /**
         * 触发导入记录
         * @param inputFilePath 导入记录文件路径
         */
        void invokeImportRecord(String inputFilePath);

    }



}
