/*
 * Adapts many single-method callback interfaces onto one class, so that one instance can stand in
 * for a listener, a delegate or a lambda. An instance keeps two final values that the constructor
 * sets once: a kind number and a target object. When a callback fires, the matching method casts
 * the target to the type it expects and passes it, with the event argument, to a static helper or
 * a listener method. Where several uses share one interface method, a switch on kind picks the
 * branch. Kind has no shared meaning across methods, so the same number can select different
 * target types. Nothing changes after construction.
 */
package androidx.core.view.inputmethod;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.blankj.molihuan.utilcode.util.OneArgTaskRunnable;
import com.blankj.molihuan.utilcode.util.TwoArgTaskRunnable;
import com.telnodor.offroadearth.business.folder.core.view.FolderEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderListFragment;
import com.telnodor.offroadearth.business.folder.core.view.FolderListRenameListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderMarkEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRecordEditListener;
import com.telnodor.offroadearth.business.folder.core.view.FolderRouteEditListener;
import app.offline.ui.ProvinceAdapter;
import com.telnodor.offroadearth.business.offline.core.view.OfflineMapDistrictFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.mapbox.common.OfflineSwitchObserver;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.MapboxMapRecorder;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.PlaybackFinished;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;
import com.mapbox.maps.RenderFrameStarted;
import com.mapbox.maps.RenderFrameStartedCallback;
import com.mapbox.maps.Snapshotter;
import com.mapbox.maps.SourceAdded;
import com.mapbox.maps.SourceAddedCallback;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;
import com.mapbox.maps.SourceRemoved;
import com.mapbox.maps.SourceRemovedCallback;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleImageRemoveUnused;
import com.mapbox.maps.StyleImageRemoveUnusedCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameStartedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnSourceAddedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnSourceRemovedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener;

import district.DistrictHolder;
import app.district.DistrictManager;
import app.district.DistrictNode;

import app.folder.handlers.FolderActionTask;

import tasks.DeleteClickListener;

import log.Logger;

import callbacks.Consumer;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class a_2 implements InputConnectionCompat.OnCommitContentListener, FragmentResultListener, NavigationBarView.OnItemSelectedListener, Consumer, ProvinceAdapter.OnChildTreeViewClickListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, DeleteClickListener, OfflineSwitchObserver, CameraChangedCallback, MapLoadingErrorDelegate, PlaybackFinished, SourceAddedCallback, RenderFrameFinishedCallback, StyleImageMissingCallback, StyleImageRemoveUnusedCallback, SourceRemovedCallback, MapIdleCallback, RenderFrameStartedCallback, MapLoadedCallback, SourceDataLoadedCallback, StyleDataLoadedCallback, StyleLoadedCallback {
    /**
     * Picks the branch inside the callbacks that have more than one; callbacks with a single
     * branch ignore it. Its meaning is local to each method: 0 selects an OnStyleLoadedListener in
     * run(StyleLoaded) but a MapController in run(StyleDataLoaded).
     */
    public final int kind;
    /**
     * Every callback forwards to this object, held as a plain field and cast on each call. Its
     * runtime type must match what the kind expects in the method that will fire, such as a
     * WeakReference in the Snapshotter branches. A mismatch shows up only as a ClassCastException
     * when the callback runs.
     */
    public final Object target;

    /**
     * Does no checks, so a wrong pairing of obj and i is not caught here. Both fields are final,
     * so the instance stays the same for every callback it serves.
     */
    public a_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds 4 to 7 each pick one folder listener. Every other kind falls to the default branch,
     * which requires a TwoArgTaskRunnable target. The cast of obj must match the branch: Integer for kind 4, Long
     * for the rest. Otherwise the callback throws ClassCastException.
     */
    @Override // callbacks.Consumer
    public void accept(Object obj) {
        switch (this.kind) {
            case 4:
                FolderListRenameListener folderListRenameListener = (FolderListRenameListener) this.target;
                Integer num2 = (Integer) obj;
                // Calling getClass() on a null reference throws NullPointerException, so a null
                // listener fails here before the fragment is touched; each branch below does the
                // same check.
                folderListRenameListener.getClass();
                FolderListFragment folderListFragment = FolderListFragment.instance;
                // Kind 4 is the only branch that calls loadItemsByType; kinds 5 to 7 and the
                // default call loadItemList.
                folderListRenameListener.fragment.loadItemsByType();
                return;
            case 5:
                OneArgTaskRunnable dispatchRunnable = (OneArgTaskRunnable) this.target;
                Long l2 = (Long) obj;
                // Here the folder listener is reached through the OneArgTaskRunnable field target, not held directly
                // as the target.
                FolderEditListener folderEditListener = (FolderEditListener) dispatchRunnable.target;
                folderEditListener.getClass();
                FolderListFragment folderListFragment2 = FolderListFragment.instance;
                folderEditListener.fragment.loadItemList();
                return;
            case 6:
                FolderActionTask folderActionTask = (FolderActionTask) this.target;
                Long l3 = (Long) obj;
                // Kinds 6 and 7 share the FolderActionTask target type and differ only in the
                // listener type its owner is cast to. A task whose owner is the other listener
                // type throws ClassCastException.
                FolderMarkEditListener folderMarkEditListener = (FolderMarkEditListener) folderActionTask.owner;
                folderMarkEditListener.getClass();
                FolderListFragment folderListFragment3 = FolderListFragment.instance;
                folderMarkEditListener.fragment.loadItemList();
                return;
            case 7:
                FolderActionTask folderActionTask2 = (FolderActionTask) this.target;
                Long l4 = (Long) obj;
                FolderRecordEditListener folderRecordEditListener = (FolderRecordEditListener) folderActionTask2.owner;
                folderRecordEditListener.getClass();
                FolderListFragment folderListFragment4 = FolderListFragment.instance;
                folderRecordEditListener.fragment.loadItemList();
                return;
            // This branch also catches any kind not listed above, so a new kind needs its own case
            // or a TwoArgTaskRunnable target.
            default:
                TwoArgTaskRunnable networkTaskRunnable = (TwoArgTaskRunnable) this.target;
                Long l5 = (Long) obj;
                // Example: new a_2(runnable, 9) lands here, and runnable.target must then be a
                // FolderRouteEditListener.
                FolderRouteEditListener folderRouteEditListener = (FolderRouteEditListener) networkTaskRunnable.target;
                folderRouteEditListener.getClass();
                FolderListFragment folderListFragment5 = FolderListFragment.instance;
                folderRouteEditListener.fragment.loadItemList();
                return;
        }
    }

    @Override // app.offline.ui.ProvinceAdapter.OnChildTreeViewClickListener
    public void onClickPosition(int i, int i2, int i3) {
        // The target must be an OfflineMapDistrictFragment. The three ints reach getDistrict
        // unchanged, and the returned node supplies both the title name and the manager's new
        // root.
        OfflineMapDistrictFragment offlineMapDistrictFragment = (OfflineMapDistrictFragment) this.target;
        int i4 = OfflineMapDistrictFragment.UNSET_VALUE;
        offlineMapDistrictFragment.getClass();
        int i5 = DistrictManager.ROOT_POSITION;
        DistrictManager districtManager = DistrictHolder.INSTANCE;
        districtManager.getClass();
        String name;
        DistrictNode districtNode = null;
        try {
            districtNode = districtManager.getDistrict(i, i2, i3);
            // A lookup that finds no node gives an empty name, so the title shows the format
            // prefix with nothing after it.
            name = districtNode == null ? "" : districtNode.districtName;
        } catch (Exception exc) {
            Logger.error("d2.b", "Exception in getName: " + exc.getMessage());
            // After an exception the name is null, and String.format prints null as the text
            // "null" in the title.
            name = null;
        }
        // The node from the lookup above is stored as root; a failed lookup stores null.
        // A null result is stored as root unchanged.
        districtManager.root = districtNode;
        offlineMapDistrictFragment.titleText.setText(String.format("下载：%s", name));
        // 0 is View.VISIBLE, so the title shows even if it was hidden before this click.
        offlineMapDistrictFragment.titleText.setVisibility(0);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The target must be a View. The helper's boolean is returned unchanged as the result of
        // the commit.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        // The target must be a Kotlin Function2. The request key and the result bundle are passed
        // on in that order.
        FragmentKt.a((Function2) this.target, str, bundle);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The target must be a NavController. The helper's boolean is returned as the result of
        // the item selection.
        return NavigationUI.c((NavController) this.target, menuItem);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        // The target must be a BottomSheetDragHandleView. The view and command arguments from the
        // accessibility call are passed on unchanged.
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        // Kind 11 routes to the MaskableFrameLayout helper. Any other kind, for example 12, routes
        // to NavigationView, so the target must then be a NavigationView.
        switch (this.kind) {
            case 11:
                MaskableFrameLayout.a((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.a((NavigationView) this.target, canvas);
                return;
        }
    }

    @Override // com.mapbox.maps.MapLoadedCallback
    public void run(MapLoaded mapLoaded) {
        // Single-branch callback: kind is ignored and the target must be an OnMapLoadedListener.
        NativeObserver.b((OnMapLoadedListener) this.target, mapLoaded);
    }

    @Override // com.mapbox.maps.MapIdleCallback
    public void run(MapIdle mapIdle) {
        // Kind is ignored here too; the target must be an OnMapIdleListener.
        NativeObserver.d((OnMapIdleListener) this.target, mapIdle);
    }

    @Override // com.mapbox.maps.RenderFrameFinishedCallback
    public void run(RenderFrameFinished renderFrameFinished) {
        // The target must be an OnRenderFrameFinishedListener, whatever the kind.
        NativeObserver.m((OnRenderFrameFinishedListener) this.target, renderFrameFinished);
    }

    @Override // com.mapbox.maps.RenderFrameStartedCallback
    public void run(RenderFrameStarted renderFrameStarted) {
        // The target must be an OnRenderFrameStartedListener, whatever the kind.
        NativeObserver.g((OnRenderFrameStartedListener) this.target, renderFrameStarted);
    }

    @Override // com.mapbox.maps.SourceRemovedCallback
    public void run(SourceRemoved sourceRemoved) {
        // The target must be an OnSourceRemovedListener, whatever the kind.
        NativeObserver.c((OnSourceRemovedListener) this.target, sourceRemoved);
    }

    @Override // com.mapbox.maps.StyleImageMissingCallback
    public void run(StyleImageMissing styleImageMissing) {
        // Kind 21 expects an OnStyleImageMissingListener target. Every other kind expects a
        // WeakReference, which goes to Snapshotter.c as is.
        switch (this.kind) {
            case 21:
                NativeObserver.h((OnStyleImageMissingListener) this.target, styleImageMissing);
                return;
            default:
                Snapshotter.c((WeakReference) this.target, styleImageMissing);
                return;
        }
    }

    @Override // com.mapbox.maps.StyleImageRemoveUnusedCallback
    public void run(StyleImageRemoveUnused styleImageRemoveUnused) {
        // The target must be an OnStyleImageUnusedListener, whatever the kind.
        NativeObserver.a((OnStyleImageUnusedListener) this.target, styleImageRemoveUnused);
    }

    @Override // com.mapbox.maps.StyleLoadedCallback
    public void run(StyleLoaded styleLoaded) {
        // Kind 0 expects an OnStyleLoadedListener. Any other kind expects a WeakReference for
        // Snapshotter.f.
        switch (this.kind) {
            case 0:
                NativeObserver.i((OnStyleLoadedListener) this.target, styleLoaded);
                return;
            default:
                Snapshotter.f((WeakReference) this.target, styleLoaded);
                return;
        }
    }

    @Override // com.mapbox.maps.SourceDataLoadedCallback
    public void run(SourceDataLoaded sourceDataLoaded) {
        // The target must be an OnSourceDataLoadedListener, whatever the kind.
        NativeObserver.e((OnSourceDataLoadedListener) this.target, sourceDataLoaded);
    }

    @Override // com.mapbox.maps.StyleDataLoadedCallback
    public void run(StyleDataLoaded styleDataLoaded) {
        // Three branches: kind 0 expects a MapController, kind 1 an OnStyleDataLoadedListener, and
        // every other kind a WeakReference for Snapshotter.b.
        switch (this.kind) {
            case 0:
                MapController.e((MapController) this.target, styleDataLoaded);
                return;
            case 1:
                NativeObserver.k((OnStyleDataLoadedListener) this.target, styleDataLoaded);
                return;
            default:
                Snapshotter.b((WeakReference) this.target, styleDataLoaded);
                return;
        }
    }

    @Override // com.mapbox.maps.SourceAddedCallback
    public void run(SourceAdded sourceAdded) {
        // The target must be an OnSourceAddedListener, whatever the kind.
        NativeObserver.l((OnSourceAddedListener) this.target, sourceAdded);
    }

    @Override // com.mapbox.maps.CameraChangedCallback
    public void run(CameraChanged cameraChanged) {
        // Kind 15 forwards to MapController. All other kinds treat the target as an
        // OnCameraChangeListener.
        switch (this.kind) {
            case 15:
                MapController.a((MapController) this.target, cameraChanged);
                return;
            default:
                NativeObserver.j((OnCameraChangeListener) this.target, cameraChanged);
                return;
        }
    }

    @Override // com.mapbox.maps.MapLoadingErrorDelegate
    public void sendMapLoadingError(MapLoadingError mapLoadingError) {
        // Kind 16 passes a NativeObserver target to MapboxMap.s. Otherwise the target must be a
        // MapboxMap, which goes to MapboxMap.g together with the error.
        switch (this.kind) {
            case 16:
                MapboxMap.s((NativeObserver) this.target, mapLoadingError);
                return;
            default:
                MapboxMap.g((MapboxMap) this.target, mapLoadingError);
                return;
        }
    }

    @Override // com.mapbox.common.OfflineSwitchObserver
    public void statusChanged(boolean z) {
        // The target must be a MapboxHttpClient. The switch flag is passed through unchanged.
        MapboxHttpClient.e((MapboxHttpClient) this.target, z);
    }

    @Override // com.mapbox.maps.PlaybackFinished
    public void run() {
        // This callback takes no event, so only the Function0 target goes to the recorder helper.
        MapboxMapRecorder.a((Function0) this.target);
    }

    @Override // tasks.DeleteClickListener
    public void onLocationError(Exception exc) {
        // The target must be a GoogleDeviceLocationProvider. The exception is passed on as given.
        GoogleDeviceLocationProvider.f((GoogleDeviceLocationProvider) this.target, exc);
    }
}
