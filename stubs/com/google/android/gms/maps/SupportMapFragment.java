// Stand-in for the Google Maps SDK (not served here): a plain light-green panel that hands out one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private FrameLayout mapView;
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(0xFFDCEDC8);
        map = null;
        return mapView;
    }

    /** The callback gets the map on the main thread once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A callback whose post runs before the view exists is dropped here; the SDK instead
            // delivers it once the map is ready.
            if (mapView == null) {
                return;
            }
            if (map == null) {
                map = new GoogleMap(mapView);
            }
            callback.onMapReady(map);
        });
    }
}
