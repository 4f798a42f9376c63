package connection;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * A client of a remote service: after a successful binding its request is repeated with
 * serviceArgs; a failed binding goes to failureCallback when one is set.
 */
public abstract class RemoteServiceClient {
    public Object serviceArgs;
    public FailureCallback failureCallback;

    public abstract void requestRemoteService(Object accountAccessor, Object serviceArgs);

    public static final class FailureCallback {
        public final GoogleApiClient.OnConnectionFailedListener listener;

        public FailureCallback(GoogleApiClient.OnConnectionFailedListener listener) {
            this.listener = listener;
        }
    }
}
