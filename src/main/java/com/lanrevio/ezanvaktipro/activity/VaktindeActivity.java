/*
 * Shows a full-screen alert when a prayer time begins. On open it wakes the device, shows over the
 * lock screen, and looks for today's record in the JSON list stored in SettingDB.
 * getCurrentAndNextVakit then decides which time has just started. From that time it fills the
 * verse, hadith, catechism and baby-name views from language-specific raw JSON, plays that time's
 * chosen sound through playSound, and posts notification 5 through showNotification. The random
 * daily picks are kept in SettingDB and the parsed lists are shared through AppState. finish and
 * onDestroy cancel notification 5, and onDestroy also releases the wake lock and restores the
 * keyguard.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ads.AdManager;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.SensorRestarterBroadcastReceiver;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.entity.Sound;
import com.lanrevio.ezanvaktipro.entity.json.Ayet;
import com.lanrevio.ezanvaktipro.entity.json.Hadis;
import com.lanrevio.ezanvaktipro.entity.json.Ilmihal;
import com.lanrevio.ezanvaktipro.entity.json.KizErkekIsim;

import com.google.gson.Gson;

import com.google.android.gms.ads.AdSize;

import flash.FlashBlinkThread;

import locale.LanguageHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import util.AdVisibilityUtils;

import state.AppState;

import app.ui.EzanDuasiCompletionListener;
import app.ui.MultiClickListener;
import app.ui.PrayerTimeCalculator;
import app.ui.VaktindeClickListener;

import time.PrayerTimeSpan;

import app.ui.AppResources;

import com.google.gson.reflect.TypeToken;

import splash.SplashRunnable;

public class VaktindeActivity extends AppCompatActivity {

	/**
	 * Set to this in onCreate and used as the Context for the SettingDB, AppResources, AdManager
	 * and NotificationManager calls, so finish, playSound and showNotification rely on onCreate
	 * having run first.
	 */
	public VaktindeActivity mainActivity;

	public MediaPlayer mediaPlayer;
	/**
	 * Parsed from the raw sesler JSON in onCreate; playSound reads an int from settings and plays
	 * the Sound at that index.
	 */
	public List<Sound> sounds;

	/**
	 * True until playSound first runs in this instance; it is cleared before any source is set, so
	 * the single MediaPlayer is never given a second data source.
	 */
	public boolean soundIdle = true;
	/**
	 * Second arguments for playSound's SettingDB lookup, one per prayer in the order Imsak, Gunes,
	 * Ogle, Ikindi, Aksam, Yatsi.
	 */
	public final int vakitSlot1 = 7;
	public final int vakitSlot2 = 4;
	public final int vakitSlot3 = 6;
	public final int vakitSlot4 = 6;
	public final int vakitSlot5 = 6;
	public final int vakitSlot6 = 6;

	/**
	 * Removed from layout with GONE in onCreate when AdManager reports itself enabled.
	 */
	public ImageView adsImageView;

	/**
	 * Filled from the AppState lists at today's stored indices; the hadith text also becomes the
	 * notification body.
	 */
	public TextView hadisText, hadisAuthorText, ayetText, ayetAuthorText;
	public TextView ilmihalTitleText, ilmihalTopicText;

	/**
	 * Set in showNotification just before FlashBlinkThread is started with this activity, and only
	 * when the LED setting is on.
	 */
	public CameraManager cameraManager;
	public String cameraId;

	/**
	 * Taken in onCreate and given back in onDestroy.
	 */
	private PowerManager.WakeLock wl;
	private KeyguardManager.KeyguardLock locl;

    /**
     * Sends data as plain text through an ACTION_SEND chooser titled with the app_name string; the
     * given activity starts the chooser, so it must still be alive.
     */
    public static void shareText(VaktindeActivity activity, String data) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) data);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)));
    }

	/**
	 * Returns a map whose "simdikiVakit" and "birSonrakiVakit" values are the time strings, not
	 * names, of the running and the next prayer. Callers compare these strings against the
	 * record's getters, so when two prayers share a time the first getter in the caller's chain
	 * wins. Each HH:mm value is turned into a Calendar on the same zeroed date as the current
	 * time, and both are handed to PrayerTimeCalculator.computeTimes.
	 */
	public static HashMap getCurrentAndNextVakit(Vakit vakitData) {
		HashMap<String, String> map = new HashMap<>();

        // 0 İmsak, 1 Güneş, 2 Öğle, 3 İkindi, 4 Akşam, 5 Yatsı
        List<String> vakitler = new ArrayList<>();
        vakitler.add(vakitData.getImsak());
        vakitler.add(vakitData.getGunes());
        vakitler.add(vakitData.getOgle());
        vakitler.add(vakitData.getIkindi());
        vakitler.add(vakitData.getAksam());
        vakitler.add(vakitData.getYatsi());

        int h_i, m_i;
        String simdikiVakit = null;
        String birSonrakiVakit = null;

        List<PrayerTimeSpan> prayerArray = new ArrayList<PrayerTimeSpan>();
        for (int i = 0; i < vakitler.size(); i++) {

            // Times are read by position: characters 0-1 give the hour and 3-4 the minute, so
            // "05:42" gives 5 and 42. A null or empty entry counts as 00:00, and a string shorter
            // than five characters throws from substring.
            if (vakitler.get(i) != null && !vakitler.get(i).equals("")) {
                h_i = Integer.valueOf(vakitler.get(i).substring(0, 2));
                m_i = Integer.valueOf(vakitler.get(i).substring(3, 5));
            } else {
                h_i = 0;
                m_i = 0;
            }

            // date1 is the current time of day with year, month and day forced to 0, keeping the
            // current seconds; the prayer Calendar below gets the same zeroed date with seconds
            // set to 0. computeTimes receives the prayer moment first and the current moment
            // second.
            Calendar date1 = Calendar.getInstance();
            date1.set(Calendar.YEAR, 0);
            date1.set(Calendar.MONTH, 0);
            date1.set(Calendar.DAY_OF_MONTH, 0);

            Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, 0);
            date.set(Calendar.MONTH, 0);
            date.set(Calendar.DAY_OF_MONTH, 0);
            date.set(Calendar.HOUR_OF_DAY, h_i);
            date.set(Calendar.MINUTE, m_i);
            date.set(Calendar.SECOND, 0);

            PrayerTimeSpan vakit = PrayerTimeCalculator.getAltInstance().computeTimes(date.getTimeInMillis(), date1.getTimeInMillis());

            prayerArray.add(vakit);

            // The first time whose span has zero year, month and day but a nonzero time part is
            // taken as next, and the entry before it as current. For example, passing at i = 3
            // makes Ikindi's string next and Ogle's current, while passing at i = 0 makes Yatsi
            // (index 5) current.
            if (vakit.year == 0 && vakit.month == 0 && vakit.day == 0 && (vakit.hour != 0 || vakit.minute != 0 || vakit.second != 0)) {
                birSonrakiVakit = vakitler.get(i);
                if (i == 0) { // İmsakta ise son vakit Yatsı
                    simdikiVakit = vakitler.get(5);
                } else {
                    simdikiVakit = vakitler.get(i - 1);
                }
                break;
            }
        }

        // Son eklenen fark listeden çıkarılır
        prayerArray.remove(prayerArray.size() - 1);

        // By this point the last added span has been removed: after a break that is the matched
        // one, and after a full loop it is Yatsi's, leaving five. Fallback when no time passed the
        // test: next is the one among Imsak to Aksam with the smallest span hour, ties keeping the
        // lower index, and current is the one before it. For example, span hours 5, 12, 3, 8, 1
        // give position 4, so next is Aksam and current is Ikindi.
        if (birSonrakiVakit == null && simdikiVakit == null) {

            int hours = prayerArray.get(0).hour;
            int position = 0;

            for (int i = 0; i < prayerArray.size(); i++) {
                if (hours > prayerArray.get(i).hour) {
                    hours = prayerArray.get(i).hour;
                    position = i;
                }
            }

            birSonrakiVakit = vakitler.get(position);
            if (position == 0) { // İmsakta ise son vakit Yatsı
                simdikiVakit = vakitler.get(5);
            } else {
                simdikiVakit = vakitler.get(position - 1);
            }

        }

        map.put("simdikiVakit", simdikiVakit);
        map.put("birSonrakiVakit", birSonrakiVakit);

        Log.e("Vakinde", "simdikiVakit : "+simdikiVakit+" - birSonrakiVakit : "+birSonrakiVakit);

        return map;
    }

	/**
	 * Every finish() on this activity cancels the alert notification (id 5) and ends the task with
	 * finishAndRemoveTask, so the screen also leaves the recent-apps list. It reads mainActivity,
	 * which onCreate sets.
	 */
	@Override
	public final void finish() {
		NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(5);

		super.finishAndRemoveTask();
	}

    // 1: sessiz, 2: titreşim, 3: normal, 0: diğer
    public final int getRingerModeCode() {
        // Besides reading the ringer mode, this sets the audio mode to MODE_NORMAL on each call.
        // onCreate uses code 1 (silent) to skip starting SplashRunnable.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return 1;
            case AudioManager.RINGER_MODE_VIBRATE:
                return 2;
            case AudioManager.RINGER_MODE_NORMAL:
                return 3;
            default:
                return 0;
        }
    }

	/**
	 * Optionally blinks the camera flash, then posts a high-importance notification with id 5 on
	 * channel "vakinde", using alarmMessage as both content and big text; onCreate passes the
	 * hadith text shown on screen. The notification has no sound and default vibration, and
	 * tapping it reopens this activity.
	 */
	public final void showNotification(Context context, String alarmMessage) {

        // LED işlemi aktif et
        if (getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH))
        {
            // The flash runs only when the device reports a camera flash and the "is_led" setting
            // holds 1. If listing camera ids throws CameraAccessException, cameraId keeps its
            // earlier value and the blink thread still starts.
            boolean isLed = SettingDB.getInstance(mainActivity).getSetting("is_led", 0).getValue_int() == 1;
            if (isLed) {
                cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    cameraId = cameraManager.getCameraIdList()[0];
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                new FlashBlinkThread(this, 3).start();
            }
        }

        // Both branches build the same notification. They differ only in the title: this branch
        // takes it through AppResources for mainActivity, the other through this activity's
        // getString. Creating a channel whose id already exists does not add a second one, so this
        // can run on every alert.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final String CHANNEL_ID = "vakinde";
            Intent resultIntent = new Intent(context, VaktindeActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every alert,
            // and FLAG_IMMUTABLE is required for PendingIntents from Android 12 (S) on.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                    CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.black));
            notificationBuilder.setContentTitle(AppResources.of(mainActivity).getString(R.string.app_name));
            notificationBuilder.setContentText(alarmMessage);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(null);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(alarmMessage));
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setContentIntent(resultPendingIntent);
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), importance);
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            // Posting under id 5 replaces any earlier alert notification; finish and onDestroy
            // cancel this same id.
            mNotifyMgr.notify(5, notificationBuilder.build());

        } else {
            final String CHANNEL_ID = "vakinde";
            Intent resultIntent = new Intent(context, VaktindeActivity.class);

            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                    resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.black));
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(alarmMessage);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(null);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(alarmMessage));
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), importance);
                mNotifyMgr.createNotificationChannel(mChannel);
            }
            mNotifyMgr.notify(5, notificationBuilder.build());
        }
    }

	/**
	 * Plays, at most once per activity instance, the sound chosen for one prayer time. SharedKey
	 * and vakitlerSlot go to SettingDB.getSetting, and the returned int indexes the sounds list.
	 * That list must therefore be loaded first, and the stored value must be within its size.
	 */
	public final void playSound(int vakitlerSlot, String SharedKey) {

		// Vakit notification sesi
		Sound sound = sounds.get(SettingDB.getInstance(mainActivity).getSetting(SharedKey, vakitlerSlot).getValue_int());
		if (soundIdle) {
			soundIdle = false;
			// A download URL of "raw" marks a bundled sound, played from res/raw through an
			// android.resource URI under its lowercased name, so a name "Ezan1" would open
			// raw/ezan1.
			if (sound.getDowlandUrl().equals("raw")) {
				String notificationSound = "android.resource://com.lanrevio.ezanvaktipro.alarm/raw/" + sound.getName().toLowerCase();

				Uri soundUri = Uri.parse(notificationSound);
				try {
					mediaPlayer.setDataSource(getApplicationContext(), soundUri);
					// Playback uses the notification stream, so its volume follows the
					// notification volume. prepare() runs synchronously before start(), and any
					// failure is only logged, leaving the screen up without sound.
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					Log.e("TAG", "startSound: 1" + e.getLocalizedMessage());
				}
			} else {
				// Other sounds must already exist as <name>.mp3 under VaktindeSound in the
				// external cache directory. If the file is missing nothing plays, and because
				// soundIdle is already false, a later call in this instance does not retry.
				File sound2 = new File(getApplicationContext().getExternalCacheDir(), "VaktindeSound/" + sound.getName() + ".mp3");
				if (!sound2.exists()) {
					return;
				}

				try {
					mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(sound2.getPath()));
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (Exception e) {
					Log.e("TAG", "startSound: 2" + e.getLocalizedMessage());
				}
			}
		}
	}

    /**
     * Order matters here. Window flags and the no-title feature come before setContentView,
     * because requestWindowFeature fails once content is set. mainActivity is assigned before the
     * SettingDB and AppResources calls that take it, and sounds is loaded before playSound indexes
     * it. Content, sound and notification depend on finding today's record, while listeners, the
     * ad slot and the repeating alarm are set up in every case.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // These flags show the window over the lock screen, turn the display on, ask for keyguard
        // dismissal and use full screen, so the alert is visible on a locked device.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_vaktinde);

        //--------- BASLAT Dil ayarı Start -------------------------------------------------------------

        SharedPreferences prefs = getSharedPreferences("sharedPrefName", MODE_PRIVATE);
        // A language stored under "selectedLanguage" is applied first. The LanguagePrefs value,
        // when non-null, is applied after it and so wins; it is also stored in the static
        // DilCeviriSplashActivity.language.
        String restoredLText = prefs.getString("selectedLanguage", "");
        if (!restoredLText.isEmpty()) {
            LanguageHelper.setLocale(this, restoredLText);
        }

        // Dil kontrolü başlangıç
        DilCeviriSplashActivity.language = LanguagePrefs.getSavedLanguage(this);
        if (DilCeviriSplashActivity.language != null) {
            LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);
        }

        //--------- BİTR Dil ayarı Stop -------------------------------------------------------------

        mainActivity = this;

        // Ekranı Açma --------- Start
        PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired. It is taken
        // with no timeout and released only in onDestroy, so the screen stays on for the
        // activity's whole life.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LocationManagerService");
        wl.acquire();

        // The keyguard stays disabled until onDestroy calls reenableKeyguard on this same lock
        // object.
        KeyguardManager km = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        locl = km.newKeyguardLock("LocationManagerService");
        locl.disableKeyguard();
        // Ekranı Açma --------- Stop

        Log.e("Servis", "VaktindeActivity başladı");

        adsImageView = findViewById(R.id.iv_ads);

        ImageView adsImageView2 = findViewById(R.id.iv_ads1);

        hadisText = findViewById(R.id.tv_vh_hadis);
        hadisAuthorText = findViewById(R.id.tv_vh_hadis_kim);

        ayetText = findViewById(R.id.tv_va_ayet);
        ayetAuthorText = findViewById(R.id.tv_va_ayet_kim);

        // These two views receive the per-prayer intro strings below; the Gunes branch does not
        // set them, so they keep their layout text.
        TextView hadisBeforeText = findViewById(R.id.tv_gelecek_vakit_text);
        TextView ayetBeforeText = findViewById(R.id.tv_simdiki_vakit_text);

        ilmihalTitleText = findViewById(R.id.tv_ilmihal_baslik);
        ilmihalTopicText = findViewById(R.id.tv_ilmihal_konu);

        TextView boyText = findViewById(R.id.tv_erkek_ismi);
        TextView boyAnlamLabel = findViewById(R.id.tv_erkek_anlami);

        TextView girlText = findViewById(R.id.tv_kiz_ismi);
        TextView girlAnlamLabel = findViewById(R.id.tv_kiz_anlami);

        TextView townText = findViewById(R.id.tv_town);

        Button btnClose = findViewById(R.id.iv_back_l);
        Button btnPlay = findViewById(R.id.iv_back_r);

        ImageView btnSendVakit1 = findViewById(R.id.iv_btn_send_1);
        ImageView btnSendVakit2 = findViewById(R.id.iv_btn_send_2);
        ImageView btnSendVakit3 = findViewById(R.id.iv_btn_send_3);

        LinearLayout linearLayout = findViewById(R.id.ll_admob);

        // One MediaPlayer per activity; playSound needs it still in its idle state when it sets
        // the source.
        mediaPlayer = new MediaPlayer();

        Gson gio = new Gson();

        String sesler = AdVisibilityUtils.readRawResource(this, R.raw.sesler, AppResources.of(mainActivity));
        sounds = gio.fromJson(sesler, TypeToken.getParameterized(List.class, Sound.class).getType());

        // SplashRunnable starts on a background thread unless the ringer is in silent mode (code
        // 1).
        if (getRingerModeCode() != 1) {
            new Thread(new SplashRunnable(this, 7)).start();
        }

        List<Vakit> vakitler = new ArrayList<>();
        Vakit simdikiVakitText = null;

        // The stored prayer-time list is a JSON string in the "vakitler" setting; an empty string
        // skips all parsing and leaves vakitMap empty.
        String vakitDB = SettingDB.getInstance(mainActivity).getSetting("vakitler", null).getValue_str();
        Map<String, String> vakitMap = new HashMap<>();

        if (!vakitDB.equals("")) {
            try {
                // The string's bytes are taken as ISO-8859-1 and decoded again as UTF-8, turning
                // UTF-8 text that had been read as Latin-1 back into proper characters before Gson
                // parses it.
                byte[] bytes = vakitDB.getBytes("ISO-8859-1");
                vakitDB = new String(bytes, "UTF-8");
                vakitler = gio.fromJson(vakitDB, TypeToken.getParameterized(List.class, Vakit.class).getType());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // At least two records are needed. They are copied into AppState.vakitler, and the
            // first record whose short Gregorian date equals today formatted as dd.MM.yyyy becomes
            // today's record.
            if (vakitler != null && vakitler.size() > 1) {
                AppState.vakitler = new ArrayList<>(vakitler);

                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat format_date = new SimpleDateFormat("dd.MM.yyyy");
                String today = format_date.format(date);

                for (int i = 0; i < vakitler.size(); i++) {
                    if (today.equals(vakitler.get(i).getMiladiTarihKisa())) {
                        simdikiVakitText = vakitler.get(i);
                        break;
                    }
                }

                // Without a record for today vakitMap stays empty, so both values looked up below
                // are null.
                if (simdikiVakitText !=null) vakitMap = getCurrentAndNextVakit(simdikiVakitText);

            }
        }

        String birSonrakiVakit = vakitMap.get("birSonrakiVakit");
        String simdikiVakit = vakitMap.get("simdikiVakit");

        // Content is filled only when today's record exists and a next time was found; otherwise
        // the views keep their layout text and no sound or notification is produced.
        if (simdikiVakitText != null && birSonrakiVakit != null) {

            // The saved language picks the hadith and verse raw files, and null or an unlisted
            // code falls back to English. Some codes share files: "ms" uses English hadiths with
            // its own verses, while "al" and "tur" use their own hadiths with English verses.
            String language = LanguagePrefs.getSavedLanguage(mainActivity);

            String ayetler;
            if (language != null && language.equals("tr")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("en")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_en, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("de")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_de, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_de, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("in")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_in, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_in, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("ms")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_en, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_ms, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("nl")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_nl, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_nl, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("uz")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_uz, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_uz, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("bs")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_bs, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_bs, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("al")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_al, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("sw")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_sw, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_sw, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("pk")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_pk, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_pk, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("tur")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_tur, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            } else if (language != null && language.equals("az")) {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_az, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());
                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_az, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());

            }  else {
                AppState.hadisler = gio.fromJson(AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_en, AppResources.of(mainActivity)), TypeToken.getParameterized(List.class, Hadis.class).getType());

                ayetler = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.of(mainActivity));
                AppState.ayetler = gio.fromJson(ayetler, TypeToken.getParameterized(List.class, Ayet.class).getType());
            }

            // The catechism and name lists come from one file, whatever the language.
            String ilmihaller = AdVisibilityUtils.readRawResource(this, R.raw.ilmihaller_json, AppResources.of(mainActivity));
            AppState.ilmihaller = gio.fromJson(ilmihaller, TypeToken.getParameterized(List.class, Ilmihal.class).getType());

            String kizErkekIsimler = AdVisibilityUtils.readRawResource(this, R.raw.kiz_erkek_json, AppResources.of(mainActivity));
            AppState.kizErkekIsimler = gio.fromJson(kizErkekIsimler, TypeToken.getParameterized(List.class, KizErkekIsim.class).getType());

            // When the stored date differs from today's record date, the new date is saved and
            // fresh random indices in [0, size) are stored for the verse, hadith, catechism and
            // name lists just loaded. The same items then show on every alert of that date.
            // nextInt throws if a list is empty.
            String vakitMiladiText = SettingDB.getInstance(mainActivity).getSetting("vakitMiladiText", "").getValue_str();

            if (!simdikiVakitText.getMiladiTarihKisa().equals(vakitMiladiText)) {

                SettingDB.getInstance(mainActivity).duzenle("vakitMiladiText", simdikiVakitText.getMiladiTarihKisa());

                Random rand = new Random();

                SettingDB.getInstance(mainActivity).duzenle("ayet", rand.nextInt(AppState.ayetler.size()));
                SettingDB.getInstance(mainActivity).duzenle("hadis", rand.nextInt(AppState.hadisler.size()));
                SettingDB.getInstance(mainActivity).duzenle("ilmihal", rand.nextInt(AppState.ilmihaller.size()));
                SettingDB.getInstance(mainActivity).duzenle("kizErkekIsim", rand.nextInt(AppState.kizErkekIsimler.size()));
            }

            // Indices are read back from settings with default 0; they were drawn against the list
            // sizes of the language active at drawing time.
            int ayetIndex = SettingDB.getInstance(mainActivity).getSetting("ayet", 0).getValue_int();
            int hadisIndex = SettingDB.getInstance(mainActivity).getSetting("hadis", 0).getValue_int();
            int ilmihalIndex = SettingDB.getInstance(mainActivity).getSetting("ilmihal", 0).getValue_int();
            int kizErkekIndex = SettingDB.getInstance(mainActivity).getSetting("kizErkekIsim", 0).getValue_int();

            // Mevcut vakte göre ayet, hadis ve ses
            if (simdikiVakit.equals(simdikiVakitText.getImsak())) {
                // simdikiVakit is a time string matched against each getter in turn. Each branch
                // shows that prayer's verse and hadith fields and plays the sound under its own
                // key: tv_ses_1, 2, 4, 6, 8 and 10 for Imsak through Yatsi.
                ayetText.setText(AppState.ayetler.get(ayetIndex).getSabah());
                ayetAuthorText.setText(AppState.ayetler.get(ayetIndex).getSabahHAyet() + " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getImsakHadisi());
                hadisAuthorText.setText(AppState.hadisler.get(hadisIndex).getImsakMuctehidi() + " ");

                ayetBeforeText.setText(getString(R.string.vaktinde_text_1));
                hadisBeforeText.setText(getString(R.string.vaktinde_text_1_1));

                String ses = SettingDB.getInstance(mainActivity).getSetting("tv_ses_1", "Melodi 2").getValue_str();
                playSound(vakitSlot1, "tv_ses_1");

            } else if (simdikiVakit.equals(simdikiVakitText.getGunes())) {
                // At Gunes the hadith shown comes from the record's sabah fields, and the two
                // intro views are left unchanged.
                ayetText.setText(AppState.ayetler.get(ayetIndex).getGunes());
                ayetAuthorText.setText(AppState.ayetler.get(ayetIndex).getGunesHAyet()+ " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getSabahHadisi());
                hadisAuthorText.setText(AppState.hadisler.get(hadisIndex).getSabahMuctehidi() + " ");

                String ses = SettingDB.getInstance(mainActivity).getSetting("tv_ses_2", "Melodi 2").getValue_str();
                playSound(vakitSlot2, "tv_ses_2");

            } else if (simdikiVakit.equals(simdikiVakitText.getOgle())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getOgle());
                ayetAuthorText.setText(AppState.ayetler.get(ayetIndex).getOgleHAyet()+ " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getOglenHadisi());
                hadisAuthorText.setText(AppState.hadisler.get(hadisIndex).getOglenMuctehidi() + " ");

                ayetBeforeText.setText(getString(R.string.vaktinde_text_2));
                hadisBeforeText.setText(getString(R.string.vaktinde_text_2_1));

                String ses = SettingDB.getInstance(mainActivity).getSetting("tv_ses_4", "Melodi 2").getValue_str();
                playSound(vakitSlot3, "tv_ses_4");

            } else if (simdikiVakit.equals(simdikiVakitText.getIkindi())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getIkindi());
                ayetAuthorText.setText(AppState.ayetler.get(ayetIndex).getIkindiHAyet()+ " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getIkindiHadisi());
                hadisAuthorText.setText(AppState.hadisler.get(hadisIndex).getIkindiMuctehidi() + " ");

                ayetBeforeText.setText(getString(R.string.vaktinde_text_3));
                hadisBeforeText.setText(getString(R.string.vaktinde_text_3_1));

                String ses = SettingDB.getInstance(mainActivity).getSetting("tv_ses_6", "Melodi 2").getValue_str();
                playSound(vakitSlot4, "tv_ses_6");

            } else if (simdikiVakit.equals(simdikiVakitText.getAksam())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getAksam());
                ayetAuthorText.setText(AppState.ayetler.get(ayetIndex).getAksamHAyet()+ " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getAksamHadisi());
                hadisAuthorText.setText(AppState.hadisler.get(hadisIndex).getAksamMuctehidi() + " ");

                ayetBeforeText.setText(getString(R.string.vaktinde_text_4));
                hadisBeforeText.setText(getString(R.string.vaktinde_text_4_1));

                playSound(vakitSlot5, "tv_ses_8");

            } else if (simdikiVakit.equals(simdikiVakitText.getYatsi())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getYatsi());
                ayetAuthorText.setText(AppState.ayetler.get(ayetIndex).getYatsiHAyet()+ " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getYatsiHadisi());
                hadisAuthorText.setText(AppState.hadisler.get(hadisIndex).getYatsiMuctehidi() + " ");

                ayetBeforeText.setText(getString(R.string.vaktinde_text_5));
                hadisBeforeText.setText(getString(R.string.vaktinde_text_5_1));

                playSound(vakitSlot6, "tv_ses_10");
            }

            // Catechism and names do not depend on the prayer time; they use only the daily
            // indices.
            ilmihalTitleText.setText(AppState.ilmihaller.get(ilmihalIndex).getBaslik());
            ilmihalTopicText.setText(AppState.ilmihaller.get(ilmihalIndex).getKonu());

            boyText.setText(getString(R.string.boy_name)+" "+ AppState.kizErkekIsimler.get(kizErkekIndex).getErkekIsmi());
            boyAnlamLabel.setText(AppState.kizErkekIsimler.get(kizErkekIndex).getErkekIsmiManasi());

            girlText.setText(getString(R.string.girl_name)+" "+ AppState.kizErkekIsimler.get(kizErkekIndex).getKizIsmi());
            girlAnlamLabel.setText(AppState.kizErkekIsimler.get(kizErkekIndex).getKizIsmiManasi());

            // The city comes from AppState when already set, otherwise from the "selectedCity"
            // setting, which is then cached in AppState.
            if (AppState.selectedCity == null || AppState.selectedCity.equals("")) {
                AppState.selectedCity = SettingDB.getInstance(mainActivity).getSetting("selectedCity", null).getValue_str();
            }

            // The notification posted after this carries the hadith text that was just set.
            townText.setText(AppState.selectedCity);

            // --------- BİTR Hadis ve ilmihal işlemleri -------------------------------------------------------------

            // <!--------- BASLAT Notification İşlemleri Start ------------------------------------------------------------->

            showNotification(mainActivity, hadisText.getText().toString());

            // <!--------- BİTR Notification İşlemleri stop ------------------------------------------------------------->

        }

        // !--------- BASLAT ses Player -----------------------------------------------------------
        mediaPlayer.setOnCompletionListener(new EzanDuasiCompletionListener(this));

        // btnClose gets VaktindeClickListener with code 0 and the three send icons get codes 1 to
        // 3; one listener class, told apart by its number.
        btnClose.setOnClickListener(new VaktindeClickListener(this, 0));
        // MultiClickListener receives the current time string and today's record, both null when
        // no record for today was found.
        btnPlay.setOnClickListener(new MultiClickListener(this, simdikiVakit, simdikiVakitText, 1));

        btnSendVakit1.setOnClickListener(new VaktindeClickListener(this, 1));
        btnSendVakit2.setOnClickListener(new VaktindeClickListener(this, 2));
        btnSendVakit3.setOnClickListener(new VaktindeClickListener(this, 3));

        // !--------- BASLAT Admob banner add ----------------------------------------------------
        if (!AdManager.getInstance(mainActivity).isEnabled()) {
            // When AdManager reports not enabled, a standard banner is loaded into the ll_admob
            // container. Otherwise the container is made INVISIBLE, keeping its space, and the ad
            // image is set to GONE.
            AdManager.getInstance(mainActivity).showBanner(mainActivity, AdSize.BANNER, linearLayout);
        } else {
            AdManager.getInstance(mainActivity).getClass();
            linearLayout.setVisibility(View.INVISIBLE);
            adsImageView.setVisibility(View.GONE);
        }
        // !--------- BİTR Admob banner add ----------------------------------

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both branches schedule the same alarm: an RTC_WAKEUP broadcast to
            // SensorRestarterBroadcastReceiver, first after one minute and then about every 15
            // minutes (1000 * 60 * 15 = 900000 ms). Request code 120 with FLAG_UPDATE_CURRENT
            // matches the same PendingIntent each time, so reopening the screen replaces the alarm
            // rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 120, new Intent(this, SensorRestarterBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // A null AlarmManager ends onCreate here, which is its last step in any case.
            if (am == null) return;
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, 1000 * 60 * 15, pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 120, new Intent(this, SensorRestarterBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (am == null) return;
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, 1000 * 60 * 15, pendingIntent);
        }
    }

    /**
     * Cancels notification 5, releases the wake lock only if still held, and re-enables the
     * keyguard, undoing what onCreate and showNotification set up.
     */
    @Override
    public final void onDestroy() {

        NotificationManager notificationManager = (NotificationManager) mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(5);

        if (wl != null && wl.isHeld()) wl.release();
        if (locl != null) locl.reenableKeyguard();

        super.onDestroy();
    }
}
