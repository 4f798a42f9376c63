/*
 * Undoes the last point in whichever measurement tool the toolbox is showing. The tool is found by
 * comparing the toolbox title text with the distance and area title strings.
 */
package app.controller;

import android.text.TextUtils;
import android.view.View;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.toolbox.core.R;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureAreaHelper;
import com.telnodor.offroadearth.business.toolbox.core.helper.MeasureDistanceHelper;

public final class RevokePointClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RevokePointClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // Distance is checked first and returns on a match. A title matching neither resource
        // string leaves both helpers untouched, and TextUtils.equals compares contents, not
        // identity.
        if (TextUtils.equals(mainActivity.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(), mainActivity.getResources().getString(R.string.earth_toolbox_title_measure_distance))) {
            MeasureDistanceHelper.getInstance().revokePointMapBox();
            return;
        }
        MainActivity mainActivity2 = this.activity;
        if (TextUtils.equals(mainActivity2.binding.layoutToolboxTopBottom.tvEarthToolboxTitle.getText(), mainActivity2.getResources().getString(R.string.earth_toolbox_title_measure_area))) {
            MeasureAreaHelper.getInstance().revokePointMapbox();
        }
    }
}
