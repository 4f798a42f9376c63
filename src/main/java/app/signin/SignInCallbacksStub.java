/*
 * Receiving side of a binder callback interface. An incoming transaction is checked, its parcelled
 * arguments are read through ParcelHelper, and a handled call is acknowledged with an empty reply.
 * Code 8 is the only one acted on: its response is posted in a DispatchRunnable to the handler of
 * this object, which must therefore also be a MarkerClickSource. The other listed codes are read
 * and acknowledged, and any other code returns false.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.connection.MarkerClickSource;
import app.offline.task.DispatchRunnable;
import ipc.ParcelHelper;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks,IInterface {
    public SignInCallbacksStub() {
        // Registering under the descriptor lets queryLocalInterface return this object within the
        // same process. It also supplies the token that enforceInterface checks.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public final boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, and codes above it are Binder system calls
        // that the base class answers. If the base class declines one, no case below matches and
        // the method returns false.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token differs from the attached
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code){
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult)ParcelHelper.readParcelable(data, ConnectionResult.CREATOR);
                zaa payload = (zaa)ParcelHelper.readParcelable(data, zaa.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 4: {
                Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 6: {
                Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 7: {
                Status status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount)ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 8: {
                zak response = (zak)ParcelHelper.readParcelable(data, zak.CREATOR);
                ParcelHelper.finishRead(data);
                // hand the response over to the callbacks' handler thread
                MarkerClickSource callbacks = (MarkerClickSource)this;
                // The cast throws ClassCastException when the concrete subclass is not a
                // MarkerClickSource.
                DispatchRunnable runnable = new DispatchRunnable(25, callbacks, response);
                callbacks.handler.post(runnable);
                break;
            }
            case 9: {
                zag payload = (zag)ParcelHelper.readParcelable(data, zag.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            default:
                return false;
        }

        // Written before returning true so that the caller's readException finds no error.
        reply.writeNoException();
        return true;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return this.dispatchTransact(code, data, reply, flags);
    }


}
