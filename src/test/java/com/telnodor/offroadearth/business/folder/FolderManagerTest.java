/*
 * Exercises FolderManagerImpl directly against the folder table, with no UI, under a plain
 * Application. Each call is asynchronous and reports to one listener. That listener counts
 * successes in done and turns any failure into an AssertionError. Every test waits for done to
 * reach the number of calls made so far before it makes the next call or reads the table. It then
 * reads the rows back through the DAO of the same FolderDatabase instance, and restores
 * SearchTestSupport's state afterwards.
 */
package com.telnodor.offroadearth.business.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.telnodor.offroadearth.business.folder.core.db.FolderDatabase;
import com.telnodor.offroadearth.business.folder.core.db.IFolderDao;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.folder.inter.listener.IFolderListener;
import com.telnodor.offroadearth.business.search.SearchTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.room.rxjava3.EmptyResultSetException;
import app.data.FolderItemEntity;
import app.folder.FolderManagerImpl;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** FolderManager as the mark, favourite, route and record parts call it, on the folder table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderManagerTest {
    private Application app;
    private FolderManager manager;
    private IFolderDao dao;
    /**
     * JUnit builds a new test instance per method, so this count starts at zero in each test.
     */
    private final AtomicInteger done = new AtomicInteger();
    private final IFolderListener listener = new IFolderListener() {
        @Override
        public void success() {
            done.incrementAndGet();
        }

        @Override
        public void failure(Throwable error) {
            throw new AssertionError(error);
        }
    };

    @Before
    public void setUp() {
        app = SearchTestSupport.initApp();
        manager = new FolderManagerImpl();
        dao = FolderDatabase.getInstance(app).getFolderDao();
    }

    @After
    public void tearDown() {
        SearchTestSupport.restore();
    }

    @Test
    public void insertedItemIsStoredOnceAndRenamedInPlace() throws Exception {
        // Arguments in order: detail id, title, a text, a time, the type queried at 531, and the
        // subType checked at 534.
        manager.insert(app, "mark-1", "观景台", "山顶", 1000L, 1, 3, listener);
        // The second insert must wait until the first row is stored, or it could race the first
        // instead of meeting an existing row.
        SearchTestSupport.await(() -> done.get() == 1);
        // Same detail id and type with a new title and time: the assertions expect the row to be
        // updated, not duplicated, so one row remains.
        manager.insert(app, "mark-1", "观景台二", "山顶", 2000L, 1, 3, listener);
        SearchTestSupport.await(() -> done.get() == 2);

        // subscribeOn(Schedulers.io()) runs the query off the test thread, and blockingGet waits
        // for the list.
        List<FolderItemEntity> marks = (List<FolderItemEntity>) dao.getAllByType(SearchTestSupport.userName, 1).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, marks.size());
        assertEquals("观景台二", marks.get(0).title);
        assertEquals(3, marks.get(0).subType);
    }

    @Test
    public void deletedItemIsGone() throws Exception {
        manager.insert(app, "route-1", "进山路线", "", 1000L, 3, 0, listener);
        SearchTestSupport.await(() -> done.get() == 1);

        manager.delete(app, "route-1", 3, listener);
        SearchTestSupport.await(() -> done.get() == 2);

        try {
            // Room's RxJava Single signals EmptyResultSetException when the query finds no row,
            // which is the outcome this test wants.
            dao.getItemByDetailIdAndType(SearchTestSupport.userName, "route-1", 3).subscribeOn(Schedulers.io()).blockingGet();
            // Reached only if a row still came back after the delete.
            throw new AssertionError("row still there");
        } catch (EmptyResultSetException expected) {
            assertTrue(expected.getMessage().contains("empty"));
        }
    }
}
