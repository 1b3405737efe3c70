/*
 * Shows a full-screen pre-prayer alert that wakes the screen and dismisses the keyguard, plays the
 * sound chosen for the coming prayer, posts a matching notification, and provides static snooze
 * and share helpers. onCreate reads today's entry from the stored prayer-time list.
 * findVakitNames, through getTimeSpan, then picks the upcoming and the preceding time, and that
 * choice decides which ayet, hadis and sound setting are used. The ayet, hadis, ilmihal and name
 * indexes are kept in SettingDB and redrawn only when the date changes. Lists are shared through
 * AppState. The wake lock, keyguard lock, worker thread and notification id 4 set up in onCreate
 * are undone in onDestroy.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.language.LanguagePrefs;

import com.google.android.gms.ads.AdSize;

import app.notification.NotificationChannelUtils;

import app.ui.PrayerTimeCalculator;
import app.ui.VakittenOnceClickListener;
import app.ui.VakittenOnceWorkerThread;

import ads.AdManager;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.SensorRestarterBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindenOnceBroadcastReceiver;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.entity.Sound;
import com.lanrevio.ezanvaktipro.entity.json.Ayet;
import com.lanrevio.ezanvaktipro.entity.json.Hadis;
import com.lanrevio.ezanvaktipro.entity.json.Ilmihal;
import com.lanrevio.ezanvaktipro.entity.json.KizErkekIsim;

import androidx.core.app.NotificationCompat;

import locale.LanguageHelper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.ui.AppResources;

import time.PrayerTimeSpan;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.google.gson.reflect.TypeToken;

import util.AdVisibilityUtils;

import state.AppState;

import splash.SplashRunnable;

/**
 * Fields are public. The helper classes built in onCreate receive this activity as an argument and
 * are given direct access to its views, player and state.
 */
public class VakittenOnceActivity extends AppCompatActivity {
    public TextView hadisTextView;
    public TextView ayetTextView;
    public TextView ilmihalBaslikTextView;
    public TextView ilmihalKonuTextView;

    public TextView gelecekVakitTextView;
    /**
     * Started with mode 1 only when a prayer time was found for today, and interrupted in
     * onDestroy. It stays null otherwise.
     */
    public Thread tickThread;

    public TextView hadisKimTextView;
    public TextView ayetKimTextView;
    public ImageView adsImageView;
    /**
     * Parsed from the raw sesler resource in onCreate. playVakitSound indexes it with the stored
     * sound setting, so that index must stay below its size.
     */
    public List<Sound> sounds;
    /**
     * Created once per activity. Because a MediaPlayer accepts a data source only while idle, it
     * is fed at most once, guarded by canPlaySound.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set to this in onCreate. It is used as the Context for SettingDB and resource lookups, and
     * as the Toast context in ertele.
     */
    public VakittenOnceActivity self;
    /**
     * Today's entry from the stored list, matched on its dd.MM.yyyy short date. It stays null when
     * no entry matches, and then the whole content block of onCreate is skipped.
     */
    public Vakit currentVakit = null;
    /**
     * Holds the time string of the prayer before the upcoming one, not a label. It wraps to the
     * last entry when the first one is next.
     */
    public String currentVakitName;
    /**
     * Holds the time string of the upcoming prayer. onCreate compares it with each getter of
     * currentVakit to choose texts and sound.
     */
    public String nextVakitName;

    /**
     * Filled only when the device reports a camera flash and the is_led setting is 1, just before
     * the LED worker thread starts.
     */
    public CameraManager cameraManager;
    public String cameraId;

    /**
     * These six values are used as the fallback sound index, passed with the per-prayer setting
     * key, when reading which entry of sounds to play.
     */
    public final int sound2Default = 4;
    public final int sound3Default = 4;
    public final int sound5Default = 4;
    public final int sound7Default = 4;
    public final int sound9Default = 4;
    public final int sound11Default = 4;

    /**
     * A one-shot gate. The first playVakitSound call clears it, so any later call in the same
     * activity skips playback.
     */
    public boolean canPlaySound = true;
    private PowerManager.WakeLock wakeLock;
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Builds the alert. It wakes the device and sets the locale, loads sounds and today's times,
     * fills the texts from the day's stored indexes, then plays the sound and posts the
     * notification. After that it wires the buttons and ads and schedules the repeating restarter
     * alarm. If no stored times or no entry for today exist, only the buttons, ads and alarm are
     * set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flags let the window show over the lock screen, turn the screen on, dismiss a
        // non-secure keyguard and hide the status bar. The same bits are passed as value and mask,
        // so only these four flags are changed.
        this
                .getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN,

                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                | WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // requestWindowFeature must run before setContentView, because the platform rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_vakitten_once);

        {
            // The "selectedLanguage" preference is applied first. The saved language from
            // LanguagePrefs is applied after it when it is non-null, so that value wins.
            SharedPreferences pref= getSharedPreferences("sharedPrefName", 0);
            if(!pref.getString("selectedLanguage","").isEmpty()){
                LanguageHelper.setLocale(this, pref.getString("selectedLanguage",""));
            }
            DilCeviriSplashActivity.language= LanguagePrefs.getSavedLanguage(this);
            if (DilCeviriSplashActivity.language!= null) {
                LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);
            }

        }


        self = this;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is acquired without a timeout and is released in onDestroy.
        wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP), "LocationManagerService");
        // Acquired without a timeout. onDestroy releases it only if it is still held.
        wakeLock.acquire();

        //ekranı kilitsiz falan yapmak için
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock =  keyguardManager.newKeyguardLock("LocationManagerService");
        // Reverted with reenableKeyguard in onDestroy.
        keyguardLock.disableKeyguard();


        Log.e("Servis", "VakittenOnceActivity başladı");



        adsImageView=findViewById(R.id.iv_ads);
        ImageView adsImageView1=findViewById(R.id.iv_ads1);
        hadisTextView=findViewById(R.id.tv_vh_hadis);
        hadisKimTextView=findViewById(R.id.tv_vh_hadis_kim);
        ayetTextView=findViewById(R.id.tv_va_ayet);
        ayetKimTextView=findViewById(R.id.tv_va_ayet_kim);
        gelecekVakitTextView=findViewById(R.id.tv_gelecek_vakit_text);
        TextView suankiVakitTextView=findViewById(R.id.tv_simdiki_vakit_text);
        ilmihalBaslikTextView=findViewById(R.id.tv_ilmihal_baslik);
        ilmihalKonuTextView=findViewById(R.id.tv_ilmihal_konu);
        TextView townTextView=findViewById(R.id.tv_town);
        TextView erkekIsmiTextView=findViewById(R.id.tv_erkek_ismi);
        TextView erkekAnlamiTextView=findViewById(R.id.tv_erkek_anlami);
        TextView kizIsmiTextView=findViewById(R.id.tv_kiz_ismi);
        TextView kizAnlamiTextView=findViewById(R.id.tv_kiz_anlami);

        LinearLayout erteleLL=findViewById(R.id.ll_ertele);
        Button ertele5Button=findViewById(R.id.btn_ertele_5);
        Button ertele10Button=findViewById(R.id.btn_ertele_10);
        Button ertele15Button=findViewById(R.id.btn_ertele_15);
        Button backButton=findViewById(R.id.iv_back_l);
        Button backButton2=findViewById(R.id.iv_back_r);
        ImageView facebookImageView=findViewById(R.id.iv_btn_send_1);
        ImageView whatsappImageView=findViewById(R.id.iv_btn_send_2);
        ImageView talkImageView=findViewById(R.id.iv_btn_send_3);
        LinearLayout adsLinearLayout=findViewById(R.id.ll_admob);

        ertele5Button.setOnClickListener(new VakittenOnceClickListener( this,1));
        ertele10Button.setOnClickListener(new VakittenOnceClickListener( this,2));
        ertele15Button.setOnClickListener(new VakittenOnceClickListener( this,3));

        mediaPlayer = new MediaPlayer();


        //seslerin listesi çekiliyor

        Gson gson = new Gson();

        // The Gson list type is built with TypeToken.getParameterized, so elements come back as
        // Sound objects instead of maps.
        String content = AdVisibilityUtils.readRawResource(this, R.raw.sesler, AppResources.getResources(self));

        sounds = (List<Sound>) gson.fromJson(content, TypeToken.getParameterized(List.class, Sound.class).getType());

        //splash lardaki gibi sessiz - titreşim - normalde çalışmasın diye

        AudioManager audioManager= (AudioManager)getSystemService(Context.AUDIO_SERVICE);

        // Sets the audio mode, then reads the ringer mode and maps it to local codes below: normal
        // becomes 3, silent 1, vibrate 2 and any other value 0.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        int sesProfil = audioManager.getRingerMode();


        switch (sesProfil) {
            case AudioManager.RINGER_MODE_NORMAL:
                sesProfil=3;
                break;
            case AudioManager.RINGER_MODE_SILENT:
                sesProfil=1;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                sesProfil=2;
                break;
            default:
                sesProfil=0;
                break;
        }


        // Only silent (code 1) skips starting the SplashRunnable thread. Vibrate, normal and
        // unknown modes all start it with argument 5.
        if (sesProfil!=1) {
            Thread thread = new Thread(new SplashRunnable(this, 5));
            thread.start();
        }



        //bütün vaktin listesi çekiliyor
        String json = SettingDB.getInstance(self).getSetting("vakitler", null).getValue_str();
        // An empty stored string skips all parsing, leaving currentVakit null.
        if(!json.equals("")) {


            List<Vakit> vakits=new ArrayList<>();
            try {
                // Each char of the stored string is turned back into one byte through ISO-8859-1,
                // and those bytes are decoded as UTF-8. Text saved as single-byte chars therefore
                // regains its multi-byte letters. Both charsets are required on every Java
                // platform. If the exception were thrown, vakits would stay an empty list.
                byte[] byteArray = json.getBytes("ISO-8859-1");
                json= new String ( byteArray,"UTF-8");
                vakits=(List<Vakit>) gson.fromJson(json, TypeToken.getParameterized(List.class, Vakit.class).getType());

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Needs at least two entries. A null result from Gson or a one-entry list leaves
            // AppState.vakitler untouched and currentVakit null.
            if (vakits != null && vakits.size()>1)
            {

                AppState.vakitler = new ArrayList<>(vakits);
                //bulunması gereken vakit buluyoruz

                String todaysDate = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
                //bulunan günün vaktiyle aynı ise onu alıyoruz

                for (int i = 0; i < AppState.vakitler.size(); i++) {
                    // The first entry whose short date equals today's dd.MM.yyyy string is taken.
                    // For example, today formatted as 07.03.2024 must match the entry's
                    // getMiladiTarihKisa text exactly, padding and separators included.
                    if (todaysDate.equals(AppState.vakitler.get(i).getMiladiTarihKisa())) {
                        currentVakit = AppState.vakitler.get(i);
                        break;
                    }
                }
                if (currentVakit!=null) {
                    findVakitNames(currentVakit);
                }

            }

        }

        // currentVakitName is non-null whenever findVakitNames ran, since both the main loop and
        // the fallback always set it. This check therefore passes exactly when today's entry was
        // found.
        if(currentVakit!=null && currentVakitName!=null) {
            tickThread = new VakittenOnceWorkerThread(this, 1);
            tickThread.start();
            String hadisJSON;
            String ayetJSON;
            // Each branch loads the hadis and ayet files for the saved language code. Any code not
            // listed falls through to the final else, which uses the _en files. getSavedLanguage
            // is called again for every comparison.
            if (LanguagePrefs.getSavedLanguage(self).equals("tr")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("en")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_en, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("de")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_de, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_de, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("in")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_in, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_in, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("ms")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_en, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_ms, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("nl")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_nl, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_nl, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("uz")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_uz, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_uz, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("bs")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_bs, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_bs, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("al")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_al, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }

            else if (LanguagePrefs.getSavedLanguage(self).equals("sw")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_sw, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_sw, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("pk")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_pk, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_pk, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("tur")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_tur, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else if (LanguagePrefs.getSavedLanguage(self).equals("az")){
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_az, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_az, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }
            else{
                hadisJSON = AdVisibilityUtils.readRawResource(this, R.raw.hadisler_json_en, AppResources.getResources(self));
                Type hadistype = TypeToken.getParameterized(List.class, Hadis.class).getType();
                AppState.hadisList = (List<Hadis>) gson.fromJson(hadisJSON, hadistype);

                ayetJSON = AdVisibilityUtils.readRawResource(this, R.raw.ayetler_json_en, AppResources.getResources(self));
                Type ayettype = TypeToken.getParameterized(List.class, Ayet.class).getType();
                AppState.ayetList = (List<Ayet>) gson.fromJson(ayetJSON, ayettype);
            }



            // The ilmihal and name lists have a single file each, so they are loaded the same way
            // for every language.
            String ilmihalJSON = AdVisibilityUtils.readRawResource(this, R.raw.ilmihaller_json, AppResources.getResources(self));
            Type ilmihaltype = TypeToken.getParameterized(List.class, Ilmihal.class).getType();
            AppState.ilmihalList = (List<Ilmihal>) gson.fromJson(ilmihalJSON, ilmihaltype);

            String kizErkekIsimJSON = AdVisibilityUtils.readRawResource(this, R.raw.kiz_erkek_json, AppResources.getResources(self));
            Type kizErkektype = TypeToken.getParameterized(List.class, KizErkekIsim.class).getType();
            AppState.kizErkekIsimList = (List<KizErkekIsim>) gson.fromJson(kizErkekIsimJSON, kizErkektype);


            //BUULUNAN VAKİT VEYA KAIT dB'DEKİ VAKİANDAN DEĞİŞİRSE Ayet Hadis Ve İlmihal i güncelliyoruz.
            String kdvakit = SettingDB.getInstance(self).getSetting("vakitMiladiText", "").getValue_str();
            // The date last used for drawing is stored under "vakitMiladiText". When today's date
            // differs, new random indexes are drawn and saved, so every launch on the same date
            // shows the same ayet, hadis, ilmihal and name pair. Random.nextInt throws on a zero
            // bound, so each list must be non-empty when a new date arrives.
            if (!currentVakit.getMiladiTarihKisa().equals(kdvakit)) {
                SettingDB.getInstance(self).duzenle("vakitMiladiText", currentVakit.getMiladiTarihKisa());
                Random rnd = new Random();
                SettingDB.getInstance(self).duzenle("ayet", rnd.nextInt(AppState.ayetList.size()));
                SettingDB.getInstance(self).duzenle("hadis", rnd.nextInt(AppState.hadisList.size()));
                SettingDB.getInstance(self).duzenle("ilmihal", rnd.nextInt(AppState.ilmihalList.size()));
                SettingDB.getInstance(self).duzenle("kizErkekIsim", rnd.nextInt(AppState.kizErkekIsimList.size()));
            }


            // The indexes are read back on every launch. They stay valid only while each list has
            // more entries than the stored index, which holds when the lists are the same ones
            // they were drawn from.
            int a_index =  SettingDB.getInstance(self).getSetting("ayet",0).getValue_int();



            int h_index =  SettingDB.getInstance(self).getSetting("hadis",0).getValue_int();



            int i_index =  SettingDB.getInstance(self).getSetting("ilmihal",0).getValue_int();


            int k_e_index =  SettingDB.getInstance(self).getSetting("kizErkekIsim",0).getValue_int();




            // nextVakitName was taken from these same getters, so exactly one branch matches
            // unless two prayers share a time string, in which case the earlier branch wins. Each
            // branch pairs the coming prayer with its ayet field, a hadis field and a sound
            // setting key. For example, Güneş next uses the Güneş ayet, the Sabah hadis and key
            // tv_ses_2.
            if (nextVakitName.equals(currentVakit.getImsak())) {

                ayetTextView.setText(AppState.ayetList.get(a_index).getSabah());
                // A trailing space is appended to each attribution text.
                ayetKimTextView.setText(AppState.ayetList.get(a_index).getSabahHAyet() + " ");
                hadisTextView.setText(AppState.hadisList.get(h_index).getImsakHadisi());
                hadisKimTextView.setText(AppState.hadisList.get(h_index).getImsakMuctehidi() + " ");
                playVakitSound(sound3Default,"tv_ses_3");


            } else if (nextVakitName.equals(currentVakit.getGunes())) {

                ayetTextView.setText(AppState.ayetList.get(a_index).getGunes());
                ayetKimTextView.setText(AppState.ayetList.get(a_index).getGunesHAyet() + " ");
                hadisTextView.setText(AppState.hadisList.get(h_index).getSabahHadisi());
                hadisKimTextView.setText(AppState.hadisList.get(h_index).getSabahMuctehidi() + " ");
                playVakitSound(sound2Default,"tv_ses_2");

            } else if (nextVakitName.equals(currentVakit.getOgle())) {

                ayetTextView.setText(AppState.ayetList.get(a_index).getOgle());
                ayetKimTextView.setText(AppState.ayetList.get(a_index).getOgleHAyet() + " ");
                hadisTextView.setText(AppState.hadisList.get(h_index).getOglenHadisi());
                hadisKimTextView.setText(AppState.hadisList.get(h_index).getOglenMuctehidi() + " ");
                playVakitSound(sound5Default,"tv_ses_5");

            } else if (nextVakitName.equals(currentVakit.getIkindi())) {

                ayetTextView.setText(AppState.ayetList.get(a_index).getIkindi());
                ayetKimTextView.setText(AppState.ayetList.get(a_index).getIkindiHAyet() + " ");
                hadisTextView.setText(AppState.hadisList.get(h_index).getIkindiHadisi());
                hadisKimTextView.setText(AppState.hadisList.get(h_index).getIkindiMuctehidi() + " ");
                playVakitSound(sound7Default,"tv_ses_7");

            } else if (nextVakitName.equals(currentVakit.getAksam())) {

                ayetTextView.setText(AppState.ayetList.get(a_index).getAksam());
                ayetKimTextView.setText(AppState.ayetList.get(a_index).getAksamHAyet() + " ");
                hadisTextView.setText(AppState.hadisList.get(h_index).getAksamHadisi());
                hadisKimTextView.setText(AppState.hadisList.get(h_index).getAksamMuctehidi() + " ");
                playVakitSound(sound9Default,"tv_ses_9");

            } else if (nextVakitName.equals(currentVakit.getYatsi())) {

                ayetTextView.setText(AppState.ayetList.get(a_index).getYatsi());
                ayetKimTextView.setText(AppState.ayetList.get(a_index).getYatsiHAyet() + " ");
                hadisTextView.setText(AppState.hadisList.get(h_index).getYatsiHadisi());
                hadisKimTextView.setText(AppState.hadisList.get(h_index).getYatsiMuctehidi() + " ");
                playVakitSound(sound11Default,"tv_ses_11");

            }




            ilmihalBaslikTextView.setText(AppState.ilmihalList.get(i_index).getBaslik());
            ilmihalKonuTextView.setText(AppState.ilmihalList.get(i_index).getKonu());

            erkekIsmiTextView.setText(getString(R.string.boy_name) + " " + AppState.kizErkekIsimList.get(k_e_index).getErkekIsmi());
            erkekAnlamiTextView.setText(AppState.kizErkekIsimList.get(k_e_index).getErkekIsmiManasi());
            kizIsmiTextView.setText(getString(R.string.girl_name) + " " + AppState.kizErkekIsimList.get(k_e_index).getKizIsmi());
            kizAnlamiTextView.setText(AppState.kizErkekIsimList.get(k_e_index).getKizIsmiManasi());
            // AppState.city is filled from the "selectedCity" setting only when it is null or
            // empty. An existing value in shared state is kept.
            if(AppState.city==null || AppState.city.equals("")){
                String selectedCity=SettingDB.getInstance(self).getSetting("selectedCity",null).getValue_str();
                AppState.city=selectedCity;
            }
            townTextView.setText(AppState.city);

            // The notification body repeats the hadis text chosen above, so this call has to come
            // after the branch that sets hadisTextView.
            showVakitNotification(self,hadisTextView.getText().toString());

        }





        backButton.setOnClickListener(new VakittenOnceClickListener(this,4));
        // This button only hides the snooze row. The other back button is handled by the click
        // listener with mode 4.
        backButton2.setOnClickListener(view -> {
            erteleLL.setVisibility(View.GONE);

        });

        facebookImageView.setOnClickListener(new VakittenOnceClickListener(this,5));
        whatsappImageView.setOnClickListener(new VakittenOnceClickListener(this,6));
        talkImageView.setOnClickListener(new VakittenOnceClickListener(this,0));

        // When ads are disabled, the banner container becomes INVISIBLE, which keeps its layout
        // space, while adsImageView becomes GONE and frees its space.
        if (!AdManager.getInstance(self).isDisabled()) {
            AdManager.getInstance(self).loadBanner(this, AdSize.BANNER, adsLinearLayout);
        }else{
            AdManager.getInstance(self);
            adsLinearLayout.setVisibility(View.INVISIBLE);

            adsImageView.setVisibility(View.GONE);

        }
        if (Build.VERSION.SDK_INT >= 31) {
            // Request code 120 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on each
            // launch. Setting the alarm again with it replaces the earlier schedule instead of
            // adding another. The first run is 60 000 ms from now, then roughly every fifteen
            // minutes, since inexact repeats may be batched.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this,
                    120,
                    new Intent(this, SensorRestarterBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 1000 * 60,
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                        pendingIntent);
            }
        } else {
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    this,
                    120,
                    new Intent(this, SensorRestarterBroadcastReceiver.class),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 1000 * 60,
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                        pendingIntent);
            }
        }
    }

    // Finds the next prayer time and the one before it for the given day
    public void findVakitNames(Vakit vakit) {
        // Both names are reset first, so a previous call's result cannot survive when this day's
        // times differ.
        currentVakitName = null;
        nextVakitName = null;
        ArrayList<PrayerTimeSpan> timeList=new ArrayList<>();
        ArrayList<String> isimList=new ArrayList<>();
        isimList.add(vakit.getImsak());
        isimList.add(vakit.getGunes());
        isimList.add(vakit.getOgle());
        isimList.add(vakit.getIkindi());
        isimList.add(vakit.getAksam());
        isimList.add(vakit.getYatsi());

        // Times are checked in day order, Imsak to Yatsı. The first span with zero year, month and
        // day and any nonzero hour, minute or second is taken as next, and the entry before it as
        // current. If index 0 matches, current wraps to index 5. For example, a match at index 2
        // (Öğle) gives Güneş as current.
        for (int i=0;i<isimList.size();i++){
            PrayerTimeSpan prayerTimeSpan =getTimeSpan(isimList.get(i));
            timeList.add(prayerTimeSpan);
            if (prayerTimeSpan.year==0&&prayerTimeSpan.month==0&&prayerTimeSpan.day==0&&(prayerTimeSpan.hour!=0||prayerTimeSpan.minute!=0||prayerTimeSpan.second!=0)){
                nextVakitName=isimList.get(i);
                if(i==0){
                    currentVakitName=isimList.get(5);
                }
                else{
                    currentVakitName=isimList.get(i-1);
                }
                break;
            }
        }
        // When no span qualifies, the entry with the smallest hour field becomes next. The strict
        // < keeps the earliest index on ties. For hours 7, 9, 2, 4, 6, 8 this picks index 2, and
        // current becomes index 1.
        if(currentVakitName==null&&nextVakitName==null) {
            int hour = timeList.get(0).hour;
            int index_tmp = 0;

            for (int i = 0; i < timeList.size(); i++) {
                if (timeList.get(i).hour < hour) {
                    hour = timeList.get(i).hour;
                    index_tmp = i;
                }
            }
            nextVakitName=isimList.get(index_tmp);
            if (index_tmp == 0) {
                currentVakitName = isimList.get(5);
            } else {
                currentVakitName = isimList.get(index_tmp - 1);
            }
        }
        Log.e("VakindenÖnce","simdikiVakit : "+currentVakitName + " --- birSonrakiVakit : " + nextVakitName);
    }

    /**
     * Turns an "HH:mm" string into a PrayerTimeSpan from the current moment to that clock time.
     * Characters 0–1 are parsed as the hour and 3–4 as the minute, so "05:42" gives hour 5 and
     * minute 42. A null or empty string is treated as 00:00. Strings shorter than five chars make
     * substring throw.
     */
    public PrayerTimeSpan getTimeSpan(String strVal) {


        Calendar prevDay = Calendar.getInstance();
        String prevHour;
        String prevMinute;

        if (strVal == null || strVal.equals("")) {
            prevHour = "0";
            prevMinute = "0";
        }
        else {
            prevHour = strVal.substring(0, 2);
            prevMinute = strVal.substring(3, 5);
        }
        // Year, month and day are zeroed on both calendars so only the time of day differs.
        // prevDay keeps the current hour, minute and second, while currTime gets the target hour
        // and minute with seconds zeroed. Both values in milliseconds are handed to computeTimes.
        prevDay.set(Calendar.YEAR, 0);
        prevDay.set(Calendar.MONTH, 0);
        prevDay.set(Calendar.DAY_OF_MONTH, 0);
        Calendar currTime = Calendar.getInstance();
        currTime.set(Calendar.YEAR, 0);
        currTime.set(Calendar.MONTH, 0);
        currTime.set(Calendar.DAY_OF_MONTH, 0);
        currTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(prevHour));
        currTime.set(Calendar.MINUTE, Integer.valueOf(prevMinute));
        currTime.set(Calendar.SECOND, 0);
        return PrayerTimeCalculator.getAltInstance().computeTimes(currTime.getTimeInMillis(), prevDay.getTimeInMillis());
    }



    /**
     * Optionally starts the flash worker, then builds and posts notification id 4 with the given
     * text, no sound and a tap action that reopens this activity. The channel id is the app name
     * string.
     */
    public void showVakitNotification(Context cn, String text) {
        String CHANNEL_ID = cn.getString(R.string.app_name);

        boolean isFlashAvailable = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        // Both the flash feature and an is_led setting of exactly 1 are required. The first camera
        // id is used.
        if (isFlashAvailable && SettingDB.getInstance(self).getSetting("is_led",0).getValue_int() == 1) {
            cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            try {
                cameraId = cameraManager.getCameraIdList()[0];
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }


            //Flaş yakmak için
            Thread ledThread = new VakittenOnceWorkerThread(this, 0);
            // The LED thread starts even if getCameraIdList threw, and in that case cameraId keeps
            // its earlier value, which is null on a fresh activity.
            ledThread.start();
        }




        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent intent = new Intent(cn, VakittenOnceActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls share one PendingIntent
            // for this activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(cn, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

            String NOTIFICATION_CHANNEL_ID = cn.getString(R.string.app_name);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(cn, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
            notificationBuilder.setColor(ContextCompat.getColor(cn, R.color.black));
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(text);
            notificationBuilder.setAutoCancel(true);
            // No notification sound is set, because audio comes from playVakitSound through
            // mediaPlayer.
            notificationBuilder.setSound(null);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            notificationBuilder.setStyle(style);
            notificationBuilder.setDefaults(2);
            notificationBuilder.setVisibility(1);
            notificationBuilder.setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();

            NotificationManager notificationManager = (NotificationManager) cn.getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationChannelUtils.createPreAlertChannel(CHANNEL_ID);
                // The channel is registered before notify. Registering a channel id that already
                // exists does not create a second channel.
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Id 4 is the same id that onDestroy and finish cancel. Posting again replaces the
            // earlier alert instead of stacking.
            notificationManager.notify(4, notification);

        }
        else {
            Intent intent = new Intent(cn, VakittenOnceActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(cn, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(cn, CHANNEL_ID);
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_vaktinde_notifi);
            notificationBuilder.setColor(ContextCompat.getColor(cn, R.color.black));
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(text);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(null);
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(text);
            notificationBuilder.setStyle(style);
            notificationBuilder.setDefaults(2);
            notificationBuilder.setVisibility(1);
            notificationBuilder.setContentIntent(pendingIntent);
            Notification notification = notificationBuilder.build();

            NotificationManager notificationManager = (NotificationManager) cn.getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationChannelUtils.createPreAlertChannel(CHANNEL_ID);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(4, notification);

        }



    }



    /**
     * Looks up the chosen Sound by the int stored under vakitName, using ediVakitDefault as the
     * fallback argument, and plays it once. Entries marked "raw" play a bundled resource. Other
     * entries play a downloaded file, and nothing plays if the file is missing. Playback errors
     * are only logged, and the gate stays closed afterwards.
     */
    public void playVakitSound(int ediVakitDefault,String vakitName) {


        // The stored int is used directly as a list index, so it must be below sounds.size().
        Sound sound = sounds.get(SettingDB.getInstance(self).getSetting(vakitName, ediVakitDefault).getValue_int());
        if (canPlaySound==true) {
            // The flag is cleared before any playback attempt, so even a failed or skipped attempt
            // blocks later calls.
            canPlaySound=false;
            if (sound.getDowlandUrl().equals("raw")) {
                // The bundled file is addressed by the sound's lower-cased name under the
                // package's raw folder, so resource names must match that lower-case form.
                Uri rawUri = Uri.parse("android.resource://com.lanrevio.ezanvaktipro.alarm/raw/" + sound.getName().toLowerCase());
                try {
                    mediaPlayer.setDataSource(getApplicationContext(), rawUri);
                    // The stream type is set before prepare, because MediaPlayer applies it only
                    // in that order.
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    mediaPlayer.prepare();
                    mediaPlayer.start();

                } catch (Exception e) {
                    Log.e("TAG", "startSound: 1" + e.getLocalizedMessage());
                }

            } else {
                // Downloaded sounds are expected at VaktindeSound/<name>.mp3 inside the app's
                // external cache directory, with the name's original case.
                File file = new File(getApplicationContext().getExternalCacheDir(), "VaktindeSound/" + sound.getName() + ".mp3");

                if(file.exists()){
                    try {
                        mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(file.getPath()));
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (Exception e) {
                        Log.e("TAG", "startSound: 2" + e.getLocalizedMessage());
                    }
                }

            }
        }


    }


    /**
     * Stops the current sound and schedules the receiver for now plus minute minutes, with seconds
     * and milliseconds cleared. For example, 14:52:40 with 15 gives 67 minutes, wrapped to
     * 15:07:00. At 23:55 with 10 the hour wraps to 0 and the date moves forward, giving 00:05 the
     * next day.
     */
    public static void ertele(VakittenOnceActivity activity, int minute) {
        if (activity.mediaPlayer != null)
            activity.mediaPlayer.stop();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        int min = cal.get(Calendar.MINUTE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute2 = min + minute;
        // Only one hour of carry is handled. Since the current minute is at most 59, the minute
        // argument must stay below 60 for the result to be a valid minute.
        if (minute2 > 59) {
            minute2 = minute2 - 60;
            if (hour != 23) {
                hour++;
                cal.set(Calendar.HOUR_OF_DAY, hour);
            } else {
                hour = 0;
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        cal.set(Calendar.MINUTE, minute2);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent;
        Intent intent = new Intent(activity, VaktindenOnceBroadcastReceiver.class);
        int requestId = 99;
        // FLAG_CANCEL_CURRENT on request code 99 drops any earlier snooze PendingIntent, so only
        // the latest snooze fires.
        pendingIntent = PendingIntent.getBroadcast(activity, requestId, intent, PendingIntent.FLAG_CANCEL_CURRENT|PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            // setExactAndAllowWhileIdle lets the alarm fire on time even in Doze. The toast and
            // log appear only when the AlarmManager exists.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
            Toast.makeText(activity.self, minute + " " + activity.getString(R.string.toast_vaktinde_once_1), Toast.LENGTH_SHORT).show();
            Log.e("Alarmlar kuruldu : ", simpleDateFormat.format(cal.getTime()) + " " + minute);
        }

    }



    /**
     * Opens the system chooser with a plain-text ACTION_SEND carrying title, using the app name as
     * the chooser heading.
     */
    public static void share(VakittenOnceActivity activity, String title) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, (CharSequence) title);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.app_name)));
    }

    @Override
    public void onDestroy() {
        // Cleanup mirrors onCreate: notification 4 is cancelled, the wake lock is released, the
        // keyguard is re-enabled and the worker thread is interrupted, all before super.onDestroy.
        NotificationManager mNotificationManager = (NotificationManager) self.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(4);
        // The isHeld check avoids releasing a lock that is no longer held, which PowerManager
        // rejects with an exception.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        if (tickThread != null) {
            tickThread.interrupt();
        }


        super.onDestroy();
    }

    /**
     * Every finish request cancels notification 4. It then goes through finishAndRemoveTask, which
     * ends the activity and also removes its task from the recent-apps list.
     */
    @Override
    public void finish() {
        NotificationManager mNotificationManager = (NotificationManager) self.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(4);


        finishAndRemoveTask();
    }
}
