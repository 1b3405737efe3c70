/*
 * Runs a deferred permission step for the permission screen, chosen by type. Type 0 refreshes the
 * switches. Type 1 opens this app's overlay settings page with request code 1002 and schedules a
 * type 3 check 500 ms later. Type 2 requests POST_NOTIFICATIONS with code 1001 on API 33 and
 * later, or opens notification settings below that. Any other type runs the overlay check.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.lanrevio.ezanvaktipro.activity.permission;

/**
 * Runnable for permission actions
 */
public final class PermissionRunnable implements Runnable {

    public final permission permissionScreen;
    public final int type;
    
    public PermissionRunnable(permission permissionScreen, int type) {
        this.type = type;
        this.permissionScreen = permissionScreen;
    }
    
    @Override
    public void run() {
        switch (type) {
            case 0: // Refresh state
                permissionScreen.refreshSwitches();
                break;
                
            case 1: // Request overlay permission
                permissionScreen.startActivityForResult(
                        new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", 
                                Uri.parse("package:" + permissionScreen.getPackageName())), 1002);
                
                (new Handler()).postDelayed(new PermissionRunnable(permissionScreen, 3), 500L);
                break;
                
            case 2: // Request notification permission
                if (Build.VERSION.SDK_INT >= 33) {
                    ActivityCompat.requestPermissions(permissionScreen, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
                } else {
                    permissionScreen.openNotificationSettings();
                }
                break;
                
            default: // Check overlay permission
                // Acts only while overlay drawing is still not allowed and the flag is unset;
                // setting overlayShown makes later checks skip this block while the flag stays
                // true.
                if (!Settings.canDrawOverlays(permissionScreen) && !permissionScreen.overlayShown) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1, 2038, 296, -3);
                    LayoutInflater inflater = (LayoutInflater) permissionScreen.getSystemService("layout_inflater");
                    WindowManager windowManager = (WindowManager) permissionScreen.getSystemService("window");
                    permissionScreen.overlayShown = true;
                }
                break;
        }
    }
}
