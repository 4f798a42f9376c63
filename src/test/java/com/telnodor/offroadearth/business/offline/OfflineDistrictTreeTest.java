package com.telnodor.offroadearth.business.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.district.DistrictHolder;
import app.district.DistrictNode;
import app.offline.ui.ProvinceAdapter;

/**
 * The district tree of the offline "district" download: the shipped areacode.json read by
 * DistrictManager, shown by ProvinceAdapter (province groups, one nested city list per row), and a
 * county click resolved back to the district whose code the download task sends.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineDistrictTreeTest {

    @Test
    public void countyClickResolvesToADistrictTheTileServerKnows() {
        Application app = RuntimeEnvironment.getApplication();

        ProvinceAdapter adapter = new ProvinceAdapter(app);
        int[] clicked = new int[3];
        adapter.setOnChildTreeViewClickListener((province, city, county) -> {
            clicked[0] = province;
            clicked[1] = city;
            clicked[2] = county;
        });
        assertEquals(1, adapter.getGroupCount());
        assertEquals("北京市", ((DistrictNode) adapter.getGroup(0)).districtName);

        ExpandableListView cities = (ExpandableListView) adapter.getChildView(0, 0, true, null, new FrameLayout(app));
        int collapsed = cities.getLayoutParams().height;
        cities.expandGroup(0);
        // expanded: one row for the city plus one per county
        assertEquals(3 * collapsed, cities.getLayoutParams().height);

        // flat position 2 is the second county under the city
        cities.performItemClick(null, 2, 0);
        assertEquals(1, clicked[2]);
        DistrictNode county = DistrictHolder.INSTANCE.getDistrict(clicked[0], clicked[1], clicked[2]);
        assertNotNull(county);
        assertEquals("110119", county.districtId);
        assertEquals("延庆区", county.districtName);
    }
}
