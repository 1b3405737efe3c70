/*
 * Dispatches incoming app update callbacks after CallbackStub.onTransact has checked the interface
 * token. Code 2 goes to onUpdateInfo and code 3 to onUpdateComplete. Each case reads an optional
 * Bundle and requires the parcel to be fully consumed before calling the subclass.
 */
package app.play;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import a1.Formatter;

public abstract
class AppUpdateCallbackStub extends CallbackStub implements AppUpdateCallback {

    public AppUpdateCallbackStub() {
        // Type 0 makes CallbackStub attach the app update callback descriptor.
        super(0);
    }

    @Override
    public final boolean dispatchTransaction(int callbackId, Parcel parcel) {
        Bundle bundle2;
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle bundle;
        int readInt;
        switch (callbackId) {
            case 2:
                int initToken = ParcelHelper.INIT_TOKEN;
                // A leading int flags presence: nonzero means a Bundle follows, zero delivers
                // null.
                bundle = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
                readInt = parcel.dataAvail();
                // Any unread bytes left after the Bundle raise BadParcelableException instead of
                // calling back.
                if (readInt <= 0) {
                    onUpdateInfo(bundle);
                } else {
                    throw new BadParcelableException(Formatter.join("Parcel data not fully consumed, unread size: ", readInt));
                }
                break;
            case 3:
                int initToken2 = ParcelHelper.INIT_TOKEN;
                bundle2 = parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
                readInt = parcel.dataAvail();
                if (readInt <= 0) {
                    onUpdateComplete(bundle2);
                } else {
                    throw new BadParcelableException(Formatter.join("Parcel data not fully consumed, unread size: ", readInt));
                }
                break;
            default:
                // Unknown codes return false, so the transaction counts as unhandled.
                return false;
        }
        return true;
    }
}
