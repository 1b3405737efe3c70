/*
 * Plays radio stations as a bound and started service that keeps a foreground media notification
 * with Previous, Play/Pause, Stop and Next actions. Its public fields (station list, player,
 * index, paused flag, activity) are shared state read and written across these methods.
 * playStation either queues a Volley request for the station list through PlaceDetailsHandler and
 * CityDialogHandler, or runs LocationTask with the current station URL. Within this class,
 * appContext is set only in onStartCommand, so playStation and showNotification rely on a start
 * command having arrived first.
 */
package com.lanrevio.ezanvaktipro.servis;

import app.location.PlaceDetailsHandler;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanrevio.ezanvaktipro.activity.DiniRadioActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.radio.OncekiBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.radio.PlayBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.radio.SonrakiBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.radio.StopBroadcastReceiver;
import com.lanrevio.ezanvaktipro.entity.json.Radio;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.notification.NotificationChannelUtils;

import radio.RadioBinder;

import app.ui.AppResources;

import java.util.List;

import location.setup.LocationTask;

import app.location2.CityDialogHandler;

public class RadioService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * One binder, built around this service, is returned to every client that binds.
     */
    public final RadioBinder binder = new RadioBinder(this);
    /**
     * Raw list whose entries are cast to Radio and indexed by currentIndex; while it is null,
     * playStation requests the list instead of starting a station.
     */
    public List radioList;
    /**
     * Null whenever nothing is playing; pausePlayback releases the player and clears this field.
     */
    public MediaPlayer mediaPlayer;
    public int currentIndex;
    /**
     * Decides whether the notification's middle action shows Play (true) or Pause (false).
     */
    public boolean paused = false;
    /**
     * The screen whose controls are updated; each use checks for null, so the service can run
     * without one attached.
     */
    public DiniRadioActivity radioActivity = null;
    public Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        Activity activity = (Activity) appContext;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        appContext = this.getApplicationContext();

        try {
            // The extra defaults to true, so a start intent that lacks it shows or refreshes the
            // notification with the duraklatildi text.
            if (intent.getBooleanExtra("isOpen", true)) {
                String value = AppResources.getInstance(appContext).getString(R.string.duraklatildi);
                showNotification(appContext, value);

            } else {
                // Teardown runs in this order: remove the foreground notification, stop the
                // service, then close the attached activity if there is one.
                stopForeground(true);
                stopSelf();
                if (radioActivity != null)
                    radioActivity.finish();
            }
        } catch (
                Exception e) {
        }

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
    }

    @Override
    public final IBinder onBind(Intent arg0) {
        return binder;
    }

    /**
     * Playback stops once clients unbind. Returning false means onRebind is not called when
     * clients bind again.
     */
    @Override
    public final boolean onUnbind(Intent intent) {
        pausePlayback();
        return false;
    }

    /**
     * Releases and clears the player and resets the activity controls to the stopped state.
     */
    public final void pausePlayback() {
        // Nulling the field after release lets later calls see that no player is active.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (radioActivity != null) {
            // Restores the play button that playStation hides and sets the ayeni84 icon and
            // duraklatildi text, so the screen shows the stopped state.
            radioActivity.playButton.setImageDrawable(AppResources.getInstance(radioActivity.self).getDrawable(R.drawable.ayeni84));
            radioActivity.radioTitle.setText(AppResources.getInstance(radioActivity.self).getString(R.string.duraklatildi));
            radioActivity.playButton.setVisibility(View.VISIBLE);
            radioActivity.loadingBar.setVisibility(View.GONE);
            radioActivity.previousButton.setEnabled(true);
            radioActivity.nextButton.setEnabled(true);
        }
    }

    /**
     * The new paused value is passed as playStation's playing argument. Example: paused false
     * becomes true, and playStation(currentIndex, true) takes the stop path.
     */
    public final void togglePlayback() {
        if (paused) {
            paused = false;
            playStation(currentIndex, false);
        } else {
            paused = true;
            playStation(currentIndex, true);
        }
    }

    @Override
    public final void onDestroy() {
        pausePlayback();
    }

    /**
     * playing=true means stop the current station and show duraklatildi. playing=false means clear
     * paused, start loading index, and show y_kleniyor. Both paths refresh the foreground
     * notification.
     */
    public final void playStation(int index, boolean playing) {
        String title;

        // The index is stored before branching, so LocationTask and later toggles use the chosen
        // station.
        currentIndex = index;
        if (radioActivity != null) {
            radioActivity.playButton.setVisibility(View.GONE);
            // The play button stays hidden until pausePlayback, or other code working on the
            // activity, shows it again.
            radioActivity.radioTitle.setText(AppResources.getInstance(radioActivity.self).getString(R.string.y_kleniyor));
        }
        if (!playing) {
            paused = false;
            String url = AppResources.getInstance(appContext).getString(R.string.api_radio_link);

            if (radioList == null) {
                // Load the station list first
                StringRequest request = new StringRequest(url, new PlaceDetailsHandler((Object) this), new CityDialogHandler(this, 4));
                // This call starts no station. The Volley handlers receive this service and deal
                // with the response.
                Volley.newRequestQueue(appContext).add(request);
            } else {
                LocationTask locationTask = new LocationTask(this, radioActivity);
                // index must lie within radioList, or get throws IndexOutOfBoundsException before
                // any request is made.
                locationTask.execute(new String[]{((Radio) radioList.get(currentIndex)).getUrl()});
            }
            title = AppResources.getInstance(appContext).getString(R.string.y_kleniyor);
        } else {
            pausePlayback();
            title = AppResources.getInstance(appContext).getString(R.string.duraklatildi);
        }
        showNotification(appContext, title);
    }

    /**
     * Creates the channel when needed and promotes the service to foreground with id 2. The API
     * 31+ branch matches the older branch.
     */
    public final void showNotification(Context context, String title) {

        String paused_title;
        PendingIntent intent_previous;
        PendingIntent intent_play;
        PendingIntent intent_stop;
        PendingIntent intent_next;

        // The channel is created again on every call from API 26 on; ensureLoaded runs before
        // createServiceChannel each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel;
            NotificationChannelUtils.ensureLoaded();
            String string = AppResources.getInstance(appContext).getString(R.string.cons_notification);
            serviceChannel = NotificationChannelUtils.createServiceChannel(string);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }


        if (Build.VERSION.SDK_INT >= 31) {
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // Each button gets a broadcast PendingIntent with its own request code (2 to 5), and
            // FLAG_UPDATE_CURRENT reuses a matching PendingIntent that already exists.
            intent_previous = PendingIntent.getBroadcast(this, 2, new Intent(this, OncekiBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_next = PendingIntent.getBroadcast(this, 3, new Intent(this, SonrakiBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_play = PendingIntent.getBroadcast(this, 4, new Intent(this, PlayBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_stop = PendingIntent.getBroadcast(this, 5, new Intent(this, StopBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);

            // From API 26, a notification only appears if a channel with the id
            // RadioServiceChannel exists.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "RadioServiceChannel");
            builder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
            builder.setColor(ContextCompat.getColor(context, R.color.black));
            // setSound(null) keeps the frequent refreshes silent; priority 0 is the default level.
            builder
                    .setContentTitle(AppResources.getInstance(context).getString(R.string.app_name))
                    .setContentText(title)
                    .setSound(null)
                    .setLargeIcon(icon)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle())
                    .setPriority(0);

            // Visibility 1 is VISIBILITY_PUBLIC, so the full content shows on the lock screen.
            builder.setVisibility(1);

            builder
                    .setContentIntent(pendingIntent);

            // Both branches produce the order Previous, Play or Pause, Stop, Next. The middle
            // action always fires PlayBroadcastReceiver; only its icon and label follow paused.
            if (paused) {
                builder
                        .addAction(R.drawable.ic_left_black_w, "Previous", intent_previous);
                paused_title = "Play";
                builder
                        .addAction(R.drawable.ic_play, paused_title, intent_play);
            } else {
                paused_title = "Pause";
                builder
                        .addAction(R.drawable.ic_left_black_w, "Previous", intent_previous);
                builder
                        .addAction(R.drawable.ic_pause, paused_title, intent_play);
            }

            builder
                    .addAction(R.drawable.ic_stop, "Stop", intent_stop)
                    .addAction(R.drawable.ic_right_black_w, "Next", intent_next);

            // Id 2 is reused on every call, so each refresh replaces the same ongoing notification
            // and keeps the service in the foreground.
            startForeground(2, builder.build());

        } else {
            // Below API 31 the same intents, request codes, style and actions are built, so a
            // change to the branch above must be repeated here to keep both alike.
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_previous = PendingIntent.getBroadcast(this, 2, new Intent(this, OncekiBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_next = PendingIntent.getBroadcast(this, 3, new Intent(this, SonrakiBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_play = PendingIntent.getBroadcast(this, 4, new Intent(this, PlayBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            intent_stop = PendingIntent.getBroadcast(this, 5, new Intent(this, StopBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "RadioServiceChannel");
            builder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
            builder.setColor(ContextCompat.getColor(context, R.color.black));

            builder
                    .setContentTitle(AppResources.getInstance(context).getString(R.string.app_name))
                    .setContentText(title)
                    .setSound(null)
                    .setLargeIcon(icon)
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle())
                    .setPriority(0);

            builder.setVisibility(1);

            builder
                    .setContentIntent(pendingIntent);

            if (paused) {
                builder
                        .addAction(R.drawable.ic_left_black_w, "Previous", intent_previous);
                paused_title = "Play";
                builder
                        .addAction(R.drawable.ic_play, paused_title, intent_play);
            } else {
                paused_title = "Pause";
                builder
                        .addAction(R.drawable.ic_left_black_w, "Previous", intent_previous);
                builder
                        .addAction(R.drawable.ic_pause, paused_title, intent_play);
            }

            builder
                    .addAction(R.drawable.ic_stop, "Stop", intent_stop)
                    .addAction(R.drawable.ic_right_black_w, "Next", intent_next);

            startForeground(2, builder.build());

        }


    }

}
