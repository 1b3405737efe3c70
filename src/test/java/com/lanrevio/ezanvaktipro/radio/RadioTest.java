/*
 * Tests the radio player, meaning DiniRadioActivity, RadioService and the notification's broadcast
 * receivers. setUp clears RadioHolder's statics, gives every stream fixed timing and builds the
 * service by hand. It registers the service's binder so the activity binds to this same instance.
 * Tests open the activity and wait until the service's player is playing. They act through the
 * activity's buttons or call receivers' onReceive directly, then read the station label, data
 * source and foreground notification.
 */
package com.lanrevio.ezanvaktipro.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import com.lanrevio.ezanvaktipro.activity.DiniRadioActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.radio.OncekiBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.radio.PlayBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.radio.SonrakiBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.radio.StopBroadcastReceiver;
import com.lanrevio.ezanvaktipro.servis.RadioService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ui.AppResources;
import radio.RadioHolder;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    private Application app;
    private ServiceController<RadioService> service;
    private DiniRadioActivity activity;

    @Before
    public void setUp() {
        StubServer.start();
        AppResources.instance = null;
        // RadioHolder's static fields would otherwise keep a service or flags from an earlier
        // test.
        RadioHolder.instance = null;
        RadioHolder.isBound = false;
        RadioHolder.serviceRunning = false;
        RadioHolder.activeService = null;
        // A 60 s duration keeps a station playing for the whole test; the 200 ms preparation delay
        // is why playback must be polled for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 200));
        app = ApplicationProvider.getApplicationContext();
        // The system runs the service the holder starts and binds: create, start command, bind.
        service = Robolectric.buildService(RadioService.class, new Intent(app, RadioService.class).putExtra("isOpen", true)).create().startCommand(0, 1);
        // Without this registration a bindService call for RadioService would not connect to the
        // hand-built instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioService.class), service.get().onBind(null));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Same polling as QuranTestData.waitFor but without a trailing idle; it returns silently
        // on timeout.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private String station() {
        return ((TextView) activity.findViewById(R.id.tv_radiolar)).getText().toString();
    }

    private String[] actions() {
        // Action titles are read in notification order, for example Previous, Pause, Stop, Next
        // while playing.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        String[] titles = new String[notification.actions.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = notification.actions[i].title.toString();
        }
        return titles;
    }

    private void openRadio() throws InterruptedException {
        activity = Robolectric.buildActivity(DiniRadioActivity.class).setup().visible().get();
        waitFor(() -> service.get().mediaPlayer != null && service.get().mediaPlayer.isPlaying());
    }

    @Test
    public void playsTheFirstStationOfTheServerListWithAMediaNotification() throws Exception {
        openRadio();
        // The first station of the server's list is shown and played.
        assertEquals("Kur'an Radyosu", station());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals(DataSource.toDataSource("http://localhost:8765/files/quran/radyo/1.mp3"),
                shadowOf(service.get().mediaPlayer).getDataSource());
        // The service runs in the foreground with notification id 2 on the RadioServiceChannel
        // channel.
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("RadioServiceChannel", notification.getChannelId());
        assertEquals("Kur'an Radyosu", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("[Previous, Pause, Stop, Next]", java.util.Arrays.toString(actions()));
    }

    @Test
    public void nextMovesOnAndWrapsAroundAndPlayPausesAndResumes() throws Exception {
        openRadio();
        // onReceive is called directly with an empty Intent, the way the notification's Next
        // action would deliver it.
        new SonrakiBroadcastReceiver().onReceive(app, new Intent());
        waitFor(() -> station().equals("İlahi Radyosu") && service.get().mediaPlayer.isPlaying());
        assertEquals("İlahi Radyosu", station());
        activity.nextButton.performClick();
        // With two stations, Next from the second wraps back to index 0.
        waitFor(() -> station().equals("Kur'an Radyosu") && service.get().mediaPlayer.isPlaying());
        assertEquals(0, service.get().currentIndex);

        new PlayBroadcastReceiver().onReceive(app, new Intent());
        // While paused the label shows "Duraklatıldı" instead of the station name, and the second
        // action turns into Play.
        assertEquals("Duraklatıldı", station());
        assertEquals("[Previous, Play, Stop, Next]", java.util.Arrays.toString(actions()));
        activity.playButton.performClick();
        waitFor(() -> service.get().mediaPlayer != null && service.get().mediaPlayer.isPlaying());
        assertEquals("Kur'an Radyosu", station());
        assertEquals("[Previous, Pause, Stop, Next]", java.util.Arrays.toString(actions()));
    }

    @Test
    public void stopFromTheNotificationStopsTheServiceAndClosesTheScreen() throws Exception {
        openRadio();
        // The app is in the foreground (Robolectric does not run the process lifecycle initializer).
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.STARTED);
        new StopBroadcastReceiver().onReceive(app, new Intent());
        // Started-service intents with isOpen true are skipped, leaving the first one with isOpen
        // false, which is the stop request.
        Intent stop = shadowOf(app).getNextStartedService();
        while (stop != null && stop.getBooleanExtra("isOpen", true)) {
            stop = shadowOf(app).getNextStartedService();
        }
        assertFalse(stop.getBooleanExtra("isOpen", true));
        // Robolectric does not run started services itself, so the stop intent is delivered to the
        // hand-built service.
        service.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Stopping finishes the open activity and clears the holder's running flag.
        assertTrue(activity.isFinishing());
        assertFalse(RadioHolder.serviceRunning);
        // the notification's other buttons, pressed after the stop, find no service and do nothing
        new PlayBroadcastReceiver().onReceive(app, new Intent());
        new SonrakiBroadcastReceiver().onReceive(app, new Intent());
        new OncekiBroadcastReceiver().onReceive(app, new Intent());
    }
}
