/*
 * Routes taps on the profile editing screen by action code. 0 closes it, 1 opens the photo album
 * for a new avatar, and 2 to 4 open the name, introduction and gender editors seeded with the
 * current values. Any other code opens the birthday picker. That branch first parses the stored
 * birthday into a Calendar to preset the picker. It then shows the picker either as a dialog or by
 * attaching its root view to the decor view with an entry animation.
 */
package app.personcenter.edit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.image.Defaults;
import app.markpoint2.PhotoResultCallback;
import app.picker.PopupController;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.setting.AlbumSetting;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDescActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditGenderActivity;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditNameActivity;

import java.util.Calendar;

public final class EditDataClickListener implements View.OnClickListener {

    /**
     * Only 0 to 4 have their own branch; every other value opens the birthday picker.
     */
    public final int action;

    public final EditDataActivity activity;

    public EditDataClickListener(EditDataActivity _this, int action) {
        this.action = action;
        this.activity = _this;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The AlbumSetting fields are static library settings, written after createCamera
                // but before start so this launch uses them: one photo at most, no camera entry,
                // and the original-size menu shown.
                AlbumBuilder camera = EasyPhotos.createCamera(activity, Defaults.getInstance());

                AlbumSetting.showCamera = false;
                AlbumSetting.fileProviderAuthority = "com.telnodor.offroadearth.fileprovider";
                AlbumSetting.maxCount = 1;
                AlbumSetting.showOriginalMenu = true;

                // The picked photo is delivered to a PhotoResultCallback built from this activity
                // and code 2.
                camera.start(new PhotoResultCallback(activity, 2));
                break;
            case 2:
                String name;
                // Seeds the name editor with the text currently shown, under the "name" extra.
                name = activity.binding.tvNameData.getText().toString();
                Intent newNameIntent = new Intent(activity, EditNameActivity.class);
                newNameIntent.putExtra("name", name);
                activity.startActivity(newNameIntent);
                break;
            case 3:
                String desc;
                // Seeds the introduction editor with the displayed text, under the "introduction"
                // extra.
                desc = activity.binding.tvIntroductionData.getText().toString();
                Intent newDescIntent = new Intent(activity, EditDescActivity.class);
                newDescIntent.putExtra("introduction", desc);
                activity.startActivity(newDescIntent);
                break;
            case 4:
                // Passes the activity's current gender int as the "sex" extra.
                int sex = activity.gender;
                Intent newSexIntent = new Intent(activity, EditGenderActivity.class);
                newSexIntent.putExtra("sex", sex);
                activity.startActivity(newSexIntent);
                break;
            default:
                // The stored birthday is split on "-", matching the yyyy-MM-dd shape written by
                // EditDataCallback.onBirthdayPicked.
                String[] dates = activity.accountManager.getCurrentUserBirthday().split("-");
                Calendar selectDate;
                // Anything other than exactly three parts leaves the picker's date as it was.
                if (dates != null && dates.length == 3) {

                    // Zero defaults: if one part fails to parse, it and the parts after it stay 0,
                    // and the range check below then rejects the date.
                    int year = 0, month = 0, day = 0;
                    try {
                        year = Integer.parseInt(dates[0]);
                        month = Integer.parseInt(dates[1]);
                        day = Integer.parseInt(dates[2]);
                    } catch (Exception e) {
                        if (EditDataActivity.debug) e.printStackTrace();
                    }

                    // A year below 1900 or a month or day of zero or less gives no preset. Larger
                    // month or day values are not capped here.
                    if (year < 1900 || month <= 0 || day <= 0) {
                        selectDate = null;
                    } else {
                        selectDate = Calendar.getInstance();
                        // Calendar months are zero-based, so a parsed month of 3 is set as 2.
                        selectDate.set(year, month - 1, day);
                    }
                } else {
                    selectDate = null;
                }

                if (selectDate != null) {
                    // Only a valid birthday overwrites the picker's date, and applyDate is called
                    // to take it up; otherwise the picker keeps its previous date.
                    activity.pickerView.options.date = selectDate;
                    activity.pickerView.applyDate();
                }

                PopupController picker = activity.pickerView;
                // The tapped view is recorded on the picker before it is shown.
                picker.clickView = view;
                boolean isDialog = picker.options.isDialog;
                // Dialog mode shows the prebuilt dialog when there is one. Otherwise the root view
                // is attached only when it has no parent and showing is false. Adding a view that
                // already has a parent throws IllegalStateException, so a second tap must not add
                // it again.
                if (isDialog) {
                    Dialog dialog = picker.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else if (!(picker.rootView.getParent() != null || picker.showing)) {
                    // 未显示时加入页面并播放进入动画
                    picker.showing = true;
                    ViewGroup rootView = picker.rootView;
                    // showing is set before the view is added; the entry animation then plays on
                    // the content container and the root view takes focus.
                    picker.options.decorView.addView(rootView);
                    picker.contentContainer.startAnimation(picker.inAnim);
                    picker.rootView.requestFocus();
                }

                break;
        }


    }

}
