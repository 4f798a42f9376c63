/*
 * Click listener where actionType 0 opens EditDataActivity and any other value opens the offline
 * map page through an implicit intent, centred on the fragment's coordinates when known.
 */
package app.personalcenter;

import android.content.Intent;
import android.view.View;

import com.telnodor.offroadearth.business.personcenter.view.PersonalCenterFragment;
import com.telnodor.offroadearth.business.personcenter.view.userinfo.EditDataActivity;

public final class PersonalCenterActionListener implements View.OnClickListener {
    public final PersonalCenterFragment fragment;
    public final int actionType;

    public PersonalCenterActionListener(PersonalCenterFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                this.fragment.startActivity(
                        new Intent(this.fragment.getActivity(), EditDataActivity.class));
                break;
            default:
                long currentTime = System.currentTimeMillis();
                // A click under 100 ms after the last accepted one is dropped; clicks at 1000 ms
                // and 1050 ms open the page once, because lastClickTime only moves on accepted
                // clicks.
                if (currentTime - this.fragment.lastClickTime < 100L) {
                    return;
                }
                this.fragment.lastClickTime = currentTime;
                // Start offline page
                final Intent offlineIntent = new Intent("com.telnodor.offroadearth.action.offline.map");
                offlineIntent.addCategory("com.telnodor.offroadearth.category.offline.map");
                // Both values must be non-zero; 0.0 in either one is taken as unknown and the page
                // opens with no centre extras.
                if (this.fragment.centerLat != 0.0 && this.fragment.centerLng != 0.0) {
                    offlineIntent.putExtra("centerLat", this.fragment.centerLat);
                    offlineIntent.putExtra("centerLon", this.fragment.centerLng);
                }
                this.fragment.startActivity(offlineIntent);
                break;
        }
    }
}
