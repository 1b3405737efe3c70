/*
 * Builds each home-screen widget from the daily prayer-time list stored as JSON in the settings
 * database. onUpdate parses that list and picks the entry whose short Gregorian date matches
 * today. It fills the six times, the city and the Hijri date into a RemoteViews and pushes it.
 * fillWidgetTexts uses parseTimeDifference to measure each time against the current clock, picks
 * which time to show in the countdown, then applies the saved language and sets the labels. Every
 * update overwrites the shared AppState fields vakitler, selectedTown and selectedCity.
 */
package com.lanrevio.ezanvaktipro.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.widget.RemoteViews;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.alarm.R;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import time.PrayerTimeSpan;

import com.google.gson.reflect.TypeToken;

import state.AppState;

import app.ui.PrayerTimeCalculator;

/** Implementation of App Widget functionality. */
public class VaktindeWidget extends AppWidgetProvider {

    /**
     * Rebuilds every requested widget ID independently, so each instance gets a fresh RemoteViews
     * even though they all read the same stored data.
     */
    @Override
    public final void onUpdate(
            final Context context,
            final AppWidgetManager appWidgetManager,
            final int[] appWidgetIds) {
        // Perform this loop procedure for each App Widget that belongs to
        // this provider
        for (int appWidgetId : appWidgetIds) {
            // Get the layout for the App Widget
            RemoteViews views =
                    new RemoteViews(
                            context.getPackageName(),
                            R.layout.vaktinde_widget);

            @SuppressLint("ResourceType")
            int color = context.getResources().getColor(R.color.yenisariyayakin);
            @SuppressLint("ResourceType")
            int backgroundcolor = context.getResources().getColor(R.color.black);

            // Create an Intent to launch MainActivity
            Intent intent = new Intent(context, MainActivity.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intent = new Intent(context, MainActivity.class);
            }

            // Request code 0 with the same intent means every widget instance shares one
            // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE is
            // required when targeting Android 12 and later.
            @SuppressLint("ObsoleteSdkInt")
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // Attach an on-click listener
            // to the widget layout
            views.setOnClickPendingIntent(R.id.ll_on_click, pendingIntent);

            SettingDB dbHelper = SettingDB.getInstance(context);
            // The stored value is a JSON array of daily prayer-time records, read once per widget
            // ID.
            String vakits = dbHelper.getSetting("vakitler", null).getValue_str();

            Vakit currentVakit;
            try {
                // Takes the string's ISO-8859-1 bytes and reads them back as UTF-8, so text saved
                // as one char per UTF-8 byte regains its Turkish characters. A null value throws
                // here and is caught below.
                vakits = new String(vakits.getBytes("ISO-8859-1"), "UTF-8");
                Gson mapper = new Gson();
                // The parameterized List<Vakit> type makes Gson build Vakit objects instead of
                // generic maps.
                Type type = TypeToken.getParameterized(List.class, Vakit.class).getType();
                // vakitler parsed from the db value
                ArrayList<Vakit> vakitList =
                        new ArrayList<>((Collection<Vakit>) mapper.fromJson(vakits, type));
                // Replacing the shared list lets other code see the freshly parsed days.
                AppState.vakitler = vakitList;
                String currentDate =
                        new SimpleDateFormat("dd.MM.yyyy")
                                .format(new Date(System.currentTimeMillis()));

                // The first record whose short date equals today's dd.MM.yyyy string wins. If none
                // matches, no text is set and the widget keeps its layout defaults.
                currentVakit = null;
                for (int i = 0; i < vakitList.size(); ++i) {
                    if (currentDate.equals(vakitList.get(i).getMiladiTarihKisa())) {
                        currentVakit = vakitList.get(i);
                        break;
                    }
                }

                if (currentVakit != null) {
                    views.setTextViewText(R.id.tv_imsak, currentVakit.getImsak());
                    views.setTextViewText(R.id.tv_gunes, currentVakit.getGunes());
                    views.setTextViewText(R.id.tv_oglen, currentVakit.getOgle());
                    views.setTextViewText(R.id.tv_ikindi, currentVakit.getIkindi());
                    views.setTextViewText(R.id.tv_aksam, currentVakit.getAksam());
                    views.setTextViewText(R.id.tv_yatsi, currentVakit.getYatsi());

                    AppState.selectedTown =
                            SettingDB.getInstance(context)
                                    .getSetting("selectedTown", null)
                                    .getValue_str();
                    AppState.selectedCity =
                            SettingDB.getInstance(context)
                                    .getSetting("selectedCity", null)
                                    .getValue_str();

                    // Runs before the Hijri date below, so the locale that fillWidgetTexts applies
                    // is already in effect for localizeDate.
                    fillWidgetTexts(currentVakit, views, context);

                    if (AppState.selectedCity != null) {
                        views.setTextViewText(R.id.tv_selected_il, AppState.selectedCity);
                    }

                    int month = currentVakit.getHicriAy();
                    // Months outside 1 to 12 leave tv_miladi_tarih untouched.
                    if (month >= 1 && month <= 12) {
                        // getIdentifier returns 0 when no string resource of that name exists. For
                        // example, month 9 looks up "hicriay9".
                        int hicriayResourceId =
                                context.getResources()
                                        .getIdentifier(
                                                "hicriay" + month,
                                                "string",
                                                context.getPackageName());

                        if (hicriayResourceId != 0) {
                            views.setTextViewText(
                                    R.id.tv_miladi_tarih,
                                    AppState.localizeDate(
                                            context, currentVakit.getHicriTarihKisa()));
                        } else {
                            views.setTextViewText(
                                    R.id.tv_miladi_tarih, currentVakit.getHicriTarihUzun());
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are only logged, and the widget is still pushed with whatever was set
                // before the failure.
                e.printStackTrace();
            }
            // Instruct the widget manager to
            // update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Expects "HH:mm" at fixed positions. For "05:42", hour is "05" and minute "42". A shorter
     * string throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
     */
    public static PrayerTimeSpan parseTimeDifference(final String saat) {
        String hour = saat.substring(0, 2);
        String minute = saat.substring(3, 5);

        // Both calendars get the same year, month and day, so only the time of day separates them.
        // date keeps the current time, while date2 holds the target time with seconds zeroed.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, 0);
        date.set(Calendar.MONTH, 0);
        date.set(Calendar.DATE, 0);

        Calendar date2 = Calendar.getInstance();
        date2.set(Calendar.YEAR, 0);
        date2.set(Calendar.MONTH, 0);
        date2.set(Calendar.DATE, 0);
        date2.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour));
        date2.set(Calendar.MINUTE, Integer.valueOf(minute));
        date2.set(Calendar.SECOND, 0);

        PrayerTimeCalculator calculator = PrayerTimeCalculator.getAltInstance();
        return calculator.computeTimes(date2.getTimeInMillis(), date.getTimeInMillis());
    }

    /**
     * Also changes the process-wide default locale and the context's resource configuration as a
     * side effect.
     */
    public static void fillWidgetTexts(
            final Vakit selected_vakit, final RemoteViews views, final Context context) {
        // The order matters because index 5 (yatsi) is treated as the time before imsak at index
        // 0.
        List<String> timeList =
                new ArrayList<>(
                        Arrays.asList(
                                selected_vakit.getImsak(),
                                selected_vakit.getGunes(),
                                selected_vakit.getOgle(),
                                selected_vakit.getIkindi(),
                                selected_vakit.getAksam(),
                                selected_vakit.getYatsi()));

        PrayerTimeSpan pts;
        List<PrayerTimeSpan> ptsList = new ArrayList<>();
        String current = null;
        String previous = null;
        for (int i = 0; i < timeList.size(); ++i) {
            pts = parseTimeDifference(timeList.get(i));
            ptsList.add(pts);
            // Spans carrying any year, month or day part are skipped. The first remaining span
            // with a non-zero hour, minute or second becomes current, and the preceding entry
            // becomes previous.
            if (pts.year != 0 || pts.month != 0 || pts.day != 0) {
                continue;
            }
            if (!(pts.hour == 0 && pts.minute == 0 && pts.second == 0)) {
                current = timeList.get(i);
                previous = (i == 0) ? timeList.get(5) : timeList.get(i - 1);
                break;
            }
        }

        // No upcoming time found: fall back to the entry with the smallest hour difference
        if (previous == null && current == null) {
            // Fallback picks the smallest hour field, and ties keep the earlier index. Hours 3, 5,
            // 1, 1, 4, 2 select index 2.
            int closest = ptsList.get(0).hour, closest_index = 0;
            for (int i = 0; i < ptsList.size(); ++i) {
                if (closest > ptsList.get(i).hour) {
                    closest = ptsList.get(i).hour;
                    closest_index = i;
                }
            }
            current = timeList.get(closest_index);
            previous = (closest_index == 0) ? timeList.get(5) : timeList.get(closest_index - 1);
        }

        String curTime = current;

        // Shows the formatted span to the chosen time, cut to its first five characters, so
        // formatTime must return at least five.
        views.setTextViewText(
                R.id.tv_current_saat,
                PrayerTimeCalculator.getAltInstance()
                        .formatTime(parseTimeDifference(curTime))
                        .substring(0, 5));

        // Initialize SharedPreferences
        SharedPreferences prefs =
                context.getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        // Load selected language
        String selectedLanguage = prefs.getString("selectedLanguage", "tr");
        // Set the app's locale
        Locale locale = new Locale(selectedLanguage);
        // Locale.setDefault affects the whole process, not just this widget.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        // Updating the resource configuration makes the getString calls below resolve in the saved
        // language, which defaults to "tr".
        context.getResources()
                .updateConfiguration(config, context.getResources().getDisplayMetrics());

        // The labels are set after the locale change so they follow the chosen language.
        views.setTextViewText(R.id.tv_imsak_text, context.getString(R.string.n_imsak));
        views.setTextViewText(R.id.tv_gunes_text, context.getString(R.string.n_gunes));
        views.setTextViewText(R.id.tv_oglen_text, context.getString(R.string.n_ogle));
        views.setTextViewText(R.id.tv_ikindi_text, context.getString(R.string.n_ikindi));
        views.setTextViewText(R.id.tv_aksam_text, context.getString(R.string.n_aksam));
        views.setTextViewText(R.id.tv_yatsi_text, context.getString(R.string.n_yatsi));
        views.setTextViewText(R.id.kalan_sure, context.getString(R.string.vaktin_kmas_na2));
    }

    /**
     * Nothing runs when the first widget instance is added.
     */
    @Override
    public final void onEnabled(Context context) {
        // Enter relevant functionality for
        // when the first widget is created
    }

    /**
     * Nothing runs when the last widget instance is removed.
     */
    @Override
    public final void onDisabled(Context context) {
        // Enter relevant functionality for
        // when the last widget is disabled
    }
}
