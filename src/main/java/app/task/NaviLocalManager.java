/*
 * Loads navigation routes from a local Room database, turns stored route rows into PathInfo
 * objects and keeps an in-memory list that can be searched by id. One lazily created shared
 * instance owns a single-worker executor that receives task objects, so database work runs off the
 * caller's thread and one task at a time. buildRouteList parses each row's text fields into
 * coordinates, using semicolon-separated points and point|name key points. updateRoute renames a
 * route and, after a successful write, asks the folder manager to drop the matching entry.
 */
package app.task;

import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.inter.FolderManager;
import com.telnodor.offroadearth.business.navi.core.db.NaviDB;
import com.telnodor.offroadearth.business.navi.core.db.dao.RouteDao;
import com.telnodor.offroadearth.business.navi.inter.listener.IGetRouteInfoListener;
import com.mapbox.geojson.Point;

import app.AppConfig;
import app.registry.InstanceCache;
import crypto.CoordinateUtils;
import com.telnodor.offroadearth.business.navi.core.db.entity.RouteEntity;
import route2.KeyPoint;
import route2.PathInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NaviLocalManager {
    public static final boolean DEBUG = AppConfig.DEBUG;
    public static final boolean debug = DEBUG;
    public static volatile NaviLocalManager instance;

    /**
     * Cache searched by findRoute; a null or empty list is treated as having no match.
     */
    public ArrayList<PathInfo> routes = new ArrayList<>();
    public long lastUpdateTime = 0;
    public int routeVersion;

    public final ThreadPoolExecutor executor;

    public final AccountManager accountManager;
    public final FolderManager folderManager;

    public final RouteDao routeDao;

    /**
     * Double-checked locking: the volatile field makes a fully constructed instance visible to
     * other threads, and the lock is taken only while the field is still null.
     */
    public static NaviLocalManager getInstance() {
        if (instance == null) {
            synchronized (NaviLocalManager.class) {
                if (instance == null) {
                    instance = new NaviLocalManager();
                }
            }
        }
        return instance;
    }

    public NaviLocalManager() {
        // With no core threads, one maximum worker and an unbounded queue, the queue never fills
        // and the pool never grows past one thread. Tasks therefore run strictly in submission
        // order, and the worker exits after 60 s idle and is recreated on the next submit.
        this.executor = new ThreadPoolExecutor(0, 1,
                60 * 1000, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Collaborators are looked up once, here, and held in final fields, so later registrations
        // in InstanceCache are not seen.
        accountManager = InstanceCache.get(AccountManager.class);
        folderManager = InstanceCache.get(FolderManager.class);

        // Needs AppConfig.context to be set before the first getInstance call; only the route DAO
        // is kept, not the database object.
        routeDao = Room.databaseBuilder(AppConfig.context.getApplicationContext(), NaviDB.class, "Navi.db")
                .addMigrations(NaviDB.typeConverters)
                .build().getRouteDao();
    }


    /**
     * Linear scan returning the first cached path whose id equals routeId, or null for an empty
     * id, an empty cache or no match; TextUtils.equals also copes with paths whose id is null.
     */
    public final PathInfo findRoute(final String routeId) {
        if (TextUtils.isEmpty(routeId)) {
            return null;
        }
        if (routes == null || routes.size() == 0) {
            return null;
        }

        for (Iterator<PathInfo> iter = routes.iterator(); iter.hasNext(); ) {
            final PathInfo temPath = iter.next();
            final String id = temPath.id;
            if (TextUtils.equals(id, routeId)) {
                return temPath;
            }
        }

        return null;
    }

    /**
     * update route
     */

    public static void updateRoute(final NaviLocalManager mgr, final String routeId, final String newName,
                                   final String newDesc, final String currentUserName) {

        final boolean DEBUG = NaviLocalManager.DEBUG;
        try {

            final RouteDao routeDao = mgr.routeDao;
            if (null != routeDao) {
                // ret is the changed-row count reported by the DAO; zero or less skips the folder
                // cleanup below.
                final int ret = routeDao.updateRouteByRouteId(currentUserName, routeId, newName, newDesc);
                if (DEBUG) {
                    Log.d("NaviLocalManager", "update route result : " + ret + ", route: " + routeId);
                }
                if (ret > 0) {
                    //更新成功 则通知文件管理删除该路线对应的文件
                    final FolderManager folderManager = mgr.folderManager;
                    if (null != folderManager) {
                        // Code 3 is passed through to the folder manager together with a null
                        // callback, so the delete's outcome is not reported here.
                        folderManager.delete(AppConfig.context, routeId, 3, null);
                    }
                }
            }
        } catch (final Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 在线程池中加载route
     *
     * @param listener 结果返回
     */
    public final void loadRoutes(final IGetRouteInfoListener listener) {
        // Code 19 selects the work the runnable does; with one worker, this load waits behind any
        // tasks already queued.
        executor.execute(new OneArgTaskRunnable(19, this, listener));
    }


    /**
     * Appends one PathInfo per entity, in entity order, to routeList; null or empty userRoutes
     * leaves it untouched. Empty text fields leave the PathInfo defaults in place.
     */
    public static void buildRouteList(final NaviLocalManager mgr, final List<RouteEntity> userRoutes, ArrayList routeList) {
        if (null != userRoutes && userRoutes.size() != 0) {
            if (null == routeList) {
                routeList = new ArrayList();
            }

            RouteEntity routeEntity;
            PathInfo path;
            // The loop's update clause adds path after each body, so every entity yields an entry
            // even when none of its points parse.
            for (final Iterator<RouteEntity> iterator = userRoutes.iterator(); iterator.hasNext(); routeList.add(path)) {
                routeEntity = iterator.next();
                final String name = routeEntity.name;
                final String description = routeEntity.description;
                final java.util.Date time = AppConfig.toDate(routeEntity.createTime);
                path = new PathInfo(routeEntity.dataId, name, time);
                final String startPointStr = routeEntity.startPoint;
                final String endPointStr = routeEntity.endPoint;
                final String details = routeEntity.description;
                final String pathStr = routeEntity.pointList;
                final String keyPointText = routeEntity.keyPoint;
                path.description = details;
                if (!TextUtils.isEmpty(startPointStr)) {
                    path.startPoint = CoordinateUtils.parsePoint(startPointStr);
                }

                if (!TextUtils.isEmpty(endPointStr)) {
                    path.endPoint = CoordinateUtils.parsePoint(endPointStr);
                }

                //构造 List<Point>
                if (!TextUtils.isEmpty(pathStr)) {
                    ArrayList<Point> points = null;
                    if (!TextUtils.isEmpty(pathStr)) {
                        // Example: "A;;B;" splits into A, an empty piece and B, because
                        // String.split drops trailing empties; the empty piece is skipped and
                        // unparseable pieces are dropped. A value made only of separators, such as
                        // ";", yields no pieces, which leaves coordinates null.
                        final String[] tpCoors = pathStr.split(";");
                        if (null != tpCoors && tpCoors.length >= 1) {
                            points = new ArrayList<>();

                            for (int i = 0, len = tpCoors.length; i < len; i++) {
                                final String coorStr = tpCoors[i];
                                if (!TextUtils.isEmpty(coorStr)) {
                                    final Point point = CoordinateUtils.parsePoint(coorStr);
                                    if (null != point) {
                                        points.add(point);
                                    }
                                }
                            }
                        }
                    }

                    //set path
                    path.coordinates = points;
                }

                //构造 List<KeyPoint>
                if (!TextUtils.isEmpty(keyPointText)) {
                    ArrayList<KeyPoint> keyPoints = null;
                    if (!TextUtils.isEmpty(keyPointText)) {
                        final String[] kp_str_array = keyPointText.split(";");
                        if (null != kp_str_array && kp_str_array.length >= 1) {
                            keyPoints = new ArrayList<>();
                            for (int i = 0; i < kp_str_array.length; i++) {
                                if (TextUtils.isEmpty(kp_str_array[i])) {
                                    continue;
                                }
                                // The bar is escaped because split takes a regex. "P|Gate" gives
                                // KeyPoint("Gate", parsed P). "P" alone, or "P|" with its trailing
                                // empty dropped, has under two fields and is skipped, and fields
                                // after the name are ignored.
                                final String[] tp = kp_str_array[i].split("\\|");
                                if (null == tp || tp.length < 2) {
                                    continue;
                                }
                                final String keyPointName = tp[1];
                                final String sort = tp[0];
                                if (!TextUtils.isEmpty(sort)) {
                                    // Field 0, despite its local name, is the coordinate text; an
                                    // entry whose coordinate fails to parse is dropped.
                                    final Point point = CoordinateUtils.parsePoint(sort);
                                    if (null != point) {
                                        keyPoints.add(new KeyPoint(keyPointName, point));
                                    }
                                }
                            }
                        }
                    }

                    path.keyPoints = keyPoints;
                }

                path.distance = routeEntity.distance;
            }
        }
    }

}
