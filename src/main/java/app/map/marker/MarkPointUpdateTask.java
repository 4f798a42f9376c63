/*
 * Places the end-point marker on the map at the given coordinates, with an icon chosen by key. run
 * looks the icon up in the manager's shared bitmap cache and decodes and caches it on a miss. It
 * creates the point-annotation manager the first time, then either creates the marker from the
 * stored options or moves the existing one and swaps its icon. All of this state lives on the
 * manager, so later runs reuse the same annotation manager, options and marker. Any exception is
 * swallowed and printed only in debug mode.
 */
package app.map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions;
import com.mapbox.maps.plugin.annotation.AnnotationType;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions;

import java.util.HashMap;

public final class MarkPointUpdateTask implements Runnable {
   public final MapOverlayManager target;
   public final int iconKey;
   public final Context context;
   public final double longitude;
   public final double latitude;

   public MarkPointUpdateTask(MapOverlayManager manager, int markIconId, Context context, double longitude, double latitude) {
      this.target = manager;
      this.iconKey = markIconId;
      this.context = context;
      this.longitude = longitude;
      this.latitude = latitude;
   }

   @Override
   public final void run() {
      MapOverlayManager manager = this.target;
      try {
         HashMap cache = manager.cache;
         int id = this.iconKey;
         Bitmap cachedBitmap;
         // A missing cache and a key not yet cached both leave the bitmap null, which sends
         // control into the decode step below.
         if (cache == null || !cache.containsKey(id)) {
            cachedBitmap = null;
         } else {
            cachedBitmap = (Bitmap) manager.cache.get(id);
         }

         if (cachedBitmap == null) {
            int iconRes = MapOverlayManager.getMarkIcon(manager, id);
            cachedBitmap = BitmapFactory.decodeResource(this.context.getResources(), iconRes);
            // The decoded icon goes through the manager's compress step before it is cached, so
            // later cache hits reuse the processed bitmap.
            MapOverlayManager.compressToJpeg(manager, cachedBitmap);
            manager.cache.put(id, cachedBitmap);
         }

         if (manager.endMarkerManager == null) {
            AnnotationType type = AnnotationType.PointAnnotation;
            AnnotationSourceOptions options = new AnnotationSourceOptions(18L);
            // The marker layer is placed below "loc-layer", and 18 is passed as the source's
            // maximum zoom.
            AnnotationConfig config = new AnnotationConfig("loc-layer", "mark-point-layer", "mark-point-source", options);
            manager.endMarkerManager = (PointAnnotationManager) manager.annotationPlugin.createAnnotationManager(type, config);
         }

         PointAnnotation endMarker = manager.endMarker;
         double latitude = this.latitude;
         double longitude = this.longitude;

         if (endMarker == null) {
            PointAnnotationOptions endOptions = manager.endMarkerOptions;
            if (endOptions == null) {
               // On first creation the icon is drawn at double size and anchored at its bottom, so
               // its base sits on the point; the marker is not draggable.
               manager.endMarkerOptions = (new PointAnnotationOptions()).withPoint(Point.fromLngLat(longitude, latitude)).withIconImage(cachedBitmap).withIconSize(2.0).withIconAnchor(IconAnchor.BOTTOM).withDraggable(false);
            } else {
               endOptions.withPoint(Point.fromLngLat(longitude, latitude));
               manager.endMarkerOptions.withIconImage(cachedBitmap);
            }

            manager.endMarker = manager.endMarkerManager.create(manager.endMarkerOptions);
         } else {
            endMarker.setPoint(Point.fromLngLat(longitude, latitude));
            manager.endMarker.setIconImageBitmap(cachedBitmap);
            // update pushes the new point and icon to the map, because setting them on the marker
            // alone does not redraw it.
            manager.endMarkerManager.update(manager.endMarker);
         }
      } catch (Exception e) {
         if (MapOverlayManager.DEBUG) {
            e.printStackTrace();
         }
      }
   }
}
