/*
 * Shows SearchResultItemPopup through SearchManagerImpl.showSearchResultPopup inside a real
 * AppCompatActivity, then clicks its buttons. setUp logs a fresh user into the test server and
 * registers a FolderManagerImpl. It then gives the popup a RelativeLayout container and a place
 * with name, address and coordinates. The favourite case checks the server's list directly, and
 * the copy case reads the system clipboard.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.search.core.R;
import com.telnodor.offroadearth.business.search.core.view.SearchResultItemPopup;
import com.telnodor.offroadearth.business.search.inter.data.PoiSearchResultData;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.folder.FolderManagerImpl;
import app.registry.InstanceCache;
import app.search.net.SearchNetwork;
import app.search2.FavorListResponse;
import app.search3.SearchManagerImpl;
import stubserver.ReplacementServer;

/** The detail popup of a tapped search result, shown at the bottom of the map page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultPopupTest {
    private ReplacementServer server;
    private AppCompatActivity activity;
    private SearchManagerImpl manager;
    private PoiSearchResultData place;

    @Before
    public void setUp() throws Exception {
        SearchTestSupport.initApp();
        server = TestServer.start();
        SearchTestSupport.login(server, "pop" + System.nanoTime() % 1000000);
        InstanceCache.put(FolderManager.class, new FolderManagerImpl());
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, because AppCompat widgets need an AppCompat
        // theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        activity = controller.setup().get();
        // The popup is attached to this container, which is the activity's whole content view.
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        place = new PoiSearchResultData("天安门广场", "北京市东城区东长安街");
        place.setLat(39.9055);
        place.setLng(116.3976);
        manager = new SearchManagerImpl();
        manager.showSearchResultPopup(activity, container, place);
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.restore();
    }

    @Test
    public void placeIsShownAndFavouriteIsSavedOnTheServer() throws Exception {
        // resultPopup is the popup the manager kept from the showSearchResultPopup call in setUp.
        SearchResultItemPopup popup = manager.resultPopup;
        assertEquals("天安门广场", ((TextView) popup.findViewById(R.id.tv_search_result_item_title)).getText().toString());

        popup.findViewById(R.id.ll_search_result_popup_favor).performClick();
        // Saving is asynchronous. isFavor turns true only once the server's reply has been handled
        // on the main looper.
        SearchTestSupport.await(() -> popup.isFavor);

        HashMap<String, String> since = new HashMap<>();
        since.put("startTime", "0");
        FavorListResponse listed = new FavorListResponse(SearchNetwork.getInstance().favorApi
                .getFavorPointList(SearchTestSupport.token, since).execute().body().string());
        // Exactly one favourite for this new user shows that the click saved the place.
        assertEquals(1, listed.favorPoints.size());
        // The label after saving is compared with the app's string resource, so the test follows
        // the resource's current translation.
        assertEquals(getText(R.string.search_result_popup_favor),
                ((TextView) popup.findViewById(R.id.tv_search_result_popup_favor)).getText().toString());
    }

    @Test
    public void coordinateIsCopied() {
        manager.resultPopup.findViewById(R.id.ll_search_result_popup_coordinate_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The coordinates are written with six decimals: 116.3976 becomes 116.397600 and 39.9055
        // becomes 39.905500. Only their presence is checked, not their order.
        assertTrue(copied.contains("116.397600"));
        assertTrue(copied.contains("39.905500"));
    }

    private String getText(int id) {
        return activity.getString(id);
    }
}
