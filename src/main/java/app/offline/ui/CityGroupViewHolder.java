/*
 * Caches a city group row's name TextView and expand-flag TextView, both looked up by id when the
 * holder is built. DistrictExpandableAdapter stores it in the row's tag.
 */
package app.offline.ui;

import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.offline.core.R;

import crypto.CoordinateUtils;

public final class CityGroupViewHolder {
    public final TextView cityName;
    public final TextView expandFlag;

    public CityGroupViewHolder(View view) {
        this.cityName = (TextView)CoordinateUtils.findView(R.id.tv_city_name, view);
        this.expandFlag = (TextView)CoordinateUtils.findView(R.id.expand_flag, view);
    }

}
