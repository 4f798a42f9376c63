/*
 * Exposes static native geofencing queries and a consent setter, and wraps a native peer handle.
 * The static initializer runs the common SDK initializer before any native method here can be
 * called. A non-zero peer is registered with CleanerService together with a
 * GeofencingUtilsPeerCleaner that later passes the same handle to cleanNativePeer.
 */
package com.mapbox.common.experimental.geofencing;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.mapbox.bindgen.CleanerService;
import com.mapbox.common.BaseMapboxInitializer;
import com.mapbox.common.MapboxSDKCommonInitializerImpl;

public final class GeofencingUtils {

  protected long peer;

  static {
    BaseMapboxInitializer.init(MapboxSDKCommonInitializerImpl.class);
  }

  @MainThread
  public static native boolean isActive();

  @MainThread
  public static native boolean getUserConsent();

  @MainThread
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  public static native void setUserConsent(boolean userConsent, @NonNull GeofencingUtilsUserConsentResponseCallback callback);

  public GeofencingUtils(long peer) {
    this.setPeer(peer);
  }

  private void setPeer(long peer) {
    this.peer = peer;
    // A zero peer means there is no native object, so no cleaner is registered for it.
    if (peer == 0L) {
      return;
    }
    CleanerService.register(this, new GeofencingUtils.GeofencingUtilsPeerCleaner(peer));
  }

  public static native void cleanNativePeer(long nativePeer);

  public static class GeofencingUtilsPeerCleaner implements Runnable {
    private long peer;

    public GeofencingUtilsPeerCleaner(long peer) {
      this.peer = peer;
    }

    public void run() {
      GeofencingUtils.cleanNativePeer(this.peer);
    }
  }
}
