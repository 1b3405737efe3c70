/*
 * Handles the switches on the main settings screen, chosen by kind. Kinds 0 to 3 store a 0/1 flag
 * in SettingDB, and kinds 2 and 3 also rebuild alarms. Kinds 4 and 5 put two silent-mode switches
 * behind Do Not Disturb access. Without that access, the switch is reset and the system access
 * screen opens. With it, turning a switch on stores the flag and shows a set-up dialog, and
 * turning it off stores the flag and rebuilds alarms.
 */
package app.settings;

import android.app.NotificationManager;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import alarm.vakit.VakitAlarmScheduler;
import app.ui.AppResources;
import helpers.FragmentHelper;

/**
 * One listener class serves several switches, chosen by kind. Owner is a SettingsFragment for
 * kinds 0 to 5.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Held as Object and cast in each case. An owner that is not a SettingsFragment throws
     * ClassCastException on the first toggle of any kind from 0 to 5.
     */
    public final Object owner;

    public SettingsCheckListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // value and invertedValue start at 1 and 0, the values for a checked switch. Each case
        // changes at most one of them and then returns.
        int value = 1;
        int invertedValue = 0;
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                SettingDB instance = SettingDB.getInstance(((SettingsFragment) owner).rootView.getContext());
                String key = "dua_bildirim";
                if (!isChecked) {
                    value = 0;
                }
                instance.duzenle(key, value);
                return;
            }
            case 1: {
                SettingDB instance = SettingDB.getInstance(((SettingsFragment) owner).rootView.getContext());
                String key = "is_ezan_duasi";
                if (!isChecked) {
                    value = 0;
                }
                instance.duzenle(key, value);
                return;
            }
            case 2: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                SettingDB instance = SettingDB.getInstance(settingsFragment.rootView.getContext());
                String key = "is_sabah_ezani_imsak";
                if (!isChecked) {
                    invertedValue = 1;
                }
                // Traced: checked leaves invertedValue at 0, and 0 ^ 1 stores 1. Unchecked sets it
                // to 1, and 1 ^ 1 stores 0. This matches the encoding of the other keys.
                instance.duzenle(key, invertedValue ^ 1);
                VakitAlarmScheduler.getInstance(settingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 3: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                SettingDB instance = SettingDB.getInstance(settingsFragment.rootView.getContext());
                String key = "kadin_ozel";
                if (!isChecked) {
                    value = 0;
                }
                instance.duzenle(key, value);
                // The toast appears only when the option is turned on, but alarms are rebuilt both
                // ways.
                if (isChecked) {
                    FragmentHelper.showToast(settingsFragment.rootView, R.string.toast_ayarlar_4, settingsFragment.rootView.getContext(), 0);
                }
                VakitAlarmScheduler.getInstance(settingsFragment.rootView.getContext()).setAlarms();
                return;
            }
            case 4: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                // Reads the host activity set by the SettingsFragment(Activity) constructor, while
                // kind 5 uses getActivity(). With the no-argument constructor, hostActivity stays
                // null.
                if (!((NotificationManager) settingsFragment.hostActivity.getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                    // Resetting the switch calls this listener again with isChecked false. While
                    // access is still missing, that call takes this same branch. Neither call
                    // stores anything in SettingDB.
                    settingsFragment.vaktindeSessizSwitch.setChecked(false);
                    Toast.makeText(settingsFragment.rootView.getContext(), AppResources.getInstance(settingsFragment.rootView.getContext()).getString(R.string.toast_ayarlar_3), 0).show();
                    // Opens the system screen where Do Not Disturb access is granted. The user
                    // must turn the switch on again afterwards.
                    settingsFragment.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                } else {
                    SettingDB instance = SettingDB.getInstance(settingsFragment.rootView.getContext());
                    String key = "is_vakitler_sessiz";
                    if (!isChecked) {
                        value = 0;
                    }
                    instance.duzenle(key, value);
                    // Only turning the switch off rebuilds alarms here. Turning it on stores 1 and
                    // shows the dialog, which is given the fragment.
                    if (isChecked) {
                        FragmentManager supportFragmentManager = settingsFragment.getFragmentManager();
                        FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                        DialogFragment quietTimeFragment = new QuietTimeFragment(settingsFragment);
                        // Any dialog already under this tag is removed in the same transaction, so
                        // repeated toggles leave one dialog. addToBackStack lets back dismiss it.
                        Fragment existingFragment = supportFragmentManager.findFragmentByTag("VaktindeSessizDialogFragment");
                        if (existingFragment != null) {
                            transaction.remove(existingFragment);
                        }
                        transaction.addToBackStack(null);
                        quietTimeFragment.show(transaction, "VaktindeSessizDialogFragment");
                    } else {
                        VakitAlarmScheduler.getInstance(settingsFragment.rootView.getContext()).setAlarms();
                    }
                }
                return;
            }
            case 5: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                // Same flow as kind 4, for the Friday switch and key. It has its own dialog tag,
                // so the two dialogs do not replace each other.
                if (!((NotificationManager) settingsFragment.getActivity().getSystemService("notification")).isNotificationPolicyAccessGranted()) {
                    settingsFragment.cumadaSessizSwitch.setChecked(false);
                    Toast.makeText(settingsFragment.rootView.getContext(), AppResources.getInstance(settingsFragment.rootView.getContext()).getString(R.string.toast_ayarlar_3), 0).show();
                    settingsFragment.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                } else {
                    SettingDB instance = SettingDB.getInstance(settingsFragment.rootView.getContext());
                    String key = "is_cumada_sessiz";
                    if (!isChecked) {
                        value = 0;
                    }
                    instance.duzenle(key, value);
                    if (isChecked) {
                        FragmentManager supportFragmentManager = settingsFragment.getFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        DialogFragment fridaySilentDialogFragment = new FridaySilentDialogFragment(settingsFragment);
                        Fragment existingFragment = supportFragmentManager.findFragmentByTag("CumaSessizDialogFragment");
                        if (existingFragment != null) {
                            transaction.remove(existingFragment);
                        }
                        transaction.addToBackStack(null);
                        fridaySilentDialogFragment.show(transaction, "CumaSessizDialogFragment");
                    } else {
                        VakitAlarmScheduler.getInstance(settingsFragment.rootView.getContext()).setAlarms();
                    }
                }
                return;
            }
            // Kinds other than 0 to 5 do nothing.
            default:
                return;
        }
    }
}
