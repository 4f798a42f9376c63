/*
 * Turns a tap on a map point annotation into an EventBus post, with the branch chosen by the
 * integer id fixed at construction. onAnnotationClick casts the annotation to PointAnnotation and
 * hands it to handleClick. handleClick casts targetObject to the context type its id requires,
 * reads the annotation's symbol sort key as an index, checks it against a list held by that
 * context or its owner, and posts an event built from the matching item. Ids 1 and 3 first
 * subtract a per-key start index, so sort keys count across all records while each record's list
 * starts at zero; id 1 opens an image viewer instead of posting. The returned boolean goes back to
 * the annotation manager as whether the click was handled.
 */
package app.search;

import org.greenrobot.eventbus.EventBus;

import android.graphics.Color;

import app.AppConfig;
import app.holder.Tagged;
import app.map.marker.MapAnnotationTask;
import app.map.marker.MapOverlayManager;
import com.telnodor.offroadearth.basic.utils.NetworkUtils;
import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.record.inter.data.RecordPointData;
import com.telnodor.offroadearth.business.search.inter.data.FavorPointData;
import com.telnodor.offroadearth.business.search.inter.data.MarkPointSearchResultData;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;

import search.CodedLabelHolder;
import search.IntStringHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**地图点标注点击事件监听器适配器*/
public final class ClickListenerAdapter implements OnPointAnnotationClickListener {

    /**
     * Selects the branch of handleClick; it is final, so one adapter instance only ever handles
     * one kind of annotation.
     */
    public final int callbackId;
    /**
     * Despite its Runnable type, it is only read through a cast to the class that callbackId
     * selects, so the object passed in must be of that class, not just any Runnable.
     */
    public final Runnable targetObject;

    public ClickListenerAdapter( Runnable targetObject, int callbackId) {
        this.callbackId = callbackId;
        this.targetObject = targetObject;
    }

    // 统一点击处理逻辑，按callbackId分派
    public final boolean handleClick(PointAnnotation point) {
        // callbackId decides how targetObject is cast. Ids 0 and 2 expect a MarkPointClickContext,
        // and 1 and 3 expect a RecordClickContext, whose host must be a FolderOverlayManager for 1 and a
        // MapOverlayManager for 3. Ids 4 and 5 expect a MapAnnotationTask. Pairing an id with any
        // other type throws ClassCastException on the first click.
        switch (callbackId) {
            case 0: {
                // 1. 标记点
                int x = 0;
                // Ids 0 and 2 both cast to MarkerDrawTask and read lists from its
                // FolderOverlayManager owner: markItems here, routeItems for id 2.
                MarkerDrawTask data = (MarkerDrawTask) targetObject;
                MarkerManager manager = data.owner.markerManager;
                // Clicks are ignored, and false is returned, while the owner has no MarkerManager
                // or it reports that marker clicks are not allowed.
                if (manager != null && manager.isMarkerClickAllowed()) {
                    Double geoCoord = point.getSymbolSortKey();
                    if (geoCoord != null) {
                        // intValue truncates toward zero, so a sort key of 2.7 selects item 2; the
                        // sort key is read as the item's position in markItems.
                        x = geoCoord.intValue();
                    }
                    if (geoCoord != null) {
                        FolderOverlayManager host = data.owner;
                        ArrayList markPoints = host.markItems;
                        // 校验索引
                        if (markPoints != null && markPoints.size() != 0 && x >= 0 && x <= host.markItems.size() - 1) {
                            MarkPointData origin = host.markItems.get(x);
                            if (origin != null) {
                                Tagged event = new Tagged(origin.getMarkId());
                                // The count carries the same truncated sort key used as the index,
                                // so the receiver gets both the mark id and the position.
                                event.count = (int) geoCoord.doubleValue();
                                EventBus.getDefault().post(event);
                                return true;
                            }
                        }
                    }
                    // A missing sort key, an index out of range or a null item all fall through to
                    // false, so the manager treats the click as not handled.
                    return false;
                }
                return false;
            }

            case 1: {
                // 2. 记录点：显示对应的图片
                Double geoCoord = point.getSymbolSortKey();
                if (geoCoord != null) {
                    int xIndex = (int) geoCoord.doubleValue();
                    app.search.MapAnnotationTask recordContext = (app.search.MapAnnotationTask) targetObject;
                    // routeIconCache maps a record key to the sort key of that record's first
                    // point, which is why the owner must be a FolderOverlayManager here; the key
                    // is cast to String and the value to Integer.
                    HashMap startIndexes = ((FolderOverlayManager) recordContext.owner).routeIconCache;
                    Serializable dataKey = recordContext.key;
                    Integer startIndex = (Integer) startIndexes.get((String) dataKey);
                    if (startIndex != null) {
                        // Example: a start index of 10 and a clicked sort key of 12 give element 2
                        // of that record's list in pendingRecords.
                        int elementIndex = xIndex - startIndex;
                        HashMap recordPoints = ((FolderOverlayManager) recordContext.owner).pendingRecords;
                        if (recordPoints != null && recordPoints.get((String) dataKey) != null) {
                            ArrayList dataList = (ArrayList) recordPoints.get((String) dataKey);
                            // These are the lower and upper bounds, so with 3 points element 2
                            // passes and elements -1 and 3 do not.
                            if (dataList != null && elementIndex >= 0 && dataList.size() >= elementIndex + 1) {
                                RecordPointData pointInfo = (RecordPointData) dataList.get(elementIndex);
                                if (pointInfo != null) {
                                    String path = pointInfo.getFileData().getFilePath();
                                    // 本地文件不存在时改用网络地址，无网络则不处理
                                    File file = new File(path);
                                    // When no file exists at the stored path, the same path is
                                    // reused as an https address, but only if AppConfig.appContext
                                    // reports a network; when offline the click returns false.
                                    if (!file.exists()) {
                                        if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                                            return false;
                                        }
                                        path = "https://" + path;
                                    }
                                    try {
                                        // The viewer is built on the task's context; any exception
                                        // while building or showing it is swallowed, printed only
                                        // in FolderOverlayManager debug mode, and the click falls
                                        // through to false.
                                        new com.lxj.xpopup.XPopup.Builder(recordContext.context)
                                                .asImageViewer(null, path, Color.parseColor("#BFFFFFFF"),
                                                        new com.lxj.xpopup.util.g_2())
                                                .show();
                                        return true;
                                    } catch (Exception e) {
                                        if (FolderOverlayManager.debugMode) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            }

            case 2: {
                // 3. 收藏点
                int x = 0;
                // Same flow as id 0, but the index is checked against routeItems, and the posted
                // IntStringHolder carries the favor id with the position in its index field.
                MarkerDrawTask context = (MarkerDrawTask) targetObject;
                MarkerManager manager = context.owner.markerManager;
                if (manager != null && manager.isMarkerClickAllowed()) {
                    Double geoCoord = point.getSymbolSortKey();
                    if (geoCoord != null) {
                        x = geoCoord.intValue();
                    }
                    if (geoCoord != null) {
                        FolderOverlayManager host = context.owner;
                        ArrayList favorPoints = host.routeItems;
                        // 校验索引
                        if (favorPoints != null && favorPoints.size() != 0 && x >= 0 && x <= host.routeItems.size() - 1) {
                            FavorPointData origin = host.routeItems.get(x);
                            if (origin != null) {
                                IntStringHolder event = new IntStringHolder(origin.getFavorId());
                                event.index = (int) geoCoord.doubleValue();
                                EventBus.getDefault().post(event);
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return false;
            }

            case 3: {
                // 4. 记录点：发送相对于起始索引的位置
                Double geoCoord = point.getSymbolSortKey();
                if (geoCoord != null) {
                    int xIndex = (int) geoCoord.doubleValue();
                    app.search.MapAnnotationTask recordContext = (app.search.MapAnnotationTask) targetObject;
                    // Unlike id 1, start indexes come from the MapOverlayManager's recordExtras,
                    // and MapLayerController.removeOverlay removes a key from that map, after
                    // which clicks on that record post nothing.
                    HashMap startIndexes = ((MapOverlayManager) recordContext.owner).recordExtras;
                    Serializable dataKey = recordContext.key;
                    Integer startIndex = (Integer) startIndexes.get((String) dataKey);
                    if (startIndex != null) {
                        // No bounds check is made here; the relative position is posted with the
                        // record key and the code 2 for the receiver to resolve, e.g. sort key 7
                        // minus start 5 gives 2.
                        int elementIndex = xIndex - startIndex;
                        CodedLabelHolder event = new CodedLabelHolder(2, (String) dataKey);
                        event.index = elementIndex;
                        EventBus.getDefault().post(event);
                    }
                }
                // Even after posting, false is returned, so the manager does not count this click
                // as handled.
                return false;
            }

            case 4: {
                // 5. 按排序键发送点击事件
                MarkerManager manager = ((MapAnnotationTask) targetObject).manager.markerManager;
                if (manager != null && manager.isMarkerClickAllowed()) {
                    Double geoCoord = point.getSymbolSortKey();
                    if (geoCoord != null) {
                        // No item lookup is done: the event carries the fixed value 2 and the
                        // truncated sort key as index, and true is returned whenever a sort key
                        // exists.
                        IntStringHolder event = new IntStringHolder(2);
                        event.index = (int) geoCoord.doubleValue();
                        EventBus.getDefault().post(event);
                        return true;
                    }
                }
                return false;
            }

            case 5: {
                // 6. 搜索结果标记点
                int x = 0;
                MapAnnotationTask data = (MapAnnotationTask) targetObject;
                MarkerManager manager = data.manager.markerManager;
                if (manager != null && manager.isMarkerClickAllowed()) {
                    Double geoCoord = point.getSymbolSortKey();
                    if (geoCoord != null) {
                        x = geoCoord.intValue();
                    }
                    if (geoCoord != null) {
                        // The results list belongs to the task itself rather than to an owner, and
                        // each element is cast to MarkPointSearchResultData when read.
                        ArrayList results = data.items;
                        if (results != null && results.size() != 0 && x >= 0 && x <= results.size() - 1) {
                            MarkPointSearchResultData origin = (MarkPointSearchResultData) results.get(x); // 校验索引
                            if (origin != null) {
                                Tagged event = new Tagged(origin.getMarkId());
                                event.count = (int) geoCoord.doubleValue();
                                EventBus.getDefault().post(event);
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return false;
            }

            default: {
                // Any id outside 0 to 5 posts a CodedLabelHolder built with no arguments, carrying
                // only the sort key, and never reports the click as handled.
                Double geoCoord = point.getSymbolSortKey();
                if (geoCoord != null) {
                    CodedLabelHolder event = new CodedLabelHolder();
                    event.index = (int) geoCoord.doubleValue();
                    EventBus.getDefault().post(event);
                }
                return false;
            }
        }
    }

    @Override
    public final boolean onAnnotationClick(Annotation annotation0) {
        // The cast assumes this listener is registered only on point annotation managers; every
        // branch of the switch below makes the same call, so handleClick alone does the dispatch.
        PointAnnotation annotation = (PointAnnotation) annotation0;
        switch (callbackId) {
            case 0:
                return this.handleClick(annotation);
            case 1:
                return this.handleClick(annotation);
            case 2:
                return this.handleClick(annotation);
            case 3:
                return this.handleClick(annotation);
            case 4:
                return this.handleClick(annotation);
            case 5:
                return this.handleClick(annotation);
            default:
                return this.handleClick(annotation);
        }
    }
}
