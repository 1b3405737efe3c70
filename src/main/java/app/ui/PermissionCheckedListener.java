/*
 * Reacts to the permission screen's switches, with one listener per switch chosen by type: 0
 * notifications, 1 drawing over other apps, 2 battery optimization exemption, and any other value
 * autostart. Switching on either shows an explanation dialog whose OK button is wired to a
 * PermissionRunnable that makes the request, or starts a system or vendor page directly. Switching
 * off opens the matching settings page rather than changing any grant in code. Every case ends
 * with permissionScreen.refreshSwitches, so the switches show the state at that moment.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Locale;

/**
 * Listener for permission checkboxes
 */
public final class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Activity that owns the switches; it supplies the context, layout inflater, settings helpers
     * and refreshSwitches used by every case.
     */
    public final permission permissionScreen;
    /**
     * Fixed at construction; selects which permission this listener handles.
     */
    public final int type;
    
    public PermissionCheckedListener(permission permissionScreen, int type) {
        this.type = type;
        this.permissionScreen = permissionScreen;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (type) {
            case 0: // Notification permission
                if (isChecked) {
                    // From API 33 notifications need the runtime POST_NOTIFICATIONS grant. Older
                    // versions only have the app-level notification toggle, which NotificationManagerCompat reports.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // 0 is PackageManager.PERMISSION_GRANTED, so the dialog appears only when
                        // the grant is still missing.
                        if (ContextCompat.checkSelfPermission(permissionScreen, "android.permission.POST_NOTIFICATIONS") != 0) {
                            // Type 2 requests POST_NOTIFICATIONS on API 33 and later and opens
                            // notification settings below that; it is created here but not run.
                            Runnable runnable = new PermissionRunnable(permissionScreen, 2);

                            // The dialog inflates the popup_permsa layout in the CustomDialog
                            // theme and has no builder buttons, so the layout's own OK button is
                            // the only action.
                            AlertDialog.Builder builder = new AlertDialog.Builder(permissionScreen, R.style.CustomDialog);
                            LayoutInflater inflater = permissionScreen.getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.popup_permsa, null);
                            builder.setView(dialogView);
                            AlertDialog alertDialog = builder.create();

                            if (alertDialog.getWindow() != null) {
                                // A transparent window background lets the inflated layout's shape
                                // show instead of the default dialog frame.
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            alertDialog.show();

                            Button button = dialogView.findViewById(R.id.button_ok);
                            // Hands the dialog and the pending runnable to ActionClickListener
                            // with mode 0; no request is started in this method.
                            button.setOnClickListener(new ActionClickListener(alertDialog, runnable, 0));
                        } else {
                            // If notificationSwitch is the switch that fired, it is already
                            // checked, so setChecked(true) changes nothing and does not call the
                            // listener again.
                            permissionScreen.notificationSwitch.setChecked(true);
                        }
                    } else {
                        if (!NotificationManagerCompat.from(permissionScreen).areNotificationsEnabled()) {
                            // Same dialog flow as the API 33 branch; on these versions
                            // PermissionRunnable type 2 opens notification settings, because the
                            // runtime request is only made from API 33.
                            Runnable runnable = new PermissionRunnable(permissionScreen, 2);

                            AlertDialog.Builder builder = new AlertDialog.Builder(permissionScreen, R.style.CustomDialog);
                            LayoutInflater inflater = permissionScreen.getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.popup_permsa, null);
                            builder.setView(dialogView);
                            AlertDialog alertDialog = builder.create();

                            if (alertDialog.getWindow() != null) {
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            alertDialog.show();

                            Button button = dialogView.findViewById(R.id.button_ok);
                            button.setOnClickListener(new ActionClickListener(alertDialog, runnable, 0));
                        } else {
                            permissionScreen.notificationSwitch.setChecked(true);
                        }
                    }
                } else {
                    // Switching off changes no grant here; it opens notification settings, where
                    // the user turns notifications off.
                    permissionScreen.openNotificationSettings();
                }
                
                // This runs right after the dialog or settings page is started, before the user
                // answers, so any change the user makes shows only after a later refresh, such as
                // PermissionRunnable type 0.
                permissionScreen.refreshSwitches();
                break;
                
            case 1: // Overlay permission
                if (isChecked) {
                    // Type 1 opens this app's overlay settings with request code 1002 and
                    // schedules the delayed overlay check.
                    Runnable runnable = new PermissionRunnable(permissionScreen, 1);

                    AlertDialog.Builder builder = new AlertDialog.Builder(permissionScreen, R.style.CustomDialog);
                    LayoutInflater inflater = permissionScreen.getLayoutInflater();
                    // The overlay dialog uses the popup_permission layout and ActionClickListener
                    // mode 1, while the notification dialog uses popup_permsa and mode 0.
                    View dialogView = inflater.inflate(R.layout.popup_permission, null);
                    builder.setView(dialogView);
                    AlertDialog alertDialog = builder.create();

                    if (alertDialog.getWindow() != null) {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    alertDialog.show();

                    Button button = dialogView.findViewById(R.id.button_ok);
                    button.setOnClickListener(new ActionClickListener(alertDialog, runnable, 1));
                } else {
                    // The package URI opens the overlay page for this app instead of the list of
                    // all apps.
                    permissionScreen.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + permissionScreen.getPackageName())));
                }
                
                permissionScreen.refreshSwitches();
                break;
                
            case 2: // Battery optimization
                if (isChecked) {
                    // No explanation dialog here: the system request intent below shows its own
                    // prompt.
                    PowerManager powerManager = (PowerManager) permissionScreen.getSystemService(Context.POWER_SERVICE);
                    // The request is sent only when the app is not yet exempt; if it already is,
                    // nothing starts and the refresh keeps the switch on.
                    if (!powerManager.isIgnoringBatteryOptimizations(permissionScreen.getPackageName())) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                        intent.setData(Uri.parse("package:" + permissionScreen.getPackageName()));
                        // Request code 1003 differs from the 1001 and 1002 used for the
                        // notification and overlay requests.
                        permissionScreen.startActivityForResult(intent, 1003);
                    }
                } else {
                    // Switching off opens the general battery optimization list, because the
                    // request intent above can only ask to add the exemption.
                    permissionScreen.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                }
                
                permissionScreen.refreshSwitches();
                break;
                
            default: // Autostart
                if (isChecked) {
                    // The vendor page is tried only when permission.isVendorRestricted() is true;
                    // on other devices the not-supported dialog is shown instead.
                    if (permission.isVendorRestricted()) {
                        // Locale.ROOT keeps lowercasing independent of the device language; a
                        // Turkish locale would otherwise turn 'I' into a dotless 'ı' and miss the
                        // map keys.
                        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
                        Intent intent = new Intent();
                        // The manufacturer tested here has no entry in the map below, so it gets
                        // the battery settings page; execution still continues to the lookup,
                        // which finds nothing for it.
                        if (manufacturer.equals("samsung")) {
                            permissionScreen.openBatterySettings();
                        }
                        
                        // Maps a lowercase manufacturer name to 'package/activity' of its
                        // autostart screen; two keys share one activity. The map is rebuilt on
                        // every toggle.
                        HashMap<String, String> autoStartMap = new HashMap<>();
                        autoStartMap.put("xiaomi", "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
                        autoStartMap.put("oppo", "com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        autoStartMap.put("vivo", "com.vivo.permissionmanager/com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                        autoStartMap.put("huawei", "com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity");
                        autoStartMap.put("honor", "com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        autoStartMap.put("oneplus", "com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                        autoStartMap.put("asus", "com.asus.mobilemanager/com.asus.mobilemanager.autostart.AutoStartActivity");
                        autoStartMap.put("letv", "com.letv.android.letvsafe/com.letv.android.letvsafe.AutobootManageActivity");
                        autoStartMap.put("meizu", "com.meizu.safe/com.meizu.safe.permission.SmartBGActivity");
                        autoStartMap.put("realme", "com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity");
                        autoStartMap.put("lenovo", "com.lenovo.security/com.lenovo.security.purebackground.PureBackgroundActivity");
                        autoStartMap.put("nokia", "com.evenwell.powersaving.g3/com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                        autoStartMap.put("sony", "com.sonymobile.cta/com.sonymobile.cta.SomcCTAMainActivity");
                        autoStartMap.put("casper", "com.casper.android/com.casper.android.permission.AutoStartManagerActivity");
                        
                        // A manufacturer missing from the map gets no further action, apart from
                        // the refresh below.
                        if (autoStartMap.containsKey(manufacturer)) {
                            // Splitting on '/' yields exactly two parts for every entry, so an
                            // entry 'pkg/cls' becomes package pkg and class cls.
                            String[] component = autoStartMap.get(manufacturer).split("/");
                            intent.setComponent(new ComponentName(component[0], component[1]));
                            // The named activity may not exist on a given device; startActivity
                            // then throws ActivityNotFoundException, and the user sees the
                            // not-supported dialog instead.
                            try {
                                permissionScreen.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                permissionScreen.showAutoStartNotSupportedDialog();
                            }
                        }
                    } else {
                        permissionScreen.showAutoStartNotSupportedDialog();
                        // Changing the checked state from code notifies the switch's change
                        // listener, so if this listener is on autoStartSwitch, the isChecked-false
                        // branch runs next.
                        permissionScreen.autoStartSwitch.setChecked(false);
                    }
                } else {
                    // Switching off repeats the vendor lookup without the isVendorRestricted
                    // check, so a vendor page opens for any manufacturer that has an entry.
                    String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
                    Intent intent = new Intent();
                    if (manufacturer.equals("samsung")) {
                        permissionScreen.openBatterySettings();
                    }
                    
                    HashMap<String, String> autoStartMap = new HashMap<>();
                    autoStartMap.put("xiaomi", "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity");
                    autoStartMap.put("oppo", "com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    autoStartMap.put("vivo", "com.vivo.permissionmanager/com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                    autoStartMap.put("huawei", "com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity");
                    autoStartMap.put("honor", "com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                    autoStartMap.put("oneplus", "com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                    autoStartMap.put("asus", "com.asus.mobilemanager/com.asus.mobilemanager.autostart.AutoStartActivity");
                    autoStartMap.put("letv", "com.letv.android.letvsafe/com.letv.android.letvsafe.AutobootManageActivity");
                    autoStartMap.put("meizu", "com.meizu.safe/com.meizu.safe.permission.SmartBGActivity");
                    autoStartMap.put("realme", "com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    autoStartMap.put("lenovo", "com.lenovo.security/com.lenovo.security.purebackground.PureBackgroundActivity");
                    autoStartMap.put("nokia", "com.evenwell.powersaving.g3/com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity");
                    autoStartMap.put("sony", "com.sonymobile.cta/com.sonymobile.cta.SomcCTAMainActivity");
                    autoStartMap.put("casper", "com.casper.android/com.casper.android.permission.AutoStartManagerActivity");
                    
                    if (autoStartMap.containsKey(manufacturer)) {
                        String[] component = autoStartMap.get(manufacturer).split("/");
                        intent.setComponent(new ComponentName(component[0], component[1]));
                        try {
                            permissionScreen.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            permissionScreen.showAutoStartNotSupportedDialog();
                        }
                    }
                }
                
                // Refreshes after whichever page was started, before the user returns from it.
                permissionScreen.refreshSwitches();
                break;
        }
    }
}
