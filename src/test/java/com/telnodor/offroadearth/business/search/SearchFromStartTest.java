package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.view.SearchFragment;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.testing.AppStart;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import launch.AgreementPrefs;
import stubserver.ReplacementServer;

/** Job 1 from the app's start: the map page's search box, a place search and the result on the map. */
@RunWith(RobolectricTestRunner.class)
public class SearchFromStartTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SearchTestSupport.resetSingletons();
        AgreementPrefs.prefs.putInt("AGREESTATE", 2);
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.resetSingletons();
    }

    @Test
    public void searchBoxFindsAPlaceAndShowsItsPopupOnTheMap() throws Exception {
        MainActivity activity = AppStart.home();

        activity.binding.tvEarthSearchInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = activity.searchFragment;
        assertNotNull(search);
        ((EditText) search.getView().findViewById(R.id.et_map_search_input)).setText("雁栖湖");
        search.getView().findViewById(R.id.ll_map_search_action).performClick();
        SearchTestSupport.await(() -> search.resultData.size() == 1);

        RecyclerView list = search.getView().findViewById(R.id.rv_search_result);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.vh_search_list_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        SearchResultItemPopup popup = null;
        for (int i = 0; i < activity.binding.container.getChildCount(); i++) {
            if (activity.binding.container.getChildAt(i) instanceof SearchResultItemPopup) {
                popup = (SearchResultItemPopup) activity.binding.container.getChildAt(i);
            }
        }
        assertNotNull(popup);
        assertEquals("雁栖湖", ((TextView) popup.findViewById(R.id.tv_search_result_item_title)).getText().toString());
        // a place shows its address, not a route's ends or a record's figures
        assertTrue(popup.findViewById(R.id.tv_search_result_item_location_name).isShown());
        assertFalse(popup.findViewById(R.id.tv_search_result_popup_info_start_name).isShown());
        assertFalse(popup.findViewById(R.id.tv_search_result_record_distance).isShown());
        assertEquals("雁栖湖", activity.binding.tvEarthSearchInput.getText().toString());
    }

    @Test
    public void layerButtonOpensTheLayerPopupAndTheBaseMapChoiceIsKept() {
        MainActivity activity = AppStart.home();

        activity.binding.llEarthLayer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.rl_earth_layer_popup_root).isShown());
        // logged out: no record list, so no "load all records" row
        assertFalse(activity.findViewById(R.id.sw_earth_layer_record_load_all).isShown());

        activity.findViewById(R.id.ll_earth_layer_base_2022).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, app.layer.LayerSettings.layerBaseIndex);
    }
}
