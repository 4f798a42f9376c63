/*
 * Holds the province name TextView of a row, looked up once by id when the holder is built.
 */
package app.offline.ui;

import android.view.View;
import android.widget.TextView;

import com.telnodor.offroadearth.business.offline.core.R;

import crypto.CoordinateUtils;

public final class ProvinceViewHolder {
    public final TextView provinceName;

    public ProvinceViewHolder(View view) {
        this.provinceName = (TextView) CoordinateUtils.findView(R.id.tv_province, view);
    }

}
