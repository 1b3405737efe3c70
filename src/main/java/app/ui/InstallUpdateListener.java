/*
 * Watches in-app update progress reported by Play Core and, once the download has finished, asks
 * the activity's update manager to complete the update; every other install state is ignored.
 */
package app.ui;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.lanrevio.ezanvaktipro.activity.MainActivity;

/**
 * Listener for app updates
 */
public final class InstallUpdateListener implements InstallStateUpdatedListener {

    /**
     * Activity whose updateManager is used to finish the install.
     */
    public final MainActivity activity;
    
    public InstallUpdateListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onStateUpdate(InstallState state) {
        MainActivity activity = this.activity;
        // 11: the update has been downloaded, ask Play Core to complete it
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.updateManager.completeUpdate();
        }
    }
}
