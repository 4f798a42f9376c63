/*
 * Wraps an IBinder in a RemoteStub bound to the dynamic IObjectWrapper interface descriptor, and
 * also exposes it as a LocationMarkerRunnable.
 */
package app.binder;

import android.os.IBinder;

import ipc.RemoteStub;

public final class ObjectWrapperProxy extends RemoteStub implements LocationMarkerRunnable {

    public ObjectWrapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}
