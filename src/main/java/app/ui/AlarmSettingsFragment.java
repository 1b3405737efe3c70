/*
 * Builds a settings screen with per-row switches, minute fields read from SettingDB and sound
 * names taken from a list parsed out of a raw JSON resource. onCreateView inflates and binds the
 * views, loads the sound list and gives each clickable view a SettingsClickListener with its own
 * integer code. onResume then writes the sound names, so it relies on onCreateView having filled
 * sounds and the text fields first. The static helpers take the fragment as an argument and work
 * on its public state: they open a minute popup, snap a chosen minute value, push a sound picker
 * onto the back stack and request a month of times over the network. The monthOffset and vakitList
 * fields are shared with ApiResponseCallback, which repeats month requests through
 * fetchMonthlyTimes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.settings.SoundSelectFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.entity.Sound;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;

import helpers.FragmentHelper;
import com.google.gson.Gson;
import app.ui.AppResources;
import com.google.gson.reflect.TypeToken;
import listeners.LanguageSelector;
import state.AppState;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class AlarmSettingsFragment extends Fragment {
    public SwitchMaterial atTimeSwitch1;
    public SwitchMaterial beforeTimeSwitch2;
    public SwitchMaterial afterSunriseSwitch3;
    public SwitchMaterial atTimeSwitch4;
    public SwitchMaterial beforeTimeSwitch5;
    public SwitchMaterial atTimeSwitch6;
    public SwitchMaterial beforeTimeSwitch7;
    public SwitchMaterial atTimeSwitch8;
    public SwitchMaterial atTimeSwitch9;
    public SwitchMaterial atTimeSwitch10;
    public SwitchMaterial beforeTimeSwitch11;
    public TextView sunMinutesText;
    public TextView imsakMinutesText;
    public TextView noonMinutesText;
    public TextView asrMinutesText;
    public TextView maghribMinutesText;
    public TextView ishaMinutesText;
    public TextView changeSoundText1;
    public TextView changeSoundText2;
    public TextView changeSoundText3;
    public TextView changeSoundText4;
    public TextView changeSoundText5;
    public TextView changeSoundText6;
    public TextView changeSoundText7;
    public TextView changeSoundText8;
    public TextView changeSoundText9;
    public TextView changeSoundText10;
    public TextView changeSoundText11;
    public TextView soundNameText1;
    public TextView soundNameText2;
    public TextView soundNameText3;
    public TextView soundNameText4;
    public TextView soundNameText5;
    public TextView soundNameText6;
    public TextView soundNameText7;
    public TextView soundNameText8;
    public TextView soundNameText9;
    public TextView soundNameText10;
    public TextView soundNameText11;
    /**
     * Each soundIndex is a position in sounds that onResume reads. The defaults go up to 7, so the
     * parsed list needs at least eight entries or onResume throws IndexOutOfBoundsException.
     * Whatever value these public fields hold at the next resume is what gets shown.
     */
    public int soundIndex1 = 7;
    public int soundIndex2 = 4;
    public int soundIndex3 = 4;
    public int soundIndex4 = 6;
    public int soundIndex5 = 4;
    public int soundIndex6 = 6;
    public int soundIndex7 = 4;
    public int soundIndex8 = 6;
    public int soundIndex9 = 4;
    public int soundIndex10 = 6;
    public int soundIndex11 = 4;
    /**
     * Added to the 0-based Calendar month in fetchMonthlyTimes. Starting at 1 makes the first
     * request carry the current month counted from 1, and ApiResponseCallback raises it to 2 for
     * the following month before setting it to 0.
     */
    public Integer monthOffset = 1;
    public View rootView;
    public RelativeLayout loadingView;
    /**
     * Gathers one Vakit per day from every monthly reply in the chain; ApiResponseCallback appends
     * to it and saves it when the chain ends.
     */
    public final ArrayList vakitList = new ArrayList<>();
    public ImageView backButton;
    public Button checkButton;
    /**
     * Filled by Gson in onCreateView as a list of Sound and null before then.
     */
    public List sounds;

    /**
     * Snaps a stored minute count to a displayed option. 1 uses the hours string, 5 to 30 in steps
     * of five keep their value, and anything else, such as 0, 7 or 60, shows as 45. For example 20
     * gives "20 " plus the minute string. It reads rootView, so it only works after onCreateView
     * has inflated the layout.
     */
    public final String formatMinutes(int min) {
        switch (min) {
            case 1:
                return (new StringBuilder("1 ")).append(AppResources.get(this.rootView.getContext()).getString(R.string.hours)).toString();
            case 5:
            case 10:
            case 15:
            case 20:
            case 25:
            case 30:
                break;
            default:
                min = 45;
        }

        return (new StringBuilder(String.valueOf(min)))
                .append(" ")
                .append(AppResources.get(this.rootView.getContext()).getString(R.string.minute))
                .toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        this.rootView = inflater.inflate(R.layout.fragment_begin_fragment3, container, false);

        this.loadingView = (RelativeLayout) this.rootView.findViewById(R.id.loadingView);

        this.backButton = (ImageView) this.rootView.findViewById(R.id.iv_back_l);

        this.checkButton = (Button) this.rootView.findViewById(R.id.iv_check);

        this.atTimeSwitch1 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_1);
        this.beforeTimeSwitch2 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_once_2);
        this.afterSunriseSwitch3 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_gunese_3);
        this.atTimeSwitch4 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_4);
        this.beforeTimeSwitch5 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_once_5);
        this.atTimeSwitch6 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_6);
        this.beforeTimeSwitch7 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_once_7);
        this.atTimeSwitch8 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_8);
        this.atTimeSwitch9 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_once_9);
        this.atTimeSwitch10 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_10);
        this.beforeTimeSwitch11 = (SwitchMaterial) this.rootView.findViewById(R.id.sw_vaktinde_once_11);

        // Only rows 2, 3, 5, 7, 9 and 11 have a minute field, and each is filled from SettingDB
        // further down.
        this.sunMinutesText = (TextView) this.rootView.findViewById(R.id.tv_dakika_2);
        this.imsakMinutesText = (TextView) this.rootView.findViewById(R.id.tv_dakika_3);
        this.noonMinutesText = (TextView) this.rootView.findViewById(R.id.tv_dakika_5);
        this.asrMinutesText = (TextView) this.rootView.findViewById(R.id.tv_dakika_7);
        this.maghribMinutesText = (TextView) this.rootView.findViewById(R.id.tv_dakika_9);
        this.ishaMinutesText = (TextView) this.rootView.findViewById(R.id.tv_dakika_11);

        this.changeSoundText1 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_1);
        this.changeSoundText2 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_2);
        this.changeSoundText3 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_3);
        this.changeSoundText4 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_4);
        this.changeSoundText5 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_5);
        this.changeSoundText6 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_6);
        this.changeSoundText7 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_7);
        this.changeSoundText8 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_8);
        this.changeSoundText9 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_9);
        this.changeSoundText10 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_10);
        this.changeSoundText11 = (TextView) this.rootView.findViewById(R.id.tv_ses_degistir_11);

        this.soundNameText1 = (TextView) this.rootView.findViewById(R.id.tv_ses_1);
        this.soundNameText2 = (TextView) this.rootView.findViewById(R.id.tv_ses_2);
        this.soundNameText3 = (TextView) this.rootView.findViewById(R.id.tv_ses_3);
        this.soundNameText4 = (TextView) this.rootView.findViewById(R.id.tv_ses_4);
        this.soundNameText5 = (TextView) this.rootView.findViewById(R.id.tv_ses_5);
        this.soundNameText6 = (TextView) this.rootView.findViewById(R.id.tv_ses_6);
        this.soundNameText7 = (TextView) this.rootView.findViewById(R.id.tv_ses_7);
        this.soundNameText8 = (TextView) this.rootView.findViewById(R.id.tv_ses_8);
        this.soundNameText9 = (TextView) this.rootView.findViewById(R.id.tv_ses_9);
        this.soundNameText10 = (TextView) this.rootView.findViewById(R.id.tv_ses_10);
        this.soundNameText11 = (TextView) this.rootView.findViewById(R.id.tv_ses_11);

        Gson mapper = new Gson();

        AppResources res = AppResources.get(this.rootView.getContext());

        // readStream turns the raw stream into the string given to fromJson. The TypeToken built
        // from List and Sound makes Gson create Sound elements rather than generic maps, which the
        // casts in onResume need.
        InputStream soundJsonRaw = getResources().openRawResource(R.raw.sesler);

        String str = AppResources.readStream(soundJsonRaw);

        sounds = (List) mapper.fromJson(str, TypeToken.getParameterized(List.class, Sound.class).getType());

        // Codes 10 and 11 go to back and check, and 12 to 17 go to the six minute fields in the
        // order they are bound.
        this.backButton.setOnClickListener(new SettingsClickListener(this, 10));

        // getSetting is passed 30 for gunes and 45 for the other keys, and formatMinutes then
        // snaps the stored integer, so a stored 3 shows as 45.
        this.sunMinutesText.setText(formatMinutes(SettingDB.getInstance(this.rootView.getContext()).getSetting("gunes", 30).getValue_int()));
        this.imsakMinutesText.setText(formatMinutes(SettingDB.getInstance(this.rootView.getContext()).getSetting("imsak", 45).getValue_int()));
        this.noonMinutesText.setText(formatMinutes(SettingDB.getInstance(this.rootView.getContext()).getSetting("ogle", 45).getValue_int()));
        this.asrMinutesText.setText(formatMinutes(SettingDB.getInstance(this.rootView.getContext()).getSetting("ikindi", 45).getValue_int()));
        this.maghribMinutesText.setText(formatMinutes(SettingDB.getInstance(this.rootView.getContext()).getSetting("aksam", 45).getValue_int()));
        this.ishaMinutesText.setText(formatMinutes(SettingDB.getInstance(this.rootView.getContext()).getSetting("yatsi", 45).getValue_int()));

        this.checkButton.setOnClickListener(new SettingsClickListener(this, 11));

        this.sunMinutesText.setOnClickListener(new SettingsClickListener(this, 12));
        this.imsakMinutesText.setOnClickListener(new SettingsClickListener(this, 13));
        this.noonMinutesText.setOnClickListener(new SettingsClickListener(this, 14));
        this.asrMinutesText.setOnClickListener(new SettingsClickListener(this, 15));
        this.maghribMinutesText.setOnClickListener(new SettingsClickListener(this, 16));
        this.ishaMinutesText.setOnClickListener(new SettingsClickListener(this, 17));

        // Sound row 1 takes code 18, while rows 2 to 11 take 0 to 9, so row n above 1 uses code n
        // minus 2.
        this.changeSoundText1.setOnClickListener(new SettingsClickListener(this, 18));
        this.changeSoundText2.setOnClickListener(new SettingsClickListener(this, 0));
        this.changeSoundText3.setOnClickListener(new SettingsClickListener(this, 1));
        this.changeSoundText4.setOnClickListener(new SettingsClickListener(this, 2));
        this.changeSoundText5.setOnClickListener(new SettingsClickListener(this, 3));
        this.changeSoundText6.setOnClickListener(new SettingsClickListener(this, 4));
        this.changeSoundText7.setOnClickListener(new SettingsClickListener(this, 5));
        this.changeSoundText8.setOnClickListener(new SettingsClickListener(this, 6));
        this.changeSoundText9.setOnClickListener(new SettingsClickListener(this, 7));
        this.changeSoundText10.setOnClickListener(new SettingsClickListener(this, 8));
        this.changeSoundText11.setOnClickListener(new SettingsClickListener(this, 9));

        return this.rootView;
    }

    /**
     * Names are rebuilt on every resume, so each return to this fragment, such as popping the
     * transaction added in openSoundSelect, shows the current soundIndex values. Each name gets a
     * trailing space.
     */
    @Override
    public final void onResume() {
        super.onResume();

        this.soundNameText1.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex1)).getName()).append(" ").toString());
        this.soundNameText2.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex2)).getName()).append(" ").toString());
        this.soundNameText3.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex3)).getName()).append(" ").toString());
        this.soundNameText4.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex4)).getName()).append(" ").toString());
        this.soundNameText5.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex5)).getName()).append(" ").toString());
        this.soundNameText6.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex6)).getName()).append(" ").toString());
        this.soundNameText7.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex7)).getName()).append(" ").toString());
        this.soundNameText8.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex8)).getName()).append(" ").toString());
        this.soundNameText9.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex9)).getName()).append(" ").toString());
        this.soundNameText10.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex10)).getName()).append(" ").toString());
        this.soundNameText11.setText((new StringBuilder(""))
                .append(((Sound) this.sounds.get(this.soundIndex11)).getName()).append(" ").toString());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Anchors a popup of minute choices from popup_dakika to the tapped view. Item clicks go to a
     * LanguageSelector built with this fragment, the view, the time string and code 27.
     */
    public static void showMinutePopup(AlarmSettingsFragment instance, TextView view, String time) {
        PopupMenu popup = new PopupMenu(instance.rootView.getContext(), view);

        popup.getMenuInflater().inflate(R.menu.popup_dakika, popup.getMenu());

        popup.setOnMenuItemClickListener(new LanguageSelector(instance, view, time, 27));

        popup.show();
    }

    // Maps the leading number of a menu entry to a supported minute option; anything else becomes 45.
    public static int toMinuteOption(AlarmSettingsFragment fragment, String time) {
        // The first two characters are trimmed and parsed, so "5 minute" gives 5 and "45 minute"
        // falls to the default, which is also 45. A string shorter than two characters throws
        // StringIndexOutOfBoundsException, and a non-numeric start throws NumberFormatException.
        int selected = Integer.valueOf(time.substring(0, 2).trim());
        switch (selected) {
            case 1:
            case 5:
            case 10:
            case 15:
            case 20:
            case 25:
            case 30:
                return selected;
            default:
                return 45;
        }
    }

    public static void openSoundSelect(AlarmSettingsFragment instance, int num) {
        // getFragmentManager returns null when the fragment is not attached, so this must run
        // while it is attached.
        FragmentManager fragmentManager = instance.getFragmentManager();

        FragmentTransaction fragmentTransaction = FragmentHelper.beginTransaction(fragmentManager, fragmentManager);

        SoundSelectFragment soundSelectFragment = new SoundSelectFragment(instance, num);

        // Puts a SoundSelectFragment bound to this fragment and the row code into main_container
        // in place of its current content. The back stack entry lets Back bring this screen again.
        fragmentTransaction.replace(R.id.main_container, soundSelectFragment, "SesSoundSelectFragment");

        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }

    public static void fetchMonthlyTimes(AlarmSettingsFragment settingsFragmentParam) {
        AlarmSettingsFragment settingsFragment = settingsFragmentParam;

        // Calendar field 2 is MONTH, counted from 0, and field 1 is YEAR. In December (11), offset
        // 1 asks for 12, while offset 2 gives 13, which the check below turns into 1 of the next
        // year.
        Integer currentMonthNumber = Integer.valueOf(settingsFragment.monthOffset.intValue() + Calendar.getInstance().get(2));
        Integer currentYearNumber = Integer.valueOf(Calendar.getInstance().get(1));

        // Only values above 12 wrap, so 12 stays 12; with offsets up to 2 the remainder is at most
        // 1.
        if (currentMonthNumber.intValue() > 12) {
            currentMonthNumber = Integer.valueOf(currentMonthNumber.intValue() % 12);

            currentYearNumber = Integer.valueOf(currentYearNumber.intValue() + 1);
        }

        // Shown before each request in the chain. ApiResponseCallback hides it on failure, on a
        // null body, or after the last month.
        settingsFragment.loadingView.setVisibility(View.VISIBLE);

        RetrofitHelper client = new RetrofitHelper();

        // Year and month are sent as strings with the coordinates and method id held in AppState.
        // The reply goes to ApiResponseCallback in mode 0, which may call this method again for
        // the next month.
        client.getApiService().getTimesWithDateMonthly(String.valueOf(currentYearNumber),
                String.valueOf(currentMonthNumber), AppState.latitude, AppState.longitude, AppState.selectedMethodId)
                .enqueue(new ApiResponseCallback(settingsFragment, 0));
    }
}
