/*
 * Routes clicks on the main settings screen by an integer action code fixed at construction. Most
 * codes start another screen of the app. One opens the system app-details page, one finishes the
 * screen with a result code, and one builds and shows a logout confirmation popup. The popup's
 * confirm and cancel handlers are callback objects bound to the activity and to this listener, and
 * those classes decide what they do. Every code above 9 opens the contact screen.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.callback2.CallbackAdapter;

import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personcenter.view.about.AboutActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.CollectPersonInfoListActivity;
import com.telnodor.offroadearth.business.personcenter.view.about.ThirdPartShareInfoListActivity;
import com.telnodor.offroadearth.business.personcenter.view.login.AccountDeleteActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.ContactUsActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.RecordSettingActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.SettingActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.UserGuideActivity;
import com.telnodor.offroadearth.business.record.inter.data.RecordState;
import com.google.android.gms.common.UiResultListener;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * 设置页点击事件
 */
public final class SettingClickListener implements View.OnClickListener {
    /**
     * Codes 0 through 9 each have their own case; any other value falls to the default branch.
     */
    public final int action;

    public final SettingActivity activity;

    /**
     * 构造方法
     *
     * @param act    Activity
     * @param action int
     */
    public SettingClickListener(SettingActivity act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0: {
                Intent intent = new Intent(activity, AccountDeleteActivity.class);
                // Started for a result so the outcome of the account-deletion screen returns to
                // the settings activity's onActivityResult under request code 20102.
                activity.startActivityForResult(intent, 20102);
                return;
            }
            case 1: {
                // The with-record logout text is used only while a record is running. Any other
                // state gets the plain description.
                int state = RecordState.getState();
                String desc = this.activity.getResources().getString(R.string.setting_log_out_desc);
                String content = state == RecordState.RECORD_STATE_RUNNING ? this.activity.getResources().getString(R.string.setting_log_out_desc_with_record) : desc;
                String title = this.activity.getResources().getString(R.string.setting_log_out_title);
                String confirmText = this.activity.getResources().getString(R.string.setting_log_out_confirm);
                String cancelText = this.activity.getResources().getString(R.string.setting_log_out_cancel);
                PopupInfo myPopupInfo = new PopupInfo();
                Boolean disabled = myPopupInfo.m = Boolean.FALSE;
                myPopupInfo.o = true;
                myPopupInfo.b = disabled;
                myPopupInfo.h = 60.0F;
                // The confirm handler is bound to the activity and the cancel handler to this
                // listener, each with its own fixed integer code.
                final UiResultListener onConfirm = new UiResultListener(activity, 16);
                final CallbackAdapter onCancel = new CallbackAdapter(this, 19);
                final ConfirmPopupView logoutPopup = new ConfirmPopupView(activity);

                logoutPopup.g = title;
                logoutPopup.h = content;
                logoutPopup.i = null;
                logoutPopup.j = cancelText;
                logoutPopup.k = confirmText;
                logoutPopup.a = onCancel;
                logoutPopup.b = onConfirm;
                logoutPopup.o = false;

                // The popup info is attached before show(), so it is in place when the popup is
                // displayed.
                logoutPopup.popupInfo = myPopupInfo;
                logoutPopup.show();
                return;
            }
            case 2: {
                // Result code 1 is set before finishing, so it reaches the starting activity's
                // onActivityResult if settings was opened for a result.
                this.activity.setResult(1);
                this.activity.finish();
                return;
            }
            case 3: {
                Intent intent = new Intent(this.activity, AboutActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 4:
                try {
                    // The package URI opens this app's own details page. Any exception thrown
                    // while starting it is caught, and its stack trace is printed only in debug
                    // builds.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    // 處理異常:
                    if (SettingActivity.debug) {
                        e.printStackTrace();
                    }
                }
                return;
            case 5: {
                Intent intent = new Intent(this.activity, RecordSettingActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 6: {
                Intent intent = new Intent(this.activity, CollectPersonInfoListActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 7: {
                Intent intent = new Intent(this.activity, ThirdPartShareInfoListActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 8: {
                Intent intent = new Intent(this.activity, UserGuideActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 9: {
                // The system resolves this implicit intent to a component that declares both the
                // action and the category. Unlike case 4, this has no try block, so a missing
                // match is not caught here.
                Intent intent = new Intent("com.telnodor.offroadearth.action.feedback.create");
                intent.addCategory("com.telnodor.offroadearth.category.feedback.create");
                this.activity.startActivity(intent);
                return;
            }
            default: {
                // Reached for every action value that is not 0 through 9.
                Intent intent = new Intent(this.activity, ContactUsActivity.class);
                this.activity.startActivity(intent);
            }
        }
    }
}
