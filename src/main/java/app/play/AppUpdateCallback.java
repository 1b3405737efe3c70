/*
 * Receives update information and update completion results from the update service as Bundles.
 */
package app.play;

import android.os.Bundle;
import android.os.IInterface;

public
interface AppUpdateCallback extends IInterface {

    void onUpdateComplete(final Bundle extras);

    void onUpdateInfo(final Bundle extras);
}
