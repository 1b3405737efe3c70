/*
 * Builds the notification settings screen. It finds the on-time and before-time switches, the
 * sound name labels, the sound-change icons and the advance-duration labels, fills them from
 * SettingDB, and attaches numbered ReminderCheckListener and ReminderClickListener objects to
 * them. The sound catalogue is parsed from a raw JSON resource into the sounds list in
 * onCreateView. onResume uses stored indexes into that list to show each sound's name, so the
 * labels refresh whenever the screen comes back, for example after the fragment pushed by
 * openSoundSelect is popped. formatMinutes turns stored durations into label text, and
 * showMinutePopup offers a minute menu anchored on a label.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Sound;

import helpers.FragmentHelper;

import com.google.gson.Gson;

import java.util.List;

import listeners.LanguageSelector;

import com.google.gson.reflect.TypeToken;

import app.ui.AppResources;

public class NotificationSettingsFragment extends Fragment {
    public View root;
    // The same view under the name the switch listeners read it by.
    public View rootView;
    /**
     * These are fallback indexes into sounds, used by onResume when it reads the matching
     * "tv_ses_N" setting; defaultSound1 is 7 and the rest alternate between 4 and 6.
     */
    public int defaultSound1=7,
        defaultSound2=4,
        defaultSound3=4,
        defaultSound4=6,
        defaultSound5=4,
        defaultSound6=6,
        defaultSound7=4,
        defaultSound8=6,
        defaultSound9=4,
        defaultSound10=6,
        defaultSound11=4
    ;
    /**
     * These labels are kept as fields because onResume rewrites them each time the fragment
     * resumes.
     */
    public TextView sunriseSoundText,soundText1,soundText2,soundText3,soundText4,soundText5,soundText6,soundText7,soundText8,soundText9,soundText10;
    public TextView sunriseDurationText,imsakDurationText,noonDurationText,afternoonDurationText,eveningDurationText,nightDurationText;
    /**
     * Raw list of Sound objects parsed from R.raw.sesler; it is filled in onCreateView, so it is
     * set before onResume reads it.
     */
    public List sounds;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_bildirim_ayarlari, container, false);
        rootView = root;

        // Five switches for at-time reminders and six for reminders ahead of the time, the first
        // of those six being for sunrise.
        SwitchMaterial sunriseSwitch = root.findViewById(R.id.sw_vaktinde_1),
                noonSwitch = root.findViewById(R.id.sw_vaktinde_2),
                afternoonSwitch = root.findViewById(R.id.sw_vaktinde_3),
                eveningSwitch = root.findViewById(R.id.sw_vaktinde_4),
                nightSwitch = root.findViewById(R.id.sw_vaktinde_5),
                sunriseBeforeSwitch = root.findViewById(R.id.sw_vaktinde_once_gunes),
                beforeSwitch1 = root.findViewById(R.id.sw_vaktinde_once_1),
                beforeSwitch2 = root.findViewById(R.id.sw_vaktinde_once_2),
                beforeSwitch3 = root.findViewById(R.id.sw_vaktinde_once_3),
                beforeSwitch4 = root.findViewById(R.id.sw_vaktinde_once_4),
                beforeSwitch5 = root.findViewById(R.id.sw_vaktinde_once_5);

        // Sounds Text
        sunriseSoundText=root.findViewById(R.id.tv_ses_text_gunes);
        soundText1=root.findViewById(R.id.tv_ses_text_1);
        soundText2=root.findViewById(R.id.tv_ses_text_2);
        soundText3=root.findViewById(R.id.tv_ses_text_3);
        soundText4=root.findViewById(R.id.tv_ses_text_4);
        soundText5=root.findViewById(R.id.tv_ses_text_5);
        soundText6=root.findViewById(R.id.tv_ses_text_6);
        soundText7=root.findViewById(R.id.tv_ses_text_7);
        soundText8=root.findViewById(R.id.tv_ses_text_8);
        soundText9=root.findViewById(R.id.tv_ses_text_9);
        soundText10=root.findViewById(R.id.tv_ses_text_10);

        ImageView sunriseChange = root.findViewById(R.id.iv_ses_degistir_gunes),
                ic1=root.findViewById(R.id.iv_ses_degistir_1),
                ic2=root.findViewById(R.id.iv_ses_degistir_2),
                ic3=root.findViewById(R.id.iv_ses_degistir_3),
                ic4=root.findViewById(R.id.iv_ses_degistir_4),
                ic5=root.findViewById(R.id.iv_ses_degistir_5),
                ic6=root.findViewById(R.id.iv_ses_degistir_6),
                ic7=root.findViewById(R.id.iv_ses_degistir_7),
                ic8=root.findViewById(R.id.iv_ses_degistir_8),
                ic9=root.findViewById(R.id.iv_ses_degistir_9),
                ic10=root.findViewById(R.id.iv_ses_degistir_10);

        ImageView back=root.findViewById(R.id.iv_back_btn);

        /** prein duration */
        sunriseDurationText=root.findViewById(R.id.tv_sure_gunes);
        imsakDurationText=root.findViewById(R.id.tv_sure_1);
        noonDurationText=root.findViewById(R.id.tv_sure_2);
        afternoonDurationText=root.findViewById(R.id.tv_sure_3);
        eveningDurationText=root.findViewById(R.id.tv_sure_4);
        nightDurationText=root.findViewById(R.id.tv_sure_5);

        // the shared AppResources instance is looked up before each setting is read
        AppResources.getInstance(root.getContext());
        // A switch is checked only when the stored integer is exactly 1; 1 is also passed as the
        // default, so with that default the switch starts checked.
        sunriseSwitch.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_sabah",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        noonSwitch.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_ogle",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        afternoonSwitch.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_ikindi",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        eveningSwitch.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_aksam",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        nightSwitch.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_yatsi",1).getValue_int() == 1
        );

        // Before SWs
        AppResources.getInstance(root.getContext());
        sunriseBeforeSwitch.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("gunesten_once",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        beforeSwitch1.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_once_sabah",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        beforeSwitch2.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_once_ogle",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        beforeSwitch3.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_once_ikindi",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        beforeSwitch4.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_once_aksam",1).getValue_int() == 1
        );

        AppResources.getInstance(root.getContext());
        beforeSwitch5.setChecked(
                SettingDB.getInstance(root.getContext()).getSetting("vaktinde_once_yatsi",1).getValue_int() == 1
        );

        /*prein times*/
        sunriseDurationText.setText(formatMinutes(SettingDB.getInstance(root.getContext()).getSetting("gunes",30).getValue_int()));
        // The sunrise label above passes 30 as its default and these five pass 45; each stored
        // number goes through formatMinutes for display.
        imsakDurationText.setText(formatMinutes(SettingDB.getInstance(root.getContext()).getSetting("imsak",45).getValue_int()));
        noonDurationText.setText(formatMinutes(SettingDB.getInstance(root.getContext()).getSetting("ogle",45).getValue_int()));
        afternoonDurationText.setText(formatMinutes(SettingDB.getInstance(root.getContext()).getSetting("ikindi",45).getValue_int()));
        eveningDurationText.setText(formatMinutes(SettingDB.getInstance(root.getContext()).getSetting("aksam",45).getValue_int()));
        nightDurationText.setText(formatMinutes(SettingDB.getInstance(root.getContext()).getSetting("yatsi",45).getValue_int()));


        Gson mapper=new Gson();
        AppResources.getInstance(root.getContext());
        // TypeToken.getParameterized keeps Sound as the element type; without it Gson would build
        // generic maps and the (Sound) casts in onResume would fail. The order of the JSON array
        // fixes which sound each stored index refers to.
        sounds=(List<Sound>) mapper.fromJson(
                AppResources.readStream(getResources().openRawResource(R.raw.sesler)),TypeToken.getParameterized(List.class, Sound.class).getType()
        );

        // The code passed to each listener is what tells that instance which view it serves; the
        // back arrow uses click code 7.
        back.setOnClickListener(new ReminderClickListener(this,7));
        sunriseSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this,3));
        noonSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this,4));
        afternoonSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this,5));
        eveningSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this,6));
        nightSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this,7));
        sunriseBeforeSwitch.setOnCheckedChangeListener(new ReminderCheckListener(this,8));
        beforeSwitch1.setOnCheckedChangeListener(new ReminderCheckListener(this,9));
        beforeSwitch2.setOnCheckedChangeListener(new ReminderCheckListener(this,10));
        // Check codes run from 3 to 10 across the first eight switches and wrap to 0, 1 and 2 for
        // the last three.
        beforeSwitch3.setOnCheckedChangeListener(new ReminderCheckListener(this,0));
        beforeSwitch4.setOnCheckedChangeListener(new ReminderCheckListener(this,1));
        beforeSwitch5.setOnCheckedChangeListener(new ReminderCheckListener(this,2));

        // Icon click codes run from 0 to 6, then from 8 to 11, leaving 7 to the back arrow above.
        sunriseChange.setOnClickListener(new ReminderClickListener(this,0));
        ic1.setOnClickListener(new ReminderClickListener(this,1));
        ic2.setOnClickListener(new ReminderClickListener(this,2));
        ic3.setOnClickListener(new ReminderClickListener(this,3));
        ic4.setOnClickListener(new ReminderClickListener(this,4));
        ic5.setOnClickListener(new ReminderClickListener(this,5));
        ic6.setOnClickListener(new ReminderClickListener(this,6));
        ic7.setOnClickListener(new ReminderClickListener(this,8));
        ic8.setOnClickListener(new ReminderClickListener(this,9));
        ic9.setOnClickListener(new ReminderClickListener(this,10));
        ic10.setOnClickListener(new ReminderClickListener(this,11));

        // Duration labels take click codes 12 to 17 in the same order the labels were found.
        sunriseDurationText.setOnClickListener(new ReminderClickListener(this,12));
        imsakDurationText.setOnClickListener(new ReminderClickListener(this,13));
        noonDurationText.setOnClickListener(new ReminderClickListener(this,14));
        afternoonDurationText.setOnClickListener(new ReminderClickListener(this,15));
        eveningDurationText.setOnClickListener(new ReminderClickListener(this,16));
        nightDurationText.setOnClickListener(new ReminderClickListener(this,17));

        return root;
    }

    /**
     * Replaces the main container with a SoundSelectFragment given this fragment and the code i,
     * tagged "SesSoundSelectFragment". Adding it to the back stack lets back return here, where
     * onResume reads the chosen sound names again.
     */
    public static void openSoundSelect(NotificationSettingsFragment fragment, int i)
    {
        FragmentManager fm= fragment.getFragmentManager();
        FragmentTransaction ft = FragmentHelper.beginTransaction(fm,fm);
        ft.replace(R.id.main_container, new SoundSelectFragment(fragment,i),"SesSoundSelectFragment");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Stored value 1 is shown as one hour using R.string.hours; 5, 10, 15, 20, 25, 30 and 45 show
     * that many minutes, and every other number, such as 60, also gets the 45 label. It reads
     * root, so it can only run after onCreateView.
     */
    public final String formatMinutes(int i)
    {
        String ret;
        switch (i){
            case 1:
                ret= "1 "+AppResources.getInstance(root.getContext()).getString(R.string.hours);
                break;
            default:
                ret=(i==5?"5 ":i==10?"10 ":i==15?"15 ":i==20?"20 ":i==25?"25 ":i==30?"30 ":i==45?"45 ":"45 ")+AppResources.getInstance(root.getContext()).getString(R.string.minute);
                break;
        }
        return ret;
    }

    /**
     * Anchors a popup built from R.menu.popup_dakika on tv and hands item clicks to a
     * LanguageSelector given the fragment, the label, the string s and code 29; fragment.root must
     * already be inflated.
     */
    public static void showMinutePopup(NotificationSettingsFragment fragment, TextView tv,String s)
    {
        PopupMenu popup=new PopupMenu(fragment.root.getContext(),tv);
        popup.getMenuInflater().inflate(R.menu.popup_dakika,popup.getMenu());
        popup.setOnMenuItemClickListener(new LanguageSelector(fragment,tv,s,29));
        popup.show();
    }

    /**
     * Runs on every resume, after onCreateView has filled sounds. Each stored value is used
     * directly as an index into sounds, so it must lie between 0 and one less than the list size.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // The setting keys do not follow the label numbers: sunrise reads tv_ses_2, labels 1 to 5
        // read keys 1, 4, 6, 8 and 10, and labels 6 to 10 read keys 3, 5, 7, 9 and 11. Each key
        // uses the default field with the same number.
        sunriseSoundText.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_2",defaultSound2).getValue_int())).getName());
        soundText1.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_1",defaultSound1).getValue_int())).getName());
        soundText2.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_4",defaultSound4).getValue_int())).getName());
        soundText3.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_6",defaultSound6).getValue_int())).getName());
        soundText4.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_8",defaultSound8).getValue_int())).getName());
        soundText5.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_10",defaultSound10).getValue_int())).getName());
        soundText6.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_3",defaultSound3).getValue_int())).getName());
        soundText7.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_5",defaultSound5).getValue_int())).getName());
        soundText8.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_7",defaultSound7).getValue_int())).getName());
        soundText9.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_9",defaultSound9).getValue_int())).getName());
        soundText10.setText(((Sound)sounds.get(SettingDB.getInstance(root.getContext()).getSetting("tv_ses_11",defaultSound11).getValue_int())).getName());
    }
}
