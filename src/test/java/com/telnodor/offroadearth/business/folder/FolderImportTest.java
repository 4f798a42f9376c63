/*
 * Checks that a GPX route file chosen through the folder tab's import path shows up as a folder
 * list row. Each test gets a freshly started stub server, which is stopped afterwards, and the
 * shared singletons are reset first. The test opens the map home for an offline account, grants
 * file access and places the file. It then switches to the folders tab and taps more, import and
 * route. Finally it picks the file in the path selector and waits for the list.
 */
package com.telnodor.offroadearth.business.folder;

import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.await;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.idle;
import static com.telnodor.offroadearth.business.offline.OfflineTestAccount.tap;
import static org.junit.Assert.assertEquals;

import com.telnodor.offroadearth.MainActivity;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.offline.OfflineTestAccount;
import com.telnodor.offroadearth.business.search.SearchTestSupport;
import com.telnodor.offroadearth.testing.PathSelectorUser;
import com.telnodor.offroadearth.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Folders tab → more → import → route: the file ticked in the path selector lands in the folder list. */
@RunWith(RobolectricTestRunner.class)
public class FolderImportTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SearchTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void routeFileTickedInThePathSelectorIsImportedAndListed() throws Exception {
        // The account name takes the last six digits of nanoTime, e.g. 123456789012 gives
        // "imp789012", so repeated starts in one JVM rarely reuse a name.
        MainActivity home = OfflineTestAccount.startHome(server, "imp" + System.nanoTime() % 1000000);
        PathSelectorUser.allowAllFilesAccess();
        // The track inside is named "pass", but the assertion below expects the row title to be
        // the file name "pass.gpx".
        PathSelectorUser.download("pass.gpx", "<gpx><trk><name>pass</name><trkseg>"
                + "<trkpt lat=\"40.10\" lon=\"116.40\"></trkpt><trkpt lat=\"40.11\" lon=\"116.41\"></trkpt>"
                + "</trkseg></trk></gpx>");
        home.binding.mainNavView.setSelectedItemId(com.telnodor.offroadearth.R.id.earth_folder);
        // Lets the tab switch settle before home.folderListFragment is read on the next line.
        idle();
        FolderListFragment folders = home.folderListFragment;
        tap(folders.getView().findViewById(R.id.ll_folder_list_more));
        tap(home.findViewById(R.id.tv_folder_list_operate_import));
        tap(home.findViewById(R.id.ll_folder_list_import_route));
        PathSelectorUser.choose(home, "pass.gpx", home.getString(R.string.folder_import_file_ok_text));
        // Polls rather than asserting at once, because the row only appears after the import has
        // finished.
        await(() -> folders.adapter.getCount() == 1);
        assertEquals("pass.gpx", folders.adapter.getItem(0).title);
    }
}
