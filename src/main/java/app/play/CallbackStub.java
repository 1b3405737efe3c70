/*
 * Base Binder for callback stubs. The constructor attaches one of two interface descriptors,
 * chosen by type. onTransact checks incoming transactions and passes them to the subclass's
 * dispatchTransaction.
 */
package app.play;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract
class CallbackStub extends Binder implements IInterface {
    public final int interfaceType;

    public CallbackStub(final int type) {
        super();
        interfaceType = type;
        // Type 1 selects the in-app review callback descriptor, and every other type, including 0,
        // selects the app update callback descriptor.
        if (1 != type) {
            attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        } else {
            attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        }
    }

    public abstract boolean dispatchTransaction(final int callbackId, Parcel parcel);

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int callbackId, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        int interfaceType = this.interfaceType;
        switch (interfaceType) {
            case 0:
            default:
                // Codes above 0xFFFFFF are system transactions handled by Binder itself.
                if (callbackId > 16777215) {
                    if (super.onTransact(callbackId, parcel, parcel2, flags)) {
                        return true;
                    }
                } else {
                    // Rejects parcels whose interface token differs from the descriptor attached
                    // in the constructor.
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Reached for ordinary codes and for system codes that Binder left unhandled;
                // those skip the token check.
                return dispatchTransaction(callbackId, parcel);
        }
    }
}
