/*
 * Sends client telemetry to the Google Play services telemetry API. sendTelemetry packs the data
 * into a request that requires the telemetry feature, posts it as a message to the API handler,
 * and returns a task that completes later. A single static clientKey is shared by every instance.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.concurrent.atomic.AtomicInteger;

import app.account3.CallbackRelay;
import app.tasks.CompletionSource;
import app.tasks.TelemetryTask;
import crypto.CoordinateUtils;
import app.connection.ApiHandlerHolder;
import app.connection.ApiMessage;
import app.connection.ApiRequest;
import app.connection.ApiTask;

public final class TelemetryClient extends e {

    public static final CallbackRelay clientKey;

    static {
        com.google.android.gms.common.api.c_2 converter = new com.google.android.gms.common.api.c_2(0);
        MarkerIconRunnable markerRunnable = new MarkerIconRunnable(0);
        clientKey = new CallbackRelay(markerRunnable,converter);
    }

    public TelemetryClient(Context context) {
        super(context, clientKey, com.google.android.gms.common.api.d_2.b);
    }

    public final TelemetryTask sendTelemetry(TelemetryData telemetryData) {
        ApiRequest builder = new ApiRequest();
        Feature[] featureArr = new Feature[]{CoordinateUtils.TELEMETRY_FEATURE};
        builder.features = featureArr;
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new com.google.android.gms.common.UiResultListener(telemetryData, 27);
        ApiRequest request = new ApiRequest(builder, featureArr, false, 0);
        CompletionSource taskCompletionSource = new CompletionSource();
        ApiHandlerHolder holder = this.h;
        // getClass() throws NullPointerException here if the holder is null, before any request is
        // queued.
        holder.getClass();
        Handler handler = holder.handler;
        ApiTask apiTask = new ApiTask(request, taskCompletionSource, g);
        AtomicInteger atomicInteger = holder.requestCounter;
        // message 4 hands the call to the API handler thread
        handler.sendMessage(handler.obtainMessage(4, new ApiMessage(apiTask, atomicInteger.get(), this)));
        // The task is returned at once and finishes only when the queued ApiTask completes the
        // CompletionSource.
        return taskCompletionSource.task;
    }

}
