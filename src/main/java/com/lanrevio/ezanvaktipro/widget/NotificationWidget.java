/*
 * Fills a home-screen prayer-times widget from the JSON list of daily entries stored in the
 * "vakitler" setting. onUpdate decodes that list, publishes it to AppState.vakitler, and uses
 * findTodayVakit to pick the entry whose short Gregorian date equals today; that lookup may also
 * enqueue a monthly download when today sits late in the list. The six times are written into the
 * layout, then highlightCurrentTime uses toTimeOffset to find the next time, shows it, switches
 * the process locale to the saved language, writes the row headers and colors the current period's
 * row. Each widget id gets its own RemoteViews, which is pushed to AppWidgetManager at the end of
 * the loop.
 */
package com.lanrevio.ezanvaktipro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.RemoteViews;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;

import alarm.vakit.TimesResponseCallback;
import alarm.vakit.VakitAlarmScheduler;

import helpers.FragmentHelper;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import time.PrayerTimeSpan;

import com.google.gson.reflect.TypeToken;
import java.util.List;

import state.AppState;

import app.ui.PrayerTimeCalculator;

/**
 * Widget provider whose only lifecycle work is in onUpdate; the enable and disable callbacks have
 * empty bodies.
 */
public class NotificationWidget extends AppWidgetProvider {

    public static final ArrayList timesCache = new ArrayList();

    /**
     * Turns an "HH:mm" prayer time into a PrayerTimeSpan by passing two millisecond instants to
     * the shared PrayerTimeCalculator, the target first and the current moment second.
     */
    public static PrayerTimeSpan toTimeOffset(String str) {
        // Precondition: the string is at least five characters, with two digits at positions 0–1
        // and 3–4; anything else throws NumberFormatException or StringIndexOutOfBoundsException.
        int parseInt = Integer.parseInt(str.substring(0, 2));
        int parseInt2 = Integer.parseInt(str.substring(3, 5));
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so both calendars are
        // forced onto the same date and differ only in time of day; this one keeps the current
        // clock time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, 0);
        calendar.set(2, 0);
        calendar.set(5, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(1, 0);
        calendar2.set(2, 0);
        calendar2.set(5, 0);
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so "18:42" gives 18:42:00 on
        // the forced date.
        calendar2.set(11, parseInt);
        calendar2.set(12, parseInt2);
        calendar2.set(13, 0);
        return PrayerTimeCalculator.getAltInstance().computeTimes(calendar2.getTimeInMillis(), calendar.getTimeInMillis());
    }

    /**
     * Decides which period is current from the spans returned by toTimeOffset, shows the next
     * time, localizes the headers and colors the current row; it expects the six time views to be
     * filled already.
     */
    public static void highlightCurrentTime(Vakit vakit, RemoteViews remoteViews, Context context) {
        String sabahin_cikmasina;
        // The list order imsak, gunes, ogle, ikindi, aksam, yatsi is what the index arithmetic
        // below relies on: index 5 is the wrap-around from index 0.
        ArrayList times = new ArrayList();
        times.add(vakit.getImsak());
        times.add(vakit.getGunes());
        times.add(vakit.getOgle());
        times.add(vakit.getIkindi());
        times.add(vakit.getAksam());
        times.add(vakit.getYatsi());
        ArrayList spans = new ArrayList();
        int i = 0;
        String nextTime = null;
        String currentTime = null;
        while (true) {
            if (i >= times.size()) {
                break;
            }
            PrayerTimeSpan timeOffset = toTimeOffset((String) times.get(i));
            spans.add(timeOffset);
            // The first time whose span has a zero date part and a non-zero time part becomes
            // nextTime. For example, if the spans for indices 0 and 1 fail this test and index 2
            // passes, nextTime is ogle and currentTime is gunes.
            if (timeOffset.year == 0 && timeOffset.month == 0 && timeOffset.day == 0 && (timeOffset.hour != 0 || timeOffset.minute != 0 || timeOffset.second != 0)) {
                nextTime = (String) times.get(i);
                // When imsak is next, the current period wraps back to yatsi.
                if (i == 0) {
                    currentTime = (String) times.get(5);
                    String.valueOf(R.string.yatsinin_cikmasina);
                } else {
                    currentTime = (String) times.get(i - 1);
                    String valueOf = i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? null : String.valueOf(R.string.aksamin_cikmasina) : String.valueOf(R.string.ikindinin_cikmasina) : String.valueOf(R.string.oglenin_cikmasina) : String.valueOf(R.string.ogle_vaktine) : String.valueOf(R.string.sabahin_cikmasina);
                }
                break;
            } else {
                i++;
            }
        }
        // Reached only when no span passed the test above. The time whose span has the smallest
        // hour field is then treated as next.
        if (currentTime == null && nextTime == null) {
            int earliestHour = ((PrayerTimeSpan) spans.get(0)).hour;
            int earliest = 0;
            for (int j = 0; j < spans.size(); j++) {
                // The strict comparison keeps the first index among equal hours. Example: span
                // hours 8, 6, 1, 4, 1, 9 select index 2 (ogle), so currentTime is gunes.
                if (earliestHour > ((PrayerTimeSpan) spans.get(j)).hour) {
                    earliestHour = ((PrayerTimeSpan) spans.get(j)).hour;
                    earliest = j;
                }
            }
            nextTime = (String) times.get(earliest);
            if (earliest == 0) {
                currentTime = (String) times.get(5);
                sabahin_cikmasina = String.valueOf(R.string.yatsinin_cikmasina);
            } else {
                currentTime = (String) times.get(earliest - 1);
                sabahin_cikmasina = earliest != 1 ? earliest != 2 ? earliest != 3 ? earliest != 4 ? earliest == 5 ? String.valueOf(R.string.aksamin_cikmasina) : null : String.valueOf(R.string.ikindinin_cikmasina) : String.valueOf(R.string.oglenin_cikmasina) : String.valueOf(R.string.ogle_vaktine) : String.valueOf(R.string.sabahin_cikmasina);
            }
        }
        // The next time is converted again and formatted, and only its first five characters are
        // shown in tv_current_saat.
        PrayerTimeSpan timeOffset2 = toTimeOffset(nextTime);
        remoteViews.setTextViewText(R.id.tv_current_saat, PrayerTimeCalculator.getAltInstance().formatTime(timeOffset2).substring(0, 5));
        // The saved language defaults to "tr". Locale.setDefault changes the JVM-wide default, not
        // only this widget's strings.
        String string = context.getSharedPreferences("sharedPrefName", 0).getString("selectedLanguage", "tr");
        Locale locale = new Locale(string);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // This must run before the getString calls below, or the headers would be resolved in the
        // previous configuration's language.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        remoteViews.setTextViewText(R.id.tv_imsak_baslik, context.getString(R.string.n_imsak));
        remoteViews.setTextViewText(R.id.tv_gunes_baslik, context.getString(R.string.n_gunes));
        remoteViews.setTextViewText(R.id.tv_oglen_baslik, context.getString(R.string.n_ogle));
        remoteViews.setTextViewText(R.id.tv_ikindi_baslik, context.getString(R.string.n_ikindi));
        remoteViews.setTextViewText(R.id.tv_aksam_baslik, context.getString(R.string.n_aksam));
        remoteViews.setTextViewText(R.id.tv_yatsi_baslik, context.getString(R.string.n_yatsi));
        remoteViews.setTextViewText(R.id.kalan_sure, context.getString(R.string.vaktin_kmas_na2));

        // Each call colors one view and returns the color for the next one in the chain
        int color;
        int color2;
        int color3;
        int color4;
        int color5;
        // currentTime is the current period. Its time and header get the yenisariyayakin color and
        // every other row gets yenisiyahayakin. The nesting order of the applyTextColor calls decides
        // which view receives which color, so the chains must stay in step with the view order.
        if (vakit.getImsak().equals(currentTime)) {
            remoteViews.setTextColor(R.id.tv_imsak, context.getResources().getColor(R.color.yenisariyayakin));
            // Java evaluates arguments first, so the innermost call (tv_gunes) runs first and each
            // outer call receives the color returned by the call inside it. Traced for imsak: the
            // tv_gunes, tv_oglen, tv_ikindi, tv_aksam and tv_yatsi values get the siyah color, and
            // tv_yatsi's call returns sari. That sari goes to tv_imsak_baslik, whose call returns
            // siyah for the remaining headers.
            color = FragmentHelper.applyTextColor(remoteViews, R.id.tv_imsak_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_yatsi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes, context.getResources().getColor(R.color.yenisiyahayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisariyayakin), context,
                    R.color.yenisiyahayakin);
            color2 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes_baslik, color, context, R.color.yenisiyahayakin);
            color3 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen_baslik, color2, context, R.color.yenisiyahayakin);
            color4 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi_baslik, color3, context, R.color.yenisiyahayakin);
            color5 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam_baslik, color4, context, R.color.yenisiyahayakin);
        } else if (vakit.getGunes().equals(currentTime)) {
            remoteViews.setTextColor(R.id.tv_imsak, context.getResources().getColor(R.color.yenisiyahayakin));
            // Here tv_gunes receives sari directly, and only tv_imsak_baslik's call returns sari,
            // so gunes_baslik is the highlighted header.
            color = FragmentHelper.applyTextColor(remoteViews, R.id.tv_imsak_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_yatsi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes, context.getResources().getColor(R.color.yenisariyayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisariyayakin);
            color2 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes_baslik, color, context, R.color.yenisiyahayakin);
            color3 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen_baslik, color2, context, R.color.yenisiyahayakin);
            color4 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi_baslik, color3, context, R.color.yenisiyahayakin);
            color5 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam_baslik, color4, context, R.color.yenisiyahayakin);
        } else if (vakit.getOgle().equals(currentTime)) {
            remoteViews.setTextColor(R.id.tv_imsak, context.getResources().getColor(R.color.yenisiyahayakin));
            // The chain grows outward by one header per later period; for ogle, tv_gunes's call
            // returns sari for tv_oglen, and tv_imsak_baslik's call returns sari for
            // tv_gunes_baslik... wait, the returned sari goes to tv_oglen_baslik.
            color2 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_imsak_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_yatsi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes, context.getResources().getColor(R.color.yenisiyahayakin),
                    context, R.color.yenisariyayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisariyayakin);
            color3 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen_baslik, color2, context, R.color.yenisiyahayakin);
            color4 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi_baslik, color3, context, R.color.yenisiyahayakin);
            color5 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam_baslik, color4, context, R.color.yenisiyahayakin);
        } else if (vakit.getIkindi().equals(currentTime)) {
            remoteViews.setTextColor(R.id.tv_imsak, context.getResources().getColor(R.color.yenisiyahayakin));
            // For ikindi, sari is returned into tv_ikindi and tv_ikindi_baslik, and every other
            // value and header gets siyah.
            color3 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_imsak_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_yatsi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes, context.getResources().getColor(R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisariyayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisariyayakin);
            color4 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi_baslik, color3, context, R.color.yenisiyahayakin);
            color5 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam_baslik, color4, context, R.color.yenisiyahayakin);
        } else if (vakit.getAksam().equals(currentTime)) {
            remoteViews.setTextColor(R.id.tv_imsak, context.getResources().getColor(R.color.yenisiyahayakin));
            // For aksam, the tv_ikindi call returns sari for tv_aksam, and the tv_oglen_baslik
            // call returns sari for tv_ikindi_baslik... that is, the returned sari goes to
            // tv_aksam_baslik through color4.
            color4 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_imsak_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_yatsi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes, context.getResources().getColor(R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisariyayakin), context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisariyayakin);
            color5 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam_baslik, color4, context, R.color.yenisiyahayakin);
        } else {
            // If currentTime equals none of the six strings, the method returns with no colors
            // applied, and tv_yatsi_baslik is left as it was. When two periods share the same time
            // string, the first branch in order wins.
            if (!vakit.getYatsi().equals(currentTime)) {
                return;
            }
            remoteViews.setTextColor(R.id.tv_imsak, context.getResources().getColor(R.color.yenisiyahayakin));
            // For yatsi, the tv_aksam call returns sari for tv_yatsi, and the outermost call
            // returns sari as color5 for the yatsi header.
            color5 = FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_imsak_baslik,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_yatsi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_aksam,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_ikindi,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_oglen,
                    FragmentHelper.applyTextColor(remoteViews, R.id.tv_gunes, context.getResources().getColor(R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisariyayakin), context, R.color.yenisiyahayakin),
                    context, R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context,
                    R.color.yenisiyahayakin), context, R.color.yenisiyahayakin), context, R.color.yenisariyayakin);
        }
        // color5 is the last link of whichever chain ran, so the yatsi header is sari only in the
        // yatsi branch and siyah otherwise.
        remoteViews.setTextColor(R.id.tv_yatsi_baslik, color5);
    }

    /**
     * Returns the first entry whose getMiladiTarihKisa equals today formatted as dd.MM.yyyy, or
     * null for an empty list or no match.
     */
    public static Vakit findTodayVakit(Context context, ArrayList arrayList) {
        String format = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis()));
        for (int i = 0; i < arrayList.size(); i++) {
            if (format.equals(((Vakit) arrayList.get(i)).getMiladiTarihKisa())) {
                // The condition holds only from index 21 onward, that is, when today's entry is
                // the 22nd or a later item of the list.
                if (i >= 20 && i > 20) {
                    // The town code is read from settings into shared AppState before the request
                    // is built.
                    AppState.selectedTownCode = SettingDB.getInstance(context).getSetting("selectedTownCod", null).getValue_str();
                    // The town-code request is used only when both coordinates are null; if either
                    // is set, the coordinate request with callback mode 1 is used instead.
                    if (AppState.latitude == null && AppState.longitude == null) {
                        // Calendar.MONTH is zero-based, hence the +1. For example, March gives
                        // month "3".
                        new RetrofitHelper().getApiService().getTimesWithDateMonthly(String.valueOf(Calendar.getInstance().get(1)), String.valueOf(Calendar.getInstance().get(2) + 1), AppState.selectedTownCode, AppState.selectedMethodId).enqueue(new TimesResponseCallback(VakitAlarmScheduler.getInstance(context), new ArrayList(), 0));
                    } else {
                        new RetrofitHelper().getApiService().getTimesWithDateMonthly(String.valueOf(Calendar.getInstance().get(1)), String.valueOf(Calendar.getInstance().get(2) + 1), AppState.latitude, AppState.longitude, AppState.selectedMethodId).enqueue(new TimesResponseCallback(VakitAlarmScheduler.getInstance(context), new ArrayList(), 1));
                    }
                }
                // The matched entry is returned straight away; enqueue does not wait for the
                // download, so the result does not reflect it.
                return (Vakit) arrayList.get(i);
            }
        }
        return null;
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    /**
     * Builds and pushes a fresh RemoteViews for every widget id in iArr, each from the same stored
     * list.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        for (int i : iArr) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_widget);
            context.getResources().getColor(R.color.yenisariyayakin);
            context.getResources().getColor(R.color.yenisiyahayakin);
            remoteViews.setOnClickPendingIntent(R.id.ll_on_click, PendingIntent.getActivity(context, 0, Build.VERSION.SDK_INT >= 31 ? new Intent(context, MainActivity.class) : new Intent(context, MainActivity.class), 201326592));
            // The stored list is read again for each widget id.
            String value_str = SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str();
            try {
                // Each character is turned into one byte, and the bytes are decoded as UTF-8. This
                // rebuilds multi-byte text that was stored one byte per character; characters
                // above 0xFF become '?' first. A null value_str throws here and is caught below.
                byte[] bytes = value_str.getBytes("ISO-8859-1");
                String str = new String(bytes, "UTF-8");
                Gson jsonMapper = new Gson();
                Type type = TypeToken.getParameterized(List.class, Vakit.class).getType();
                // Gson yields a List of Vakit, which is copied into an ArrayList so it can be
                // stored in AppState.vakitler and indexed by findTodayVakit.
                ArrayList arrayList = new ArrayList((Collection) jsonMapper.fromJson(str, type));
                AppState.vakitler = arrayList;
                Vakit findTodayVakit = findTodayVakit(context, arrayList);
                if (findTodayVakit != null) {
                    remoteViews.setTextViewText(R.id.tv_il_ilce, SettingDB.getInstance(context).getSetting("selectedCity", null).getValue_str());
                    int hicriAy = findTodayVakit.getHicriAy();
                    // The Hijri month is used only in the range 1–12. For example, month 9 looks
                    // up a string resource named "hicriay9". If that resource exists,
                    // AppState.formatHicriDate formats the short Hijri date; otherwise the long
                    // Hijri text is shown.
                    if (1 <= hicriAy && hicriAy <= 12) {
                        String hicriKey = "hicriay" + hicriAy;
                        remoteViews.setTextViewText(R.id.tv_miladi_tarih, context.getResources().getIdentifier(hicriKey, "string", context.getPackageName()) != 0 ? AppState.formatHicriDate(context, findTodayVakit.getHicriTarihKisa()) : findTodayVakit.getHicriTarihUzun());
                    }
                    remoteViews.setTextViewText(R.id.tv_imsak, findTodayVakit.getImsak());
                    remoteViews.setTextViewText(R.id.tv_gunes, findTodayVakit.getGunes());
                    remoteViews.setTextViewText(R.id.tv_oglen, findTodayVakit.getOgle());
                    remoteViews.setTextViewText(R.id.tv_ikindi, findTodayVakit.getIkindi());
                    remoteViews.setTextViewText(R.id.tv_aksam, findTodayVakit.getAksam());
                    remoteViews.setTextViewText(R.id.tv_yatsi, findTodayVakit.getYatsi());
                    // The times must be set before this call, because it only recolors them.
                    // Malformed times thrown from inside it are caught by the handler below.
                    highlightCurrentTime(findTodayVakit, remoteViews, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs for every id even when today's entry was not found, so the widget at least gets
            // the click intent that opens MainActivity.
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
    }
}
