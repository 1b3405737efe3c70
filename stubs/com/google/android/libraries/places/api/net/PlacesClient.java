// Stand-in for the Google Places SDK (not served here): autocomplete and place details through the Places web service.
package com.google.android.libraries.places.api.net;

import android.text.SpannableString;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class WebClient implements PlacesClient {
        private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "places");
            t.setDaemon(true);
            return t;
        });

        private final String baseUrl;
        private final String key;

        public WebClient(String baseUrl, String key) {
            this.baseUrl = baseUrl;
            this.key = key;
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            return Tasks.call(EXECUTOR, () -> {
                String types = request.getTypeFilter() == null ? "" : "&types=(" + request.getTypeFilter().name().toLowerCase(Locale.ROOT) + ")";
                JsonObject json = get("autocomplete/json?input=" + URLEncoder.encode(request.getQuery(), "UTF-8") + types);
                List<AutocompletePrediction> predictions = new ArrayList<>();
                // The reply's status field is never read, so only the predictions array decides
                // the result; if that array is absent, the loop throws and the task fails.
                for (JsonElement e : json.getAsJsonArray("predictions")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject f = p.getAsJsonObject("structured_formatting");
                    predictions.add(new AutocompletePrediction(p.get("place_id").getAsString(),
                            new SpannableString(f.get("main_text").getAsString()),
                            new SpannableString(f.has("secondary_text") ? f.get("secondary_text").getAsString() : "")));
                }
                return new FindAutocompletePredictionsResponse(predictions);
            });
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            return Tasks.call(EXECUTOR, () -> {
                // All five fields are filled whatever getPlaceFields asks for, whereas the SDK
                // leaves unrequested fields null; a missing result, geometry or key in the reply
                // throws and fails the task.
                JsonObject r = get("details/json?place_id=" + URLEncoder.encode(request.getPlaceId(), "UTF-8")).getAsJsonObject("result");
                JsonObject geometry = r.getAsJsonObject("geometry");
                JsonObject viewport = geometry.getAsJsonObject("viewport");
                return new FetchPlaceResponse(new Place(r.get("place_id").getAsString(), r.get("name").getAsString(),
                        r.get("formatted_address").getAsString(), latLng(geometry.getAsJsonObject("location")),
                        new LatLngBounds(latLng(viewport.getAsJsonObject("southwest")), latLng(viewport.getAsJsonObject("northeast")))));
            });
        }

        private JsonObject get(String path) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path + "&key=" + key).openConnection();
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } finally {
                connection.disconnect();
            }
        }

        private static LatLng latLng(JsonObject o) {
            return new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
        }
    }
}
