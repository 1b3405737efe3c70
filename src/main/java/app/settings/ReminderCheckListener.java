/*
 * Stores one reminder on/off flag per switch on the notification settings screen in SettingDB,
 * then asks VakitAlarmScheduler to rebuild alarms. The kind given at construction picks the key.
 * Kinds 0, 1, 2 and 9, and every other value, write the vaktinde_once_ keys. Kinds 3 to 7 write
 * the vaktinde_ keys, and kind 8 writes gunesten_once. Every branch takes the same steps: get the
 * store through the owner's root view, write 1 for checked or 0 for unchecked, reschedule, and
 * return.
 */
package app.settings;

import android.widget.CompoundButton;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import alarm.vakit.VakitAlarmScheduler;
import app.ui.AppResources;

/**
 * One instance serves one switch. Its kind never changes, so that switch always writes the same
 * key.
 */
public final class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Only rootView is read from the owner, so the fragment's view must exist when a switch is
     * toggled.
     */
    public final NotificationSettingsFragment owner;

    public ReminderCheckListener(NotificationSettingsFragment notificationSettingsFragment, int kind) {
        this.kind = kind;
        this.owner = notificationSettingsFragment;
    }

    /**
     * The key comes from kind alone, not from which button fired. One instance attached to two
     * switches would therefore write the same key for both.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificationSettingsFragment notificationSettingsFragment = this.owner;
        // value stays 0 unless the switch was checked. Each case returns, so value is set at most
        // once per call.
        int value = 0;
        switch (this.kind) {
            case 0: {
                // The store is looked up through the owner's root view context on each toggle; no
                // field holds it.
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_once_ikindi";
                // Example: kind 0 checked stores 1 under vaktinde_once_ikindi, and kind 0
                // unchecked stores 0.
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                // Rescheduling comes after the write, so the new flag is already stored when
                // setAlarms runs. The same pair of steps appears in every branch.
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 1: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_once_aksam";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 2: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_once_yatsi";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            // Kinds 3 to 7 cover the five vaktinde_ keys in the order sabah, ogle, ikindi, aksam,
            // yatsi.
            case 3: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_sabah";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 4: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_ogle";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 5: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_ikindi";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 6: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_aksam";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 7: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_yatsi";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            // Kind 8 is the only key outside the two vaktinde_ families.
            case 8: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "gunesten_once";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            // Kind 9 joins kinds 0, 1, 2 and the default to cover the five vaktinde_once_ keys.
            case 9: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_once_sabah";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            // kind has no range check. So 10, -1 or any other value outside 0 to 9 falls here and
            // writes vaktinde_once_ogle.
            default: {
                SettingDB instance = SettingDB.getInstance(notificationSettingsFragment.rootView.getContext());
                AppResources.getInstance(notificationSettingsFragment.rootView.getContext());
                String key = "vaktinde_once_ogle";
                if (isChecked) {
                    value = 1;
                }
                instance.duzenle(key, value);
                VakitAlarmScheduler.getInstance(notificationSettingsFragment.rootView.getContext()).setAlarms();
                return;
            }
        }
    }
}
