/*
 * Click handler for the location screen's buttons, with kind choosing the action. Kind 0 swaps the
 * main container to a new HostFragment for the fragment's host activity. Kind 1 saves the AppState
 * location to SettingDB and starts a LocationTask for the town, or shows a message if no town is
 * set. Kind 2 opens the country picker dialog, and any higher kind opens the city picker once a
 * country code exists.
 */
package location.setup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.location2.CityListFragment;
import app.location2.CountryListFragment;
import helpers.FragmentHelper;
import state.AppState;
import app.ui.AppResources;

public final class NavigationClickListener implements View.OnClickListener {
    public final LocationSelectFragment fragment;
    public final int kind;

    public NavigationClickListener(LocationSelectFragment fragment, int kind) {
        this.kind=kind;
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                HostFragment hostFragment = new HostFragment(fragment.hostActivity);
                FragmentManager fragmentManager = fragment.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes the current fragment from main_container, and since this
                // transaction is not added to the back stack, Back does not return to this screen.
                transaction.replace(R.id.main_container, hostFragment, null);
                transaction.commit();
                break;
            case 1:
                    // townCode is the readiness check; it is set, for example, when
                    // TownResponseHandler matches the address's town.
                    if (AppState.townCode != null) {
                        // The six values are written under fixed keys before the request is sent,
                        // so they stay saved even if the request fails.
                        SettingDB.getInstance(v.getContext()).duzenle("selectedCountry", AppState.countryName);
                        SettingDB.getInstance(v.getContext()).duzenle("selectedCountryCod", AppState.countryCode);
                        SettingDB.getInstance(v.getContext()).duzenle("selectedCity", AppState.cityName);
                        SettingDB.getInstance(v.getContext()).duzenle("selectedCityCod", AppState.cityCode);
                        SettingDB.getInstance(v.getContext()).duzenle("selectedTown", AppState.townName);
                        SettingDB.getInstance(v.getContext()).duzenle("selectedTownCod", AppState.townCode);
                        // The URL is api_town plus the town code. LocationTask kind 0 shows its
                        // own progress dialog and hands the reply to TownResponseHandler kind 0,
                        // which stores the times and finishes the host activity.
                        new LocationTask(fragment)
                                .execute(new String[]{AppResources.get(v.getContext()).getString(R.string.api_town) + AppState.townCode});
                    } else {
                        FragmentHelper.showMessage(v, R.string.toast_bengin_2, v.getContext(), 1);
                    }
                break;

            case 2:
                FragmentManager fm = fragment.getFragmentManager();
                FragmentTransaction ft = FragmentHelper.beginTransaction(fm, fm);
                fragment.manualCountryFragment = new CountryListFragment(fragment);
                // A picker left from an earlier click is removed by tag in the same transaction,
                // so only one country picker is shown. The back-stack entry lets Back close it.
                Fragment prev = fm.findFragmentByTag("ManuelCountryFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                fragment.manualCountryFragment.show(ft,"ManuelCountryFragment");
                break;
            default:
                // AppState.countryCode must be non-null here. An empty code means no country has
                // been picked or matched yet, and the click then does nothing.
                if (!AppState.countryCode.equals("")) {
                    FragmentManager fm2 = fragment.getFragmentManager();
                    FragmentTransaction ft2 = FragmentHelper.beginTransaction(fm2, fm2);
                    // The city picker is built for the current country code and the same
                    // reuse-by-tag steps as the country picker follow.
                    fragment.manualCityFragment = new CityListFragment(fragment, AppState.countryCode);
                    Fragment prev2 = fm2.findFragmentByTag("ManuelCityFragment");
                    if (prev2 != null) {
                        ft2.remove(prev2);
                    }
                    ft2.addToBackStack(null);
                    fragment.manualCityFragment.show(ft2, "ManuelCityFragment");
                }
                break;
        }
    }
}
