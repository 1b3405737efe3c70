/*
 * Builds the main settings screen. It inflates the layout, sets each switch from its stored 0/1
 * value and shows the stored kerahat duration. Only after that does it attach a kind-numbered
 * listener to each control, which writes changes back. rootView, the two silent switches and
 * hostActivity are public so the listeners can reach the context, reset a switch or query system
 * services. Last, a banner ad loads into the ad container unless the user is premium.
 */
package app.settings;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import com.google.android.gms.ads.AdSize;
import ads.AdManager;
import helpers.FragmentHelper;

public class SettingsFragment extends Fragment {
    /**
     * The index matches the stored minutes: 0 is 30 and 1 is 45. Both the dialog and the label
     * switch depend on this order.
     */
    public final String[] kerahatDurations = {"30 dk", "45 dk"};
    public View rootView;
    public SwitchMaterial vaktindeSessizSwitch;
    public SwitchMaterial cumadaSessizSwitch;

    /**
     * Set only by the one-argument constructor. SettingsCheckListener kind 4 reads it.
     */
    public Activity hostActivity;

    public SettingsFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        rootView = inflater.inflate(R.layout.fragment_ayarlar, container, false);
        CardView bildirim = rootView.findViewById(R.id.tv_bildirim_ayarlari);
        ImageView ivBack = rootView.findViewById(R.id.iv_back_btn);
        SwitchMaterial swLedBildirim = rootView.findViewById(R.id.sw_bildirim_led);
        SwitchMaterial swezanDuasi = rootView.findViewById(R.id.sw_ezan_duasi);
        SwitchMaterial swimsak = rootView.findViewById(R.id.sw_sabah_ezani_imsak);
        cumadaSessizSwitch = rootView.findViewById(R.id.sw_cumada_sessiz);
        vaktindeSessizSwitch = rootView.findViewById(R.id.sw_vakitler_sessiz);
        TextView tw_kerahat_vakti = rootView.findViewById(R.id.tw_kerahat_vakti);
        CardView secilenYerden = rootView.findViewById(R.id.iv_secilen_yerden);
        CardView iv_yaz_saati = rootView.findViewById(R.id.iv_yaz_saati);
        CardView iv_select_dil = rootView.findViewById(R.id.iv_select_dil);

        SwitchMaterial sw_kadin_ozel = rootView.findViewById(R.id.sw_kadin_ozel);
        SwitchMaterial sw_dua_bildirim = rootView.findViewById(R.id.sw_dua_bildirim);

        iv_select_dil.setOnClickListener(new SettingsClickListener(this, 3));

        boolean ledBildirimDurum;
        // Whether the device reports a camera flash decides if the LED switch can be turned on at
        // all.
        PackageManager pm = rootView.getContext().getApplicationContext().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            ledBildirimDurum = true;
        } else {
            ledBildirimDurum = false;
        }

        // A missing setting reads as 0, so each switch then starts off. States are set before any
        // listener is attached, so this first load writes nothing and reschedules no alarms.
        swLedBildirim.setChecked(FragmentHelper.readSetting(rootView, "is_led", 0) == 1);
        swezanDuasi.setChecked(FragmentHelper.readSetting(rootView, "is_ezan_duasi", 0) == 1);
        vaktindeSessizSwitch.setChecked(FragmentHelper.readSetting(rootView, "is_vakitler_sessiz", 0) == 1);
        cumadaSessizSwitch.setChecked(FragmentHelper.readSetting(rootView, "is_cumada_sessiz", 0) == 1);
        swimsak.setChecked(FragmentHelper.readSetting(rootView, "is_sabah_ezani_imsak", 0) == 1);

        sw_kadin_ozel.setChecked(FragmentHelper.readSetting(rootView, "kadin_ozel", 0) == 1);
        sw_dua_bildirim.setChecked(FragmentHelper.readSetting(rootView, "dua_bildirim", 0) == 1);

        // The stored minutes pick the label. 30 shows "30 dk", the default 45 shows "45 dk", and
        // any other value leaves the label empty.
        int kerahatTime = FragmentHelper.readSetting(rootView, "kerahat_time", 45);
        switch (kerahatTime) {
            case 30:
                tw_kerahat_vakti.setText(kerahatDurations[0]);
                break;
            case 45:
                tw_kerahat_vakti.setText(kerahatDurations[1]);
                break;
            default:
                tw_kerahat_vakti.setText("");
                break;
        }

        sw_dua_bildirim.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        swLedBildirim.setOnCheckedChangeListener(new LedCheckListener(this, ledBildirimDurum, swLedBildirim));
        swezanDuasi.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        swimsak.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        sw_kadin_ozel.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
        // The yaz saati card gets kind 4, which SettingsClickListener treats as no action.
        iv_yaz_saati.setOnClickListener(new SettingsClickListener(this, 4));
        vaktindeSessizSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 4));
        cumadaSessizSwitch.setOnCheckedChangeListener(new SettingsCheckListener(this, 5));
        bildirim.setOnClickListener(new SettingsClickListener(this, 0));
        secilenYerden.setOnClickListener(new SettingsClickListener(this, 1));
        ivBack.setOnClickListener(new SettingsClickListener(this, 2));

        // The kerahat label opens a choice of the two durations; the choice is stored in minutes.
        tw_kerahat_vakti.setOnClickListener(v -> new AlertDialog.Builder(getContext())
                .setItems(kerahatDurations, (dialog, which) -> {
                    // The list has two items, so which is 0 or 1: 0 stores 30 and 1 stores 45. The
                    // label is set directly instead of being read back.
                    SettingDB.getInstance(getContext()).duzenle("kerahat_time", which == 0 ? 30 : 45);
                    tw_kerahat_vakti.setText(kerahatDurations[which]);
                })
                .show());

        LinearLayout adView = rootView.findViewById(R.id.ll_admob);

        // For premium users the ad container is hidden with INVISIBLE, which keeps its space in
        // the layout.
        if (!AdManager.getInstance(getContext()).isPremium()) {
            AdManager.getInstance(getContext()).showBanner(getContext(), AdSize.BANNER, adView);
        } else {
            AdManager.getInstance(getContext());
            adView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Use this constructor when hostActivity is needed. The framework recreates fragments through
     * the no-argument constructor, which leaves hostActivity null.
     */
    public SettingsFragment(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

}
