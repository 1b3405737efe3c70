/*
 * Shows one switch for each device setting that affects background work: notifications, drawing
 * over other apps, battery-optimization exemption and auto-start, plus an extra row for one
 * manufacturer. refreshSwitches reads each state from the system. onCreate runs it before
 * attaching the PermissionCheckedListener instances, and onResume runs it again so that changes
 * made in system settings appear on return. openBatterySettings and openNotificationSettings open
 * system screens. onActivityResult schedules a PermissionRunnable 500 ms after any of four request
 * codes.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ui.PermissionCheckedListener;
import app.ui.PermissionClickListener;
import app.ui.PermissionRunnable;
import app.ui.DismissListener;
import app.ui.DialogClickListener;

import locale.LanguageHelper;

public class permission extends AppCompatActivity {

    public boolean initialized = false;
    public boolean overlayShown = false;
    public static int state;
    public static int requestCode;
    public static final int DEFAULT_CODE = 0;

    public Switch notificationSwitch, overlaySwitch, batterySwitch, autoStartSwitch, xiaomiSwitch;

    /**
     * Lower-cases Build.MANUFACTURER with Locale.ROOT, so the result does not depend on the device
     * language, where a dotless i could otherwise change a name containing an upper-case I. The
     * name must exactly match one of fifteen entries, so a value with extra words such as a suffix
     * does not match.
     */
    public static boolean isVendorRestricted() {
        Set<String> restrictedVendors = new HashSet<>(
                java.util.Arrays.asList("xiaomi", "oppo", "vivo", "huawei", "honor", "oneplus", "samsung", "asus", "letv", "meizu", "realme", "lenovo", "nokia", "sony", "casper")
        );
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return restrictedVendors.contains(manufacturer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.permission);

        // Reads the language from this activity's own preferences file and key rather than
        // LanguagePrefs. The empty default means nothing is applied when no language was saved.
        String language = getSharedPreferences("sharedPrefName", MODE_PRIVATE).getString("selectedLanguage", "");
        if (!language.isEmpty()) {
            LanguageHelper.applyLanguage(this, language);
        }

        notificationSwitch = findViewById(R.id.switch_notification);
        overlaySwitch = findViewById(R.id.switch_overlay);
        batterySwitch = findViewById(R.id.switch_battery_optimization);
        autoStartSwitch = findViewById(R.id.switch_auto_start);
        xiaomiSwitch = findViewById(R.id.switch_xiaomi);

        // The extra row starts GONE and becomes VISIBLE only when the lower-cased manufacturer
        // equals one specific name.
        LinearLayout xiaomi = findViewById(R.id.xiaomi);
        xiaomi.setVisibility(View.GONE);

        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        if ("xiaomi".equals(manufacturer)) {
            xiaomi.setVisibility(View.VISIBLE);
        }

        // The three click targets share PermissionClickListener and differ only by the int
        // argument 0, 1 or 2. The four switches below likewise use PermissionCheckedListener with
        // 0 to 3.
        xiaomiSwitch.setOnClickListener(new PermissionClickListener(this, 0));

        // Runs before the checked-change listeners are attached, so setting the initial states
        // does not fire any PermissionCheckedListener.
        refreshSwitches();

        Button imageButton = findViewById(R.id.iv_back_l);
        imageButton.setOnClickListener(new PermissionClickListener(this, 1));

        ImageView ivBackArrow = findViewById(R.id.back_arrow);
        ivBackArrow.setOnClickListener(new PermissionClickListener(this, 2));

        notificationSwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 0));

        overlaySwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 1));

        batterySwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 2));

        autoStartSwitch.setOnCheckedChangeListener(new PermissionCheckedListener(this, 3));
    }



    /**
     * Tries candidates in order: three explicit components, then the general battery-optimization
     * settings screen. It starts the first one that resolves under MATCH_DEFAULT_ONLY, with
     * request code 1004, and returns. A candidate that resolves but throws on start is skipped.
     * When none starts, a dialog is shown whose positive button uses DialogClickListener.
     */
    public final void openBatterySettings() {
        List<Intent> intents = new ArrayList<>();

        intents.add(new Intent().setComponent(new ComponentName(
                "com.samsung.android.lool",
                "com.samsung.android.sm.ui.battery.BatteryActivity"
        )));

        intents.add(new Intent().setComponent(new ComponentName(
                "com.samsung.android.sm",
                "com.samsung.android.sm.ui.battery.BatteryActivity"
        )));

        intents.add(new Intent().setComponent(new ComponentName(
                "com.samsung.android.sm",
                "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity"
        )));

        intents.add(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));

        for (Intent intent : intents) {
            List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
            );

            if (resolveInfos.size() > 0) {
                try {
                    startActivityForResult(intent, 1004);
                    return;
                } catch (Exception e) {
                    // try the next candidate
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Otomatik Başlatma Ayarı Bulunamadı");
        builder.setMessage("Samsung cihazınızda otomatik başlatma ayarlarına erişilemedi. Lütfen uygulamanın arka planda çalışmasına izin vermek için cihazınızın batarya optimizasyonu ayarlarını manuel olarak kontrol edin.");
        builder.setPositiveButton("Batarya Ayarlarını Aç", new DialogClickListener(this, 0));
        builder.setNegativeButton("Tamam", new DismissListener(1));
        builder.show();
    }

    /**
     * From API 26 the package name goes in EXTRA_APP_PACKAGE; older releases receive the package
     * and uid under the plain keys app_package and app_uid instead.
     */
    public final void openNotificationSettings() {

        Intent intent = new Intent();
        int sdkVersion = Build.VERSION.SDK_INT;
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        if (sdkVersion >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);
    }

    public final void showAutoStartNotSupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Auto-start not supported");
        builder.setMessage("Your device does not support auto-start settings.");
        builder.setPositiveButton("OK", new DismissListener(0));
        builder.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads every state on return from system settings. Because the listeners are attached
        // by now, any switch whose state changes here fires its PermissionCheckedListener.
        refreshSwitches();
    }

    /**
     * Each switch comes from live system state, not from stored flags. For notifications, API 33
     * and later check the POST_NOTIFICATIONS runtime permission, and earlier releases use the
     * app-wide enabled flag.
     */
    public final void refreshSwitches() {
        notificationSwitch.setChecked(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                        : NotificationManagerCompat.from(this).areNotificationsEnabled()
        );

        overlaySwitch.setChecked(Settings.canDrawOverlays(this));

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        batterySwitch.setChecked(powerManager.isIgnoringBatteryOptimizations(getPackageName()));

        // Auto-start can be toggled only on a listed manufacturer. Elsewhere the switch is
        // disabled and stays unchecked, because autoStartEnabled starts false.
        boolean vendorRestricted = isVendorRestricted();
        autoStartSwitch.setEnabled(vendorRestricted);
        boolean autoStartEnabled = false;
        if (vendorRestricted) {
            String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
            if (manufacturer != null) {
                // Each case reads one manufacturer-specific system setting. A missing setting or a
                // caught exception is printed and leaves autoStartEnabled false, as does a listed
                // name that has no case here. Integer settings count as on at 1 for some keys and
                // at 0 for others, as coded in each case.
                switch (manufacturer) {
                    case "huawei":
                    case "honor":
                        try {
                            // On only when the secure string exists and contains this package
                            // name; a null value counts as off.
                            String value = Settings.Secure.getString(getContentResolver(), "PROTECTED_APPS");
                            autoStartEnabled = value != null && value.contains(getPackageName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "xiaomi":
                        try {
                            PackageManager pm = getPackageManager();
                            Intent autoStartIntent = new Intent();
                            autoStartIntent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                            // The secure string is read only when that explicit component
                            // resolves; otherwise the result stays false.
                            if (pm.queryIntentActivities(autoStartIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                String value = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
                                if (value != null) {
                                    autoStartEnabled = value.contains(getPackageName());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "oppo":
                    case "realme":
                        try {
                            int value = Settings.Secure.getInt(getContentResolver(), "COMPONENT_ENABLED_STATE");
                            autoStartEnabled = value == 1;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "samsung":
                        try {
                            int value = Settings.Secure.getInt(getContentResolver(), "APP_AUTO_START_ENABLED");
                            autoStartEnabled = value == 1;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "vivo":
                        try {
                            int value = Settings.Secure.getInt(getContentResolver(), "BACKGROUND_START_ENABLED");
                            autoStartEnabled = value == 1;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "oneplus":
                        try {
                            int value = Settings.Secure.getInt(getContentResolver(), "APP_AUTO_LAUNCH");
                            autoStartEnabled = value == 1;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "asus":
                        try {
                            int value = Settings.Global.getInt(getContentResolver(), "AUTO_START_MANAGER_ENABLED");
                            // This key counts as enabled when it reads 0, the opposite of the 1
                            // used in the cases above.
                            autoStartEnabled = value == 0;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "letv":
                        try {
                            int value = Settings.Global.getInt(getContentResolver(), "APP_AUTO_START_MANAGER_ENABLED");
                            autoStartEnabled = value == 0;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "meizu":
                        try {
                            int value = Settings.Global.getInt(getContentResolver(), "AUTO_START");
                            autoStartEnabled = value == 1;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "nokia":
                        try {
                            int value = Settings.Global.getInt(getContentResolver(), "ADAPTIVE_BATTERY_MANAGEMENT_ENABLED");
                            autoStartEnabled = value == 0;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "sony":
                        try {
                            int value = Settings.Global.getInt(getContentResolver(), "STAMINA_MODE");
                            autoStartEnabled = value == 0;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "lenovo":
                        try {
                            int value = Settings.Global.getInt(getContentResolver(), "BACKGROUND_PROCESS_WHITELIST");
                            autoStartEnabled = value == 1;
                        } catch (Settings.SettingNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        // Applied after the switch, so every path, including unmatched names and failed reads,
        // leaves the switch in a defined checked state.
        autoStartSwitch.setChecked(autoStartEnabled);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These four codes, including the 1004 used by openBatterySettings, post a
        // PermissionRunnable 500 ms later on a Handler bound to the calling thread's looper. Other
        // codes do nothing.
        if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003 || requestCode == 1004) {
            new Handler().postDelayed(new PermissionRunnable(this, 0), 500);
        }
    }
}
