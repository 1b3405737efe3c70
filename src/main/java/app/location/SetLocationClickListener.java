/*
 * Carries out the actions of the location setup screen's buttons, chosen by the action code given
 * at construction. Code 0 saves the chosen location to SettingDB and moves on to the alarm
 * settings. Code 1 returns to LocationFragment. Codes 2 and 3 open the calculation method list and
 * the place search, both on the back stack. Code 4, or any other code, opens the system location
 * settings. The location values it saves are read from AppState, which TimingsCallback fills after
 * a timings reply.
 */
package app.location;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.AlarmSettingsFragment;
import app.ui.AppResources;
import app.ui.LocationFragment;

import state.AppState;

public final class SetLocationClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, it picks the switch branch taken on every click.
     */
    public final int action;
    public final ContentFragment fragment;

    public SetLocationClickListener(ContentFragment fragment, int action) {
        super();
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ContentFragment contentFragment = this.fragment;
                        // TimingsCallback sets selectedCountry once it has resolved a location
                        // name; until then the user gets a toast and stays on this screen.
                        if (AppState.selectedCountry != null) {
                            // Writes firstOpen as 0, then copies each AppState location value
                            // under its own key; longitude and latitude are the strings
                            // TimingsCallback built from the coordinates.
                            SettingDB.getInstance(contentFragment.context).duzenle("firstOpen", 0);
                            SettingDB.getInstance(contentFragment.context).duzenle("selectedCountry", AppState.selectedCountry);
                            SettingDB.getInstance(contentFragment.context).duzenle("selectedCountryCod", AppState.selectedCountryCode);
                            SettingDB.getInstance(contentFragment.context).duzenle("selectedCity", AppState.selectedCity);
                            SettingDB.getInstance(contentFragment.context).duzenle("selectedCityCod", AppState.selectedCityCode);
                            SettingDB.getInstance(contentFragment.context).duzenle("selectedTown", AppState.selectedTown);
                            SettingDB.getInstance(contentFragment.context).duzenle("selectedTownCod", AppState.selectedTownCode);
                            SettingDB.getInstance(contentFragment.context).duzenle("longitude", AppState.longitude);
                            SettingDB.getInstance(contentFragment.context).duzenle("latitute", AppState.latitude);
                            contentFragment.requireActivity();
                            Fragment fragment3 = new AlarmSettingsFragment();
                            FragmentManager fm = contentFragment.getFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            // This transaction adds no back stack entry.
                            ft.replace(R.id.main_container, fragment3, (String) null);
                            ft.commit();
                        } else {
                            Toast.makeText(contentFragment.context, AppResources.getInstance(contentFragment.context).getString2(R.string.toast_bengin_2), Toast.LENGTH_LONG).show();
                        }
                        break;
            case 1:
                ContentFragment contentFragment4 = this.fragment;
                        Fragment fragment4 = new LocationFragment();
                        FragmentManager fm = contentFragment4.getFragmentManager();
                        FragmentTransaction ft4 = fm.beginTransaction();
                        ft4.replace(R.id.main_container, fragment4, (String) null);
                        ft4.commit();

                        // Clearing the cached place makes the next timings reply fall back to
                        // reverse geocoding the coordinates instead of reusing the place name
                        // picked in search.
                        contentFragment4.cachedLocationName = "";
                        contentFragment4.cachedLocation = null;
                        break;

                    // Written before cases 2 and 3, but it ends with return, so it never falls
                    // into them; any unknown code also lands here.
                    case 4:
                    default:
                        this.fragment.pendingLocationRequest = true;
                        this.fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        return;

            case 2:
                ContentFragment contentFragment9 = this.fragment;
                Fragment fragment9 = new CalculationMethodFragment();

                FragmentManager fm9 = contentFragment9.getFragmentManager();
                FragmentTransaction ft9 = fm9.beginTransaction();
                // Added to the back stack, so Back returns to this setup screen.
                ft9.addToBackStack(null);
                ft9.replace(R.id.main_container, fragment9, null);
                ft9.commit();
                // commit only schedules the transaction, so this flag is already set when the
                // method list fragment starts.
                contentFragment9.useManualLocation = true;
                break;
            case 3:
                ContentFragment contentFragment6 = this.fragment;
                Fragment fragment6 = new LocationSearchFragment();
                FragmentManager fm6 = contentFragment6.getFragmentManager();
                FragmentTransaction ft6 = fm6.beginTransaction();
                ft6.addToBackStack(null);
                ft6.replace(R.id.main_container, fragment6, (String) null);
                // Last case, so no break is needed.
                ft6.commit();
        }


    }
}
