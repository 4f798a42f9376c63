/*
 * Binds to the Google Play services client telemetry service. It names the service descriptor and
 * start action, turns the returned binder into a ClientTelemetryService, declares the required API
 * features and a fixed minimum services version, and adds the configured API name to the service
 * request. All behaviour comes from overrides of BaseServiceClient, and the constructor keeps the
 * ClientSettings that getServiceRequestExtras reads.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import crypto.CoordinateUtils;
import app.connection.ConnectionCallbacks;
import gmsapi.ConnectionFailedListener;
import gmsclient.BaseServiceClient;
import gmsclient.ClientCallbacks;
import gmsclient.ClientSettings;

public final class TelemetryServiceClient extends BaseServiceClient {

    public final ClientSettings clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, ClientCallbacks callbacks, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, callbacks, connectionCallbacks, connectionFailedListener);
        this.clientSettings = clientSettings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        ClientTelemetryService clientTelemetryService;
        // A null binder yields null. A local implementation in this process is reused as is;
        // otherwise the binder is wrapped in a new ClientTelemetryService proxy.
        if (iBinder == null) {
            clientTelemetryService = null;
        } else {
            // This descriptor must match the one returned by getServiceDescriptor, or the local
            // lookup never succeeds.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            clientTelemetryService = queryLocalInterface instanceof ClientTelemetryService ? (ClientTelemetryService) queryLocalInterface : new ClientTelemetryService(iBinder);
        }
        return clientTelemetryService;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return CoordinateUtils.API_FEATURES;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        ClientSettings clientSettings = this.clientSettings;
        // getClass() throws NullPointerException if no settings were given. A null apiName yields
        // an empty bundle rather than a null entry.
        clientSettings.getClass();
        Bundle bundle = new Bundle();
        String str = clientSettings.apiName;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

}
