/*
 * Finds a position for the device and requests that day's timings for it, switching among the
 * loading, result, error and not-found layouts. onCreateView either reuses the stored static
 * coordinates or asks for fine-location permission. A grant leads to requestLocation, which
 * registers for GPS updates and starts LastKnownLocationCheck polling on the main-thread handler.
 * The poll reads the last known GPS fix and falls back to the network provider after repeated
 * misses. Any fix goes to loadTimings, which sends an asynchronous request answered by
 * TimingsCallback; static fields carry the chosen location between fragment instances, and onPause
 * and onDestroy unregister the listener.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.Methods;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;

public class ContentFragment extends Fragment implements LocationListener {

    /**
     * Static, so these values outlive this fragment instance and are seen by every instance;
     * lastDistrictName is the last argument of the timings request in loadTimings, and
     * requestLocation empties both names when useManualLocation is false.
     */
    public static String lastCityName = "";
    public static String lastDistrictName = "";
    /**
     * A non-empty value makes onCreateView skip the location lookup and load timings straight from
     * the stored latitude and longitude; requestLocation empties it when useManualLocation is
     * true.
     */
    public static String cachedLocationName = "";
    public static String cachedLocation;
    /**
     * Start at 0.0 and feed onCreateView's reuse path; loadTimings uses its own parameters and
     * does not write these.
     */
    public static Double latitude = 0.0, longitude = 0.0;
    /**
     * Chooses which names requestLocation clears: false clears the city and district names, true
     * clears cachedLocationName.
     */
    public static boolean useManualLocation = false;
    public static Methods current;
    public Context context;

    public TextView cityNameView;
    public ConstraintLayout locationLayout, locationErrorLayout,locationNotFoundLayout;
    public RecyclerView timesRecycler;
    public Button goToSettingsButton;
    public NeumorphCardView calculationMethodCard, manualSelectCard;
    public TextView districtNameView, selectedMethodView;

    /**
     * Read in onResume to rerun requestLocation; requestLocation sets it back to false at its
     * start, so one resume triggers one run.
     */
    public boolean pendingLocationRequest = false;

    public RelativeLayout loadingView;

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires; the callback receives the Boolean grant for
     * the single permission passed to launch.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) {
                    requestLocation();
                } else {
                    showLocationNotFound();
                }
            });

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // showLocationError and showLocationNotFound hide the spinner again, while loadTimings
        // leaves it visible.
        loadingView.setVisibility(View.VISIBLE);
        pendingLocationRequest = false;
        locationManager = (LocationManager) getActivity().getSystemService(android.content.Context.LOCATION_SERVICE);

        if (locationManager != null) {
            // With the GPS provider off, the error layout with its settings button is shown
            // instead and no polling starts.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showLocationError();
                return;
            }

            if (!useManualLocation) {
                lastDistrictName = "";
                lastCityName = "";
            } else {
                cachedLocationName = "";
            }

            // Gives each request a fresh budget of ten polls in LastKnownLocationCheck.
            retryCount = 0;
            final Context currentContext = context;

            // Asks for GPS updates at most every 1000 ms or 10 m, delivered to this fragment as
            // listener.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, this);

            // The first poll runs one second later on the main thread, where it may change views.
            mainHandler.postDelayed(new LastKnownLocationCheck(currentContext), 1000);
        } else {
            showLocationNotFound();
        }
    }


    /**
     * Reached on permission denial, on a missing LocationManager, or when the network fallback
     * finds no fix.
     */
    public void showLocationNotFound() {

        locationLayout.setVisibility(View.INVISIBLE);
        locationNotFoundLayout.setVisibility(View.VISIBLE);
        locationErrorLayout.setVisibility(View.GONE);
        timesRecycler.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Counts consecutive GPS polls with no fix; requestLocation zeroes it, and
     * LastKnownLocationCheck increments it and zeroes it again before falling back.
     */
    public int retryCount = 0;

    /**
     * The parameters shadow the static latitude and longitude fields.
     */
    public void loadTimings(Double latitude, Double longitude) {

        locationNotFoundLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.VISIBLE);
        locationErrorLayout.setVisibility(View.GONE);
        timesRecycler.setVisibility(View.VISIBLE);
        Date currentTime = Calendar.getInstance().getTime();
        // Gives two-digit day, two-digit month and four-digit year joined by dots, in the default
        // time zone, as the request's first argument.
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        String myTime = formatter.format(currentTime);

        // Coordinates are sent as String.valueOf text, so 41.0 becomes "41.0"; the call is
        // enqueued asynchronously and its outcome goes to TimingsCallback along with the same
        // coordinates.
        new RetrofitHelper().getApiService().getTimingsByDate(myTime, String.valueOf(latitude), String.valueOf(longitude), lastDistrictName)
                .enqueue(new TimingsCallback(this, latitude, longitude));

    }


    /**
     * Polls the GPS provider's last fix once a second; after ten tries it falls back to the
     * network provider.
     */
    public final class LastKnownLocationCheck implements Runnable {
        /**
         * Context for the permission checks once GPS polling gives up, captured from the
         * fragment's context field when the poll is scheduled.
         */
        public final Context target;

        public LastKnownLocationCheck(Context target) {
            this.target = target;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void run() {
        ContentFragment fragment = ContentFragment.this;
        Location lastKnownLocation = fragment.locationManager.getLastKnownLocation("gps");
        if (lastKnownLocation != null) {
            fragment.loadTimings(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
        } else {
            // Pre-increment: counts 1 through 9 repost the poll, so with no fix there are ten GPS
            // reads about a second apart before the fallback runs.
            if (++fragment.retryCount < 10) {
                fragment.mainHandler.postDelayed(this, 1000L);
                return;
            }
            // GPS updates stop before the provider switch.
            fragment.locationManager.removeUpdates(fragment);
            Context context = (Context) target;
            fragment.retryCount = 0;
            // A result of 0 is PERMISSION_GRANTED; permissions are requested only when neither
            // fine nor coarse is granted, and then no further lookup starts from here.
            if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                    && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                ActivityCompat.requestPermissions(fragment.requireActivity(),
                        new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"}, 15522);
            } else {
                // Fall back to network location updates.
                fragment.locationManager.requestLocationUpdates("network", 1000L, 10.0F, fragment);
                // Reads the network provider's last fix once, one second after registering, with
                // no retries on this path.
                fragment.mainHandler.postDelayed(() -> {
                    Location networkLocation = fragment.locationManager.getLastKnownLocation("network");
                    if (networkLocation != null) {
                        fragment.loadTimings(networkLocation.getLatitude(), networkLocation.getLongitude());
                    } else {
                        fragment.showLocationNotFound();
                    }
                }, 1000L);
            }
        }
        // Drops any still-queued copy of this runnable; the repost path skips it through its early
        // return.
        fragment.mainHandler.removeCallbacks(this);
        }
    }

    /**
     * Reached when the GPS provider is off; the settings button's listener is rebound each time
     * this runs.
     */
    public void showLocationError() {
        locationLayout.setVisibility(View.INVISIBLE);
        locationErrorLayout.setVisibility(View.VISIBLE);
        timesRecycler.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.GONE);
        goToSettingsButton.setOnClickListener(new SetLocationClickListener(this, 4));
    }

    /**
     * Set only in requestLocation, so it is null until the first request, which is why onPause and
     * onDestroy check it.
     */
    public LocationManager locationManager;
    /**
     * Shared by every poll and network read; onDestroy clears all its pending messages.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_set_location, container, false);

        // Falls back from the attached context to the activity, then to getContext; requireContext
        // throws IllegalStateException when none is available.
        context = context != null ? context : getActivity() != null ? getActivity() : getContext();
        if (context == null) {
            context = requireContext();
        }

        locationErrorLayout = view.findViewById(R.id.locationErrorLayout);
        locationNotFoundLayout = view.findViewById(R.id.locationNotFoundErrorLayout);
        locationLayout = view.findViewById(R.id.location_layout);
        timesRecycler = view.findViewById(R.id.timesRecyclerView);
        cityNameView = view.findViewById(R.id.city_name);
        districtNameView = view.findViewById(R.id.districtName);
        loadingView = view.findViewById(R.id.loadingView);
        selectedMethodView = view.findViewById(R.id.selectedMethod);
        calculationMethodCard = view.findViewById(R.id.calculationMethod);
        manualSelectCard = view.findViewById(R.id.selectManuelButton);
        goToSettingsButton = view.findViewById(R.id.btnGoSttings);

        // Each view gets its own SetLocationClickListener with a distinct code from 0 to 3; code 4
        // goes to the settings button in showLocationError.
        view.findViewById(R.id.iv_back_r).setOnClickListener(new SetLocationClickListener(this, 0));
        view.findViewById(R.id.iv_back_l).setOnClickListener(new SetLocationClickListener(this, 1));
        calculationMethodCard.setOnClickListener(new SetLocationClickListener(this, 2));
        manualSelectCard.setOnClickListener(new SetLocationClickListener(this, 3));

        loadingView.setVisibility(View.VISIBLE);
        // Reuse the stored coordinates when a location was already resolved
        if (!cachedLocationName.isEmpty()) {
            loadTimings(latitude, longitude);
        } else {
            // Only fine location is requested here; the launcher callback continues with
            // requestLocation or the not-found layout.
            permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        }

        return view;
    }

    /**
     * The fix callbacks do nothing, so positions reach loadTimings only through
     * LastKnownLocationCheck reading getLastKnownLocation.
     */
    public void onLocationChanged(Location location) {

    }

    public void onLocationChanged(List<Location> locations) {

    }

    public void onFlushComplete(int requestCode) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        // Enabling a provider while this listener is registered restarts the whole lookup,
        // including a fresh poll cycle.
        requestLocation();
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingLocationRequest) {
            requestLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (locationManager != null) {
            // Once unregistered, onProviderEnabled cannot fire until requestLocation registers
            // again.
            locationManager.removeUpdates(this);
        }
        cachedLocation = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Removes every queued poll and network read so none of them touches the views after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);
        cachedLocation = null;
    }

}
