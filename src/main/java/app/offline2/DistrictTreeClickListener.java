package app.offline2;

import android.util.Log;
import android.view.View;

import app.offline.ui.ProvinceAdapter;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;

import app.district.DistrictHolder;
import app.district.DistrictManager;
import app.district.DistrictNode;

/**
 * Click on a district in the province tree: the district becomes the download root and the title
 * shows its name. (The district-tree case of the merged callback androidx.core.view.inputmethod.a_2.)
 */
public final class DistrictTreeClickListener implements ProvinceAdapter.OnChildTreeViewClickListener {
    public final OfflineMapDistrictFragment fragment;

    public DistrictTreeClickListener(OfflineMapDistrictFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The three ints are passed straight to getDistrict as a single lookup key.
     */
    @Override
    public void onClickPosition(int i, int i2, int i3) {
        OfflineMapDistrictFragment offlineMapDistrictFragment = this.fragment;
        DistrictManager districtManager = DistrictHolder.INSTANCE;
        String name;
        DistrictNode districtNode = null;
        try {
            districtNode = districtManager.getDistrict(i, i2, i3);
            // A missing node gives an empty name, so the title shows just the prefix.
            name = districtNode == null ? "" : districtNode.districtName;
        } catch (Exception exc) {
            Log.e("d2.b", "Exception in getName: " + exc.getMessage());
            // After a lookup exception the name is null, and String.format writes %s with null as
            // the text "null".
            name = null;
        }
        // The node from the lookup above is stored as root; a failed lookup stores null.
        // A null result is stored as root unchanged.
        districtManager.root = districtNode;
        offlineMapDistrictFragment.titleText.setText(String.format("下载：%s", name));
        // A value of 0 is View.VISIBLE, so the title is shown after its text is set.
        offlineMapDistrictFragment.titleText.setVisibility(View.VISIBLE);
    }
}
