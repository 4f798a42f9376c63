/*
 * Caches the county or town name TextView of a child row. DistrictExpandableAdapter keeps the
 * holder in the row's tag for reuse.
 */
package app.offline.ui;

import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.offline.core.R;

import crypto.CoordinateUtils;

public final class CountyTownViewHolder {
    public final TextView countyTownName;

    public CountyTownViewHolder(View view) {
        this.countyTownName = (TextView)CoordinateUtils.findView(R.id.tv_county_town_name, view);
    }
}
