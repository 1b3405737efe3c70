/*
 * Hosts the app's main screen and loads the shared state that the rest of the app reads from the
 * static AppState. onCreate applies the saved language, checks the Play Store for a flexible
 * update, and copies location settings and the cached prayer-time JSON from SettingDB into
 * AppState. It also sends first runs, or runs with no country, to BaslangicActivity, wires the
 * four cards to click listeners and starts or signals MyService. onStart follows onCreate and runs
 * again each time the screen returns; it rereads the selected location, seeds the zikir table
 * once, reschedules alarms and reloads the bundled JSON lists. onCreate must assign the four card
 * fields before applyLanguageAndCardShapes is called.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.ReviewCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lanrevio.ezanvaktipro.AppOpenManager;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.SensorRestarterBroadcastReceiver;
import com.lanrevio.ezanvaktipro.entity.json.Ayet;
import com.lanrevio.ezanvaktipro.entity.json.Hadis;
import com.lanrevio.ezanvaktipro.entity.json.Ilmihal;
import com.lanrevio.ezanvaktipro.entity.json.KizErkekIsim;
import com.lanrevio.ezanvaktipro.entity.json.Zikir;
import com.lanrevio.ezanvaktipro.servis.MyService;
import com.onesignal.OneSignal;



import locale.LanguageHelper;


import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import soup.neumorphism.NeumorphCardView;





import app.ui.InstallUpdateListener;
import app.ui.TabClickListener;
import app.ui.MainClickListener;



import app.ui.AppResources;

import alarm.vakit.VakitAlarmScheduler;

import app.language.LanguagePrefs;

import app.notification.NotificationChannelUtils;

import ads.AdManager;

import state.AppState;

import ja.TrackerDatabase;

import com.google.gson.reflect.TypeToken;

public class MainActivity extends AppCompatActivity
{
    public Vakit selectedVakit = null;
    /**
     * Self-reference set in onCreate and used as the Context for SettingDB, AdManager,
     * VakitAlarmScheduler and the other singletons; it stays null until onCreate runs.
     */
    public MainActivity mainActivity;
    /**
     * Four cards looked up in onCreate; applyLanguageAndCardShapes changes their shape type to
     * mark which one is selected.
     */
    public NeumorphCardView homeCard,qiblaCard,timesCard,toolsCard;



    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            // Widens the private CursorWindow buffer through reflection to 100 * 1024 * 1024 =
            // 104,857,600 bytes. If the field is missing or access is refused, the exception is
            // only printed and the platform default stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences pref = this.getSharedPreferences("sharedPrefName", 0); // 0 - for private mode
        // The default is an empty string, so a locale is applied here only when a language was
        // stored. The LanguagePrefs value applied further down runs later and wins when both are
        // set.
        String language = pref.getString("selectedLanguage", "");
        if (!language.isEmpty()) {
            LanguageHelper.setLocale(this, language);
        }


        mainActivity=this;

        AppUpdateManager updateHelper = AppUpdateManagerFactory.create(this);
        // Kept in a field so onDestroy can unregister the install listener from the same manager.
        updateManager = updateHelper;

        // Ask the update service for the update info of this package. Without the Play Store the
        // task fails and the success listener below is never invoked.
        Task<AppUpdateInfo> updateInfoTask = updateHelper.getAppUpdateInfo();
        // A flexible update is started when one is available; InstallUpdateListener completes it.
        updateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // The flow starts only when an update is both available and allowed as a flexible one;
            // any other state leaves the app running unchanged.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // UPDATE_REQUEST_CODE (26) tags the result delivered back to this activity; a
                    // SendIntentException is only printed.
                    updateHelper.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

        // Create a listener to track request state updates.
        installListener = new InstallUpdateListener(this);

        // Before starting an update, register a listener for updates.
        updateHelper.registerListener(installListener);

        String savedLanguage = LanguagePrefs.getSavedLanguage(this);
        if ( savedLanguage!= null) {
            LanguageHelper.setLocale(this, savedLanguage);
        }

        TextView  anasayfaText,kibleText,premiumText,araclarText;
        anasayfaText=findViewById(R.id.anasayfa_txt);
        kibleText=findViewById(R.id.kible_txt);
         premiumText=findViewById(R.id.premium_txt);
        araclarText=findViewById(R.id.araclar_txt);

        // Initialises the OneSignal SDK with the app id kept in string resources.
        OneSignal.initWithContext(this,getString(R.string.onesignal_app_id));

        Setting setting1 = SettingDB.getInstance(mainActivity).getSetting("firstOpen", 1);

        // Each stored value is copied into a static AppState field. The key "latitute" is used
        // exactly as written.
        AppState.country = SettingDB.getInstance(mainActivity).getSetting("selectedCountry",null).getValue_str();
        AppState.city = SettingDB.getInstance(mainActivity).getSetting("selectedCity",null).getValue_str();
        AppState.latitude = SettingDB.getInstance(mainActivity).getSetting("latitute",null).getValue_str();
        AppState.longitude = SettingDB.getInstance(mainActivity).getSetting("longitude",null).getValue_str();


        // A first-open flag of 1, or no stored country, starts BaslangicActivity and finishes this
        // activity. finish() only marks the activity to close, so the statements below still
        // execute in this call.
        if (setting1.getValue_int() == 1 ||  AppState.country == null) {
            Intent intent = new Intent(mainActivity, BaslangicActivity.class);
            startActivity(intent);
            finish();
        }



        AdManager.getInstance(mainActivity).initialize();

        AppOpenManager appOpenManager = new AppOpenManager(MainActivity.this.getApplication());

        homeCard=findViewById(R.id.anasayfa);
        qiblaCard=findViewById(R.id.kible);
        timesCard=findViewById(R.id.vakitkosesi);
        toolsCard=findViewById(R.id.araclar);

        // On a recreation the fragment manager restores the earlier fragment itself, so
        // VakitlerFragment is added only on a fresh start.
        if (savedInstanceState == null)
            showFragment(new VakitlerFragment());


        // The index passed to each listener tells it which card was tapped. Home and tools share
        // TabClickListener; qibla and times share MainClickListener.
        homeCard.setOnClickListener(new TabClickListener(this, 0));

        qiblaCard.setOnClickListener(new MainClickListener(this, 0));

        timesCard.setOnClickListener(new MainClickListener(this, 1));

        toolsCard.setOnClickListener(new TabClickListener(this, 1));

        // Cached prayer times are stored as a JSON array under "vakitler". Null, empty or
        // malformed text leaves AppState.vakitler as it was, because a JsonSyntaxException is only
        // printed.
        String vakitler_json=SettingDB.getInstance(mainActivity).getSetting("vakitler",null).getValue_str();

        if (vakitler_json!=null){
            if (!vakitler_json.isEmpty()){
                List<Vakit> vakit_janson_liste=new ArrayList<>();
                Gson jsonMapper=new Gson();
                try {
                    // getParameterized builds the List<Vakit> type at run time, so Gson creates
                    // Vakit objects instead of generic maps.
                    Type type = TypeToken.getParameterized(List.class, Vakit.class).getType();


                    List<Vakit> vaktiler = (List<Vakit>) jsonMapper.fromJson(vakitler_json,type);
                    // A null or empty parse result does not overwrite the list already in
                    // AppState; a non-empty one is copied into a fresh ArrayList.
                    if (vaktiler != null && vaktiler.size()>0){
                        AppState.vakitler= new ArrayList<>(vaktiler);
                    }
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                }
            }
        }


        // MyService is only touched when at least one prayer time is in AppState.
        if (AppState.vakitler != null && !AppState.vakitler.isEmpty()){
            Intent intentMyService = new Intent(this, MyService.class);
            intentMyService.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {


                // When the service is not running, Android O (API 26) and later start it through
                // startForegroundCompat. On S (API 31) and later that happens only when
                // AppState.canStartForegroundService() allows it; below O a plain startService is
                // used.
                if (!VakitAlarmScheduler.getInstance(mainActivity).isServiceRunning()){
                    Log.e("MainActivity","MyService başlatılmadan önce");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // Using foreground service for Android Oreo or above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){

                            if (AppState.canStartForegroundService()){

                                NotificationChannelUtils.startForegroundCompat(mainActivity, intentMyService);
                            }



                        } else{

                            NotificationChannelUtils.startForegroundCompat(mainActivity, intentMyService);
                        }



                    }
                    else {
                        // For below Android Oreo
                        mainActivity.startService(intentMyService);
                    }
                    Log.e("MainActivity","MyService başlatıldı");
                }

                // The scheduler is asked again after the start attempt, so this block runs
                // whenever it now reports running, whether that was true before or only after the
                // start above. The same intent is then sent again with request_stop set to true,
                // through the same version checks.
                if (VakitAlarmScheduler.getInstance(mainActivity).isServiceRunning()) {
                    intentMyService.putExtra("request_stop",true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                        // Using foreground service for Android Oreo or above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                            if (AppState.canStartForegroundService()) {
                                NotificationChannelUtils.startForegroundCompat(mainActivity, intentMyService);

                            }


                        } else NotificationChannelUtils.startForegroundCompat(mainActivity, intentMyService);



                    }
                    else {
                        // For below Android Oreo
                        mainActivity.startService(intentMyService);
                    }

                }

            }catch (Exception e){
                // Any exception from the start calls is only logged, and onCreate goes on to the
                // review request.
                Log.e("HATA",e+".");
            }



        }

        // The review is requested on every onCreate, recreations included.
        requestInAppReview();

    }

    /**
     * Created in requestInAppReview and null until onCreate reaches that call.
     */
    public ReviewManager reviewManager;
    /**
     * Asks for an in-app review. If the Play Store is missing or not official, the task fails and
     * the callback is still run through the same complete listener.
     */
    private void requestInAppReview() {
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when no application context is available.
        Context context = applicationContext == null ? this : applicationContext;

        reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // The complete listener receives the task whether it succeeded or failed; the 3 is passed
        // to it as given.
        request.addOnCompleteListener(new ReviewCompleteListener(this, 3));
    }

    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code handed to startUpdateFlowForResult so the update flow's result can be told
     * apart from others.
     */
    public static final int UPDATE_REQUEST_CODE = 26;
    public AppUpdateManager updateManager;
    /**
     * Registered with updateManager in onCreate and unregistered in onDestroy; both calls must use
     * this same instance.
     */
    public InstallUpdateListener installListener;













    /**
     * Marks the given card as selected. It re-applies the language from the "sharedPrefName"
     * preferences when one is stored, sets shape type 1 on all four cards and then 0 on the passed
     * view. onCreate must already have assigned the card fields. The passed view should be one of
     * those four cards, so that exactly one card ends up with shape 0.
     */
    public final void applyLanguageAndCardShapes(NeumorphCardView view) {


        SharedPreferences pref = this.getSharedPreferences("sharedPrefName", 0); // 0 - for private mode
        String language = pref.getString("selectedLanguage", "");
        if (!language.isEmpty()) {
            LanguageHelper.setLocale(this, language);
        }

        // Reset all cards, then give the selected card its own shape
        homeCard.setShapeType(1);
        qiblaCard.setShapeType(1);
        timesCard.setShapeType(1);
        toolsCard.setShapeType(1);

        view.setShapeType(0);
    }
    public final void showFragment(Fragment fragment)
    {if (!isFinishing() && !isDestroyed()) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();

        AppUpdateManager updateHelper = updateManager;
        // updateManager is assigned in onCreate; the check keeps onDestroy from failing if that
        // assignment never ran.
        if (updateHelper != null) {
            // When status updates are no longer needed, unregister the listener.
            updateHelper.unregisterListener(installListener);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onStart() {
        // Everything below repeats on each start, so alarms, the repeating broadcast and the JSON
        // lists are refreshed every time the screen becomes visible again.
        super.onStart();
        Log.e("MainActivity",  "Start");
        // A "zikir_1" value of 1 triggers seeding of the zikir table. The block sets it to 0 at
        // the end, so seeding happens once until the flag is set back to 1.
        Setting setting2 = SettingDB.getInstance(mainActivity).getSetting("zikir_1", 1);

        // Location names and codes are reread on every start, so values saved elsewhere show up
        // when returning here. The "Cod" key suffixes are used as stored.
        AppState.selectedCountry = SettingDB.getInstance(mainActivity).getSetting("selectedCountry",null).getValue_str();
        AppState.selectedCountryCode = SettingDB.getInstance(mainActivity).getSetting("selectedCountryCod",null).getValue_str();
        AppState.selectedCity = SettingDB.getInstance(mainActivity).getSetting("selectedCity",null).getValue_str();
        AppState.selectedCityCode = SettingDB.getInstance(mainActivity).getSetting("selectedCityCod",null).getValue_str();
        AppState.selectedTown = SettingDB.getInstance(mainActivity).getSetting("selectedTown",null).getValue_str();
        AppState.selectedTownCode = SettingDB.getInstance(mainActivity).getSetting("selectedTownCod",null).getValue_str();
        if (setting2.getValue_int() == 1 ) {
            // The pattern gives 24-hour time, then day.month.year, separated by " / ".
            DateFormat tm_formatter = new SimpleDateFormat( "HH:mm:ss / dd.MM.yyyy");

            Gson jsonMapper=new Gson();
            String selectedLanguage = LanguagePrefs.getSavedLanguage(mainActivity);

            List<Zikir> values = null;

            // String.valueOf turns a null language into the text "null", so the switch below
            // reaches default instead of throwing a NullPointerException.
            int zikirResId;
            // Picks the raw zikir file for the saved language. Both "tr" and any unknown code fall
            // back to zikirler_json, and so does no saved language (MainActivity opened before the picker).
            switch (String.valueOf(selectedLanguage)) {
                case "al":
                    zikirResId = R.raw.zikirler_al;
                    break;
                case "az":
                    zikirResId = R.raw.zikirler_az;
                    break;
                case "bs":
                    zikirResId = R.raw.zikirler_bs;
                    break;
                case "de":
                    zikirResId = R.raw.zikirler_de;
                    break;
                case "en":
                    zikirResId = R.raw.zikirler_en;
                    break;
                case "fr":
                    zikirResId = R.raw.zikirler_fr;
                    break;
                case "in":
                    zikirResId = R.raw.zikirler_in;
                    break;
                case "ms":
                    zikirResId = R.raw.zikirler_ms;
                    break;
                case "nl":
                    zikirResId = R.raw.zikirler_nl;
                    break;
                case "pk":
                    zikirResId = R.raw.zikirler_pk;
                    break;
                case "pr":
                    zikirResId = R.raw.zikirler_pr;
                    break;
                case "sw":
                    zikirResId = R.raw.zikirler_sw;
                    break;
                case "uz":
                    zikirResId = R.raw.zikirler_uz;
                    break;
                case "tur":
                    zikirResId = R.raw.zikirler_tur;
                    break;
                case "tr":
                default:
                    zikirResId = R.raw.zikirler_json;
                    break;
            }
            AppResources appResources = AppResources.getInstance(mainActivity);
            // AppResources reads the raw stream to text, which is parsed into a List<Zikir> with a
            // runtime TypeToken.
            InputStream zikirStream = getResources().openRawResource(zikirResId);
            values = (List<Zikir>) jsonMapper.fromJson(appResources.readStream(zikirStream), TypeToken.getParameterized(List.class, Zikir.class).getType());

            // Clearing first means reseeding replaces the old rows instead of adding duplicates.
            TrackerDatabase.openZikir(mainActivity).clearTable();
            for (Zikir zikir: values) {

                // Each row is stamped with the current time and given tur 1 before it is inserted.
                zikir.setDate(tm_formatter.format(new Date(System.currentTimeMillis())));
                zikir.setTur(1);
                TrackerDatabase.openZikir(mainActivity).insertZikir(zikir);
            }

            // Turning the flag off is what limits the seeding to one run.
            SettingDB.getInstance(mainActivity).duzenle("zikir_1",0);


        }



        // Alarms are rescheduled from the current settings on every start.
        VakitAlarmScheduler.getInstance(mainActivity).setAlarms();

        PendingIntent pintent1;
        AlarmManager alarm1;

        // Request code 120 with FLAG_UPDATE_CURRENT resolves to the same PendingIntent each time,
        // so AlarmManager replaces the earlier repeating alarm rather than adding another.
        // FLAG_IMMUTABLE is required from API 31. The first broadcast is due 1000 * 60 = 60,000 ms
        // after now, then roughly every 15 minutes, inexactly, waking the device.
        if (Build.VERSION.SDK_INT >= 31) {
            pintent1 = PendingIntent.getBroadcast(this, 120, new Intent(this,
                    SensorRestarterBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarm1 = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarm1 != null) {
                alarm1.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60),
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES, pintent1);
            }
        } else {
            pintent1 = PendingIntent.getBroadcast(this, 120, new Intent(this,
                    SensorRestarterBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarm1 = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarm1 != null) {
                alarm1.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (1000 * 60),
                        AlarmManager.INTERVAL_FIFTEEN_MINUTES, pintent1);
            }
        }

        // A long toast appears only when offline; the loads below run either way.
        if (!AppResources.getInstance(mainActivity).isOnline()) {


            Toast.makeText(mainActivity, AppResources.getInstance(mainActivity).getLocalizedString(R.string.toast_bengin_3), Toast.LENGTH_LONG).show();

        }

        // The four bundled lists are parsed from raw JSON on every start and replace the previous
        // AppState lists.
        Gson jsonMapper=new Gson();
        AppState.ayetler = (List<Ayet>) jsonMapper.fromJson(AppResources.getInstance(mainActivity).readStream(getResources().openRawResource(R.raw.ayetler_json)), TypeToken.getParameterized(List.class, Ayet.class).getType());
        AppState.hadisler = (List<Hadis>) jsonMapper.fromJson(AppResources.getInstance(mainActivity).readStream(getResources().openRawResource(R.raw.hadisler_json)), TypeToken.getParameterized(List.class, Hadis.class).getType());
        AppState.ilmihaller = (List<Ilmihal>) jsonMapper.fromJson(AppResources.getInstance(mainActivity).readStream(getResources().openRawResource(R.raw.ilmihaller_json)), TypeToken.getParameterized(List.class, Ilmihal.class).getType());
        AppState.kizErkekIsimler = (List<KizErkekIsim>) jsonMapper.fromJson(AppResources.getInstance(mainActivity).readStream(getResources().openRawResource(R.raw.kiz_erkek_json)), TypeToken.getParameterized(List.class, KizErkekIsim.class).getType());

    }





}
