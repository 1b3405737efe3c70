/*
 * Saves or edits the alarm settings held by one AlarmSettingsFragment, with the action code fixed
 * at construction choosing what a click does. Codes 0 to 9 and any unmatched code open sound
 * selection, and 10 adds ContentFragment. Code 11 writes every switch, minute option and sound
 * index to SettingDB before calling fetchMonthlyTimes, and 12 to 17 open a minute popup for one
 * prayer time. Every branch works through static helpers on AlarmSettingsFragment that take the
 * fragment as their first argument, or reads the fragment's fields directly.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.location.ContentFragment;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

public class SettingsClickListener  implements View.OnClickListener{

    public final int action;
    /**
     * Read directly by cases 10 and 11 and passed to every static helper, so a null here breaks
     * those branches.
     */
    public final AlarmSettingsFragment alarmSettingsFragment;


    public SettingsClickListener(AlarmSettingsFragment alarmSettingsFragment, int action) {
        this.action = action;
        this.alarmSettingsFragment = alarmSettingsFragment;
    }

    @Override
    public void onClick(View v) {

        // Codes 0 to 9 map to sound slot action plus 2, so 0 opens slot 2 and 9 opens slot 11. Any
        // code not listed, including negatives, falls to default and opens slot 1.
        switch (action)
        {
            case 0:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 2);
                break;
            case 1:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 3);
                break;
            case 2:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 4);
                break;
            case 3:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 5);
                break;
            case 4:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 6);
                break;
            case 5:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 7);
                break;
            case 6:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 8);
                break;
            case 7:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 9);
                break;
            case 8:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 10);
                break;
            case 9:
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 11);
                break;
            case 10:
                // Adds ContentFragment above the settings in main_container without saving
                // anything.
                ContentFragment fragment = new ContentFragment();
                FragmentManager fragmentManager = alarmSettingsFragment.getFragmentManager();
                @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.main_container, fragment);
                fragmentTransaction.commit();
                break;
            case 11:
                // firstOpen is reset to 0, then each of the eleven switches is stored as 1 when
                // checked and 0 otherwise.
                SettingDB.getInstance(v.getContext()).duzenle("firstOpen" , 0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_sabah" , alarmSettingsFragment.atTimeSwitch1.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_once_sabah" , alarmSettingsFragment.beforeTimeSwitch2.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("gunesten_once" , alarmSettingsFragment.afterSunriseSwitch3.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_ogle" , alarmSettingsFragment.atTimeSwitch4.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_once_ogle" , alarmSettingsFragment.beforeTimeSwitch5.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_ikindi" , alarmSettingsFragment.atTimeSwitch6.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_once_ikindi" , alarmSettingsFragment.beforeTimeSwitch7.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_aksam" , alarmSettingsFragment.atTimeSwitch8.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_once_aksam" , alarmSettingsFragment.atTimeSwitch9.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_yatsi" , alarmSettingsFragment.atTimeSwitch10.isChecked()?1:0);
                SettingDB.getInstance(v.getContext()).duzenle("vaktinde_once_yatsi" , alarmSettingsFragment.beforeTimeSwitch11.isChecked()?1:0);

                // Each minute text is converted back through toMinuteOption; the keys match the
                // ones that cases 12 to 17 pass to showMinutePopup.
                SettingDB.getInstance(v.getContext()).duzenle((String)"imsak" , AlarmSettingsFragment.toMinuteOption(alarmSettingsFragment, alarmSettingsFragment.imsakMinutesText.getText().toString()));
                SettingDB.getInstance(v.getContext()).duzenle((String)"gunes" , AlarmSettingsFragment.toMinuteOption(alarmSettingsFragment, alarmSettingsFragment.sunMinutesText.getText().toString()));
                SettingDB.getInstance(v.getContext()).duzenle((String)"ogle" , AlarmSettingsFragment.toMinuteOption(alarmSettingsFragment, alarmSettingsFragment.noonMinutesText.getText().toString()));
                SettingDB.getInstance(v.getContext()).duzenle((String)"ikindi" , AlarmSettingsFragment.toMinuteOption(alarmSettingsFragment, alarmSettingsFragment.asrMinutesText.getText().toString()));
                SettingDB.getInstance(v.getContext()).duzenle((String)"aksam" , AlarmSettingsFragment.toMinuteOption(alarmSettingsFragment, alarmSettingsFragment.maghribMinutesText.getText().toString()));
                SettingDB.getInstance(v.getContext()).duzenle((String)"yatsi" , AlarmSettingsFragment.toMinuteOption(alarmSettingsFragment, alarmSettingsFragment.ishaMinutesText.getText().toString()));


                // Sound indices 1 to 11 go to keys tv_ses_1 to tv_ses_11 in the same order.
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_1" ,  alarmSettingsFragment.soundIndex1);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_2" ,  alarmSettingsFragment.soundIndex2);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_3" ,  alarmSettingsFragment.soundIndex3);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_4" ,  alarmSettingsFragment.soundIndex4);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_5" , alarmSettingsFragment.soundIndex5);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_6" , alarmSettingsFragment.soundIndex6);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_7" , alarmSettingsFragment.soundIndex7);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_8" ,  alarmSettingsFragment.soundIndex8);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_9" , 	alarmSettingsFragment.soundIndex9);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_10" ,  alarmSettingsFragment.soundIndex10);
                SettingDB.getInstance(v.getContext()).duzenle("tv_ses_11" , alarmSettingsFragment.soundIndex11);

                // Called only after all the writes above have been issued.
                AlarmSettingsFragment.fetchMonthlyTimes(alarmSettingsFragment);
                break;
            case 12:
                // Each minute case pairs one text view with its key. The code order does not
                // follow the day: 12 is gunes and 13 is imsak.
                AlarmSettingsFragment.showMinutePopup(alarmSettingsFragment, alarmSettingsFragment.sunMinutesText, "gunes");
                break;
            case 13:
                AlarmSettingsFragment.showMinutePopup(alarmSettingsFragment, alarmSettingsFragment.imsakMinutesText, "imsak");
                break;
            case 14:
                AlarmSettingsFragment.showMinutePopup(alarmSettingsFragment, alarmSettingsFragment.noonMinutesText, "ogle");
                break;
            case 15:
                AlarmSettingsFragment.showMinutePopup(alarmSettingsFragment, alarmSettingsFragment.asrMinutesText, "ikindi");
                break;
            case 16:
                AlarmSettingsFragment.showMinutePopup(alarmSettingsFragment, alarmSettingsFragment.maghribMinutesText, "aksam");
                break;
            case 17:
                AlarmSettingsFragment.showMinutePopup(alarmSettingsFragment, alarmSettingsFragment.ishaMinutesText, "yatsi");
                break;
            default:
                // Slot 1 is the only sound slot reached through default rather than through a
                // numbered case.
                AlarmSettingsFragment.openSoundSelect(alarmSettingsFragment, 1);

        }
    }
}
