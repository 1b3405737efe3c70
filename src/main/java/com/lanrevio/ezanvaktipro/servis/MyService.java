/*
 * Runs an Android started service that keeps an ongoing foreground notification showing the day's
 * six prayer times. Each start reloads the saved location choices from SettingDB into AppState. If
 * no times are stored, it requests a month of times over the network, but only when a network is
 * available. Otherwise it decodes the stored JSON list into AppState.vakitler and restarts a
 * worker thread, provided today's date is in that list. getCurrentVakit, findCurrentAndNextVakit
 * and parseVakitTime find today's entry and the current and next times, and buildNotification
 * draws them into a RemoteViews layout and calls startForeground. Several methods also leave their
 * results in public fields, and destruction, task removal and transformer errors all send a
 * broadcast to SensorRestarterBroadcastReceiver.
 */
package com.lanrevio.ezanvaktipro.servis;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.broadcast.SensorRestarterBroadcastReceiver;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import app.notification.NotificationChannelUtils;

import com.google.gson.Gson;

import app.ui.AppResources;

import time.PrayerTimeSpan;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import retrofit2.Call;

import state.AppState;

import app.ui.PrayerTimeCalculator;

/**
 * Implementing ErrorListener gives transformer warnings, errors and fatal errors the same restart
 * broadcast and log line that onDestroy sends.
 */
public class MyService extends Service implements ErrorListener {


    /**
     * Set by getCurrentVakit when an entry matches today's date; when no entry matches, it keeps
     * whatever value it held before.
     */
    public Vakit todayVakit = null;
    
    /**
     * Both are rebuilt on every getCurrentVakit call; the pattern gives a zero-padded "dd.MM.yyyy"
     * string that is compared with each entry's short Gregorian date.
     */
    public String todayDateString;
    public SimpleDateFormat dateFormat;
    

    /**
     * Assigned at the top of onStartCommand. buildNotification reads it for the channel name on
     * API 26 and later, so onStartCommand must have run before that call.
     */
    public Context appContext;

    /**
     * Only the most recent thread is referenced here; restartWorkerThread replaces it and
     * onDestroy interrupts it.
     */
    public WorkerThread workerThread;
    /**
     * Replaced by the Gson result on each start that has stored data. Gson can return null here,
     * which the size check in onStartCommand allows for.
     */
    public List vakitList=new ArrayList();


    /**
     * Added to the zero-based Calendar.MONTH, so the value 1 turns it into the usual 1 to 12 month
     * number. For example, March is MONTH 2, which becomes 3.
     */
    public Integer monthOffset = 1;


    /**
     * Recreated on every buildNotification call and kept only as the latest instances.
     */
    public PendingIntent pointIntent;
    public NotificationChannel notificationChannel;
    public RemoteViews notificationLayout;



    /**
     * Scratch value holding the span most recently parsed in findCurrentAndNextVakit's loop.
     */
    public PrayerTimeSpan timeSpan;

    /**
     * The same map that findCurrentAndNextVakit returns, kept on the instance as well.
     */
    public HashMap vakitMap;

    /**
     * Despite the names, these hold time strings taken from the Vakit getters, not labels.
     */
    public String nextVakitAdi;
    public String simdikiVakitAdi;

    /**
     * Parallel lists indexed 0 to 5 in the fixed order imsak, gunes, ogle, ikindi, aksam, yatsi.
     * The second list holds PrayerTimeSpan objects, not millisecond numbers.
     */
    public ArrayList vakitTimeList;
    public ArrayList vakitTimeMillis;


    @Override
    public final void onCreate() {
        super.onCreate();
    }

    /**
     * Decides between stopping, fetching and resuming on each start, and reloads the location
     * settings every time so that a changed selection takes effect on the next start.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // The system passes a null intent when it recreates the service after START_STICKY, so the
        // extra is read only when an intent exists.
        if (intent!=null) {
            // A caller stops the service by sending it an intent with this extra set to true.
            // START_NOT_STICKY keeps the system from recreating it after that stop.
            boolean stopService = intent.getBooleanExtra("request_stop", false);
            if (stopService) {
                stopSelf();
                return START_NOT_STICKY;
            }
        }

        appContext=getApplicationContext();
        // A null value means no month of times has been stored yet.
        String vakitlerString = SettingDB.getInstance(appContext).getSetting("vakitler",null).getValue_str();

         // Copied into the shared AppState on every start; fetchMonthlyTimes reads the town code
         // from it. Some keys end in "Cod", exactly as they are stored.
         AppState.selectedCountry =SettingDB.getInstance(appContext).getSetting("selectedCountry",null).getValue_str();
         AppState.selectedCountryCode =SettingDB.getInstance(appContext).getSetting("selectedCountryCod",null).getValue_str();
         AppState.selectedCity =SettingDB.getInstance(appContext).getSetting("selectedCity",null).getValue_str();
         AppState.selectedCityCode =SettingDB.getInstance(appContext).getSetting("selectedCityCod",null).getValue_str();
         AppState.selectedTown =SettingDB.getInstance(appContext).getSetting("selectedTown",null).getValue_str();
         AppState.selectedTownCode =SettingDB.getInstance(appContext).getSetting("selectedTownCod",null).getValue_str();

  Log.e("Servis", AppState.selectedTown+" / "+AppState.selectedTownCode);


        // With no stored times and no network, nothing is requested and no worker thread starts on
        // this call.
        if (vakitlerString==null){

            if (AppResources.getInstance(appContext).isNetworkAvailable()) {

               fetchMonthlyTimes();

            }



        }
        else {

            String result = null;
            try {
                // Takes each character as one ISO-8859-1 byte and decodes those bytes as UTF-8.
                // This turns text whose UTF-8 bytes were read as Latin-1 back into the intended
                // characters; for example, "Ã¼" becomes "ü".
                result = new String(vakitlerString.getBytes("ISO-8859-1"), "UTF-8");
               // The parameterized TypeToken makes Gson build Vakit objects instead of maps, which
               // the later casts to Vakit rely on.
               vakitList = (List)new Gson().fromJson(result, TypeToken.getParameterized(List.class, Vakit.class).getType());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            // Requires at least two entries, so a list with a single day is treated the same as
            // having no data.
            if (vakitList!=null && vakitList.size()>1) {

                // Copied into AppState because restartWorkerThread looks up today's entry in
                // AppState.vakitler, not in vakitList.
                AppState.vakitler =new ArrayList<>(vakitList);
                restartWorkerThread();

            }



        }
        // Asks the system to recreate the service after it is killed, which leads to the
        // null-intent case handled above.
        return START_STICKY;
    }
    /**
     * Builds the month and year for a monthly times request and sends it asynchronously. The
     * response is handled by TimesCallback, not by this method.
     */
    public final void fetchMonthlyTimes (){

        int M_Int = Calendar.getInstance().get(Calendar.MONTH);

        Integer ayInt;
        Integer yilInt;


            // With monthOffset 1, December gives 11 + 1 = 12.
            ayInt =   M_Int + monthOffset;
            yilInt = Calendar.getInstance().get(Calendar.YEAR);


        // The wrap happens only when monthOffset is large enough to pass 12. For example, an
        // offset of 2 in December gives 13, which becomes month 1 of the next year.
        if (ayInt > 12) {
            ayInt = (ayInt % 12);
            yilInt = yilInt + 1;
        }


        RetrofitHelper retrofitHelper=new RetrofitHelper();

        Call<TimesResponse> call;


            // The town-code request is used only when both coordinates are null; if either one is
            // set, the coordinate request is used.
            if (AppState.latitude == null && AppState.longitude == null) {

                call = retrofitHelper.getApiService().getTimesWithDateMonthly(String.valueOf(yilInt), String.valueOf(ayInt),AppState.selectedTownCode,AppState.selectedMethodId);
                // enqueue returns at once. The callback gets this service and the flag 0 for the
                // town-code request or 1 for the coordinate request.
                call.enqueue(new TimesCallback(this , 0));

            } else {
                call = retrofitHelper.getApiService().getTimesWithDateMonthly(String.valueOf(yilInt), String.valueOf(ayInt),AppState.latitude,AppState.longitude,AppState.selectedMethodId);
                call.enqueue(new TimesCallback(this , 1));
            }


    }

    /**
     * Finds the entry whose short Gregorian date equals today's date in the device's time zone,
     * and also stores it in todayVakit.
     */
    public final Vakit getCurrentVakit(List vakitList){
        dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Date date = new Date(System.currentTimeMillis());
        todayDateString = dateFormat.format(date);

        // A linear scan, so if several entries share today's date, the first one wins. The list
        // must be non-null and hold Vakit objects.
        for (int w=0;w<vakitList.size();w++){
            if (todayDateString.equals(((Vakit)vakitList.get(w)).getMiladiTarihKisa())) {
                todayVakit = (Vakit)vakitList.get(w);
                return todayVakit;
            }

        }

        // Returns null when today is not in the list, for example when the stored month has run
        // out.
        return null;
    }

    /**
     * Static, but it writes every intermediate result into the given service's fields. It returns
     * a map whose "simdikiVakit" and "birSonrakiVakit" keys hold the current and next time
     * strings. gununcelVakit must be non-null.
     */
    public static HashMap findCurrentAndNextVakit(MyService servis,Vakit gununcelVakit){

        // Reset on each call so that results from an earlier day cannot leak into this one.
        servis.vakitMap= new HashMap();

        servis.simdikiVakitAdi = null;
        servis.nextVakitAdi = null;

        servis.vakitTimeList =new ArrayList();


        // The insertion order matters: the wraparound below treats index 5 as coming just before
        // index 0.
        servis.vakitTimeList.add(gununcelVakit.getImsak());
        servis.vakitTimeList.add(gununcelVakit.getGunes());
        servis.vakitTimeList.add(gununcelVakit.getOgle());
        servis.vakitTimeList.add(gununcelVakit.getIkindi());
        servis.vakitTimeList.add(gununcelVakit.getAksam());
        servis.vakitTimeList.add(gununcelVakit.getYatsi());

         servis.vakitTimeMillis =new ArrayList();

        for(int k=0;k<servis.vakitTimeList.size();k++){

 // Each time string becomes a span between the present clock time and that time of day, as
 // computed by PrayerTimeCalculator.
 servis.timeSpan=parseVakitTime((String) servis.vakitTimeList.get(k));

            servis.vakitTimeMillis.add(servis.timeSpan);


 // The first of the six spans, in order, with zero year, month and day and a nonzero hour, minute
 // or second is taken as the next time.
 if (servis.timeSpan.year ==0 && servis.timeSpan.month ==0 && servis.timeSpan.day ==0) {

     if (servis.timeSpan.hour !=0 || servis.timeSpan.minute !=0 || servis.timeSpan.second !=0 ) {

         // first upcoming time of the day is the next one, the one before it is the current one
         servis.nextVakitAdi = (String) servis.vakitTimeList.get(k);

         // When the first matching time is imsak, the current time wraps to yatsi at index 5, the
         // last time of the day.
         if (k==0){
             servis.simdikiVakitAdi = (String) servis.vakitTimeList.get(5);

         }
         else {

             // Otherwise the current time is the one just before it. For example, a match at index
             // 2 (ogle) makes index 1 (gunes) current.
             servis.simdikiVakitAdi = (String) servis.vakitTimeList.get(k - 1);
         }

         // Stops at the first match, so later times that also qualify are ignored.
         break;

     }


 }

        }

        // Fallback when no span met the test above: it picks the time whose span has the smallest
        // hour field.
        if (servis.simdikiVakitAdi==null && servis.nextVakitAdi==null){

            // Strict comparison, so ties keep the earlier index. For example, hour fields 5, 7,
            // 13, 16, 19, 20 give index 0, making imsak next and yatsi current.
            int minTime=((PrayerTimeSpan)servis.vakitTimeMillis.get(0)).hour;

            int minIndex = 0;
            for(int s=0;s<servis.vakitTimeMillis.size();s++){
                if (minTime>((PrayerTimeSpan)servis.vakitTimeMillis.get(s)).hour){
                    minTime=((PrayerTimeSpan)servis.vakitTimeMillis.get(s)).hour;
                    minIndex=s;
                }
            }

            servis.nextVakitAdi = (String) servis.vakitTimeList.get(minIndex);

            // Uses the same wraparound rule as in the loop.
            if (minIndex==0){
                servis.simdikiVakitAdi = (String) servis.vakitTimeList.get(5);

            }
            else {

                servis.simdikiVakitAdi = (String) servis.vakitTimeList.get(minIndex - 1);
            }




        }

        // Both keys are always present, since the fallback assigns both values whenever the loop
        // left them null.
        servis.vakitMap.put("simdikiVakit",servis.simdikiVakitAdi);
        servis.vakitMap.put("birSonrakiVakit",servis.nextVakitAdi);



        return  servis.vakitMap;
    }

    /**
     * Expects "HH:mm" with two-digit fields at fixed positions. For example, "05:42" gives hour 5
     * and minute 42. A non-empty string shorter than five characters throws
     * StringIndexOutOfBoundsException.
     */
    public static PrayerTimeSpan parseVakitTime(String vaktin_saati) {


        String saat = null, dakika = null;


        // A null or empty time is treated as 00:00.
        if (vaktin_saati == null || vaktin_saati.equals("")) {
            saat = "0";
            dakika = "0";

        } else {
            // Characters 0 to 1 are the hour and 3 to 4 are the minute; the separator at index 2
            // is never checked.
            saat = vaktin_saati.substring(0, 2);
            dakika = vaktin_saati.substring(3, 5);
        }



        // Both calendars start from the current instant and get the same year, month and day, so
        // they differ only in time of day. This one keeps the current clock time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 0);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        Long baslangicTarihiMilliSaniye = calendar.getTimeInMillis();


        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR, 0);
        calendar2.set(Calendar.MONTH, 0);
        calendar2.set(Calendar.DAY_OF_MONTH, 0);

        // Integer.valueOf throws NumberFormatException if either field is not numeric, for example
        // " 5:42".
        calendar2.set(Calendar.HOUR_OF_DAY, Integer.valueOf(saat));
        calendar2.set(Calendar.MINUTE, Integer.valueOf(dakika));
        calendar2.set(Calendar.SECOND, 0);

        PrayerTimeCalculator dcgCalc = PrayerTimeCalculator.getAltInstance();


        // The parsed time is passed first and the present time second; the calculator turns the
        // pair into the span that findCurrentAndNextVakit tests.
        PrayerTimeSpan timeSpan = dcgCalc.computeTimes(calendar2.getTimeInMillis(), baslangicTarihiMilliSaniye);


        return timeSpan;
    }

    /**
     * Rebuilds the whole custom notification on each call and posts it through startForeground.
     * The locale is applied before any label is read. vaktinde_notifi selects which of the six
     * times is highlighted, and simdikiSaat both fills the clock view and picks the small icon.
     */
    public final void buildNotification(Vakit gunualVakit,String il_ilce,String simdikiSaat,String vaktinde_notifi,Context context) {


            // Notification channels exist only from API 26. Creating a channel that already exists
            // does not reset it, so calling this on every rebuild is harmless.
            if (Build.VERSION.SDK_INT >= 26) {

                notificationChannel = NotificationChannelUtils.createChannel(AppResources.getInstance(appContext).getString(R.string.cons_notification));
                NotificationManager manager = getSystemService(NotificationManager.class);
                manager.createNotificationChannel(notificationChannel);
            }


            Intent intent = new Intent(this, MainActivity.class);


            // Request code 110 with FLAG_UPDATE_CURRENT reuses the same pending intent on each
            // rebuild. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be given.
            pointIntent = PendingIntent.getActivity(this, 110, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notificationLayout = new RemoteViews(context.getPackageName(), R.layout.notification_layout);


            // The language code saved under "selectedLanguage" defaults to "en". It is applied to
            // both the process default locale and the context's resources, so the labels below
            // come out in that language.
            SharedPreferences prefs = context.getSharedPreferences(
                    "sharedPrefName", Context.MODE_PRIVATE);

            String currentLanguage = prefs.getString("selectedLanguage", "en");

            Locale locale = new Locale(currentLanguage);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.setLocale(locale);
            context.getResources().updateConfiguration(config,
                    context.getResources().getDisplayMetrics());


            // The headers are set after the locale update so that they use the chosen language.
            // They are also set when gunualVakit is null.
            notificationLayout.setTextViewText(R.id.tv_imsak_baslik,context.getString(R.string.imsak));
            notificationLayout.setTextViewText(R.id.tv_gunes_baslik,context.getString(R.string.n_gunes));
            notificationLayout.setTextViewText(R.id.tv_oglen_baslik,context.getString(R.string.n_ogle));
            notificationLayout.setTextViewText(R.id.tv_ikindi_baslik,context.getString(R.string.n_ikindi));
            notificationLayout.setTextViewText(R.id.tv_aksam_baslik,context.getString(R.string.n_aksam));
            notificationLayout.setTextViewText(R.id.tv_yatsi_baslik,context.getString(R.string.n_yatsi));
            notificationLayout.setTextViewText(R.id.kalan_suren,context.getString(R.string.vaktin_kmas_na2));



            // With a null day, only the headers and the icon are set; the date, place, clock and
            // six time views keep the layout's defaults.
            if (gunualVakit != null) {


                // Hijri month numbers outside 1 to 12 leave the date view unchanged.
                int xa = gunualVakit.getHicriAy();

                if (xa >= 1 && xa <= 12) {
               String   h = "hicriay" + xa;

                    // Looks up a string named "hicriay" plus the month number, for example
                    // "hicriay9". A result of 0 means no such resource exists, and the long Hijri
                    // date text is shown instead of the formatted short one.
                    int hicriay = context.getResources().getIdentifier(h, "string", context.getPackageName());

                    if  (hicriay != 0){

                        notificationLayout.setTextViewText(R.id.tv_miladi_tarih, AppState.formatHijriDate(context,gunualVakit.getHicriTarihKisa()));

                    }
                    else
                    {
                        notificationLayout.setTextViewText(R.id.tv_miladi_tarih, gunualVakit.getHicriTarihUzun());

                    }


                }



                notificationLayout.setTextViewText(R.id.tv_il_ilce, il_ilce);
                notificationLayout.setTextViewText(R.id.tv_current_saat, simdikiSaat);


                notificationLayout.setTextColor(R.id.tv_current_saat,  ContextCompat.getColor(context, R.color.colorPortakal));

                // The six time getters must be non-null, because the highlight chain below calls
                // equals on each of them.
                notificationLayout.setTextViewText(R.id.tv_imsak, gunualVakit.getImsak());
                notificationLayout.setTextViewText(R.id.tv_gunes, gunualVakit.getGunes());
                notificationLayout.setTextViewText(R.id.tv_oglen, gunualVakit.getOgle());
                notificationLayout.setTextViewText(R.id.tv_ikindi, gunualVakit.getIkindi());
                notificationLayout.setTextViewText(R.id.tv_aksam, gunualVakit.getAksam());
                notificationLayout.setTextViewText(R.id.tv_yatsi, gunualVakit.getYatsi());


                // Compares vaktinde_notifi with the six times in order. The first match colors
                // that time and its header with colorPortakal and all the others with
                // dark_mode_black; if nothing matches, the text colors are left unchanged.
                if (gunualVakit.getImsak().equals(vaktinde_notifi)) {

                    notificationLayout.setTextColor(R.id.tv_imsak,  ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_gunes,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi,  ContextCompat.getColor(context, R.color.dark_mode_black));

                    notificationLayout.setTextColor(R.id.tv_imsak_baslik,  ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_gunes_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));

                } else if (gunualVakit.getGunes().equals(vaktinde_notifi)) {

                    notificationLayout.setTextColor(R.id.tv_imsak,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes,  ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_oglen,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi,  ContextCompat.getColor(context, R.color.dark_mode_black));

                    notificationLayout.setTextColor(R.id.tv_imsak_baslik,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes_baslik,   ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_oglen_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));


                } else if (gunualVakit.getOgle().equals(vaktinde_notifi)) {

                    notificationLayout.setTextColor(R.id.tv_imsak,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen,  ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_ikindi,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi,  ContextCompat.getColor(context, R.color.dark_mode_black));

                    notificationLayout.setTextColor(R.id.tv_imsak_baslik,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen_baslik,    ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_ikindi_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));

                } else if (gunualVakit.getIkindi().equals(vaktinde_notifi)) {

                    notificationLayout.setTextColor(R.id.tv_imsak,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi,  ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_aksam,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi,  ContextCompat.getColor(context, R.color.dark_mode_black));

                    notificationLayout.setTextColor(R.id.tv_imsak_baslik,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi_baslik,   ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_aksam_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));

                } else if (gunualVakit.getAksam().equals(vaktinde_notifi)) {


                    notificationLayout.setTextColor(R.id.tv_imsak,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam,  ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_yatsi,  ContextCompat.getColor(context, R.color.dark_mode_black));

                    notificationLayout.setTextColor(R.id.tv_imsak_baslik,  ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi_baslik,   ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam_baslik,    ContextCompat.getColor(context, R.color.colorPortakal));
                    notificationLayout.setTextColor(R.id.tv_yatsi_baslik,    ContextCompat.getColor(context, R.color.dark_mode_black));


                } else if (gunualVakit.getYatsi().equals(vaktinde_notifi)) {

                    notificationLayout.setTextColor(R.id.tv_imsak, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi, ContextCompat.getColor(context, R.color.colorPortakal));

                    notificationLayout.setTextColor(R.id.tv_imsak_baslik, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_gunes_baslik, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_oglen_baslik, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_ikindi_baslik, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_aksam_baslik, ContextCompat.getColor(context, R.color.dark_mode_black));
                    notificationLayout.setTextColor(R.id.tv_yatsi_baslik, ContextCompat.getColor(context, R.color.colorPortakal));


                }






            }
            // Holds the value passed to setSmallIcon. Every path below assigns it before use.
            int numara;


            // An empty clock string skips the parsing and falls back to the default icon.
            if (!(simdikiSaat.equals(""))){


            // Same fixed "HH:mm" layout as parseVakitTime; a string shorter than five characters
            // throws.
            String saat_H = simdikiSaat.substring(0, 2);
            String saat_i = simdikiSaat.substring(3, 5);

            // while the hour part is 00, the small icon shows the minute count
            if (Integer.parseInt(saat_H) == 0 && Integer.parseInt(saat_i) < 60) {


                // For example, "00:07" gives 7.
                numara = Integer.parseInt(saat_i);
                // Each minute from 0 to 59 maps to its own constant, which becomes the small icon.
                switch (numara) {
                    case 0:
                        numara = 2131231207;
                        break;
                    case 1:
                        numara = 2131231208;
                        break;
                    case 2:
                        numara = 2131231209;
                        break;
                    case 3:
                        numara = 2131231210;
                        break;
                    case 4:
                        numara = 2131231211;
                        break;
                    case 5:
                        numara = 2131231212;
                        break;
                    case 6:
                        numara = 2131231213;
                        break;
                    case 7:
                        numara = 2131231214;
                        break;
                    case 8:
                        numara = 2131231215;
                        break;
                    case 9:
                        numara = 2131231216;
                        break;
                    case 10:
                        numara = 2131231217;
                        break;
                    case 11:
                        numara = 2131231218;
                        break;
                    case 12:
                        numara = 2131231219;
                        break;
                    case 13:
                        numara = 2131231220;
                        break;
                    case 14:
                        numara = 2131231221;
                        break;
                    case 15:
                        numara = 2131231222;
                        break;
                    case 16:
                        numara = 2131231223;
                        break;
                    case 17:
                        numara = 2131231224;
                        break;
                    case 18:
                        numara = 2131231225;
                        break;
                    case 19:
                        numara = 2131231226;
                        break;
                    case 20:
                        numara = 2131231227;
                        break;
                    case 21:
                        numara = 2131231228;
                        break;
                    case 22:
                        numara = 2131231229;
                        break;
                    case 23:
                        numara = 2131231230;
                        break;
                    case 24:
                        numara = 2131231231;
                        break;
                    case 25:
                        numara = 2131231232;
                        break;
                    case 26:
                        numara = 2131231233;
                        break;
                    case 27:
                        numara = 2131231234;
                        break;
                    case 28:
                        numara = 2131231235;
                        break;
                    case 29:
                        numara = 2131231236;
                        break;
                    case 30:
                        numara = 2131231237;
                        break;
                    case 31:
                        numara = 2131231238;
                        break;
                    case 32:
                        numara = 2131231239;
                        break;
                    case 33:
                        numara = 2131231240;
                        break;
                    case 34:
                        numara = 2131231241;
                        break;
                    case 35:
                        numara = 2131231242;
                        break;
                    case 36:
                        numara = 2131231243;
                        break;
                    case 37:
                        numara = 2131231244;
                        break;
                    case 38:
                        numara = 2131231245;
                        break;
                    case 39:
                        numara = 2131231246;
                        break;
                    case 40:
                        numara = 2131231247;
                        break;
                    case 41:
                        numara = 2131231248;
                        break;
                    case 42:
                        numara = 2131231249;
                        break;
                    case 43:
                        numara = 2131231250;
                        break;
                    case 44:
                        numara = 2131231251;
                        break;
                    case 45:
                        numara = 2131231252;
                        break;
                    case 46:
                        numara = 2131231253;
                        break;
                    case 47:
                        numara = 2131231254;
                        break;
                    case 48:
                        numara = 2131231255;
                        break;
                    case 49:
                        numara = 2131231256;
                        break;
                    case 50:
                        numara = 2131231257;
                        break;
                    case 51:
                        numara = 2131231258;
                        break;
                    case 52:
                        numara = 2131231259;
                        break;
                    case 53:
                        numara = 2131231260;
                        break;
                    case 54:
                        numara = 2131231261;
                        break;
                    case 55:
                        numara = 2131231262;
                        break;
                    case 56:
                        numara = 2131231263;
                        break;
                    case 57:
                        numara = 2131231264;
                        break;
                    case 58:
                        numara = 2131231265;
                        break;
                    case 59:
                        numara = 2131231266;
                        break;
                    // A minute outside 0 to 59 falls back to the default icon.
                    default:
                        numara = R.drawable.ic_stat_vaktinde_notifi;

                }


            }else{

                // Any nonzero hour, for example "01:07", uses the default icon.
                numara = R.drawable.ic_stat_vaktinde_notifi;

            }

            }
            else{


                numara = R.drawable.ic_stat_vaktinde_notifi;

            }




            // From Android 12 on, the layout is wrapped in DecoratedCustomViewStyle, and no
            // priority is set because channels control importance from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // For versions with updated foreground service APIs
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ForegroundServiceChannel");
                builder.setCustomBigContentView(notificationLayout);
                builder.setCustomContentView(notificationLayout);
                builder.setSmallIcon(numara);
                // The color is set twice with the same value; the second call only repeats the
                // first.
                builder.setColor(ContextCompat.getColor(context, R.color.black));
                builder.setColor(ContextCompat.getColor(context, R.color.black));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                builder.setSound(null);
                // 1 is NotificationCompat.VISIBILITY_PUBLIC, so the full content shows on the lock
                // screen.
                builder.setVisibility(1);
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                builder.setContentIntent(pointIntent);

                // Reusing id 1 replaces the earlier notification in place instead of adding a new
                // one.
                startForeground(1, builder.build());

            } else {
                // For versions before Android 31
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ForegroundServiceChannel");
                builder.setCustomBigContentView(notificationLayout);
                builder.setCustomContentView(notificationLayout);
                builder.setSmallIcon(numara);
                builder.setColor(ContextCompat.getColor(context, R.color.black));
                builder.setOngoing(true);
                builder.setAutoCancel(false);
                builder.setSound(null);
                // 2 is NotificationCompat.PRIORITY_MAX, which older releases use in place of
                // channel importance.
                builder.setPriority(2);
                builder.setVisibility(1);
                builder.setContentIntent(pointIntent);
                startForeground(1, builder.build());

            }


    }
    /**
     * Interrupts the current worker thread and starts a new one only when AppState.vakitler holds
     * an entry for today. AppState.vakitler must be non-null.
     */
    public final void restartWorkerThread() {
        // interrupt only raises the flag; the old thread stops only if its own code checks for
        // interruption.
        if (workerThread != null && workerThread.isAlive()) {
            workerThread.interrupt();
        }

        // This call also sets todayVakit and todayDateString before the new thread starts. The
        // constructor receives this service and the value 4.
        if (getCurrentVakit(AppState.vakitler) != null) {
            workerThread = new WorkerThread(this , 4);
            workerThread.start();
        }
    }


/**
 * Each of the three listener callbacks sends the same broadcast and logs the exception message
 * under its own label.
 */
@Override
    public final void warning(TransformerException exception) {

Intent broadcastIntent = new Intent(this, SensorRestarterBroadcastReceiver.class);
        sendBroadcast(broadcastIntent);
        Log.e("Servis", "warning Servis yok oldu"+"\n"+exception.getMessage());

    }

    @Override
    public final void error(TransformerException exception) {

        Intent broadcastIntent = new Intent(this, SensorRestarterBroadcastReceiver.class);
        sendBroadcast(broadcastIntent);
        Log.e("Servis", "error Servis yok oldu"+"\n"+exception.getMessage());
    }

    @Override
    public final void fatalError(TransformerException exception) {
        Intent broadcastIntent = new Intent(this, SensorRestarterBroadcastReceiver.class);
        sendBroadcast(broadcastIntent);
        Log.e("Servis", "fatalError Servis yok oldu"+"\n"+exception.getMessage());

    }

    /**
     * Interrupts the worker so it does not outlive the service, then sends the restart broadcast.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (workerThread!= null && workerThread.isAlive()){
            workerThread.interrupt();
        }


        Intent broadcastIntent = new Intent(this, SensorRestarterBroadcastReceiver.class);
        sendBroadcast(broadcastIntent);
        Log.e("Servis", "onDestroy Servis yok oldu");

    }
    /**
     * Runs when the user removes the app's task. The same broadcast is sent, but the worker thread
     * is not interrupted here.
     */
    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Intent broadcastIntent = new Intent(this, SensorRestarterBroadcastReceiver.class);
        sendBroadcast(broadcastIntent);

        Log.e("Servis", "onTaskRemoved Servis yok oldu");
    }

    @Override
    public final void onLowMemory(){
        super.onLowMemory();
        // System.gc only asks the runtime to collect; it does not ensure that any memory is freed.
        System.gc();

    }

    /**
     * Returning null means clients cannot bind, so the service is used only through startService
     * and onStartCommand.
     */
    @Override
    public final IBinder onBind(Intent intent) {

        return  null;
    }
}
