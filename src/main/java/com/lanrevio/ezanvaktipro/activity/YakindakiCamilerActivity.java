/*
 * Shows mosques near the device on a map and in a list, with a ViewPager and two text labels
 * switching between the two tabs. onResume asks the map fragment for its callback and, once
 * fine-location permission is held, calls konumAl, which stores a last known position in location,
 * lat and lng. onMapReady then centres the map on that point and starts NearbyMosqueSearchTask.
 * Tapping a row of mosqueList moves the map to that mosque and shows the location button. Location
 * updates are registered in konumAl and removed in onPause and onDestroy.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;

import ja.TrackerDatabase;

import app.language.LanguagePrefs;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import app.ui.DialogIntentClickListener;
import app.ui.MosqueMapClickListener;
import app.ui.NearbyMosqueSearchTask;
import app.ui.ScreenPagerAdapter;
import app.ui.TabPageChangeListener;
import app.ui.TabSwitchClickListener;

import java.util.ArrayList;

import model.NearbyMosque;

import soup.neumorphism.NeumorphCardView;

import locale.LanguageHelper;

public class YakindakiCamilerActivity extends FragmentActivity implements OnMapReadyCallback, LocationListener {

    public ViewPager viewPager;
    public LocationManager locationManager;
    public Button fbtnGetLoc;
    public TextView tvListe, tvHarita;
    public SupportMapFragment mapFragment;


    public TrackerDatabase dbHelperKiyamTakip;

    /**
     * Built by onMapReady from lat and lng, and passed to the search task as the point to search
     * around.
     */
    public LatLng mLocationPoint;

    /**
     * Both default to 0 and change only when a provider returns a non-null last known location, so
     * a failed read keeps the earlier values.
     */
    public double lat, lng;

    public ListView lvCamilerList;

    public GoogleMap camilerHelper;
    /**
     * Raw list indexed by ListView row position; the click handler casts each element to
     * NearbyMosque, so entries must be of that type and in the same order as the rows.
     */
    public final ArrayList mosqueList = new ArrayList<>();
    /**
     * The mosque most recently tapped in the list; null until a row is tapped.
     */
    public NearbyMosque mosqueData;

    public YakindakiCamilerActivity activity;

    /**
     * Last known location read by konumAl; it persists across resumes, and onMapReady skips the
     * camera move and the search while it is null.
     */
    public Location location;

    /**
     * Intent for the system location-source settings screen, built once when the activity is
     * constructed.
     */
    public final Intent homeIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

    /**
     * Set only by a successful provider check in konumAl; if that check throws they keep their old
     * values (false on the first call), so the enable-location dialog is shown.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;

    /**
     * The context argument is used only to build the dialog. The network provider is tried first,
     * and GPS is queried only when the network returns no fix. For example, if network is on and
     * has a cached fix, GPS updates are never registered. Each registration uses a 60000 ms
     * minimum interval and a 10 m minimum distance.
     */
    public final void konumAl(Context context) {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // don't start listeners if no provider is enabled
        if (!gpsEnabled && !networkEnabled) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
            builder.setTitle(getResources().getString(R.string.app_name));

            Drawable drawable = getResources().getDrawable(R.drawable.main_icon);
            builder.setIcon(drawable);

            String message = getResources().getString(R.string.app_dialog_message_location_open);
            builder.setMessage(message);

            // Not cancelable, so the dialog closes only through one of its two buttons; both use
            // DialogIntentClickListener and differ only in the int argument.
            builder.setCancelable(false);

            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogIntentClickListener(this, 1));

            builder.setNegativeButton(getResources().getString(R.string.no), new DialogIntentClickListener(this, 0));

            builder.create().show();
        } else {
            try {

                if (networkEnabled) {
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (location != null) {
                            lat = location.getLatitude();
                            lng = location.getLongitude();
                        }
                    }
                }

                if (gpsEnabled) {
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (location != null) {
                                lat = location.getLatitude();
                                lng = location.getLongitude();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_yakindaki_camiler);

        // The saved language is copied into the static DilCeviriSplashActivity.language even when
        // it is null, but it is applied to this activity only when non-null.
        String language = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = language;
        if (language != null) {
            LanguageHelper.applyLanguage(this, language);
        }

        ImageView ivBackBtn = (ImageView)findViewById(R.id.iv_back_btn);

        viewPager = (ViewPager) findViewById(R.id.vp_yakin_camiler);
        fbtnGetLoc = (Button)findViewById(R.id.fbtn_get_loc);

        tvListe = findViewById(R.id.tv_liste);
        tvHarita = findViewById(R.id.tv_harita);

        lvCamilerList = (ListView) findViewById(R.id.lv_camiler_list);

        activity = this;
        NeumorphCardView neo1 = findViewById(R.id.neo1);
        NeumorphCardView neo2 = findViewById(R.id.neo2);

        // Kept in a field so that onResume can request the map callback on every resume.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The back arrow and the location button share MosqueMapClickListener and differ only by
        // the int argument, 0 or 1; the two tab labels below likewise differ only by index.
        ivBackBtn.setOnClickListener(new MosqueMapClickListener(this, 0));
        tvListe.setOnClickListener(new TabSwitchClickListener(this, neo1, neo2, 0));
        tvHarita.setOnClickListener(new TabSwitchClickListener(this, neo1, neo2, 1));

        ScreenPagerAdapter adapter = new ScreenPagerAdapter(this, 0);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this,1));

        fbtnGetLoc.setOnClickListener(new MosqueMapClickListener(this, 1));
        // A tapped mosque becomes the directions target and the map moves to it.
        lvCamilerList.setOnItemClickListener((parent, row, position, id) -> {
            // position indexes mosqueList directly. When the map is not ready yet, the camera move
            // is skipped, but the row is still selected and the button still shown. Zoom 16 is
            // closer than the 14 used for the user's own point.
            mosqueData = (NearbyMosque) mosqueList.get(position);
            if (camilerHelper != null) {
                camilerHelper.moveCamera(CameraUpdateFactory.newLatLngZoom(mosqueData.location, 16));
            }
            fbtnGetLoc.setVisibility(View.VISIBLE);
        });

        final LinearLayout llAdmob = (LinearLayout)findViewById(R.id.ll_admob);

        // Non-premium users get a banner loaded into llAdmob. Premium users get the container set
        // INVISIBLE, which hides it but keeps its layout space.
        if (!AdManager.getInstance(activity).isPremium()) {
            AdManager.getInstance(activity).loadBanner(activity, AdSize.BANNER, llAdmob);
        } else {
            AdManager.getInstance(activity).getClass();
            llAdmob.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Keeps the map and, when konumAl has read a fix, searches the mosques around it.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        camilerHelper = googleMap;
        // The callback can arrive before konumAl has stored any fix, for example while permission
        // is still pending; the map is then kept in camilerHelper and no search starts.
        if (location == null) {
            return;
        }
        mLocationPoint = new LatLng(lat, lng);
        // Centres at zoom 14 on the user's point before NearbyMosqueSearchTask starts searching
        // from it.
        camilerHelper.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocationPoint, 14));
        new NearbyMosqueSearchTask(this).execute(mLocationPoint);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hidden again on every resume; only a list tap makes it visible.
        fbtnGetLoc.setVisibility(View.GONE);
        mapFragment.getMapAsync(this);
        // Without fine-location permission, konumAl is not called here; it runs from
        // onRequestPermissionsResult under request code 1.
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);

            return;
        }
        konumAl(this);
    }

    @Override
    public final void onLocationChanged(Location location) {

    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public final void onProviderEnabled(String s) {

    }

    @Override
    public final void onProviderDisabled(String s) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // locationManager stays null until konumAl has run, for example when permission was never
        // granted, so the null check avoids a crash.
        if(locationManager != null){
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with konumAl registering again on the next onResume.
        if(locationManager != null){
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 matches the request made in onResume. konumAl runs only when the first result is
        // a grant; an empty results array, as from a cancelled request, does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                konumAl(this);
            }
        }
    }
}
