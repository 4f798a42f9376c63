/*
 * Creates or moves one of three kinds of point marker, chosen by mode when the task is built.
 * Modes 0 and 1 treat target as the overlay manager and context as an Android Context, and they
 * draw the search point and the favourite point with icons that are decoded once and kept on the
 * manager. Any other mode treats target as the map manager and context as the MapView, and draws
 * the location marker. Each branch creates its own annotation manager on first use, creates its
 * marker from stored options on the first run and only moves it on later runs. Exceptions inside
 * each branch are swallowed and printed only in debug mode.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.telnodor.offroadearth.business.search.core.R;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;

import app.AppConfig;
import app.map.MapManagerImpl;

public final class MarkerUpdateTask implements Runnable {
   public final Object target;
   /**
    * 0 selects the search point, 1 the favourite point, and any other value the location marker;
    * the mode also decides which types target and context are cast to.
    */
   public final int mode;
   public final Object context;
   public final double longitude;
   public final double latitude;

   /**
    * The argument order differs from the field order, with mode passed last.
    */
   public MarkerUpdateTask(Object target, Object context, double longitude, double latitude, int mode) {
      this.mode = mode;
      this.target = target;
      this.context = context;
      this.longitude = longitude;
      this.latitude = latitude;
   }

   @Override
   public final void run() {
      double longitude = this.longitude;
      double latitude = this.latitude;
      Object context = this.context;
      Object target = this.target;
      View view;
      AnnotationPlugin annotationPlugin;
      // Each case returns on its own, and the default covers every mode other than 0 and 1.
      switch (this.mode) {
         case 0: {
            MapOverlayManager manager = (MapOverlayManager) target;
            // The icon is decoded once and kept on the manager. Unlike in mode 1, this step runs
            // outside the try block, so an exception thrown here leaves run.
            if (manager.cachedBitmap == null) {
               Bitmap bitmap = BitmapFactory.decodeResource(((Context) context).getResources(), R.mipmap.ic_search_point);
               MapOverlayManager.compressToJpeg(manager, bitmap);
               manager.cachedBitmap = bitmap;
            }

            try {
               if (((MapOverlayManager) target).startMarkerManager == null) {
                  annotationPlugin = ((MapOverlayManager) target).annotationPlugin;
                  AnnotationType type = AnnotationType.PointAnnotation;
                  AnnotationSourceOptions options = new AnnotationSourceOptions(18L);
                  // The search-point layer is placed below "loc-layer", the layer the location
                  // branch creates, and 18 is the source's maximum zoom.
                  AnnotationConfig config = new AnnotationConfig("loc-layer", "poi-layer", "poi-source", options);

                  ((MapOverlayManager) target).startMarkerManager = ((PointAnnotationManager) annotationPlugin.createAnnotationManager(type, config));
               }

               // With no marker yet, the marker is created from the options; otherwise the
               // existing marker is moved and update pushes the change to the map.
               if (((MapOverlayManager) target).startMarker == null) {
                  // When the options are reused, only their point changes; the icon stays the one
                  // set when the options were first built.
                  if (((MapOverlayManager) target).startMarkerOptions == null) {
                     ((MapOverlayManager) target).startMarkerOptions = (new PointAnnotationOptions()).withPoint(Point.fromLngLat(longitude, latitude)).withIconImage(((MapOverlayManager) target).cachedBitmap).withIconSize(2d).withIconAnchor(IconAnchor.BOTTOM).withDraggable(false);
                  } else {
                     ((MapOverlayManager) target).startMarkerOptions.withPoint(Point.fromLngLat(longitude, latitude));
                  }

                  ((MapOverlayManager) target).startMarker = ((MapOverlayManager) target).startMarkerManager.create(((MapOverlayManager) target).startMarkerOptions);
               } else {
                  ((MapOverlayManager) target).startMarker.setPoint(Point.fromLngLat(longitude, latitude));
                  ((MapOverlayManager) target).startMarkerManager.update(((MapOverlayManager) target).startMarker);
               }
            } catch (Exception e) {
               if (MapOverlayManager.DEBUG) {
                  e.printStackTrace();
               }
            }
            return;
         }
         case 1: {
            try {
               // This is the same lazy decode as in mode 0, but it uses the favourite icon and its
               // own cache field, so the two markers keep separate bitmaps.
               if (((MapOverlayManager) target).cachedBitmap2 == null) {
                  Bitmap bitmap = BitmapFactory.decodeResource(((Context) context).getResources(), R.mipmap.ic_search_favor_point);
                  MapOverlayManager manager = (MapOverlayManager) target;
                  MapOverlayManager.compressToJpeg(manager, bitmap);
                  manager.cachedBitmap2 = bitmap;
               }

               if (((MapOverlayManager) target).midMarkerManager == null) {
                  annotationPlugin = ((MapOverlayManager) target).annotationPlugin;
                  AnnotationType type = AnnotationType.PointAnnotation;
                  AnnotationSourceOptions options = new AnnotationSourceOptions(18L);
                  // This mode has its own layer and source, also placed below "loc-layer", so
                  // favourite and search markers are managed independently.
                  AnnotationConfig config = new AnnotationConfig("loc-layer", "favor-point-layer", "favor-point-source", options);

                  ((MapOverlayManager) target).midMarkerManager = ((PointAnnotationManager) annotationPlugin.createAnnotationManager(type, config));
               }

               // The create-or-move logic mirrors mode 0, using the mid-marker fields.
               if (((MapOverlayManager) target).midMarker == null) {
                  if (((MapOverlayManager) target).midMarkerOptions == null) {
                     ((MapOverlayManager) target).midMarkerOptions = (new PointAnnotationOptions()).withPoint(Point.fromLngLat(longitude, latitude)).withIconImage(((MapOverlayManager) target).cachedBitmap2).withIconSize(2d).withIconAnchor(IconAnchor.BOTTOM).withDraggable(false);
                  } else {
                     ((MapOverlayManager) target).midMarkerOptions.withPoint(Point.fromLngLat(longitude, latitude));
                  }

                  ((MapOverlayManager) target).midMarker = ((MapOverlayManager) target).midMarkerManager.create(((MapOverlayManager) target).midMarkerOptions);
               } else {
                  ((MapOverlayManager) target).midMarker.setPoint(Point.fromLngLat(longitude, latitude));
                  ((MapOverlayManager) target).midMarkerManager.update(((MapOverlayManager) target).midMarker);
               }
            } catch (Exception e) {
               if (MapOverlayManager.DEBUG) {
                  e.printStackTrace();
               }
            }
            return;
         }
         default:
            try {
               // The annotation plugin is looked up on the MapView on each run; if it is absent
               // the branch does nothing and any earlier marker stays where it was.
               annotationPlugin = (AnnotationPlugin) ((MapView) context).getPlugin("MAPBOX_ANNOTATION_PLUGIN_ID");
               if (annotationPlugin != null) {
                  if (((MapManagerImpl) target).annotationManager == null) {
                     AnnotationType type = AnnotationType.PointAnnotation;
                     AnnotationSourceOptions options = new AnnotationSourceOptions(18L);
                     // This creates the "loc-layer" that the other two modes place their layers
                     // beneath.
                     AnnotationConfig config = new AnnotationConfig("", "loc-layer", "loc-source", options);

                     ((MapManagerImpl) target).annotationManager = ((PointAnnotationManager) annotationPlugin.createAnnotationManager(type, config));
                  }

                  // The first run creates the location annotation; later runs move it and call
                  // update so the map redraws.
                  if (((MapManagerImpl) target).locateAnnotation == null) {
                     // The icon is built by inflating a layout and rendering the view to a bitmap,
                     // and it is stored on the map manager so the inflation happens only once.
                     if (((MapManagerImpl) target).markerIcon == null) {
                        view = View.inflate(((MapView) context).getContext(), com.telnodor.offroadearth.biz.map.core.R.layout.item_layer_locate_marker, null);
                        ((MapManagerImpl) target).markerIcon = AppConfig.toBitmap(view);
                     }

                     // Unlike the other markers, this one uses a smaller icon size (1.2) and a
                     // centered anchor, so the middle of the icon sits on the location.
                     if (((MapManagerImpl) target).pointAnnotationOptions == null) {
                        ((MapManagerImpl) target).pointAnnotationOptions = (new PointAnnotationOptions()).withPoint(Point.fromLngLat(longitude, latitude)).withIconImage(((MapManagerImpl) target).markerIcon).withIconSize(1.2d).withIconAnchor(IconAnchor.CENTER).withDraggable(false);
                     } else {
                        ((MapManagerImpl) target).pointAnnotationOptions.withPoint(Point.fromLngLat(longitude, latitude));
                     }

                     ((MapManagerImpl) target).locateAnnotation = ((MapManagerImpl) target).annotationManager.create(((MapManagerImpl) target).pointAnnotationOptions);
                  } else {
                     ((MapManagerImpl) target).locateAnnotation.setPoint(Point.fromLngLat(longitude, latitude));
                     ((MapManagerImpl) target).annotationManager.update(((MapManagerImpl) target).locateAnnotation);
                  }
               }
            } catch (Exception e) {
               // Errors in this branch check the map manager's own debug flag rather than the
               // overlay manager's.
               if (MapManagerImpl.D) {
                  e.printStackTrace();
               }
            }
      }
   }
}
