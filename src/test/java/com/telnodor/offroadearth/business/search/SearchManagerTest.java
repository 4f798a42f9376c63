/*
 * Checks SearchManagerImpl's favourite handling against the test server. A favourite is first
 * saved directly through SearchNetwork, and the manager must then load it, list it, answer its
 * detail and cancel it. setUp signs a fresh user in and registers a FolderManagerImpl in
 * InstanceCache before the manager is built. tearDown stops the server and puts back the registry
 * and the singletons. The test's steps run in order, and each one drives the main looper until its
 * asynchronous callback has fired.
 */
package com.telnodor.offroadearth.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.search.core.network.request.SaveFavorPointReq;
import com.telnodor.offroadearth.business.search.inter.SearchManager;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.listener.IDeleteFavorPointListener;
import com.telnodor.offroadearth.business.search.inter.listener.IGetFavorPointListListener;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.folder.FolderManagerImpl;
import app.registry.InstanceCache;
import app.search.net.SearchNetwork;
import app.search2.FavorResponse;
import app.search3.SearchManagerImpl;
import stubserver.ReplacementServer;

/** SearchManager as the map, folder and person-centre parts call it: the user's favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchManagerTest {
    private ReplacementServer server;
    private SearchManager manager;

    @Before
    public void setUp() throws Exception {
        SearchTestSupport.initApp();
        server = TestServer.start();
        // The clock suffix varies the user name, and with it the phone number
        // SearchTestSupport.signUp derives from that name.
        SearchTestSupport.login(server, "fav" + System.nanoTime() % 1000000);
        // This is registered before the manager is built, so the manager's folder lookups find an
        // implementation.
        InstanceCache.put(FolderManager.class, new FolderManagerImpl());
        manager = new SearchManagerImpl();
    }

    @After
    public void tearDown() {
        server.stop();
        SearchTestSupport.restore();
    }

    @Test
    public void favouritesKeptOnTheServerAreLoadedListedAndCancelled() throws Exception {
        // Saving through the network layer puts the favourite only on the server. The id in the
        // reply's data is what the manager must report later.
        String saved = new FavorResponse(SearchNetwork.getInstance().favorApi
                .saveFavorPoint(SearchTestSupport.token, new SaveFavorPointReq("雁栖湖", "湖边", 40.40, 116.67))
                .execute().body().string()).data;

        // Starting at -1 lets await tell "no callback yet" apart from a reported count of 0.
        AtomicInteger count = new AtomicInteger(-1);
        manager.initFavorPointData(count::set);
        SearchTestSupport.await(() -> count.get() >= 0);
        assertEquals(1, count.get());

        AtomicReference<ArrayList<FavorPointData>> listed = new AtomicReference<>();
        manager.getFavorPointList(new IGetFavorPointListListener() {
            @Override
            public void onSuccess(ArrayList<FavorPointData> list) {
                listed.set(list);
            }

            @Override
            public void onFailed(String message) {
                // A failure also sets the reference, so await ends and the index read below fails
                // instead of the wait running out.
                listed.set(new ArrayList<>());
            }
        });
        SearchTestSupport.await(() -> listed.get() != null);
        assertEquals(saved, listed.get().get(0).getFavorId());
        assertEquals("雁栖湖", manager.getFavorPointDetail(saved).getLocationName());

        AtomicReference<String> deleted = new AtomicReference<>();
        manager.deleteFavorPoint(saved, new IDeleteFavorPointListener() {
            @Override
            public void onSuccess() {
                deleted.set("ok");
            }

            @Override
            public void onFailed(String message) {
                // Storing the failure message makes the assertion below show the server's reason.
                deleted.set(message);
            }
        });
        SearchTestSupport.await(() -> deleted.get() != null);
        assertEquals("ok", deleted.get());
        // After a successful cancel, the manager's detail lookup no longer finds the id.
        assertTrue(manager.getFavorPointDetail(saved) == null);
    }
}
