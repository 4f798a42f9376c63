/*
 * Client proxy that wraps a remote binder under the sign-in service descriptor.
 */
package app.signin;

import android.os.IBinder;

import ipc.RemoteStub;

public final class SignInServiceProxy extends RemoteStub {
    public SignInServiceProxy(IBinder binder) {
        super(binder,"com.google.android.gms.signin.internal.ISignInService",0);
    }
}
