/*
 * Resolves a tapped polyline to a data item and posts it on the default EventBus. The line's sort
 * key is read as a list index. Kind 0 reads recordItems through a FolderRouteTask's owner and
 * posts a CodedLabelHolder; any other kind reads folderRouteItems through a MapAnnotationTask's
 * owner and posts a Folder. A click is ignored unless the owner's MarkerManager exists and allows
 * marker clicks.
 */
package app.search;

import org.greenrobot.eventbus.EventBus;

import app.model.DataItem;
import model.Folder;
import search.CodedLabelHolder;

import com.telnodor.offroadearth.biz.map.inter.MarkerManager;
import com.telnodor.offroadearth.business.record.inter.data.RecordShortData;
import com.mapbox.maps.plugin.annotation.Annotation;
import com.mapbox.maps.plugin.annotation.generated.OnPolylineAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation;

// Posts the record or route behind a tapped line, found by the line's sort key.
public final class PolylineClickHandler implements OnPolylineAnnotationClickListener {
    /**
     * A FolderRouteTask for kind 0, a MapAnnotationTask for any other kind; its owner supplies the
     * list that the sort key indexes.
     */
    public final Runnable task;
    public final int kind;

    public PolylineClickHandler(Runnable task, int kind){
        this.kind = kind;
        this.task = task;
    }

    /**
     * Returns true only when an item was found and an event posted; every other path returns
     * false.
     */
    public final boolean handleClick(PolylineAnnotation polylineAnnotation) {
        int i = kind;
        Runnable owner = task;
        switch (i) {
            case 0:
                FolderRouteTask markerClickSource = (FolderRouteTask) owner;
                MarkerManager markerManager = markerClickSource.owner.markerManager;
                if (markerManager == null || !markerManager.isMarkerClickAllowed()) {
                    return false;
                }
                Double valueOf = polylineAnnotation.getLineSortKey();
                // Without a sort key no lookup is made and the method returns false.
                int index = valueOf != null ? valueOf.intValue() : 0;
                if(valueOf != null){
                    FolderOverlayManager overlayManager = markerClickSource.owner;
                    if (overlayManager.recordItems != null && overlayManager.recordItems.size() != 0 && index >= 0) {
                        // Bounds check: with three records, keys 0 to 2 post and key 3 falls
                        // through to false; a key like 1.7 truncates to 1.
                        if (overlayManager.recordItems.size() - 1 >= index) {
                            RecordShortData recordShortData = overlayManager.recordItems.get(index);
                            if (recordShortData == null) {
                                return false;
                            }
                            // Label type 3 carries the record id, and its index field gets the
                            // truncated sort key.
                            CodedLabelHolder codedLabelHolder = new CodedLabelHolder(3, recordShortData.getRecordId());
                            codedLabelHolder.index = (int) valueOf.doubleValue();
                            EventBus.getDefault().post(codedLabelHolder);
                            return true;
                        }
                    }
                }
                break;
            default:
                MapAnnotationTask mapAnnotationTask = (MapAnnotationTask) owner;
                // The task's owner must be a FolderOverlayManager here, as it is for a kind 1
                // MapAnnotationTask.
                MarkerManager markerManager2 = ((FolderOverlayManager) mapAnnotationTask.owner).markerManager;
                if (markerManager2 == null || !markerManager2.isMarkerClickAllowed()) {
                    return false;
                }
                Double sortKey = polylineAnnotation.getLineSortKey();
                if (sortKey != null) {
                    int index2 = sortKey.intValue();
                    Object owner3 = mapAnnotationTask.owner;
                    if (((FolderOverlayManager) owner3).folderRouteItems != null) {
                        if (((FolderOverlayManager) owner3).folderRouteItems.size() != 0) {
                            if (index2 >= 0) {
                                if (((FolderOverlayManager) owner3).folderRouteItems.size() - 1 >= index2) {
                                    DataItem folder = ((FolderOverlayManager) owner3).folderRouteItems.get(index2);
                                    if (folder == null) {
                                        return false;
                                    }
                                    // The Folder is built from the item's title, the same field
                                    // SearchResultFilter matches ids against.
                                    Folder folder2 = new Folder(folder.title);
                                    sortKey.doubleValue();
                                    EventBus.getDefault().post(folder2);
                                    return true;
                                }
                            }
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public final boolean onAnnotationClick(Annotation annotation) {
        switch (kind) {
            case 0:
                // Both kinds go through handleClick, which branches on kind itself.
                return handleClick((PolylineAnnotation) annotation);
            default:
                return handleClick((PolylineAnnotation) annotation);
        }
    }
}
