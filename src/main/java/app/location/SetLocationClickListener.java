package app.location;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.AlarmSettingsFragment;
import app.ui.AppResources;
import app.ui.LocationFragment;

import state.AppState;

public final class SetLocationClickListener implements View.OnClickListener {

    public final int action;
    public final ContentFragment fragment;

    public SetLocationClickListener(ContentFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Action codes: 0 saves the location, 1 returns to the location screen, 2 opens methods, 3
        // opens search, 4 and any other opens system location settings.
        switch (action) {
            case 0:
                ContentFragment contentFragment = this.fragment;
                        // Saving requires a chosen country; otherwise only a toast is shown.
                        if (AppState.selectedCountry != null) {
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("firstOpen", 0);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("selectedCountry", AppState.selectedCountry);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("selectedCountryCod", AppState.selectedCountryCod);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("selectedCity", AppState.selectedCity);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("selectedCityCod", AppState.selectedCityCod);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("selectedTown", AppState.selectedTown);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("selectedTownCod", AppState.selectedTownCod);
                            // The "longitude" key receives latitude and the "latitute" key
                            // receives longitude; readers of these keys depend on this pairing.
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("longitude", AppState.latitude);
                            SettingDB.getInstance(contentFragment.hostContext).duzenle("latitute", AppState.longitude);
                            contentFragment.requireActivity();
                            Fragment fragment3 = new AlarmSettingsFragment();
                            FragmentManager fm = contentFragment.getFragmentManager();
                            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
                            ft.j(R.id.main_container, fragment3, (String) null);
                            ft.e(false);
                        } else {
                            Toast.makeText(contentFragment.hostContext, AppResources.getInstance(contentFragment.hostContext).getString2(R.string.toast_bengin_2), Toast.LENGTH_LONG).show();
                        }
                        break;
            case 1:
                ContentFragment contentFragment4 = this.fragment;
                        Fragment fragment4 = new LocationFragment();
                        FragmentManager fm = contentFragment4.getFragmentManager();
                        androidx.fragment.app.a_2 ft4 = new androidx.fragment.app.a_2(fm);
                        ft4.j(R.id.main_container, fragment4, (String) null);
                        ft4.e(false);

                        // These are static fields, so clearing them resets the place for every
                        // ContentFragment.
                        contentFragment4.placeAddress = "";
                        contentFragment4.placeName = null;
                        break;

                    case 4:
                    default:
                        // The flag is set before leaving so the fragment can tell, on return, that
                        // settings were opened.
                        this.fragment.locationSettingsOpened = true;
                        this.fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        // Returns rather than breaks; nothing follows the switch, so the effect is
                        // the same.
                        return;

            case 2:
                ContentFragment contentFragment9 = this.fragment;
                Fragment fragment9 = new CalculationMethodFragment();

                FragmentManager fm9 = contentFragment9.getFragmentManager();
                androidx.fragment.app.a_2 ft9 = new androidx.fragment.app.a_2(fm9);
                // Adds the transaction to the back stack so back returns to this screen.
                ft9.c();
                ft9.j(R.id.main_container, fragment9, null);
                ft9.e(false);
                contentFragment9.methodsOpened = true;
                break;
            case 3:
                ContentFragment contentFragment6 = this.fragment;
                Fragment fragment6 = new LocationSearchFragment();
                FragmentManager fm6 = contentFragment6.getFragmentManager();
                androidx.fragment.app.a_2 ft6 = new androidx.fragment.app.a_2(fm6);
                ft6.c();
                ft6.j(R.id.main_container, fragment6, (String) null);
                ft6.e(false);
        }


    }
}
