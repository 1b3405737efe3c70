/*
 * Handles clicks on the main settings screen by kind. Kind 0 swaps in the notification settings
 * screen, 1 shows the deviation dialog, 2 goes back, and 3 opens the language activity. Other
 * kinds do nothing.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriActivity;

import app.language.LanguageAdapter;
import helpers.FragmentHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment owner;

    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.owner;
        switch (kind) {
            case 0: {
                FragmentManager supportFragmentManager = settingsFragment.getFragmentManager();
                FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                // replace swaps out whatever fills main_container, and addToBackStack lets back
                // restore the settings screen. The tag names the new fragment for later lookup.
                transaction.replace(R.id.main_container, new NotificationSettingsFragment(), "BildirimAyarlariFragment");
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 1: {
                FragmentManager supportFragmentManager = settingsFragment.getFragmentManager();
                FragmentTransaction transaction = FragmentHelper.beginTransaction(supportFragmentManager, supportFragmentManager);
                DialogFragment deviationFragment = new DeviationFragment();
                // An older dialog under the same tag is removed in this transaction first, so
                // repeated taps leave only one dialog on screen.
                Fragment existingFragment = supportFragmentManager.findFragmentByTag("SecilenYerdenSapmaFragment");
                if (existingFragment != null) {
                    transaction.remove(existingFragment);
                }
                transaction.addToBackStack(null);
                deviationFragment.show(transaction, "SecilenYerdenSapmaFragment");
                return;
            }
            case 2:
                settingsFragment.getActivity().onBackPressed();
                return;
            case 3: {
                LanguageAdapter languageAdapter = DilCeviriActivity.languageAdapter;
                // The language screen starts as a separate activity with the boolean extra check
                // set to true. Nothing here waits for a result.
                settingsFragment.startActivity(new Intent(settingsFragment.getContext(), DilCeviriActivity.class).putExtra("check", true));
                return;
            }
            // Kind 4, which is attached to the yaz saati card, and any unknown kind end up here.
            default:
                return;
        }
    }
}
