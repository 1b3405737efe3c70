/*
 * Lets a caller request update information or an update for a package; each call passes extras and
 * a callback for the answer.
 */
package app.play;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import u8.UpdateCallback;
import u8.UpdateInfoCallback;

public
interface AppUpdateService extends IInterface {

    void requestUpdateInfo(final String packageName, final Bundle extras, final UpdateInfoCallback callback)
            throws RemoteException;

    void requestUpdate(final String packageName, final Bundle extras, final UpdateCallback callback)
            throws RemoteException;
}
