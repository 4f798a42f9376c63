/*
 * One listener class serves several menu entries of PersonalCenterFragment; actionType, fixed at
 * construction, decides the click. 0 logs a stat event and opens WeitongActivity, 1 starts the
 * feedback screen, 2 opens settings for a result, and 3, 4, 5 and any other value ask the
 * fragment's listener to enter routes, records, favorites or marks.
 */
package app.personalcenter;

import android.content.Intent;
import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.operation.WeitongActivity;
import com.telnodor.offroadearth.business.personcenter.view.setting.SettingActivity;

import java.util.HashMap;

import stats.PersonCenterStatManager;

public final class MenuClickListener implements View.OnClickListener {
    public final PersonalCenterFragment fragment;
    public final int actionType;

    public MenuClickListener(PersonalCenterFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                HashMap<String, String> weitongMap = new HashMap<>();
                weitongMap.put("action", "weiTong");
                // Event id "8" with action=weiTong is sent before the activity check, so it is
                // logged even when nothing opens.
                PersonCenterStatManager.getInstance().trackEvent("8", weitongMap);
                // getActivity is null once the fragment is detached, and the Intent needs it.
                if (this.fragment.getActivity() != null) {
                    this.fragment.startActivity(
                            new Intent(this.fragment.getActivity(), WeitongActivity.class)
                    );
                }
                break;
            case 1:
                // Off-road Feedback
                Intent feedbackIntent = new Intent("com.telnodor.offroadearth.action.feedback.create");
                feedbackIntent.addCategory("com.telnodor.offroadearth.category.feedback.create");
                this.fragment.startActivity(feedbackIntent);
                break;
            case 2:
                // Settings
                this.fragment.startActivityForResult(
                        new Intent(this.fragment.getActivity(), SettingActivity.class),
                        20101
                );
                break;
            case 3:
                // Routes
                if (this.fragment.listener != null) {
                    this.fragment.listener.onEnterIntoRoute();
                }
                break;
            case 4:
                // Records
                if (this.fragment.listener != null) {
                    this.fragment.listener.onEnterIntoRecord();
                }
                break;
            case 5:
                // Favorites
                if (this.fragment.listener != null) {
                    this.fragment.listener.onEnterIntoFavor();
                }
                break;
            // Any actionType outside 0 to 5 lands here.
            default:
                // Markers
                if (this.fragment.listener != null) {
                    this.fragment.listener.onEnterIntoMark();
                }
                break;
        }
    }
}
