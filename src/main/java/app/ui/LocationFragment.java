/*
 * Runs a location step. The user must tick the agreement box before the button asks for coarse
 * location permission, and a granted result flows through BooleanResultListener into
 * handlePermissionResult and then permissionResultHandler. That handler checks the network and GPS
 * providers, subscribes this fragment to updates, takes a last known fix and reverse-geocodes it
 * into an Address. A complete address goes into AppState.address; a missing fix, an empty lookup
 * or any failure instead writes fixed default codes and names into AppState. Both paths add a
 * ContentFragment to main_container and hide the info panel, and update subscriptions are dropped
 * on pause and destroy.
 */
package app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;
import util.AdVisibilityUtils;
import app.location.ContentFragment;
import state.AppState;

import com.google.android.gms.ads.AdSize;
import com.lanrevio.ezanvaktipro.activity.EULAActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.List;
import java.util.Locale;

public class LocationFragment  extends Fragment  implements LocationListener {
    /**
     * Set only by the one-argument constructor and left null by the other; the code shown reads
     * the host through getActivity() instead.
     */
    public Activity activity;
    public View rootView;
    /**
     * Stays null until a granted permission result reaches the handler, which is why onPause and
     * onDestroy check it before removing updates.
     */
    public LocationManager locationManager;
    /**
     * Shown while a fix is being looked up, and hidden again on every path that adds
     * ContentFragment.
     */
    public LinearLayout infoLayout;
    public TextView kayanText;
    /**
     * Both provider flags are written only in the permission handler. If getSystemService or
     * isProviderEnabled throws, they keep their earlier values, which start as false and then lead
     * to the location settings dialog.
     */
    public boolean gpsEnabled  = false;
    public boolean networkEnabled  = false;
    /**
     * Opened by the positive button of the dialog that appears when no provider is enabled.
     */
    public final Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.fragment_begin_fragment1, container, false);

        Button mybutton = rootView.findViewById(R.id.btn_mylocation);
        infoLayout = rootView.findViewById(R.id.ll_info);
        kayanText = rootView.findViewById(R.id.tv_kayan);
        CheckBox checkBox = rootView.findViewById(R.id.cb_sozlesme);
        TextView sozlesme_text = rootView.findViewById(R.id.tv_gizlilik_soz);
        LinearLayout ll_admob = rootView.findViewById(R.id.ll_admob);
        // When ads apply, a standard banner is loaded into ll_admob; the ad-free path passes the
        // same layout to setupAdLayout with the value 4.
        if(!AdVisibilityUtils.isAdFree(rootView)) {
            AdManager adManager = AdManager.getInstance(rootView.getContext());
            adManager.loadBanner(rootView.getContext(), AdSize.BANNER, ll_admob);
        } else{
            AdVisibilityUtils.setupAdLayout(rootView, ll_admob, 4);
        }

        // Clears AppState.eulabegin, opens EULAActivity and finishes the host activity.
        // getActivity() returns null for a detached fragment, so this relies on the click arriving
        // while the fragment is attached.
        sozlesme_text.setOnClickListener(v -> {
            Activity hostActivity = getActivity();
            AppState.eulabegin = false;
            hostActivity.startActivity(new Intent(rootView.getContext(), EULAActivity.class));
            hostActivity.finish();
        });

        // The permission request is launched only once the agreement box is ticked; otherwise a
        // toast appears and no permission dialog is shown.
        mybutton.setOnClickListener(v -> {
            if(checkBox.isChecked()) {
                mPermissionResult.launch(Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                // This toast uses the view's context, which is set with either constructor.
                Toast.makeText(rootView.getContext(), AppResources.getInstance(rootView.getContext()).getString2(R.string.eula_accept_message), Toast.LENGTH_SHORT).show();
            }
        });
        return rootView;
    }

    /**
     * Keeps the given activity in the public field.
     */
    public LocationFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public LocationFragment() {
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops delivery to this listener whenever the fragment pauses; the null check covers a
        // pause before permission was ever granted.
        if(locationManager != null) locationManager.removeUpdates(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(locationManager != null) locationManager.removeUpdates(this);
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. The callback object is given this fragment and code 0.
     */
    final ActivityResultLauncher<String> mPermissionResult = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new BooleanResultListener(this, 0));

    /** The permission result, handed on by BooleanResultListener. */
    public static void handlePermissionResult(LocationFragment owner, Boolean result) {
        // Both fields are set during construction, so permissionResultHandler is already assigned
        // by the time a result arrives.
        owner.permissionResultHandler.onActivityResult(result);
    }

    final ActivityResultCallback<Boolean> permissionResultHandler =
            result -> {
                // A denied permission does nothing here: no message, no fallback city and no
                // fragment change.
                if (result){
                    Context context = rootView.getContext();
                    try {
                        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ignored) {
                    }
                    // Either provider is enough. With neither, the user is asked to open the
                    // location settings instead.
                    if (gpsEnabled || networkEnabled) {
                        // Selecting the text view is what lets a marquee-ellipsized TextView start
                        // scrolling, if the layout declares one.
                        kayanText.setSelected(true);
                        kayanText.setText(AppResources.getInstance(rootView.getContext()).getString2(R.string.tv_kayan));

                        infoLayout.setVisibility(View.VISIBLE);
                        Location location = null;
                        try {
                            // Network is tried first. GPS is asked only when the network gave no
                            // fix, for example when network is disabled, or enabled but with no
                            // cached location. A cached network fix means GPS updates are never
                            // requested. Updates use a 60000 ms minimum interval and a 10 m
                            // minimum distance.
                            if (networkEnabled) {
                                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                                if (locationManager != null) {
                                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                }
                            }
                            if (gpsEnabled) {
                                if (location == null) {
                                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                                    if (locationManager != null) {
                                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure here, such as a SecurityException from the location
                            // calls, is only printed, and location keeps whatever was read before
                            // the failure.
                            e.printStackTrace();
                        }

                        // A null location means neither provider had a last known fix, and the
                        // else branch applies the default city.
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // The Turkish locale asks the geocoder for Turkish place names, and
                            // only one result is requested below.
                            Locale locale = new Locale("tr", "TR");
                            Geocoder geocoder = new Geocoder(rootView.getContext(), locale);

                            try {
                                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                                // An empty or null result list is thrown below so that the catch
                                // block applies the default city.
                                if (addresses == null || addresses.isEmpty()) {
                                    throw new RuntimeException("Yeterli konum verisi bulunamadı.");
                                }
                                if (addresses != null && addresses.size() > 0) {
                                    Log.e("my_location", addresses.get(0).getCountryCode() + "/" + addresses.get(0).getCountryName() + "/" + addresses.get(0).getAdminArea() + "/" + addresses.get(0).getSubAdminArea());
                                    // All four fields (country code, country name, admin area and
                                    // sub-admin area) must be present. A missing one throws into
                                    // the catch below, and the default city is used.
                                    if(addresses.get(0).getCountryCode() != null && addresses.get(0).getCountryName() != null
                                            && addresses.get(0).getAdminArea() != null && addresses.get(0).getSubAdminArea() != null)
                                    {
                                        // The Address is published through shared AppState before
                                        // ContentFragment is created.
                                        AppState.address = addresses.get(0);
                                        ContentFragment fragment = new ContentFragment();
                                        FragmentManager fragmentManager = getFragmentManager();
                                        @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        // add, not replace, places the new fragment in
                                        // main_container above this one, whose view stays in the
                                        // container.
                                        fragmentTransaction.add(R.id.main_container, fragment);
                                        fragmentTransaction.commit();
                                        Toast.makeText(rootView.getContext(), AppResources.getInstance(rootView.getContext()).getString2(R.string.konum_bulundu), Toast.LENGTH_SHORT).show();
                                        infoLayout.setVisibility(View.GONE);
                                    }else {
                                        throw new RuntimeException("Yeterli konum verisi bulunamadı.");
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Here Location", e.getMessage());
                                // Fall back to the default city when the address cannot be resolved
                                AppState.address = null;
                                // The default city is written as string codes and names, and
                                // address is set to null so these fields are the only location
                                // data.
                                AppState.countryCode = "2";
                                AppState.countryName = "TURKIYE";
                                AppState.cityCode = "500";
                                AppState.cityName = "ADANA";
                                ContentFragment fragment = new ContentFragment();
                                FragmentManager fragmentManager =  getFragmentManager();
                                @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.add(R.id.main_container, fragment);
                                fragmentTransaction.commit();
                                Toast.makeText(rootView.getContext(), AppResources.getInstance(rootView.getContext()).getString2(R.string.toast_bengin_1), Toast.LENGTH_LONG).show();
                                infoLayout.setVisibility(View.GONE);
                            }
                        }else{
                            // This is the same default as in the catch above, used when no last
                            // known location was available.
                            AppState.address = null;
                            AppState.countryCode = "2";
                            AppState.countryName = "TURKIYE";
                            AppState.cityCode = "500";
                            AppState.cityName = "ADANA";
                            ContentFragment fragment = new ContentFragment();
                            FragmentManager fragmentManager =  getFragmentManager();
                            @SuppressLint("CommitTransaction") FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.add(R.id.main_container, fragment);
                            fragmentTransaction.commit();
                            Toast.makeText(rootView.getContext(), AppResources.getInstance(rootView.getContext()).getString2(R.string.toast_bengin_1), Toast.LENGTH_LONG).show();
                            infoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Built when permission was granted but no provider is on. It can't be
                        // dismissed by tapping outside; Yes opens the location settings and No
                        // cancels. Nothing here re-checks the providers on return, so the flow
                        // runs again only on the next permission result.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                        alertDialog.setTitle(getResources().getString(R.string.app_name));
                        alertDialog.setIcon(getResources().getDrawable(R.mipmap.ic_launcher_round));
                        alertDialog.setMessage(getResources().getString(R.string.app_dialog_message_location_open));
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                            startActivity(locationSettingsIntent);
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.cancel());
                        alertDialog.create().show();
                    }
                }
            };
}
