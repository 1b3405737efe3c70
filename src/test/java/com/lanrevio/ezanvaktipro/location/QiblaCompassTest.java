/*
 * Tests the qibla compass activity with Robolectric shadow sensors. setUp registers an
 * accelerometer and a magnetometer, open starts the activity with an angle extra, and turnTo feeds
 * readings that place a flat phone at a chosen azimuth. The dial turns by minus the azimuth and
 * the needle by the qibla angle minus the azimuth, so the needle reads 0 when the phone faces the
 * qibla. Other tests cover the angle passed from MainActivity's qibla card, the fallback to an
 * angle from AppState's coordinates, and the info dialog.
 */
package com.lanrevio.ezanvaktipro.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.KiblePusulaActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.language.LanguagePrefs;
import state.AppState;
import stubserver.StubServer;

/** The qibla compass turns its dial and needle by the device azimuth. */
@RunWith(RobolectricTestRunner.class)
public class QiblaCompassTest {

    /**
     * Shared with turnTo, which tags each event with these exact sensor objects.
     */
    private Sensor accelerometer;
    private Sensor magnetometer;
    private ShadowSensorManager sensors;

    @Before
    public void sensors() {
        // The sensors are added before any activity is built, so they are present when it looks
        // them up.
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        // Cleared so the coordinates set by withoutAnAngleThePlacesOwnQiblaIsUsed do not carry
        // into other tests.
        AppState.latitude = null;
        AppState.longitude = null;
    }

    private KiblePusulaActivity open(String kibleAcisi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KiblePusulaActivity.class);
        // The angle travels as a string; an empty string is used below to test the fallback.
        intent.putExtra("myTownKibleAcisi", kibleAcisi);
        return Robolectric.buildActivity(KiblePusulaActivity.class, intent).setup().visible().get();
    }

    /** The phone lies flat and its top points the given degrees east of magnetic north (held until the smoothing settles). */
    private void turnTo(double degrees) {
        // Gravity along z alone means the phone lies flat. The horizontal field (-20 sin a, 20 cos
        // a) points along the top at a = 0; at a = 90 it is (-20, 0), so north lies to the left
        // and the top faces east.
        double a = Math.toRadians(degrees);
        for (int i = 0; i < 400; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(magnetometer).setValues(new float[]{(float) (-20 * Math.sin(a)), (float) (20 * Math.cos(a)), -40f}).build());
        }
    }

    @Test
    public void needlePointsAtTheQiblaWhateverWayThePhoneTurns() {
        KiblePusulaActivity activity = open("151.62");
        // Shown with one decimal, so 151.62 becomes 151.6°.
        assertEquals("151.6°", ((TextView) activity.findViewById(R.id.tv_kible_acisi)).getText().toString());

        turnTo(90);
        // At azimuth 90 the dial must turn -90 and the needle 151.62 - 90 = 61.62, each within 0.5
        // degrees.
        assertEquals(-90f, activity.findViewById(R.id.iv_pusula).getRotation(), 0.5f);
        assertEquals(61.62f, activity.findViewById(R.id.iv_kible_ok).getRotation(), 0.5f);

        turnTo(151.62);
        // Facing 151.62 leaves the needle at 0.
        assertEquals(0f, activity.findViewById(R.id.iv_kible_ok).getRotation(), 0.5f);
    }

    @Test
    public void theQiblaCardOpensTheCompassWithTodaysAngle() throws Exception {
        // Started here, not per class, because only this test needs the stub service.
        StubServer.start();
        String vakitler;
        // Reads the times for town 9206 straight from the stub service, so the database holds the
        // same JSON the app receives.
        try (java.io.InputStream in = new java.net.URL("http://localhost:8765/vakit/vakitler/9206").openStream()) {
            vakitler = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        SettingDB db = SettingDB.getInstance(RuntimeEnvironment.getApplication());
        // firstOpen, country, town code and times are seeded before MainActivity is built, so its
        // home tab comes up with these days.
        db.duzenle("firstOpen", 0);
        db.duzenle("selectedCountry", "TURKIYE");
        db.duzenle("selectedTownCod", "9206");
        db.duzenle("vakitler", vakitler);
        // The language picker has run, as on every start after the first.
        RuntimeEnvironment.getApplication().getSharedPreferences(LanguagePrefs.PREF_NAME, 0).edit().putString(LanguagePrefs.LANG_KEY, "tr").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.kible).performClick();

        Intent compass = shadowOf(main).getNextStartedActivity();
        assertEquals(KiblePusulaActivity.class.getName(), compass.getComponent().getClassName());
        String today = new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date());
        // Guards the test's premise: the fetched times must include today, or selectedVakit could
        // not be today's entry.
        assertTrue(vakitler.contains("\"MiladiTarihKisa\":\"" + today + "\""));
        // The card must pass the selected day's kibleAcisi as the myTownKibleAcisi extra.
        assertEquals(main.selectedVakit.getKibleAcisi(), compass.getStringExtra("myTownKibleAcisi"));
        assertEquals(today, main.selectedVakit.getMiladiTarihKisa());
    }

    @Test
    public void withoutAnAngleThePlacesOwnQiblaIsUsed() {
        AppState.latitude = "39.9179";
        AppState.longitude = "32.8627";
        // With an empty angle the activity must work out qiblaAngle from AppState.latitude and
        // longitude; for these coordinates it must fall between 155 and 165.
        KiblePusulaActivity activity = open("");
        float angle = activity.qiblaAngle;
        assertTrue(String.valueOf(angle), angle > 155 && angle < 165);
    }

    @Test
    public void theInfoButtonExplainsTheCompass() {
        KiblePusulaActivity activity = open("151.62");
        activity.findViewById(R.id.iv_info).performClick();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.kible_pusulasi_aler_1), shadowOf(dialog).getTitle().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted dismissal before isShowing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
    }
}
