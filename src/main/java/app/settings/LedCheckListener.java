/*
 * Saves the LED notification switch under "is_led" as 1 or 0, but only when the flag given at
 * construction is true. SettingsFragment passes whether the device reports a camera flash. With
 * the flag false, each attempt to turn the switch on is undone and a toast explains why.
 */
package app.settings;

import android.widget.CompoundButton;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import helpers.FragmentHelper;

public final class LedCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;
    // true when the device has a camera flash
    public final boolean enabled;
    public final SwitchMaterial ledSwitch;

    public LedCheckListener(SettingsFragment settingsFragment, boolean enabled, SwitchMaterial switchMaterial) {
        this.owner = settingsFragment;
        this.enabled = enabled;
        this.ledSwitch = switchMaterial;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean checked = false;
        boolean enabled = this.enabled;
        SettingsFragment settingsFragment = this.owner;
        if (enabled) {
            SettingDB instance = SettingDB.getInstance(settingsFragment.rootView.getContext());
            String key = "is_led";
            if (isChecked) {
                checked = true;
            }
            instance.duzenle(key, checked ? 1 : 0);
            return;
        }
        // Unchecking here calls this method again with isChecked false. The switch is then already
        // off, so setChecked changes nothing more.
        this.ledSwitch.setChecked(false);
        FragmentHelper.showToast(settingsFragment.rootView, R.string.toast_ayarlar_2, settingsFragment.rootView.getContext(), 0);
    }
}
