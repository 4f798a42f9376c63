/*
 * Performs one of several actions after an edit or state change, chosen by caseId. Cases 0 and 1
 * copy an edited name, description and subtype into the listener's folder entity, save it through
 * folderDao off the main thread, and push the same values to the search manager. Case 2 does the
 * same for a mark point in the mark list and rebinds its adapter row. Case 3 writes an offline map
 * task status for the current user and reports success. Any other value adds history record point
 * annotations to the map. What owner, text, extra and subType hold depends on caseId, so the
 * constructor arguments must match the case.
 */
package app.folder.handlers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import app.data.FolderItemEntity;
import app.map.marker.MapOverlayManager;
import app.offline.task.OfflineMapHelper;
import app.search.ClickListenerAdapter;

import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.folder.core.R;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditListener;
import com.telnodor.offroadearth.business.folder.inter.data.FolderDisplayData;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkEditResultListener;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkListFragment;
import com.telnodor.offroadearth.business.markpoint.core.view.MarkOperateItemListener;
import com.telnodor.offroadearth.business.markpoint.inter.data.MarkPointData;
import com.telnodor.offroadearth.business.offline.core.db.OfflineMapDao;
import com.telnodor.offroadearth.business.offline.core.listener.IOfflineMapChangeStateListener;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.List;

/**
 * Runnable whose work is chosen by {@code caseId}:
 * 0/1 apply an edited folder mark/record, 2 applies an edited mark point,
 * 3 updates an offline map task status, anything else draws history record points on the map.
 */
public final class FolderActionTask implements Runnable {

    /**
     * Source of the state each case reads. Its runtime type must match caseId
     * (FolderMarkEditListener for 0, OfflineMapHelper for 3, and so on), or the cast in run throws
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Holds the new name for cases 0 to 2, the task id for case 3, and a Context for the default
     * case.
     */
    public final Object text;
    /**
     * Holds the new description for cases 0 to 2, a change listener for case 3, and a List of
     * Point for the default case.
     */
    public final Object extra;
    /**
     * Holds the subtype or category for cases 0 to 2, the new status for case 3, and the icon
     * argument handed to getRecordPointIcon in the default case.
     */
    public final int subType;
    public final int caseId;

    /**
     * The generic constructor takes subType before extra, which is the reverse of the String
     * overload below.
     */
    public FolderActionTask(Object owner, Object text, int subType, Object extra, int caseId) {
        this.owner = owner;
        this.text = text;
        this.subType = subType;
        this.extra = extra;
        this.caseId = caseId;
    }

    /**
     * Overload for String payloads, where text and extra are the new name and description; here
     * extra comes before subType.
     */
    public FolderActionTask(Object owner, String text, String extra, int subType, int caseId) {
        this.owner = owner;
        this.text = text;
        this.subType = subType;
        this.extra = extra;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 0: {
                // The loading indicator is hidden before anything else, so it is gone even if a
                // later step throws.
                AppConfig.hideLoading();
                FolderMarkEditListener self = (FolderMarkEditListener) owner;
                FolderListFragment fragment = self.fragment;
                String message = fragment.getResources().getString(R.string.popup_folder_edit_mark_success_toast);
                FolderListFragment instance = FolderListFragment.instance;
                fragment.showMiddleToast(message);
                fragment.searchEdit.setText("");
                String newName = (String) text;
                String newDesc = (String) extra;

                // The listener's own entity is changed in place, so any list holding the same
                // instance shows the new title, content and subType before the database write
                // finishes.
                FolderItemEntity originalFolder = self.folderInfo;
                originalFolder.title = newName;
                originalFolder.content = newDesc;
                originalFolder.subType = subType;
                // insert runs on the io scheduler and its result is delivered on the main thread.
                // There, FolderReloadConsumer handles success and AppConfig.ERROR_HANDLER handles
                // errors. The observer is only held in a local variable.
                Single result = fragment.folderDao.insert(originalFolder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ConsumerSingleObserver consumerSingleObserver =
                        new ConsumerSingleObserver(new FolderReloadConsumer(fragment, 6), AppConfig.ERROR_HANDLER);
                result.subscribe(consumerSingleObserver);
                // The search entry is keyed by detailId and type and built from the already
                // updated entity, so the search data is refreshed without waiting for the database
                // write.
                FolderDisplayData folderDisplayData = new FolderDisplayData(originalFolder.detailId, originalFolder.type);
                folderDisplayData.setName(originalFolder.title);
                folderDisplayData.setDesc(originalFolder.content);
                folderDisplayData.setSubType(originalFolder.subType);
                fragment.searchManager.updateFolderDisplayData(folderDisplayData);
                break;
            }
            // Same flow as case 0, applied to a record edit. Only the toast text and the
            // FolderReloadConsumer variant differ.
            case 1: {
                AppConfig.hideLoading();
                FolderRecordEditListener self = (FolderRecordEditListener) owner;
                FolderListFragment fragment = self.fragment;
                String message = fragment.getResources().getString(R.string.popup_folder_edit_record_success_toast);
                FolderListFragment instance = FolderListFragment.instance;
                fragment.showMiddleToast(message);
                fragment.searchEdit.setText("");
                String newName = (String) text;
                String newDesc = (String) extra;

                FolderItemEntity originalFolder = self.folderInfo;
                originalFolder.title = newName;
                originalFolder.content = newDesc;
                originalFolder.subType = subType;
                Single result = fragment.folderDao.insert(originalFolder)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                ConsumerSingleObserver consumerSingleObserver =
                        new ConsumerSingleObserver(new FolderReloadConsumer(fragment, 7), AppConfig.ERROR_HANDLER);
                result.subscribe(consumerSingleObserver);
                FolderDisplayData folderDisplayData = new FolderDisplayData(originalFolder.detailId, originalFolder.type);
                folderDisplayData.setName(originalFolder.title);
                folderDisplayData.setDesc(originalFolder.content);
                folderDisplayData.setSubType(originalFolder.subType);
                fragment.searchManager.updateFolderDisplayData(folderDisplayData);
                break;
            }
            case 2: {
                AppConfig.hideLoading();
                // The outer listener of owner supplies both the mark list fragment and the adapter
                // position of the edited row.
                MarkEditResultListener self = (MarkEditResultListener) owner;
                MarkOperateItemListener parent = self.outer;
                MarkListFragment markFragment = parent.itemListener.fragment;
                String message = markFragment.getResources()
                        .getString(com.telnodor.offroadearth.business.markpoint.core.R.string.popup_edit_mark_success_toast);
                boolean debug = MarkListFragment.DEBUG;
                markFragment.showMiddleToast(message);

                String newName = (String) text;
                // An empty or null new name skips every update below, so only the toast is shown.
                if (!TextUtils.isEmpty(newName)) {
                    // self.data is updated first, so the values copied into the list entry below
                    // are already the new ones.
                    MarkPointData dataInfo = self.data;
                    dataInfo.setMarkerName(newName);
                    String newDesc = (String) extra;
                    dataInfo.setDescription(newDesc);
                    dataInfo.setCategory(subType);
                    MarkListFragment markParent = parent.itemListener.fragment;
                    // Entries are matched by markId rather than by reference, because allList may
                    // hold a different object for the same mark. Null entries are skipped and the
                    // loop stops at the first match. Example: with marks a, b, c and an edit for
                    // b, only the second entry changes.
                    if (markParent.allList.size() != 0) {
                        for (MarkPointData mark : markParent.allList) {
                            if (mark == null || !TextUtils.equals(mark.getMarkId(), dataInfo.getMarkId())) continue;
                            mark.setMarkerName(dataInfo.getMarkerName());
                            mark.setDescription(dataInfo.getDescription());
                            mark.setCategory(dataInfo.getCategory());
                            break;
                        }
                    }
                    // Only the row at parent.position is rebound, so that position must still
                    // point at the edited mark.
                    parent.itemListener.fragment.adapter.notifyItemChanged(parent.position);
                    // The search entry is keyed by markId with type value 1, whereas cases 0 and 1
                    // use the folder's own type.
                    FolderDisplayData asset = new FolderDisplayData(dataInfo.getMarkId(), 1);
                    asset.setName(newName);
                    asset.setDesc(newDesc);
                    asset.setSubType(subType);
                    parent.itemListener.fragment.searchManager.updateFolderDisplayData(asset);
                }
                break;
            }
            case 3: {
                OfflineMapHelper self = (OfflineMapHelper) owner;
                String taskId = (String) text;
                IOfflineMapChangeStateListener listener = (IOfflineMapChangeStateListener) extra;
                OfflineMapDao dao = self.offlineMapDao;
                // When the DAO or the account manager is null, nothing is written and the listener
                // is not called.
                if (dao != null) {
                    AccountManager accountManager = self.accountManager;
                    if (accountManager != null) {
                        String currentUserName = accountManager.getCurrentUserName();
                        // The update runs directly on whatever thread runs this task, and its
                        // return value is used as a count of changed rows.
                        int updateResult = dao.updateOfflineMapStatusByUserAndTaskId(
                                currentUserName, taskId, subType);
                        if (OfflineMapHelper.debugEnabled) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("update status result: ");
                            sb.append(updateResult);
                            sb.append(", status: ");
                            sb.append(subType);
                            Log.d("OfflineMapHelper", sb.toString());
                        }
                        // Any positive count means success. A count of 0, for example for an
                        // unknown taskId, is reported as failure.
                        boolean success = updateResult > 0;
                        if (listener != null) {
                            listener.onChangeFinish(success);
                        }
                    }
                }
                break;
            }
            default: {
                // Every exception in the drawing step is caught, including a failed cast of owner,
                // text or extra. The stack trace is printed only when MapOverlayManager.DEBUG is
                // set.
                try {
                    MapOverlayManager self = (MapOverlayManager) owner;
                    // The history annotation manager is created once and reused by later runs. Its
                    // layer and source ids are fixed, and the first AnnotationConfig argument
                    // places the layer below "loc-layer".
                    if (self.historyPointManager == null) {
                        AnnotationType type = AnnotationType.PointAnnotation;
                        AnnotationSourceOptions sourceOptions = new AnnotationSourceOptions(18L);
                        String layerId = "loc-layer";
                        String historyLayerId = "record-point-his-layer";
                        String sourceId = "record-point-his-source";
                        self.historyPointManager =
                                (PointAnnotationManager) self.annotationPlugin.createAnnotationManager(
                                        type, new AnnotationConfig(layerId, historyLayerId,
                                                sourceId, sourceOptions));
                    }
                    // The icon is built and cached only once, so the Context and subType passed in
                    // matter only on the first run.
                    if (self.cachedBitmap3 == null) {
                        Bitmap bitmap = MapOverlayManager.getRecordPointIcon(self, (Context) text, subType);
                        MapOverlayManager.compressToJpeg(self, bitmap);
                        self.cachedBitmap3 = bitmap;
                    }
                    // Each Point gets its list index as the sort key, so later points are drawn
                    // above earlier ones. For example, three points get keys 0.0, 1.0 and 2.0.
                    for (int i = 0; i < ((List) extra).size(); i++) {
                        Point point = (Point) ((List) extra).get(i);
                        PointAnnotationOptions annotationOptions = new PointAnnotationOptions()
                                .withPoint(point)
                                .withIconImage(self.cachedBitmap3)
                                .withIconSize(1.5)
                                .withIconAnchor(IconAnchor.BOTTOM)
                                .withSymbolSortKey(0.0 + i)
                                .withDraggable(false);
                        // Options collect in the shared historyPointAnnotations list, and create
                        // below receives the whole list, including entries added by earlier runs.
                        self.historyPointAnnotations.add(annotationOptions);
                    }
                    self.historyPointManager.create(self.historyPointAnnotations);

                    // The click listener object is created once, and addClickListener is then
                    // called after every create.
                    if (self.historyClickListener == null) {
                        self.historyClickListener = new ClickListenerAdapter(this, 6);
                    }

                    self.historyPointManager.addClickListener(self.historyClickListener);

                } catch (Exception ex) {
                    if (MapOverlayManager.DEBUG) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
