/*
 * Centered upgrade dialog built from the popup_upgrade layout. onCreate binds the views, labels
 * the cancel text as exit or cancel depending on whether the upgrade is forced, shows the
 * description, hides the progress text and clears the download state. Confirm taps go to a
 * PopupClickListener and cancel taps to UpgradeCancelListener. That listener reads downloadId,
 * downloadDir, apkName, downloadObserver and clickListener directly from this object, so
 * setListener must be called before a cancel tap for anything to be reported.
 */
package com.telnodor.offroadearth.business.upgrade.core.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppConfig;
import app.offline2.DownloadProgressWatcher;
import app.ui.popup.PopupClickListener;

import com.telnodor.offroadearth.business.upgrade.core.R;
import com.telnodor.offroadearth.business.upgrade.inter.data.UpgradeData;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * @describe 更新弹出层
 */
public class UpgradePopup extends CenterPopupView {

    public static final boolean DEBUG = AppConfig.DEBUG;

    public final UpgradeData upgradeData;
    public final Context context;

    public ImageView confirmImage;
    public TextView cancelText;
    public TextView contentText;
    public TextView downloadProgressText;

    /**
     * Download state read by UpgradeCancelListener; a null or empty ID or name makes it skip the
     * matching cleanup step.
     */
    public String downloadId;
    public String downloadDir;
    public String apkName;

    public OnUpgradeClickListener clickListener;

    public UpgradePopup(Context context, UpgradeData data) {
        super(context);
        this.context = context;
        upgradeData = data;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_upgrade;
    }

    @Override
    public final void onCreate() {
        contentText = findViewById(R.id.tv_popup_upgrade_content);
        confirmImage = findViewById(R.id.iv_upgrade_confirm);
        cancelText = findViewById(R.id.tv_upgrade_cancel);
        downloadProgressText = findViewById(R.id.tv_upgrade_download_progress);
        // UpgradeCancelListener checks the same flag to choose onAppExit over onCancel, so the
        // label and the callback stay in step.
        if (upgradeData.isForceUpgrade()) {
            cancelText.setText(getResources().getString(R.string.upgrade_exit_app_text));
        } else {
            cancelText.setText(getResources().getString(R.string.upgrade_cancel_text));
        }
        String desc = upgradeData.getDesc();
        // A null or empty description leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(desc)) {
            contentText.setText(desc);
        }
        downloadProgressText.setVisibility(GONE);
        // Reset on every onCreate so a new popup starts with no download to cancel and no file to
        // delete.
        downloadId = null;
        downloadDir = null;
        apkName = null;
        // setLineHeight exists only from API 28. The 20 dp value is converted to pixels with
        // rounding: at density 2.75, 20 × 2.75 + 0.5 = 55.5, which is cast to 55.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            contentText.setLineHeight((int) (20 * context.getResources().getDisplayMetrics().density + .5f));
        }
        confirmImage.setOnClickListener(new PopupClickListener(this, 18));
        cancelText.setOnClickListener(new UpgradeCancelListener(this));
    }

    public void setListener(OnUpgradeClickListener listener) {
        clickListener = listener;
    }

    public interface OnUpgradeClickListener {
        void onCancel();

        void onAppExit();
    }

    /**
     * Built by a field initializer, which runs after super(context) but before the constructor
     * body, so context and upgradeData are still unset at that point. UpgradeCancelListener
     * removes this same instance from DownloadManager.
     */
    public final DownloadProgressWatcher downloadObserver = new DownloadProgressWatcher(this, 1);
}
