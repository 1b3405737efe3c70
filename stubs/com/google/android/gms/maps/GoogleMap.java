// Stand-in for the Google Maps SDK (not served here): no tiles are drawn; each marker shows as its title on the map view.
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    private final LinearLayout markerLayer;
    private CameraPosition cameraPosition;

    GoogleMap(ViewGroup mapView) {
        markerLayer = new LinearLayout(mapView.getContext());
        markerLayer.setOrientation(LinearLayout.VERTICAL);
        mapView.addView(markerLayer);
    }

    public Marker addMarker(MarkerOptions options) {
        TextView label = new TextView(markerLayer.getContext());
        label.setText(options.getTitle());
        markerLayer.addView(label);
        return new Marker(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, update.zoom);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once with no animation, unlike the SDK.
        moveCamera(update);
    }

    /**
     * Null until the first camera move here, whereas the SDK always returns a position.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
