package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.model.LatLng;
import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.content.ui.ChildListAdapter;
import icons.MarkerIcon;
import json.JsonArrayNode;
import json.JsonNode;
import json.JsonObjectNode;
import mapsinit.BitmapFactoryHolder;
import markers.MarkerSpec;
import model.NearbyMosque;
import parsing.ReaderParser;
import app.dispatch.DispatchRunnable;
import z9.g_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Loads mosques within 2500 m of the given point, adds markers on the UI thread and fills the list
 * when finished.
 */
public final class NearbyMosqueSearchTask extends AsyncTask<LatLng, Void, LatLng> {
    public final YakindakiCamilerActivity activity;
    public ProgressDialog progressDialog;
    public LatLng location;
    public double latitude;
    public double longitude;
    public String placeName;

    public NearbyMosqueSearchTask(YakindakiCamilerActivity activity) {
        this.activity = activity;
    }

    // Haversine distance, formatted with two decimals
    public static String distanceKm(LatLng from, LatLng to) {
        double lat1 = from.latitude;
        double lon1 = from.longitude;
        double lat2 = to.latitude;
        double lon2 = to.longitude;

        int radius = 6371; //radius of the earth in kilometers

        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);

        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double d = radius * c;

        NumberFormat formatter = new DecimalFormat("####");
        // With ".##" 1.234 km becomes "1.23" and 0.5 becomes ".5", with no leading zero.
        NumberFormat formatter2 = new DecimalFormat(".##");

        // Integer.valueOf throws here if the formatted text is not a plain integer.
        Integer kilometers = Integer.valueOf(formatter.format(d / 1d));
        Integer metres = Integer.valueOf(formatter.format(d % 1000d));
        String remainingMeters = formatter2.format(d);

        return remainingMeters;
    }


    @Override
    public final LatLng doInBackground(LatLng... params) {
       final YakindakiCamilerActivity activity =  this.activity;
        location = params[0];
        String nearbyPlacesUrl;
        nearbyPlacesUrl = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=" + location.latitude + "," + location.longitude + "&radius=" + 2500 + "&type=" + "mosque" + "&key=" + "YOUR_API_KEY";
        InputStream in;
        try {
            URL url = new URL(nearbyPlacesUrl);
            in = url.openConnection().getInputStream();
            InputStreamReader inputStream = new InputStreamReader(in);
            JsonNode ob = ReaderParser.parse(new BufferedReader(inputStream));
            Log.e("DenemejsonElement", ob.toString());
            JsonObjectNode obj = ob.asObject();
            JsonArrayNode resultsArray = (JsonArrayNode) obj.members.get("results");
            Log.e("DenemejsonObject", obj.toString());
            // The previous list is cleared before parsing, so an empty result leaves the list
            // empty.
            activity.mosqueItems.clear();
            for (JsonNode jo: (Iterable<JsonNode>) resultsArray) {
                Log.e("DenemeElement", jo.toString());
                placeName = jo.asObject().get("name").asString();
                // Coordinates are read as strings and parsed, so a non-numeric value throws and is
                // caught below.
                latitude = Double.valueOf(jo.asObject().get("geometry").asObject().get("location").asObject().get("lat").asString());
                longitude = Double.valueOf(jo.asObject().get("geometry").asObject().get("location").asObject().get("lng").asString());
                jo.asObject().get("place_id");
                JsonNode vicinity = jo.asObject().get("vicinity");
                activity.mosqueItems.add(new NearbyMosque(placeName,new LatLng(latitude,longitude),vicinity,distanceKm(activity.currentLocation, new LatLng(latitude,longitude))));
                MarkerSpec place = new MarkerSpec();
                place.position = new LatLng(latitude, longitude);
                place.title = placeName;
                MarkerIcon bitDescriptor;
                try {
                    zzi iBitmapDescriptorFactory = BitmapFactoryHolder.factory;
                    g_2.s(iBitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized");
                    bitDescriptor = new MarkerIcon(iBitmapDescriptorFactory.zzj(R.drawable.ayeni50));
                } catch (RemoteException exception) {
                    throw new androidx.fragment.app.y_2(exception, 4);
                }
                place.icon = bitDescriptor;
                // Markers must be added on the UI thread, so each is handed over as it is parsed.
                activity.runOnUiThread(new DispatchRunnable(this,place,27));
            }
            // Returns the coordinates of the last result; with no results these are whatever the
            // fields held before.
            return new LatLng(latitude,longitude);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final void onPostExecute(LatLng location) {
        super.onPostExecute(location);
        final YakindakiCamilerActivity activity =  this.activity;
        ChildListAdapter adapter = new ChildListAdapter(activity, activity.mosqueItems, 0);
        activity.mosqueList.setAdapter(adapter);
        progressDialog.dismiss();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        final YakindakiCamilerActivity activity =  this.activity;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(activity.getResources().getString(R.string.app_name));
        progressDialog.setMessage(activity.getResources().getString(R.string.toast_yakindaki_cami_1));
        progressDialog.setIcon(R.drawable.logo);
        progressDialog.show();
    }
}
