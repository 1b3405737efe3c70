/*
 * AsyncTask that finds mosques near a point through the Places Nearby Search web service.
 * onPreExecute shows a progress dialog. doInBackground fetches the JSON, refills
 * activity.mosqueList with NearbyMosque entries and posts one map marker per result through
 * runOnUiThread. onPostExecute binds the list to lvCamilerList and dismisses the dialog. latitude,
 * longitude and placeName are overwritten for each result, so after the loop they hold the last
 * one.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.content.ui.ChildListAdapter;
import model.NearbyMosque;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NearbyMosqueSearchTask extends AsyncTask<LatLng, Void, LatLng> {
    public final YakindakiCamilerActivity activity;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it is set only when the task runs
     * through execute.
     */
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
        // c is the central angle in radians. For two points 0.01° of latitude apart, c ≈ 0.0001745
        // and d ≈ 1.11 km.
        double c = 2 * Math.asin(Math.sqrt(a));
        double d = radius * c;

        NumberFormat formatter = new DecimalFormat("####");
        NumberFormat formatter2 = new DecimalFormat(".##");

        Integer kilometers = Integer.valueOf(formatter.format(d / 1d));
        Integer metres = Integer.valueOf(formatter.format(d % 1000d));
        // ".##" keeps at most two fraction digits and drops a leading zero, e.g. 1.112 gives
        // "1.11" and 0.5 gives ".5". The decimal separator follows the default locale.
        String remainingMeters = formatter2.format(d);

        return remainingMeters;
    }


    @Override
    public final LatLng doInBackground(LatLng... params) {
       final YakindakiCamilerActivity activity =  this.activity;
        // Only params[0] is used, as the search centre.
        location = params[0];
        String nearbyPlacesUrl;
        // The base URL can be overridden with the "places.url" system property. The query asks for
        // type mosque within a fixed 2500 m radius around the centre.
        nearbyPlacesUrl = System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place/") + "nearbysearch/json?location=" + location.latitude + "," + location.longitude + "&radius=" + 2500 + "&type=" + "mosque" + "&key=" + "YOUR_API_KEY";
        InputStream in;
        try {
            URL url = new URL(nearbyPlacesUrl);
            in = url.openConnection().getInputStream();
            InputStreamReader inputStream = new InputStreamReader(in);
            JsonElement ob = JsonParser.parseReader(new BufferedReader(inputStream));
            Log.e("DenemejsonElement", ob.toString());
            JsonObject obj = ob.getAsJsonObject();
            JsonArray resultsArray = obj.getAsJsonArray("results");
            Log.e("DenemejsonObject", obj.toString());
            // The list is cleared and refilled here on the background thread. It is bound to an
            // adapter only later, in onPostExecute.
            activity.mosqueList.clear();
            for (JsonElement jo: resultsArray) {
                Log.e("DenemeElement", jo.toString());
                placeName = jo.getAsJsonObject().get("name").getAsString();
                // lat and lng are read through getAsString and parsed, which accepts numeric JSON
                // values.
                latitude = Double.valueOf(jo.getAsJsonObject().get("geometry").getAsJsonObject().get("location").getAsJsonObject().get("lat").getAsString());
                longitude = Double.valueOf(jo.getAsJsonObject().get("geometry").getAsJsonObject().get("location").getAsJsonObject().get("lng").getAsString());
                jo.getAsJsonObject().get("place_id");
                JsonElement vicinity = jo.getAsJsonObject().get("vicinity");
                // The distance is measured from activity.mLocationPoint, not from the search
                // centre in params[0].
                activity.mosqueList.add(new NearbyMosque(placeName,new LatLng(latitude,longitude),vicinity,distanceKm(activity.mLocationPoint, new LatLng(latitude,longitude))));
                MarkerOptions place = new MarkerOptions();
                place.position(new LatLng(latitude, longitude));
                place.title(placeName);
                // place is a new local in each iteration, so each posted lambda adds its own
                // marker.
                BitmapDescriptor bitDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ayeni50);
                place.icon(bitDescriptor);
                // Adding a marker touches the map, so it is posted to the UI thread once per
                // result.
                activity.runOnUiThread(() -> activity.camilerHelper.addMarker(place));
            }
            // Returns the last result's coordinates. With zero results, latitude and longitude
            // keep their earlier values, which are 0.0 on a fresh task.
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
        // Runs on the UI thread after doInBackground, whether it returned coordinates or null.
        ChildListAdapter adapter = new ChildListAdapter(activity, activity.mosqueList, 0);
        activity.lvCamilerList.setAdapter(adapter);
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
