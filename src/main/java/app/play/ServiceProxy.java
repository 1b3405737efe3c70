/*
 * Client side of the app update service, sending each request one-way through the remote IBinder.
 * A request writes the interface token, the package name, a presence flag, the extras Bundle and
 * the callback binder. requestUpdateInfo uses transaction code 3 and requestUpdate code 2, and no
 * reply is read.
 */
package app.play;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import u8.UpdateCallback;
import u8.UpdateInfoCallback;

final public
class ServiceProxy implements AppUpdateService, IInterface {
    public final IBinder remote;

    public ServiceProxy(IBinder iBinder) {
        remote = iBinder;
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    public final void requestUpdateInfo(String packageName, Bundle extras, UpdateInfoCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        data.writeString(packageName);
        int initToken = ParcelHelper.INIT_TOKEN;
        // The 1 marks the Bundle as present, matching the flag the receiving side reads, so extras
        // must be non-null.
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting and no reply
            // parcel is needed.
            remote.transact(3, data, null, 1);
        } finally {
            // Recycling in finally returns the pooled parcel even when transact throws
            // RemoteException.
            data.recycle();
        }
    }

    public final void requestUpdate(String packageName, Bundle extras, UpdateCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        data.writeString(packageName);
        int initToken = ParcelHelper.INIT_TOKEN;
        data.writeInt(1);
        extras.writeToParcel(data, 0);
        data.writeStrongBinder(callback);
        try {
            // Same parcel layout as requestUpdateInfo, differing only in transaction code 2.
            remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
