/*
 * Reads a qibla angle from the intent, or computes it from the saved coordinates, and shows it. It
 * then wires up a CompassListener whose azimuth updates rotate the dial and the needle. The sensor
 * registration of that listener is undone in onDestroy.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Qibla;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.ui.CompassListener;
import app.ui.KibleCompassClickListener;
import compass.CompassCallback;
import state.AppState;

/**
 * Qibla compass: the dial turns against the device azimuth so that it shows north, and the needle
 * points at the qibla angle of the chosen place.
 */
public class KiblePusulaActivity extends AppCompatActivity implements CompassCallback {
    public Context context;
    public ImageView compassDial;
    public ImageView qiblaNeedle;
    public TextView angleText;
    /**
     * Degrees clockwise from north; it stays 0 when neither the extra nor saved coordinates are
     * present.
     */
    public float qiblaAngle;
    public CompassListener compassListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kible_pusulasi);
        context = this;
        compassDial = findViewById(R.id.iv_pusula);
        qiblaNeedle = findViewById(R.id.iv_kible_ok);
        angleText = findViewById(R.id.tv_kible_acisi);

        String kibleAcisi = getIntent().getStringExtra("myTownKibleAcisi");
        if (kibleAcisi != null && !kibleAcisi.trim().isEmpty()) {
            // Commas become dots, so an angle written as "21,5" parses as 21.5.
            qiblaAngle = Float.parseFloat(kibleAcisi.trim().replace(',', '.'));
        } else if (AppState.latitude != null && AppState.longitude != null) {
            // Times from the prayer-time API carry no qibla angle; it follows from the saved place.
            qiblaAngle = (float) new Qibla(new Coordinates(Double.parseDouble(AppState.latitude), Double.parseDouble(AppState.longitude))).direction;
        }
        // String.format uses the default locale, so the displayed decimal separator can be a
        // comma.
        angleText.setText(String.format("%.1f°", qiblaAngle));

        findViewById(R.id.iv_back_btn).setOnClickListener(new KibleCompassClickListener(this, 0));
        findViewById(R.id.iv_info).setOnClickListener(new KibleCompassClickListener(this, 1));

        compassListener = new CompassListener(this);
        // The callback is set after construction, and azimuth updates reach onAzimuthChanged
        // through it.
        compassListener.listener = this;
    }

    @Override
    public void onAzimuthChanged(float azimuth) {
        compassDial.setRotation(-azimuth);
        // Example: with a qibla angle of 150 and the device facing 100, the dial turns -100 so
        // that north stays up, and the needle turns 50, pointing at the qibla relative to the
        // screen.
        qiblaNeedle.setRotation(qiblaAngle - azimuth);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        compassListener.sensorManager.unregisterListener(compassListener);
    }
}
