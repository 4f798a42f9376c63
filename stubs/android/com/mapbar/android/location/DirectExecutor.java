// Stands in for the shared core of the com.mapbar.android.location device location SDK's client
// (not served by any registry): option, switches, providers and the listeners fixes go to.
package com.mapbar.android.location;

import android.content.Context;
import android.location.LocationListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import client.MarkerIconRunnable;
import provider.ProviderHolder;

public class DirectExecutor {

    /** Listeners of the client; every fix of an enabled provider goes to each of them. */
    public final List<LocationListener> listeners = new CopyOnWriteArrayList<>();

    public MarkerIconRunnable option = new MarkerIconRunnable();

    /** Set by the first start, which configures the providers. */
    public boolean started;
    public boolean cellEnabled;
    public boolean gpsEnabled;
    public boolean fusedEnabled;

    public final ProviderHolder providerHolder;

    /** Registered with the cell provider; hands its fixes to listeners. */
    public final RouteController cellListener;

    public DirectExecutor(Context context) {
        this.providerHolder = new ProviderHolder(new CreateTimeAscClickListener(context));
        this.cellListener = new RouteController(this);
    }
}
