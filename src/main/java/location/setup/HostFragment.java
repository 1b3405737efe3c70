/*
 * Offers two paths. "My location" asks for coarse location permission and, if granted, turns the
 * last known fix into an Address; "manual" goes straight on. Either way openLocationSelect puts
 * the Address, or null, in AppState.address and replaces main_container with
 * LocationSelectFragment. When both location providers are off, a dialog appears instead, and
 * DialogClickListener decides what follows.
 */
package location.setup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanrevio.ezanvaktipro.alarm.R;

import java.util.List;
import java.util.Locale;

import app.quran.ui.NavigationClickListener;
import state.AppState;

/**
 * Start of the new-location flow: finds the device's address, or lets the user choose by hand, and
 * then opens LocationSelectFragment.
 */
public final class HostFragment extends Fragment {
    /**
     * Passed on to LocationSelectFragment; it is null when the no-argument constructor is used, as
     * happens when the system recreates the fragment.
     */
    public final Activity activity;
    /** Opened by the "turn location on" dialog (DialogClickListener). */
    public final Intent hostActivity = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    public View rootView;

    public HostFragment() {
        this(null);
    }

    public HostFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. A denied permission falls through to the manual picker
     * instead of stopping the flow.
     */
    final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            granted -> {
                if (granted) {
                    findAddress();
                } else {
                    openLocationSelect(null);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_konum_start, container, false);
        // Only coarse location is requested; the GPS fallback in findAddress also checks for the
        // fine permission.
        rootView.findViewById(R.id.btn_mylocation).setOnClickListener(v -> permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION));
        rootView.findViewById(R.id.btn_manuel).setOnClickListener(v -> openLocationSelect(null));
        rootView.findViewById(R.id.tv_gizlilik_soz).setOnClickListener(new NavigationClickListener(this, 3));
        return rootView;
    }

    /** The address of the last known fix (network first, then GPS), in Turkish. */
    @SuppressLint("MissingPermission")
    public void findAddress() {
        Context context = rootView.getContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With both providers off there is no fix to read, so the method returns and the flow
        // continues through the dialog's choice.
        if (!networkEnabled && !gpsEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(getString(R.string.app_dialog_message_location_open));
            // Not cancelable, so a back press or an outside tap cannot leave the flow without a
            // Yes or No.
            builder.setCancelable(false);
            builder.setPositiveButton(getString(R.string.yes), new DialogClickListener(this, 1));
            builder.setNegativeButton(getString(R.string.no), new DialogClickListener(this, 0));
            builder.show();
            return;
        }
        // The network fix is preferred. GPS is tried only when there is no network fix, GPS is on
        // and fine permission is granted; with network off, GPS on and only coarse permission,
        // location stays null.
        Location location = networkEnabled ? locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
        if (location == null && gpsEnabled && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        Address address = null;
        if (location != null) {
            try {
                // A Geocoder in the Turkish locale returns names in Turkish and at most one
                // result; it runs synchronously on the calling thread.
                List<Address> addresses = new Geocoder(context, new Locale("tr", "TR")).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                // The automatic chain matches country, admin area and sub-admin area.
                if (addresses != null && !addresses.isEmpty() && addresses.get(0).getCountryName() != null
                        && addresses.get(0).getAdminArea() != null && addresses.get(0).getSubAdminArea() != null) {
                    address = addresses.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called with null when there is no fix, the lookup fails or a field is missing, which
        // leads to manual selection.
        openLocationSelect(address);
    }

    /** A null address leaves the choice to the country and city pickers. */
    public void openLocationSelect(Address address) {
        AppState.address = address;
        // No addToBackStack, so the back button does not return to this fragment after the
        // replace.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.main_container, new LocationSelectFragment(activity))
                .commit();
    }
}
