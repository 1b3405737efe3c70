/*
 * Shows one day's six times (imsak, gunes, ogle, ikindi, aksam, yatsi), highlights one row, starts
 * a repeating UpdateTask and fills the verse, hadith, ilmihal and name cards. onCreateView binds
 * every view first. It then checks connectivity and whether AppState.vakitler already holds today,
 * and either requests monthly data or calls startCountdown and showDailyContent, which both need
 * those views bound. updateCurrentPrayer and showDailyContent choose the same kind of adjacent
 * time pair with getDurationFromMidnight, but keep the result in different places. State is shared
 * through static AppState fields, SettingDB settings and the context field.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;
import com.lanrevio.ezanvaktipro.entity.json.Ayet;
import com.lanrevio.ezanvaktipro.entity.json.Hadis;
import com.lanrevio.ezanvaktipro.entity.json.Ilmihal;
import com.lanrevio.ezanvaktipro.entity.json.KizErkekIsim;
import com.lanrevio.ezanvaktipro.fragment.setLocation.data.reponse.times.TimesResponse;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;
import com.skyhope.showmoretextview.ShowMoreTextView;

import com.google.android.gms.ads.AdSize;

import app.language.LanguagePrefs;

import app.ui.AppResources;
import app.ui.MainClickListener;
import app.ui.PrayerTimeCalculator;
import app.ui.TimeDiff;
import app.ui.TimesCallback;
import app.ui.VakitlerClickListener;

import locale.LanguageHelper;

import ja.UpdateTask;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.google.gson.reflect.TypeToken;

import retrofit2.Call;

import util.AdVisibilityUtils;

import state.AppState;

import com.google.gson.Gson;

/**
 * Every field is public, and the listener, callback and task objects created in this class are
 * handed this instance, so a field's name or type can matter to classes outside this one. Views
 * are looked up once in onCreateView and kept in fields, and the methods that write to them assume
 * that lookup has already happened.
 */
public class VakitlerFragment extends Fragment {

    /**
     * Static, so it is shared by every instance of the fragment and outlives re-creation of the
     * view for as long as the class stays loaded. onCreateView reads it and clears it, which
     * limits the posted click on the anasayfa view to the first view creation in the process.
     */
    public static boolean firstRun = true;

    // ----------- VARIABLES -----------------

    public Vakit selectedVakit = null;
    public final long refreshInterval = 900L;

    /**
     * Name labels bound to the ids imsak, gunes_0, ogle, kindi, aksam_0 and yatsi_0.
     * updateCurrentPrayer recolours all six through AdVisibilityUtils.applyColor, so they must be
     * bound by onCreateView before that method runs.
     */
    public TextView imsakRow, sunriseRow, noonRow, afternoonRow, eveningRow, nightRow;
    /**
     * Its maximum is set in seconds by updateCurrentPrayer from the span between the two selected
     * times; this class only sets the maximum.
     */
    public ProgressBar progressbar;
    /**
     * Set by onAttach, replaced by getContext in onStart, cleared in onDestroy, and filled from
     * getActivity in onCreateView when still null. Most helpers here read this field rather than a
     * parameter, so code that runs after onDestroy sees null.
     */
    public Context context;
    /**
     * Kept together with updateTask so startCountdown can remove the last posted task from the
     * handler it was posted to before creating a new pair.
     */
    public Handler handler;
    public UpdateTask updateTask;
    public TextView sunriseTime, noonTime, afternoonTime, eveningTime, nightTime,
            remainingTimeText,
            currentDateTxt,hicriDateTxt,
            selectedCityTxt,
            maleName, femaleName, maleNameMeaning, femaleNameMeaning;

    /**
     * Built in onCreateView with the Turkish or English locale chosen there, in the dd MMMM yyyy
     * pattern.
     */
    public SimpleDateFormat sdf;
    public TextView hadisText, hadisSource,
            ayetText, ayetSource,
            ilmihalTitle;
    /**
     * Library view that collapses long text; showDailyContent sets its text and then its line
     * limit and more/less labels.
     */
    public ShowMoreTextView ilmihalText;
    public ImageView femaleIcon, newCityAdd;
    /**
     * currentTime holds the matched entry chosen by updateCurrentPrayer, as an HH:mm string from
     * the day's entry.
     */
    public String currentTime, selectCityValue;
    /**
     * Added to the 0-based Calendar.MONTH in fetchMonthlyTimes; 1 requests the current month and 2
     * would request the next.
     */
    public Integer monthOffset = 1;
    /**
     * Set by updateCurrentPrayer to the entry just before the matched one in imsak-to-yatsi order,
     * wrapping to yatsi when imsak is matched. The row whose time equals this string is the one
     * highlighted.
     */
    public String nextTime;
    /**
     * Text for remainingTimeText. updateCurrentPrayer doesn't reset it, so its first label table
     * can leave the value from an earlier call in place.
     */
    public String remainingTimeTextStr;
    public TextView imsakTime, remainingTime;
    /**
     * Replaced by an empty list on each view creation; the data checks in onCreateView read
     * AppState.vakitler through a local variable of the same name instead.
     */
    public List<Vakit> vakitler;
    /**
     * These get click listeners only in showDailyContent, so they have no handlers until that
     * method has run.
     */
    public ImageView shareButton3, shareButton1;
    public ImageView shareButton2;

    // ----------- SHARE METHODS -----------------

    public static void shareText(VakitlerFragment fragment, String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(android.content.Intent.EXTRA_TEXT, (CharSequence) text);
        // createChooser shows the app picker titled with app_name even when a default share target
        // exists. The fragment must be attached, since startActivity and getResources throw
        // IllegalStateException on a detached fragment.
        fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.app_name)));
    }



    // --------------------------------------------------------
    //  HELPER METHODS (Time Calculations)
    // --------------------------------------------------------

    public final void startCountdown(Context context) {
        // Captured before the old task is removed and handed to the new UpdateTask together with
        // this fragment, the context argument and the value 1.
        Date now = new Date(System.currentTimeMillis());
        SettingDB.getInstance(context).getSetting("kerahat_time", 45).getValue_int();

        // Drops a task posted by an earlier call if it is still queued, so a second call does not
        // leave two tasks on the main looper. The check needs both fields, which are only set
        // together below.
        if (handler != null && updateTask != null) {
            handler.removeCallbacks(updateTask);
        }

        // The countdown needs the static monthly list. Without it, a long toast is shown using
        // getActivity for display but this.context, not the parameter, for the string lookup.
        if (AppState.vakitler != null) {
            // A new Handler on the main looper, so the task runs on the UI thread even if this
            // method is called from another thread; post queues it to run as soon as the main
            // thread is free, with no delay.
            handler = new Handler(Looper.getMainLooper());
            updateTask = new UpdateTask(this, context, now, 1);
            handler.post(updateTask);
        } else {
            Toast.makeText(
                    getActivity(),
                    AppResources.getInstance(this.context).getString(R.string.toast_main_0),
                    Toast.LENGTH_LONG
            ).show();
        }
    }


    /**
     * Measures a target HH:mm against the current clock time of day, not against midnight. Both
     * calendars start from now and get the same fabricated date, so only their clock fields
     * differ. At 14:20:05 with "15:30", targetCal is 15:30:00 and the other 14:20:05, which is
     * 4,195 seconds apart, and that pair goes to computeTimesLocal.
     */
    public static TimeDiff getDurationFromMidnight(String targetTime) {
        // Needs a zero-padded HH:mm string of at least five characters. A value like "9:05" passes
        // "9:" to Integer.valueOf and throws NumberFormatException, and a shorter string throws
        // StringIndexOutOfBoundsException.
        String hours = targetTime.substring(0, 2);
        String minutes = targetTime.substring(3, 5);

        // Only the year, month and day are overwritten, so this calendar keeps the current hour,
        // minute, second and millisecond. Calendar is lenient by default, so the out-of-range day
        // 0 is rolled over rather than rejected, and the same happens for targetCal.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.YEAR, 0);
        midnight.set(Calendar.MONTH, 0);
        midnight.set(Calendar.DAY_OF_MONTH, 0);

        // Hour, minute and second are replaced, but the millisecond from getInstance is kept, so
        // it matches the other calendar to within the time between the two calls.
        Calendar targetCal = Calendar.getInstance();
        targetCal.set(Calendar.YEAR, 0);
        targetCal.set(Calendar.MONTH, 0);
        targetCal.set(Calendar.DAY_OF_MONTH, 0);
        targetCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hours));
        targetCal.set(Calendar.MINUTE, Integer.valueOf(minutes));
        targetCal.set(Calendar.SECOND, 0);

        // Passes the target instant first and the current instant second; getDurationBetween
        // passes its pair the other way round, current first.
        return PrayerTimeCalculator.getInstance().
                computeTimesLocal(targetCal.getTimeInMillis(), midnight.getTimeInMillis());
    }

    /**
     * Both inputs are HH:mm strings and both instants get second 0, so the clock's seconds don't
     * enter. The two calendars share one fabricated date, so no day boundary is crossed: for a
     * target of 20:00 and a current of 05:00, the instants are 15 hours apart with 05:00 the
     * earlier.
     */
    public static TimeDiff getDurationBetween(String targetTime, String currentTime) {
        String hoursTarget = targetTime.substring(0, 2);
        String minTarget = targetTime.substring(3, 5);

        String hoursCurrent = currentTime.substring(0, 2);
        String minCurrent = currentTime.substring(3, 5);

        Calendar targetCal = Calendar.getInstance();
        targetCal.set(Calendar.YEAR, 0);
        targetCal.set(Calendar.MONTH, 0);
        targetCal.set(Calendar.DAY_OF_MONTH, 0);
        targetCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hoursTarget));
        targetCal.set(Calendar.MINUTE, Integer.valueOf(minTarget));
        targetCal.set(Calendar.SECOND, 0);

        Calendar currentCal = Calendar.getInstance();
        currentCal.set(Calendar.YEAR, 0);
        currentCal.set(Calendar.MONTH, 0);
        currentCal.set(Calendar.DAY_OF_MONTH, 0);
        currentCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hoursCurrent));
        currentCal.set(Calendar.MINUTE, Integer.valueOf(minCurrent));
        currentCal.set(Calendar.SECOND, 0);

        // The current instant goes first and the target second. In updateCurrentPrayer the target
        // is nextTime and the current is the matched entry.
        return PrayerTimeCalculator.getInstance()
                .computeTimesLocal(currentCal.getTimeInMillis(), targetCal.getTimeInMillis());
    }

    /**
     * Finds a matched entry among the day's six times and the entry before it, storing them in
     * currentTime and nextTime. It then sets the label, sets the progress maximum to the span
     * between them and highlights the row equal to nextTime. It needs the context field and every
     * bound view, and the match depends on the clock at call time, so the result depends on when
     * it is called.
     */
    public final void updateCurrentPrayer(Vakit vakit) {
        // Cleared so the fallback below can tell that no entry passed; remainingTimeTextStr is not
        // cleared.
        nextTime = null;
        currentTime = null;

        // Fixed order imsak, gunes, ogle, ikindi, aksam, yatsi. Indexes 0 to 5 are hard-coded
        // below in the wrap to index 5 and in both label tables, so the order here and those
        // indexes must change together.
        List<String> allPrayerTimes = new ArrayList<>();
        allPrayerTimes.add(vakit.getImsak());
        allPrayerTimes.add(vakit.getGunes());
        allPrayerTimes.add(vakit.getOgle());
        allPrayerTimes.add(vakit.getIkindi());
        allPrayerTimes.add(vakit.getAksam());
        allPrayerTimes.add(vakit.getYatsi());

        List<TimeDiff> timeDiffList = new ArrayList<>();
        // The list of diffs grows only up to the first match; the fallback reads it only when
        // nothing matched, and then it holds all six.
        for (int i = 0; i < allPrayerTimes.size(); i++) {
            TimeDiff timeDiff = getDurationFromMidnight(allPrayerTimes.get(i));
            timeDiffList.add(timeDiff);
            // Takes an entry whose TimeDiff against the current clock has zero years, months and
            // days and is not entirely zero. Because both instants share one fabricated date,
            // which entries pass depends on how PrayerTimeCalculator.computeTimesLocal fills those
            // fields. A time equal to the clock to the second is rejected.
            if ((timeDiff.getYears() == 0 && timeDiff.getMonths() == 0 && timeDiff.getDays() == 0)
                    && !(timeDiff.getHours() == 0 && timeDiff.getMinutes() == 0 && timeDiff.getSeconds() == 0)) {

                currentTime = allPrayerTimes.get(i);
                // Index 0 wraps to index 5, so when imsak is matched, yatsi becomes nextTime.
                if (i == 0) {
                    nextTime = allPrayerTimes.get(5);
                } else {
                    nextTime = allPrayerTimes.get(i - 1);
                }

                if (i == 0) {
                    // Label for a match at imsak, chosen by the saved language code, which is
                    // fetched again for each comparison and must be non-null. This table has no
                    // else, so an unlisted code keeps the previous label. On the first call that
                    // is null, which setText shows as empty.
                    if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                        remainingTimeTextStr = "Yatsının Çıkmasına";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                        remainingTimeTextStr = "For Ishaa to Come Out";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                        remainingTimeTextStr = "Damit Isha'a herauskommt";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                        remainingTimeTextStr = "Agar Isya'ah Keluar";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                        remainingTimeTextStr = "Untuk Isya'a Keluar";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                        remainingTimeTextStr = "Dat Isha'a naar buiten komt";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                        remainingTimeTextStr = "Xufton chiqishi uchun";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                        remainingTimeTextStr = "Da jacija izađe";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                        remainingTimeTextStr = "Që jacia të dalë";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                        remainingTimeTextStr = "Kwa Isha kutoka";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                        remainingTimeTextStr = "عشاء کے نکلنے کے لئے";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                        remainingTimeTextStr = "Yagshy çykmak üçin";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                        remainingTimeTextStr = "İşa çıxması üçün";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                        remainingTimeTextStr = "Pour que l'Isha sorte";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                        remainingTimeTextStr = "برای خارج شدن عشاء";
                    }
                } else if (i == 1) {
                    // Same label pattern for a match at gunes; the texts here mirror those of
                    // smallestIndex 1 in the fallback table further down.
                    if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                        remainingTimeTextStr = "Sabahın Çıkmasına";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                        remainingTimeTextStr = "Until the Morning Comes";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                        remainingTimeTextStr = "Bis der Morgen kommt";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                        remainingTimeTextStr = "Hingga Pagi Tiba";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                        remainingTimeTextStr = "Sehingga Pagi Tiba";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                        remainingTimeTextStr = "Tot de ochtend aanbreekt";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                        remainingTimeTextStr = "Tong otguncha";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                        remainingTimeTextStr = "Do jutra";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                        remainingTimeTextStr = "Deri në mëngjes";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                        remainingTimeTextStr = "Mpaka asubuhi ifike";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                        remainingTimeTextStr = "صبح ہونے تک";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                        remainingTimeTextStr = "Irtirine çenli";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                        remainingTimeTextStr = "Səhər açılana qədər";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                        remainingTimeTextStr = "Jusqu'à ce que le matin arrive";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                        remainingTimeTextStr = "تا طلوع صبح";
                    }
                } else if (i == 2) {
                    if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                        remainingTimeTextStr = "Öğle Vaktine";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                        remainingTimeTextStr = "to Noon";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                        remainingTimeTextStr = "bis Mittag";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                        remainingTimeTextStr = "sampai tengah hari";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                        remainingTimeTextStr = "hingga tengah hari";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                        remainingTimeTextStr = "tot middag";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                        remainingTimeTextStr = "Peshingacha";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                        remainingTimeTextStr = "do podneva";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                        remainingTimeTextStr = "deri në mesditë";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                        remainingTimeTextStr = "hadi adhuhuri";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                        remainingTimeTextStr = "دوپہر تک";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                        remainingTimeTextStr = "Öýlä çenli";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                        remainingTimeTextStr = "Günortaya qədər";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                        remainingTimeTextStr = "jusqu'à midi";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                        remainingTimeTextStr = "تا ظهر";
                    }
                } else if (i == 3) {
                    if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                        remainingTimeTextStr = "Öğlenin Çıkmasına";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                        remainingTimeTextStr = "At Noon";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                        remainingTimeTextStr = "Am Mittag";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                        remainingTimeTextStr = "Pada siang hari";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                        remainingTimeTextStr = "Pada tengah hari";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                        remainingTimeTextStr = "In de avond";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                        remainingTimeTextStr = "Peshin vaqtida";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                        remainingTimeTextStr = "U podne";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                        remainingTimeTextStr = "Në mesditë";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                        remainingTimeTextStr = "Wakati wa adhuhuri";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                        remainingTimeTextStr = "دوپہر کے وقت";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                        remainingTimeTextStr = "Öýlen wagtynda";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                        remainingTimeTextStr = "Günorta vaxtında";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                        remainingTimeTextStr = "À midi";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                        remainingTimeTextStr = "در ظهر";
                    }
                } else if (i == 4) {
                    if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                        remainingTimeTextStr = "İkindinin Çıkmasına";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                        remainingTimeTextStr = "To the Afternoon Break";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                        remainingTimeTextStr = "Zur Nachmittagspause";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                        remainingTimeTextStr = "Untuk Istirahat Sore";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                        remainingTimeTextStr = "Ke Rehat Petang";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                        remainingTimeTextStr = "Naar de middagpauze";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                        remainingTimeTextStr = "Asr vaqtigacha";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                        remainingTimeTextStr = "Do popodnevne pauze";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                        remainingTimeTextStr = "Deri në pushimin e pasdites";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                        remainingTimeTextStr = "Hadi mapumziko ya alasiri";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                        remainingTimeTextStr = "عصر کے وقت تک";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                        remainingTimeTextStr = "Ikindi wagtyna çenli";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                        remainingTimeTextStr = "Əsr vaxtına qədər";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                        remainingTimeTextStr = "Jusqu'à la pause de l'après-midi";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                        remainingTimeTextStr = "تا وقت عصر";
                    }
                } else if (i == 5) {
                    if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                        remainingTimeTextStr = "Akşamın Çıkmasına";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                        remainingTimeTextStr = "To the Evening";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                        remainingTimeTextStr = "Zum Abend";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                        remainingTimeTextStr = "Sampai Malam Hari";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                        remainingTimeTextStr = "Ke Petang";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                        remainingTimeTextStr = "Naar de avond";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                        remainingTimeTextStr = "Shomgacha";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                        remainingTimeTextStr = "Do večeri";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                        remainingTimeTextStr = "Deri në mbrëmje";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                        remainingTimeTextStr = "Hadi jioni";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                        remainingTimeTextStr = "شام تک";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                        remainingTimeTextStr = "Agşama çenli";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                        remainingTimeTextStr = "Axşama qədər";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                        remainingTimeTextStr = "Jusqu'au soir";
                    } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                        remainingTimeTextStr = "تا غروب";
                    }
                }
                // Stops at the first entry that passes, so earlier entries in list order win over
                // later ones.
                break;
            }
        }

        // Reached only when no entry passed the test, so timeDiffList holds all six diffs.
        if (nextTime == null && currentTime == null) {
            int smallestIndex = 0;
            // Only the hours field is compared, with a strict greater-than, so minutes are ignored
            // and a tie keeps the lower index. For hours 5, 2, 2, 7, 9, 11 the result is index 1,
            // giving currentTime = gunes and nextTime = imsak.
            int smallest = timeDiffList.get(0).getHours();
            for (int i = 0; i < timeDiffList.size(); i++) {
                if (smallest > timeDiffList.get(i).getHours()) {
                    smallest = timeDiffList.get(i).getHours();
                    smallestIndex = i;
                }
            }

            currentTime = allPrayerTimes.get(smallestIndex);
            // Same wrap as in the matching loop: index 0 pairs imsak with yatsi.
            if (smallestIndex == 0) {
                nextTime = allPrayerTimes.get(5);
            } else {
                nextTime = allPrayerTimes.get(smallestIndex - 1);
            }

            // Same texts keyed by smallestIndex, but every group ends in an English else. Here an
            // unlisted language code gets English, while the matching path above keeps the old
            // label.
            if (smallestIndex == 0) {
                if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                    remainingTimeTextStr = "Yatsının Çıkmasına";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                    remainingTimeTextStr = "For Ishaa to Come Out";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                    remainingTimeTextStr = "Damit Isha'a herauskommt";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                    remainingTimeTextStr = "Agar Isya'ah Keluar";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                    remainingTimeTextStr = "Untuk Isya'a Keluar";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                    remainingTimeTextStr = "Dat Isha'a naar buiten komt";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                    remainingTimeTextStr = "Xufton chiqishi uchun";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                    remainingTimeTextStr = "Da jacija izađe";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                    remainingTimeTextStr = "Që jacia të dalë";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                    remainingTimeTextStr = "Kwa Isha kutoka";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                    remainingTimeTextStr = "عشاء کے نکلنے کے لئے";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                    remainingTimeTextStr = "Yagshy çykmak üçin";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                    remainingTimeTextStr = "İşa çıxması üçün";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                    remainingTimeTextStr = "Pour que l'Isha sorte";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                    remainingTimeTextStr = "برای خروج عشاء";
                } else {
                    remainingTimeTextStr = "For Ishaa to Come Out";
                }
            } else if (smallestIndex == 1) {
                if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                    remainingTimeTextStr = "Sabahın Çıkmasına";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                    remainingTimeTextStr = "Until the Morning Comes";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                    remainingTimeTextStr = "Bis der Morgen kommt";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                    remainingTimeTextStr = "Hingga Pagi Tiba";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                    remainingTimeTextStr = "Sehingga Pagi Tiba";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                    remainingTimeTextStr = "Tot de ochtend aanbreekt";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                    remainingTimeTextStr = "Tong otguncha";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                    remainingTimeTextStr = "Do jutra";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                    remainingTimeTextStr = "Deri në mëngjes";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                    remainingTimeTextStr = "Mpaka asubuhi ifike";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                    remainingTimeTextStr = "صبح ہونے تک";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                    remainingTimeTextStr = "Irtirine çenli";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                    remainingTimeTextStr = "Səhər açılana qədər";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                    remainingTimeTextStr = "Jusqu'à ce que le matin arrive";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                    remainingTimeTextStr = "تا طلوع صبح";
                } else {
                    remainingTimeTextStr = "Until the Morning Comes";
                }
            } else if (smallestIndex == 2) {
                if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                    remainingTimeTextStr = "Öğle Vaktine";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                    remainingTimeTextStr = "to Noon";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                    remainingTimeTextStr = "bis Mittag";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                    remainingTimeTextStr = "sampai tengah hari";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                    remainingTimeTextStr = "hingga tengah hari";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                    remainingTimeTextStr = "tot middag";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                    remainingTimeTextStr = "Peshingacha";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                    remainingTimeTextStr = "do podneva";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                    remainingTimeTextStr = "deri në mesditë";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                    remainingTimeTextStr = "hadi adhuhuri";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                    remainingTimeTextStr = "دوپہر تک";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                    remainingTimeTextStr = "Öýlä çenli";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                    remainingTimeTextStr = "Günortaya qədər";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                    remainingTimeTextStr = "jusqu'à midi";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                    remainingTimeTextStr = "تا ظهر";
                } else {
                    remainingTimeTextStr = "to Noon";
                }
            } else if (smallestIndex == 3) {
                if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                    remainingTimeTextStr = "Öğlenin Çıkmasına";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                    remainingTimeTextStr = "At Noon";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                    remainingTimeTextStr = "Am Mittag";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                    remainingTimeTextStr = "Pada siang hari";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                    remainingTimeTextStr = "Pada tengah hari";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                    remainingTimeTextStr = "In de avond";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                    remainingTimeTextStr = "Peshin vaqtida";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                    remainingTimeTextStr = "U podne";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                    remainingTimeTextStr = "Në mesditë";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                    remainingTimeTextStr = "Wakati wa adhuhuri";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                    remainingTimeTextStr = "دوپہر کے وقت";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                    remainingTimeTextStr = "Öýlen wagtynda";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                    remainingTimeTextStr = "Günorta vaxtında";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                    remainingTimeTextStr = "À midi";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                    remainingTimeTextStr = "در ظهر";
                } else {
                    remainingTimeTextStr = "At Noon";
                }
            } else if (smallestIndex == 4) {
                if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                    remainingTimeTextStr = "İkindinin Çıkmasına";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                    remainingTimeTextStr = "To the Afternoon Break";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                    remainingTimeTextStr = "Zur Nachmittagspause";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                    remainingTimeTextStr = "Untuk Istirahat Sore";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                    remainingTimeTextStr = "Ke Rehat Petang";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                    remainingTimeTextStr = "Naar de middagpauze";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                    remainingTimeTextStr = "Asr vaqtigacha";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                    remainingTimeTextStr = "Do popodnevne pauze";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                    remainingTimeTextStr = "Deri në pushimin e pasdites";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                    remainingTimeTextStr = "Hadi mapumziko ya alasiri";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                    remainingTimeTextStr = "عصر کے وقت تک";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                    remainingTimeTextStr = "Ikindi wagtyna çenli";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                    remainingTimeTextStr = "Əsr vaxtına qədər";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                    remainingTimeTextStr = "Jusqu'à la pause de l'après-midi";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                    remainingTimeTextStr = "تا وقت عصر";
                } else {
                    remainingTimeTextStr = "To the Afternoon Break";
                }
            } else if (smallestIndex == 5) {
                if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {
                    remainingTimeTextStr = "Akşamın Çıkmasına";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                    remainingTimeTextStr = "To the Evening";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                    remainingTimeTextStr = "Zum Abend";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                    remainingTimeTextStr = "Sampai Malam Hari";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                    remainingTimeTextStr = "Ke Petang";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                    remainingTimeTextStr = "Naar de avond";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                    remainingTimeTextStr = "Shomgacha";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                    remainingTimeTextStr = "Do večeri";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                    remainingTimeTextStr = "Deri në mbrëmje";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                    remainingTimeTextStr = "Hadi jioni";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                    remainingTimeTextStr = "شام تک";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                    remainingTimeTextStr = "Agşama çenli";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                    remainingTimeTextStr = "Axşama qədər";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("fr")) {
                    remainingTimeTextStr = "Jusqu'au soir";
                } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                    remainingTimeTextStr = "تا غروب";
                } else {
                    remainingTimeTextStr = "To the Evening";
                }
            }
        }

        // Both paths have set nextTime and currentTime by this point, so the span below never gets
        // a null string.
        remainingTimeText.setText(remainingTimeTextStr);
        // With imsak 05:00, gunes 06:30 and a match at index 1, this is
        // getDurationBetween("05:00", "06:30"), which hands computeTimesLocal the 06:30 instant
        // first and the 05:00 instant second.
        TimeDiff timeDiff = getDurationBetween(nextTime, currentTime);
        // Maximum in seconds, built from the TimeDiff hours and minutes only; days and seconds are
        // dropped. A span reported as 1 hour 30 minutes gives 1*3600 + 30*60 = 5400, and a zero
        // span gives a maximum of 0.
        progressbar.setMax(timeDiff.getHours() * 60 * 60 + timeDiff.getMinutes() * 60);

        // The row and time view whose string equals nextTime get yenisariyayakin, and all others
        // get yenisiyahayakin. Branches are tested in list order, so if two times hold the same
        // string the earlier one is highlighted. If nextTime matches none of the six, the colours
        // from the previous call stay.
        if (vakit.getImsak().equals(nextTime)) {
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, imsakRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, eveningRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, nightRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, imsakTime);

            // Across all six branches, every row and imsakTime go through
            // AdVisibilityUtils.applyColor. Any other time view goes through applyColor when it
            // sits before the highlighted entry, and through setTextColor with Resources.getColor
            // otherwise, so the highlighted time view uses setTextColor except in this imsak
            // branch.
            sunriseTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            noonTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            afternoonTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            eveningTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            nightTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
        } else if (vakit.getGunes().equals(nextTime)) {
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, sunriseRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, eveningRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, nightRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakTime);

            sunriseTime.setTextColor(context.getResources().getColor(R.color.yenisariyayakin));
            noonTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            afternoonTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            eveningTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            nightTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
        } else if (vakit.getOgle().equals(nextTime)) {
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, eveningRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, nightRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, noonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseTime);

            noonTime.setTextColor(context.getResources().getColor(R.color.yenisariyayakin));
            afternoonTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            eveningTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            nightTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
        } else if (vakit.getIkindi().equals(nextTime)) {
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, afternoonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, eveningRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, nightRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonTime);

            afternoonTime.setTextColor(context.getResources().getColor(R.color.yenisariyayakin));
            eveningTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
            nightTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
        } else if (vakit.getAksam().equals(nextTime)) {
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, eveningRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, nightRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonTime);

            eveningTime.setTextColor(context.getResources().getColor(R.color.yenisariyayakin));
            nightTime.setTextColor(context.getResources().getColor(R.color.yenisiyahayakin));
        } else if (vakit.getYatsi().equals(nextTime)) {
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, eveningRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisariyayakin, nightRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonRow);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, imsakTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, sunriseTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, noonTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, afternoonTime);
            AdVisibilityUtils.applyColor(context, R.color.yenisiyahayakin, eveningTime);

            nightTime.setTextColor(context.getResources().getColor(R.color.yenisariyayakin));
        }
    }

    // --------------------------------------------------------
    //  ANDROID LIFECYCLE
    // --------------------------------------------------------

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_vakitler, container, false);
        vakitler = new ArrayList<>();
        // onAttach normally fills context already; getActivity is the fallback when it is still
        // null, and everything below reads this field.
        if (context == null) {
            context = getActivity();
        }

        LinearLayout uyariLayout = (LinearLayout) rootView.findViewById(R.id.anamenu_uyari);
        TextView dontShowAgainButton = (TextView) rootView.findViewById(R.id.dont_show_again_tr);
        TextView closeButton = (TextView) rootView.findViewById(R.id.close_tr);
        TextView showAgainButton = (TextView) rootView.findViewById(R.id.show_tr);


        // Hidden first and shown only when the anamenu_uyari_shown flag in the anamenu_uyari
        // preferences is false or absent. The notice therefore keeps appearing on each view
        // creation until true is stored under that key.
        uyariLayout.setVisibility(View.GONE);

        SharedPreferences prefs = context.getSharedPreferences("anamenu_uyari", Context.MODE_PRIVATE);

        boolean isShown = prefs.getBoolean("anamenu_uyari_shown", false);

        if (!isShown) {
            uyariLayout.setVisibility(View.VISIBLE);
        }

        // Of the three listeners, only the mode-0 one receives the preferences and so has access
        // to that flag. Mode 2 gets just the layout, and mode 1 also gets this fragment.
        dontShowAgainButton.setOnClickListener(new MainClickListener(prefs, uyariLayout, 0));

        closeButton.setOnClickListener(new MainClickListener(uyariLayout, 2));

        showAgainButton.setOnClickListener(new MainClickListener(this, uyariLayout, 1));


        ImageView img = (ImageView) rootView.findViewById(R.id.bilgif);
        // Glide.with(this) ties the load to the fragment's lifecycle, so the request is paused and
        // cleared with it, and asGif makes Glide decode the resource as an animated GIF.
        Glide.with(this).asGif().load(R.drawable.bilgif).into(img);

        // Mode 0 of VakitlerClickListener; this class also uses mode 1 for the new-town icon and
        // modes 2 to 4 for the share icons.
        img.setOnClickListener(new VakitlerClickListener(this, 0));


        // The saved language code is copied into the static DilCeviriSplashActivity.language and
        // applied to the activity only when it is non-null.
        DilCeviriSplashActivity.language = LanguagePrefs.getSavedLanguage(getActivity());
        if (DilCeviriSplashActivity.language != null) {
            LanguageHelper.applyLanguage(getActivity(), DilCeviriSplashActivity.language);
        }

        LinearLayout fragmentLayout = (LinearLayout) rootView.findViewById(R.id.ll_admob);

        // The banner loads with AdSize.BANNER unless AdManager reports ad-free. In that case the
        // container is made INVISIBLE rather than GONE, so it still takes up its layout space.
        if (!AdManager.getInstance(context).isAdFree()) {
            AdManager.getInstance(context).loadBanner(context, AdSize.BANNER, fragmentLayout);
        } else {
            fragmentLayout.setVisibility(View.INVISIBLE);
        }
        // Both town settings are read with a null default and copied into static AppState fields
        // on every view creation. fetchMonthlyTimes later sends AppState.selectedTownCode when no
        // coordinates are stored.
        AppState.selectedTown = SettingDB.getInstance(context).getSetting("selectedTown", null).getValue_str();
        String dilval = AppResources.getInstance(context).getString(R.string.app_language);
        // Date formats use Turkish only when the app_language string resource equals "Türkçe", and
        // English otherwise, whatever other language codes are handled elsewhere in this class.
        Locale locale = new Locale(dilval.equals("Türkçe") ? "tr" : "en");
        SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE", locale);
        sdf = new SimpleDateFormat("dd MMMM yyyy", locale);

        // The lookup uses the literal key selectedTownCod; the stored value is found only under
        // that exact spelling.
        AppState.selectedTownCode = SettingDB.getInstance(context).getSetting("selectedTownCod", null).getValue_str();

        hadisText = (TextView) rootView.findViewById(R.id.tv_vh_hadis);
        hadisSource = (TextView) rootView.findViewById(R.id.tv_vh_hadis_kim);

        ayetText = (TextView) rootView.findViewById(R.id.tv_va_ayet);
        ayetSource = (TextView) rootView.findViewById(R.id.tv_va_ayet_kim);

        ilmihalTitle = (TextView) rootView.findViewById(R.id.tv_ilmihal_baslik);
        ilmihalText = (ShowMoreTextView) rootView.findViewById(R.id.tv_ilmihal_konu);

        maleName = (TextView) rootView.findViewById(R.id.tv_erkek_ismi);
        maleNameMeaning = (TextView) rootView.findViewById(R.id.tv_erkek_anlami);

        femaleName = (TextView) rootView.findViewById(R.id.tv_kiz_ismi);
        femaleNameMeaning = (TextView) rootView.findViewById(R.id.tv_kiz_anlami);

        shareButton1 = (ImageView) rootView.findViewById(R.id.iv_btn_send_1);
        shareButton2 = (ImageView) rootView.findViewById(R.id.iv_btn_send_2);
        shareButton3 = (ImageView) rootView.findViewById(R.id.iv_btn_send_3);



        remainingTime = (TextView) rootView.findViewById(R.id.tv_kalan_sure);
        progressbar = (ProgressBar) rootView.findViewById(R.id.circular_progress);

        newCityAdd = (ImageView) rootView.findViewById(R.id.iv_new_town);

        imsakTime = (TextView) rootView.findViewById(R.id.tv_imsak);
        sunriseTime = (TextView) rootView.findViewById(R.id.tv_gunes);
        noonTime = (TextView) rootView.findViewById(R.id.tv_oglen);
        afternoonTime = (TextView) rootView.findViewById(R.id.tv_ikindi);
        eveningTime = (TextView) rootView.findViewById(R.id.tv_aksam);
        nightTime = (TextView) rootView.findViewById(R.id.tv_yatsi);

        imsakRow = (TextView) rootView.findViewById(R.id.imsak);
        sunriseRow = (TextView) rootView.findViewById(R.id.gunes_0);
        noonRow = (TextView) rootView.findViewById(R.id.ogle);
        afternoonRow = (TextView) rootView.findViewById(R.id.kindi);
        eveningRow = (TextView) rootView.findViewById(R.id.aksam_0);
        nightRow = (TextView) rootView.findViewById(R.id.yatsi_0);

        currentDateTxt = (TextView) rootView.findViewById(R.id.tv_current_saat);
        hicriDateTxt = (TextView) rootView.findViewById(R.id.hicri_takvim);
        selectedCityTxt = (TextView) rootView.findViewById(R.id.tv_selected_il);
        remainingTimeText = (TextView) rootView.findViewById(R.id.tv_kalan_text);

        femaleIcon = (ImageView) rootView.findViewById(R.id.iw_icon);

        TextView gregYazisi = (TextView) rootView.findViewById(R.id.miladi_takvim_txt);
        TextView hicriYazisi = (TextView) rootView.findViewById(R.id.hicri_takvim_txt);
        TextView vaktinHadisiYazisi = (TextView) rootView.findViewById(R.id.vaktin_hadisi);
        TextView vaktinAyetiYazisi = (TextView) rootView.findViewById(R.id.vaktin_ayeti);
        TextView kizErkekIsimleriYazisi = (TextView) rootView.findViewById(R.id.k_z_erkek_isimleri);

        // Local variable with the same name as the field, so from here down vakitler refers to
        // AppState.vakitler.
        List<Vakit> vakitler = AppState.vakitler;
        // Online, data lacking today or next month is requested again. Offline, stored data is
        // shown only if it includes today, and nothing is requested.
        if (AppResources.getInstance(context).isConnected()) {
            // A list with one entry or none is treated like missing data, and so is a list without
            // today's date; both lead to fetchMonthlyTimes.
            if (vakitler != null && vakitler.size() > 1 && findTodayVakit(vakitler) != null) {
                List<Vakit> monthlyTimes = vakitler;
                // Next month (1-based), wrapped into 1..12
                Integer monthd = Calendar.getInstance().get(Calendar.MONTH) + 2;
                // December example: MONTH 11 + 2 = 13, and 13 % 12 = 1, so the loop looks for
                // January entries. Only the month number is compared, not the year.
                if (monthd > 12) {
                    monthd = monthd % 12;
                }
                Boolean contain = false;
                for (int i = 0; i < monthlyTimes.size(); i++) {
                    // Takes the middle part of a dd.MM.yyyy string, so an MM of 01 gives 1. A
                    // value without a second dot-separated part throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                    // NumberFormatException.
                    int m = Integer.parseInt(monthlyTimes.get(i).getMiladiTarihKisa().split("\\.")[1]);
                    if (m == (int) monthd) {
                        contain = true;
                        break;
                    }
                }

                // With next month present, the countdown and content start from the stored list.
                // Otherwise fetchMonthlyTimes sends a request and neither is started here. With
                // the default monthOffset of 1, that request asks for the current month, not the
                // next one.
                if (contain) {
                    startCountdown(context);
                    showDailyContent(context);
                } else {
                    fetchMonthlyTimes(context);
                }
            } else {
                fetchMonthlyTimes(context);
            }
        } else {
            // Offline, nothing is requested. If the stored list has no entry for today, neither
            // the countdown nor the daily content is started, and the views keep their layout
            // values.
            if (vakitler != null && vakitler.size() > 1 && findTodayVakit(vakitler) != null) {
                List<Vakit> monthlyTimes = vakitler;

                String todayStr = new SimpleDateFormat("dd.MM.yyyy").format(Calendar.getInstance().getTime());
                boolean contain = false;
                for (Vakit v : monthlyTimes) {
                    if (todayStr.equals(v.getMiladiTarihKisa())) {
                        contain = true;
                        break;
                    }
                }
                if (contain) {
                    startCountdown(context);
                    showDailyContent(context);
                }
            }
        }

        // Mode 1 of VakitlerClickListener, set for the new-town icon.
        newCityAdd.setOnClickListener(new VakitlerClickListener(this, 1));
        // new Handler() without a looper binds to the calling thread's looper, which is the main
        // thread here because onCreateView runs there.
        if (firstRun) {
            // Simulates a tap on the anasayfa card; does nothing when the fragment is detached or
            // the view is absent.
            new Handler().post(() -> {
                if (getActivity() != null && getActivity().findViewById(R.id.anasayfa) != null) {
                    getActivity().findViewById(R.id.anasayfa).performClick();
                }
            });
            // Cleared right away, before the posted runnable runs, so a second view creation in
            // the same process posts no further click even if the first one has not fired yet.
            firstRun = false;
        }

        return rootView;
    }

    @Override
    public final void onAttach(Context activity) {
        // Stores the attaching context; onStart later replaces it with getContext, which for an
        // attached fragment is the host's context.
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the kadin_ozel setting shows when the screen
        // comes back to the foreground; only the value 1 shows the icon.
        boolean showFemaleIcon = AdVisibilityUtils.getInt(context, "kadin_ozel", 0) == 1;
        if (showFemaleIcon) {
            ImageView img2 = (ImageView) femaleIcon;
            // Resources.getDrawable(int) resolves the drawable without a theme. Glide then crops
            // it to the view and shows R.drawable.logo until the load completes.
            Drawable drawable = getResources().getDrawable(R.drawable.female);
            Glide.with(context).load(drawable)
                    .centerCrop()
                    .placeholder(R.drawable.logo).into(img2);
            femaleIcon.setColorFilter(getResources().getColor(R.color.colorGunes));
        } else {
            // Only the image is cleared; a colour filter set by an earlier resume stays on the
            // view.
            femaleIcon.setImageDrawable(null);
        }
    }

    public final void fetchMonthlyTimes(Context context) {
        // Coordinates are read under the keys latitute and longitude into AppState on each call,
        // so the branch below follows the latest stored values. Only the result of the request
        // handed to TimesCallback comes back, later and asynchronously.
        AppState.latitude = SettingDB.getInstance(context).getSetting("latitute", null).getValue_str();
        AppState.longitude = SettingDB.getInstance(context).getSetting("longitude", null).getValue_str();
        RetrofitHelper retrofitHelper = new RetrofitHelper();
        Call<TimesResponse> call;

        // The saved town code is used only when both latitude and longitude are missing. If
        // only one is missing, the second branch runs with that null value.
        if (AppState.latitude == null && AppState.longitude == null) {
            int month = Calendar.getInstance().get(Calendar.MONTH);
            // monthOffset starts at 1 and Calendar.MONTH is 0-based, so their sum is the current month as a
            // 1-based number. For example, MONTH 2 (March) gives 3.
            Integer monthIndex = (monthOffset + month);
            Integer year = Calendar.getInstance().get(Calendar.YEAR);
            // With monthOffset raised to 2 in December, the sum is 13, which becomes month 1 of
            // the following year; the wrap adds one year at most.
            if (monthIndex > 12) {
                monthIndex = monthIndex % 12;
                year += 1;
            }

            // Sends year and month as strings together with AppState.selectedTownCode and
            // AppState.selectedMethodId, neither of which this method sets.
            call = retrofitHelper.getApiService().getTimesWithDateMonthly(
                    String.valueOf(year),
                    String.valueOf(monthIndex),
                    AppState.selectedTownCode,
                    AppState.selectedMethodId
            );
            // enqueue runs the request asynchronously, so nothing after this line sees the
            // response. The last argument is 0 here and 1 in the coordinate branch, which lets
            // TimesCallback tell the two requests apart.
            call.enqueue(new TimesCallback(this, context, 0));

        } else {
            // Same month and year derivation as the town-code branch; a change to one has to be
            // made in both.
            int month = Calendar.getInstance().get(Calendar.MONTH);
            Integer monthIndex = (monthOffset + month);
            Integer year = Calendar.getInstance().get(Calendar.YEAR);
            if (monthIndex > 12) {
                monthIndex = monthIndex % 12;
                year += 1;
            }
            call = retrofitHelper.getApiService().getTimesWithDateMonthly(
                    String.valueOf(year),
                    String.valueOf(monthIndex),
                    AppState.latitude,
                    AppState.longitude,
                    AppState.selectedMethodId
            );
            // This request passes the coordinates and the calculation method, where the
            // first branch passes the town code and the method. The two overloads of getTimesWithDateMonthly are
            // not interchangeable.
            call.enqueue(new TimesCallback(this, context, 1));
        }
    }

    /**
     * Linear search that returns the first entry whose getMiladiTarihKisa equals today's date as
     * dd.MM.yyyy. An empty list gives null and a null list throws. The comparison is an exact
     * string match, so dates stored without zero padding never match.
     */
    public final Vakit findTodayVakit(List<Vakit> vakitList) {
        // SimpleDateFormat without a Locale uses the device's default locale and time zone, so
        // today is the device's local date.
        String todayStr = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
        for (int index = 0; index < vakitList.size(); index++) {
            if (todayStr.equals(vakitList.get(index).getMiladiTarihKisa())) {
                return vakitList.get(index);
            }
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        // Once this runs, any method of this fragment that still executes and reads the context
        // field gets null.
        super.onDestroy();
        context = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Re-read on every start, replacing whatever onAttach or onCreateView stored, including
        // after the view was created.
        context = getContext();
    }

    /**
     * Loads today's entry, chooses a time pair like updateCurrentPrayer and uses it to pick the
     * verse and hadith texts. It also draws daily random indices and fills the name and ilmihal
     * cards. It needs bound views, stored monthly JSON and a non-null AppState.vakitler.
     */
    public final void showDailyContent(Context context) {
        // The parameter, not the field, is used below. A null argument is replaced by the activity
        // only if the fragment is added, and otherwise stays null.
        if (context == null && isAdded()) {
            context = getActivity();
        }


        new SimpleDateFormat("dd MMMM yyyy");

        // The share icons receive their listeners here, so repeated calls replace them with
        // equivalent ones.
        shareButton1.setOnClickListener(new VakitlerClickListener(this, 2));

        shareButton2.setOnClickListener(new VakitlerClickListener(this, 3));

        shareButton3.setOnClickListener(new VakitlerClickListener(this, 4));


        TimeDiff timeDiff;
        Gson mapper = new Gson();
        // The stored monthly list as a JSON string, read with a null default; the equals check on
        // the next line needs that string to be non-null.
        String allVakitDaily = SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str();
        Map<String, String> timeMap = new HashMap<>();
        Vakit todayVakit = null;

        // An empty stored string skips all of the computation, leaves timeMap empty and so also
        // skips the content block below.
        if (!allVakitDaily.equals("")) {
            List<Vakit> vakitList = new ArrayList<>();
            try {
                // Each char of the stored string is turned back into one byte with ISO-8859-1, and
                // the bytes are decoded as UTF-8. For example, the two chars Ã and § (bytes C3 A7)
                // become ç. Chars above U+00FF can't survive this round trip, so the stored text
                // is expected in that Latin-1 form.
                vakitList = (List<Vakit>) mapper.fromJson(
                        new String(allVakitDaily.getBytes("ISO-8859-1"), "UTF-8"),
                        TypeToken.getParameterized(List.class, Vakit.class).getType());
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support ISO-8859-1 and UTF-8, so this catch is not
                // reached in practice; the list would then stay empty and fail the size check.
                e.printStackTrace();
            }

            // The parsed list is only checked for having more than one entry; today's entry is
            // then looked up in AppState.vakitler, not in this list.
            if (vakitList != null && vakitList.size() > 1) {
                todayVakit = findTodayVakit(AppState.vakitler);
                if (todayVakit != null) {
                    timeMap = new HashMap<>();
                    List<String> prayerTimes = new ArrayList<>();
                    prayerTimes.add(todayVakit.getImsak());
                    prayerTimes.add(todayVakit.getGunes());
                    prayerTimes.add(todayVakit.getOgle());
                    prayerTimes.add(todayVakit.getIkindi());
                    prayerTimes.add(todayVakit.getAksam());
                    prayerTimes.add(todayVakit.getYatsi());
                    // These locals hide the fields of the same names, so this method leaves the
                    // fields nextTime and currentTime unchanged and keeps its result in timeMap.
                    String nextTime = null;

                    String currentTime = null;

                    List<TimeDiff> timeDiffs = new ArrayList<>();
                    // Same first-match scan over the six times as updateCurrentPrayer, with the
                    // same wrap from index 0 to yatsi.
                    for (int i = 0; i < prayerTimes.size(); i++) {
                        timeDiff = getDurationFromMidnight(prayerTimes.get(i));
                        timeDiffs.add(timeDiff);
                        if ((timeDiff.years == 0 && timeDiff.months == 0 && timeDiff.days == 0)
                                && !(timeDiff.hours == 0 && timeDiff.minutes == 0 && timeDiff.seconds == 0)) {

                            currentTime = prayerTimes.get(i);
                            if (i == 0) {
                                nextTime = prayerTimes.get(5);
                            } else {
                                nextTime = prayerTimes.get(i - 1);
                            }
                            break;

                        }
                    }

                    // Dropping the last diff limits the fallback below to the first five entries,
                    // so yatsi can't be chosen as currentTime here, while updateCurrentPrayer's
                    // fallback considers all six. This also runs after a match, but the fallback
                    // is skipped then.
                    timeDiffs.remove(timeDiffs.size() - 1);

                    if (nextTime == null && currentTime == null) {
                        // Smallest hours with ties kept at the lower index, as in
                        // updateCurrentPrayer; hours 5, 2, 2, 7, 9 give index 1.
                        int smallest = timeDiffs.get(0).hours;
                        int smallestIndex = 0;
                        for (int i = 0; i < timeDiffs.size(); i++) {
                            if (smallest > timeDiffs.get(i).hours) {
                                smallest = timeDiffs.get(i).hours;
                                smallestIndex = i;
                            }
                        }
                        currentTime = prayerTimes.get(smallestIndex);
                        if (smallestIndex == 0) {
                            nextTime = prayerTimes.get(5);
                        } else {
                            nextTime = prayerTimes.get(smallestIndex - 1);
                        }
                    }

                    // The entry before the matched one (yatsi when imsak matched) goes under
                    // simdikiVakit and the matched entry under birSonrakiVakit; the content block
                    // reads them back as azan1 and azan2.
                    timeMap.put("simdikiVakit", nextTime);
                    timeMap.put("birSonrakiVakit", currentTime);

                    // Logged at error level under the tag Vakinde each time today's entry is
                    // found.
                    Log.e("Vakinde", "simdikiVakit : " + nextTime + " - birSonrakiVakit : " + currentTime);
                }
            }
        }


        String azan2 = timeMap.get("birSonrakiVakit");
        String azan1 = timeMap.get("simdikiVakit");

        // Both keys are written together, so a non-null azan2 means azan1 is set as well. With no
        // stored data or no entry for today, the cards keep their previous text.
        if (todayVakit != null && azan2 != null) {
            TypeToken<?> hadisResponseType = null;
            List<Ayet> ayets = null;
            String ayetJson;

            // Each branch loads a hadith file and a verse file for the saved language. Codes not
            // listed, fr among them, fall through to the English pair. The hadith list goes
            // straight into the static AppState.hadisler, and the verse list reaches
            // AppState.ayetler after the chain.
            if (LanguagePrefs.getSavedLanguage(context).equals("tr")) {

                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("en")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_en,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_en,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("de")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_de,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_de,
                        AppResources.getInstance(context)

                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("in")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_in,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_in,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("ms")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_ms,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_ms,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("nl")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_nl,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_nl,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("uz")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_uz,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_uz,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("bs")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_bs,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_bs,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("al")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_al,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                // The al branch reads its own hadith file but the English verse file.
                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_en,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("sw")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_sw,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_sw,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("pk")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_pk,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_pk,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("tur")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_tur,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                // Like al, the tur branch pairs its own hadith file with the English verse file.
                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_en,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("az")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_az,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_az,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else if (LanguagePrefs.getSavedLanguage(context).equals("pr")) {
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                // The pr branch pairs the English hadith file with the ayetler_json_fa verse file.
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_en,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_fa,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            } else {
                // Fallback for every code not matched above, with both files in English.
                hadisResponseType = TypeToken.getParameterized(List.class, Hadis.class);
                AppState.hadisler = (List<Hadis>) mapper.fromJson(
                        AdVisibilityUtils.readRaw(
                                context,
                                R.raw.hadisler_json_en,
                                AppResources.getInstance(context)
                        ),
                        hadisResponseType.getType());

                ayetJson = AdVisibilityUtils.readRaw(
                        context,
                        R.raw.ayetler_json_en,
                        AppResources.getInstance(context)
                );
                TypeToken<?> ayetResponseType = TypeToken.getParameterized(List.class, Ayet.class);
                ayets = (List<Ayet>) mapper.fromJson(ayetJson, ayetResponseType.getType());

            }

            // Ilmihal entries and the name list come from one file each, whatever the language,
            // and all four lists are parsed again on every call.
            AppState.ayetler = ayets;
            AppState.ilmihaller = (List<Ilmihal>) mapper.fromJson(
                    AdVisibilityUtils.readRaw(
                            context,
                            R.raw.ilmihaller_json,
                            AppResources.getInstance(context)
                    ),
                    TypeToken.getParameterized(List.class, Ilmihal.class).getType());

            AppState.kizErkekIsimler = (List<KizErkekIsim>) mapper.fromJson(
                    AdVisibilityUtils.readRaw(
                            context,
                            R.raw.kiz_erkek_json,
                            AppResources.getInstance(context)
                    ),
                    TypeToken.getParameterized(List.class, KizErkekIsim.class).getType());

            String vakitMiladiTarihTxt = SettingDB.getInstance(context).getSetting("vakitMiladiText", "").getValue_str();
            // Random picks are drawn again only when today's date differs from the one stored
            // under vakitMiladiText. Within one date, every call and every restart shows the same
            // verse, hadith, ilmihal and names.
            if (!todayVakit.getMiladiTarihKisa().equals(vakitMiladiTarihTxt)) {
                SettingDB.getInstance(context).duzenle("vakitMiladiText", todayVakit.getMiladiTarihKisa());
                Random rand = new Random();

                // Random.nextInt(n) returns 0 to n-1, so each index fits the list it was drawn
                // from, and an empty list makes it throw IllegalArgumentException. The indices are
                // reused for the rest of the date, so they stay in range only while each list
                // keeps at least its drawn size.
                SettingDB.getInstance(context).duzenle("ayet", rand.nextInt(AppState.ayetler.size()));
                SettingDB.getInstance(context).duzenle("hadis", rand.nextInt(AppState.hadisler.size()));
                SettingDB.getInstance(context).duzenle("ilmihal", rand.nextInt(AppState.ilmihaller.size()));
                SettingDB.getInstance(context).duzenle("kizErkekIsim", rand.nextInt(AppState.kizErkekIsimler.size()));
            }

            // Read back under the same keys with a default of 0, which points at the first element
            // of each list.
            int ayetIndex = AdVisibilityUtils.getInt(context, "ayet", 0);
            int hadisIndex = AdVisibilityUtils.getInt(context, "hadis", 0);
            int ilmihalIndex = AdVisibilityUtils.getInt(context, "ilmihal", 0);

            int kizErkekIsimIndex = AdVisibilityUtils.getInt(context, "kizErkekIsim", 0);

            // One index serves both names, so the boy's and girl's names always come from the same
            // KizErkekIsim entry.
            maleName.setText(context.getString(R.string.boy_name) + " " + AppState.kizErkekIsimler.get(kizErkekIsimIndex).getErkekIsmi());
            maleNameMeaning.setText(AppState.kizErkekIsimler.get(kizErkekIsimIndex).getErkekIsmiManasi());
            femaleName.setText(context.getString(R.string.girl_name) + " " + AppState.kizErkekIsimler.get(kizErkekIsimIndex).getKizIsmi());
            femaleNameMeaning.setText(AppState.kizErkekIsimler.get(kizErkekIsimIndex).getKizIsmiManasi());


            // azan1 is compared with today's times in list order to choose which fields of the
            // drawn verse and hadith are shown. The hadith pairing differs from the verse pairing:
            // imsak shows the imsak hadith, while gunes shows the sabah hadith. If azan1 matches
            // none, both cards keep their text.
            if (azan1.equals(todayVakit.getImsak())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getSabah());
                ayetSource.setText(AppState.ayetler.get(ayetIndex).getSabahHAyet() + " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getImsakHadisi());
                hadisSource.setText(AppState.hadisler.get(hadisIndex).getImsakMuctehidi() + " ");

            } else if (azan1.equals(todayVakit.getGunes())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getGunes());
                ayetSource.setText(AppState.ayetler.get(ayetIndex).getGunesHAyet() + " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getSabahHadisi());
                hadisSource.setText(AppState.hadisler.get(hadisIndex).getSabahMuctehidi() + " ");

            } else if (azan1.equals(todayVakit.getOgle())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getOgle());
                ayetSource.setText(AppState.ayetler.get(ayetIndex).getOgleHAyet() + " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getOglenHadisi());
                hadisSource.setText(AppState.hadisler.get(hadisIndex).getOglenMuctehidi() + " ");

            } else if (azan1.equals(todayVakit.getIkindi())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getIkindi());
                ayetSource.setText(AppState.ayetler.get(ayetIndex).getIkindiHAyet() + " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getIkindiHadisi());
                hadisSource.setText(AppState.hadisler.get(hadisIndex).getIkindiMuctehidi() + " ");

            } else if (azan1.equals(todayVakit.getAksam())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getAksam());
                ayetSource.setText(AppState.ayetler.get(ayetIndex).getAksamHAyet());
                hadisText.setText(AppState.hadisler.get(hadisIndex).getAksamHadisi());
                hadisSource.setText(AppState.hadisler.get(hadisIndex).getAksamMuctehidi() + " ");

            } else if (azan1.equals(todayVakit.getYatsi())) {
                ayetText.setText(AppState.ayetler.get(ayetIndex).getYatsi());
                ayetSource.setText(AppState.ayetler.get(ayetIndex).getYatsiHAyet() + " ");
                hadisText.setText(AppState.hadisler.get(hadisIndex).getYatsiHadisi());
                hadisSource.setText(AppState.hadisler.get(hadisIndex).getYatsiMuctehidi() + " ");
            }
            // The ilmihal card is filled outside the time chain, so only the drawn index decides
            // its content.
            ilmihalTitle.setText(AppState.ilmihaller.get(ilmihalIndex).getBaslik());
            ilmihalText.setText(AppState.ilmihaller.get(ilmihalIndex).getKonu());

            // Collapses the text to 7 lines with green more and less labels from string resources;
            // these settings are applied again after setText on every call.
            ilmihalText.setShowingLine(7);
            ilmihalText.addShowMoreText(context.getString(R.string.more));
            ilmihalText.addShowLessText(context.getString(R.string.less));
            ilmihalText.setShowMoreColor(context.getResources().getColor(R.color.colorGreen));
            ilmihalText.setShowLessTextColor(context.getResources().getColor(R.color.colorGreen));
        }
    }
}
