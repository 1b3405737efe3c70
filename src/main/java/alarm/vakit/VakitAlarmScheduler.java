/*
 * Schedules and cancels this app's exact AlarmManager broadcasts for the six times of one Vakit
 * row (imsak, gunes, ogle, ikindi, aksam, yatsi): VaktindenOnce alarms, Vaktinde alarms, SessizOn
 * alarms and a Friday CumaOn alarm. setAlarms is the entry point. It takes the day list from
 * AppState.vakitler, or parses it from the stored JSON setting, or starts fetchTimes to download
 * it, and passes the list to scheduleAlarms. scheduleAlarms stores today's row in holder, reads
 * the per-time settings and calls the schedule and cancel helpers. Each helper builds a
 * PendingIntent from the Context kept in source and a fixed request code per alarm, so a schedule
 * call and a cancel call with the same receiver and code refer to the same alarm. The time helpers
 * turn "HH:mm" strings into calendars on the current date, so every alarm is set for today.
 */
package alarm.vakit;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.broadcast.CumaOnBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.SessizOnBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindeBroadcastReceiver;
import com.lanrevio.ezanvaktipro.broadcast.VaktindenOnceBroadcastReceiver;
import com.lanrevio.ezanvaktipro.fragment.setLocation.retrofit.RetrofitHelper;
import com.lanrevio.ezanvaktipro.servis.MyService;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import util.AdVisibilityUtils;

import app.ui.PrayerTimeCalculator;

import app.ui.AppResources;
import time.PrayerTimeSpan;
import com.google.gson.reflect.TypeToken;
import state.AppState;

/**
 * source is the Context, holder is the Vakit row being scheduled, and context is only
 * a marker string.
 */
public final class VakitAlarmScheduler {

    /**
     * Created lazily by getInstance and then shared by all callers. The Context captured by that
     * first call is the one every later alarm operation uses.
     */
    public static VakitAlarmScheduler instance;
    public Object context;
    public Object source;
    /**
     * Set by scheduleAlarms to the row whose date matches today and read back through casts for
     * the rest of that pass. It keeps pointing at that row after the method returns.
     */
    public Object holder;

    /**
     * Every scheduling and cancelling method casts source back to Context for system services and
     * PendingIntents, so source must stay a Context. The context field only receives a fixed
     * string.
     */
    public VakitAlarmScheduler(Context context) {
        this.context = "VakitUpdate";
        this.source = context;
    }

    /**
     * Parses both arguments as "HH:mm", taking the hour from characters 0-1 and the minute from
     * characters 3-4. Note the argument order: startTime is passed to computeTimes first and
     * endTime second. Callers pass an offset such as "00:15" as endTime and a Vakit time as
     * startTime, then format the returned span and read it back as the alarm's "HH:mm". A string
     * shorter than five characters throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    public static PrayerTimeSpan computeTimeDifference(String endTime, String startTime) {
        String endHour = endTime.substring(0, 2);
        String endMinute = endTime.substring(3, 5);
        String startHour = startTime.substring(0, 2);
        String startMinute = startTime.substring(3, 5);

        Calendar endCal = Calendar.getInstance();
        // Both calendars get the same year, month and day values. The lenient calendar rolls day 0
        // back to the last day of the previous month, but both roll the same way, so only the
        // clock fields differ between the two instants.
        endCal.set(Calendar.YEAR, 0);
        endCal.set(Calendar.MONTH, 0);
        endCal.set(Calendar.DAY_OF_MONTH, 0);
        endCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endHour));
        endCal.set(Calendar.MINUTE, Integer.parseInt(endMinute));
        endCal.set(Calendar.SECOND, 0);

        Calendar startCal = Calendar.getInstance();
        startCal.set(Calendar.YEAR, 0);
        startCal.set(Calendar.MONTH, 0);
        startCal.set(Calendar.DAY_OF_MONTH, 0);
        startCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startHour));
        startCal.set(Calendar.MINUTE, Integer.parseInt(startMinute));
        startCal.set(Calendar.SECOND, 0);

        // The span comes from PrayerTimeCalculator, and the callers here use it only through
        // formatTime.
        return PrayerTimeCalculator.getAltInstance().computeTimes(
                startCal.getTimeInMillis(),
                endCal.getTimeInMillis()
        );
    }

    /**
     * Returns t only when the span between t's clock time and the current clock time, both on the
     * same base date, has zero year, month and day parts and at least one nonzero hour, minute or
     * second part. Otherwise it returns null. Callers only test the result for null before
     * scheduling at t. A null or empty t skips parsing and is measured as 00:00.
     */
    public static String validateTime(String t) {
        String hour = "0", minute = "0";
        if (t != null && !t.equals("")) {
            hour = t.substring(0, 2);
            minute = t.substring(3, 5);
        }

        // Only the date fields of this calendar are overwritten, so it keeps the current time of
        // day. The span below is therefore measured against now, not against midnight.
        Calendar zeroCal = Calendar.getInstance();
        zeroCal.set(Calendar.YEAR, 0);
        zeroCal.set(Calendar.MONTH, 0);
        zeroCal.set(Calendar.DAY_OF_MONTH, 0);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 0);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
        calendar.set(Calendar.SECOND, 0);

        // The given time goes first and the now-based calendar second, the same argument order
        // computeTimeDifference uses.
        PrayerTimeSpan info = PrayerTimeCalculator.getAltInstance().computeTimes(
                calendar.getTimeInMillis(),
                zeroCal.getTimeInMillis()
        );

        // A span of a whole day or more is rejected here. The last branch also rejects a span
        // whose hour, minute and second parts are all zero.
        if (info.year != 0 || info.month != 0 || info.day != 0) {
            return null;
        } else if (info.hour != 0 || info.minute != 0 || info.second != 0) {
            return t;
        } else {
            return null;
        }
    }

    /**
     * Returns the shared scheduler and creates it on first use. After that the context argument is
     * ignored, so all alarms keep using the Context from the first call.
     */
    public static VakitAlarmScheduler getInstance(final Context context) {
        if (instance == null) {
            instance = new VakitAlarmScheduler(context);
        }
        return instance;
    }

    /**
     * Rebuilds the PendingIntent with the same receiver class, request code 60 and flags that
     * scheduleAlarms uses for the Friday alarm. AlarmManager.cancel removes the alarm whose
     * PendingIntent matches on request code and intent target, so these values must stay in step
     * with the scheduling code. The SDK 31 branch and the other branch run the same steps.
     */
    public final void cancelCumaAlarm() {
        int requestCode = 60;
        String tag = "AK Cuma";
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, CumaOnBroadcastReceiver.class);
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is set.
            // FLAG_UPDATE_CURRENT returns the existing PendingIntent for this code rather than a
            // distinct one.
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        } else {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, CumaOnBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        }
    }

    /**
     * Same cancel pattern for SessizOn alarms, which scheduleAlarms uses with codes 55 to 59.
     * scheduleSessizAlarm also calls it when silencing is off. The "time_zone" extra added when
     * scheduling is not part of PendingIntent matching, so this intent still matches without it.
     */
    public final void cancelSessizAlarm(int requestCode) {
        String tag = "AK Vaktinde Sessiz";
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, SessizOnBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        } else {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, SessizOnBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        }
    }

    /**
     * Same cancel pattern for Vaktinde alarms. scheduleAlarms gives them codes 5 to 10, one per
     * time in Vakit order.
     */
    public final void cancelVaktindeAlarm(int requestCode) {
        String tag = "AK Vaktinde";
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, VaktindeBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        } else {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, VaktindeBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        }
    }

    /**
     * Same cancel pattern for VaktindenOnce alarms. scheduleAlarms schedules these with code j +
     * 11, which gives 11 to 16, and its kadin_ozel branch also cancels code 99.
     */
    public final void cancelVaktindenOnceAlarm(int requestCode) {
        String tag = "AK Vaktinden Önce";
        Intent intent = null;

        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        } else {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null && pi != null) {
                am.cancel(pi);
                Log.e(tag, requestCode + " istek kodlu alarm iptal edildi.");
            }
        }
    }

    /**
     * Starts an asynchronous request for the current month and returns at once. The response goes
     * to TimesResponseCallback, which receives this scheduler, a new empty list, and 1 for the
     * coordinate query or 0 for the town-code query. With no network nothing is requested and no
     * alarm changes.
     */
    public final void fetchTimes() {
        List vakitList = new ArrayList();
        if (AppResources.getInstance((Context) this.source).isNetworkAvailable()) {
            RetrofitHelper retrofitHelper = new RetrofitHelper();
            // The coordinate query runs when either latitude or longitude is set. Only when both
            // are null does the town-code query run.
            if (AppState.latitude != null || AppState.longitude != null) {
                // Calendar.MONTH counts from 0, so 1 is added: March gives 2, which is sent as
                // "3".
                retrofitHelper.getApiService().getTimesWithDateMonthly(
                        String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                        String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1),
                        AppState.latitude,
                        AppState.longitude,
                        AppState.selectedMethodId
                ).enqueue(new TimesResponseCallback(this, vakitList, 1));
            } else {
                // Town-code query. setAlarms only calls fetchTimes after reading a non-null
                // selectedTownCode.
                retrofitHelper.getApiService().getTimesWithDateMonthly(
                        String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                        String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1),
                        AppState.selectedTownCode,
                        AppState.selectedMethodId
                ).enqueue(new TimesResponseCallback(this, vakitList, 0));
            }
        }
    }

    /**
     * Finds the first row whose short date equals today in "dd.MM.yyyy" form, stores it in holder
     * and rebuilds that day's alarms, then returns, so later rows are never read. If no row
     * matches, no alarm is touched. Every element reached by the loop must be a Vakit, or the cast
     * throws ClassCastException. Flags are read through AdVisibilityUtils.getInt and count as on
     * only when equal to 1.
     */
    public final void scheduleAlarms(List vakitList) {
        Intent intent = null;
        String tag = "";

        // SimpleDateFormat uses the device's default time zone, so the comparison is against the
        // local date.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        Date currentDate = new Date(System.currentTimeMillis());
        String dateNow = dateFormat.format(currentDate);

        for (int i = 0; i < vakitList.size(); i++) {
            if (!dateNow.equals(((Vakit) vakitList.get(i)).getMiladiTarihKisa())) {
                continue;
            }

            // From here on the matching row is read through holder, and later helper calls use its
            // times.
            this.holder = vakitList.get(i);

            // The three lists are filled in the same order (imsak, gunes, ogle, ikindi, aksam,
            // yatsi). Index j therefore picks matching entries in each, and j + 11 gives the
            // VaktindenOnce code: 11 for imsak up to 16 for yatsi.
            List preAlarmTimes = new ArrayList();
            List preAlarmSoundBooleans = new ArrayList();
            List vakitTimes = new ArrayList();

            // Minutes ahead for each time, read with 45 as the second getSetting argument. Only
            // the values named in the switch below (1, 5, 10, 15, 20, 25, 30, 45) lead to any
            // scheduling or cancelling.
            preAlarmTimes.add(SettingDB.getInstance((Context) this.source).getSetting("imsak", 45).getValue_int());
            preAlarmTimes.add(SettingDB.getInstance((Context) this.source).getSetting("gunes", 45).getValue_int());
            preAlarmTimes.add(SettingDB.getInstance((Context) this.source).getSetting("ogle", 45).getValue_int());
            preAlarmTimes.add(SettingDB.getInstance((Context) this.source).getSetting("ikindi", 45).getValue_int());
            preAlarmTimes.add(SettingDB.getInstance((Context) this.source).getSetting("aksam", 45).getValue_int());
            preAlarmTimes.add(SettingDB.getInstance((Context) this.source).getSetting("yatsi", 45).getValue_int());

            // Per-time switches for the VaktindenOnce alarm. When a switch is not on, the switch
            // below cancels code j + 11 instead of scheduling it. The gunes entry uses the key
            // gunesten_once.
            preAlarmSoundBooleans.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_once_sabah", 1) == 1);
            preAlarmSoundBooleans.add(AdVisibilityUtils.getInt((Context) this.source, "gunesten_once", 1) == 1);
            preAlarmSoundBooleans.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_once_ogle", 1) == 1);
            preAlarmSoundBooleans.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_once_ikindi", 1) == 1);
            preAlarmSoundBooleans.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_once_aksam", 1) == 1);
            preAlarmSoundBooleans.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_once_yatsi", 1) == 1);

            // When kadin_ozel is 1, every code this class schedules is cancelled and the loop ends
            // with break. No alarm of any kind is then set, and the remaining rows are not
            // examined.
            boolean isWomenSpecial = AdVisibilityUtils.getInt((Context) this.source, "kadin_ozel", 0) == 1;

            if (isWomenSpecial) {
                Log.e("Servis", "--AlarmKill-Start-----------");

                List<Integer> sessizAlarmIds = new ArrayList<>();
                sessizAlarmIds.add(55); sessizAlarmIds.add(56); sessizAlarmIds.add(57); sessizAlarmIds.add(58); sessizAlarmIds.add(59);
                for (int id : sessizAlarmIds) {
                    cancelSessizAlarm(id);
                }

                // The Friday alarm is cancelled even when today is not Friday, so none stays
                // pending.
                cancelCumaAlarm();

                List<Integer> vaktindenOnceIds = new ArrayList<>();
                vaktindenOnceIds.add(11); vaktindenOnceIds.add(12); vaktindenOnceIds.add(13); vaktindenOnceIds.add(14); vaktindenOnceIds.add(15); vaktindenOnceIds.add(16); vaktindenOnceIds.add(99);
                for (int id : vaktindenOnceIds) {
                    cancelVaktindenOnceAlarm(id);
                }

                // Cancelling the Vaktinde codes last completes the clear-out: SessizOn 55-59,
                // CumaOn 60, VaktindenOnce 11-16 and 99, and Vaktinde 5-10.
                List<Integer> vaktindeIds = new ArrayList<>();
                vaktindeIds.add(5); vaktindeIds.add(6); vaktindeIds.add(7); vaktindeIds.add(8); vaktindeIds.add(9); vaktindeIds.add(10);
                for (int id : vaktindeIds) {
                    cancelVaktindeAlarm(id);
                }

                Log.e("Servis", "--AlarmKill-Stop-----------");
                break;
            }

            // The times are read from the row after the kadin_ozel check, so that branch never
            // parses them.
            vakitTimes.add(((Vakit) this.holder).getImsak());
            vakitTimes.add(((Vakit) this.holder).getGunes());
            vakitTimes.add(((Vakit) this.holder).getOgle());
            vakitTimes.add(((Vakit) this.holder).getIkindi());
            vakitTimes.add(((Vakit) this.holder).getAksam());
            vakitTimes.add(((Vakit) this.holder).getYatsi());

            // ---- ÖNCE KISMI ----
            for (int j = 0; j < preAlarmTimes.size(); j++) {
                // The raw list holds boxed values, and the cast unboxes them to int. A value that
                // matches no case label, such as 40, falls through the switch, so the existing
                // alarm for j + 11 is neither replaced nor cancelled.
                int preMinute = (int) preAlarmTimes.get(j);
                int alarmId;
                String alarmTimeStr = null;
                DateFormat timeFmt = null;
                Calendar calendar = null;

                // The cases differ only in the offset string given to computeTimeDifference. Case
                // 1 passes "01:00", and each other case passes "00:" plus its minutes, so case 25
                // passes "00:25".
                switch (preMinute) {
                    case 1:
                        // With the switch off, this code is cancelled and the case ends before any
                        // time is computed.
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        // The formatted span is read back as "HH:mm". If validateTime rejects it,
                        // nothing is scheduled and any earlier alarm for this code stays in place.
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("01:00", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            // The calendar starts from now and only its clock fields change, so
                            // the alarm is set on today's date. A time already past today lies in
                            // the past for AlarmManager, which delivers such an alarm at once.
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            // Seconds and milliseconds are zeroed so the alarm fires at the start
                            // of the minute, not at the seconds left over from now.
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            // Both SDK branches build the same PendingIntent. Reusing alarmId with
                            // FLAG_UPDATE_CURRENT makes setExactAndAllowWhileIdle replace any
                            // alarm already set for this code instead of adding a second one.
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    // Type 0 is AlarmManager.RTC_WAKEUP: a wall-clock time that
                                    // wakes the device, and the AllowWhileIdle variant can still
                                    // fire while the device is idle.
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    // Cases 5 through 45 repeat the steps of case 1, and only the offset string
                    // changes, here "00:05".
                    case 5:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:05", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    case 10:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:10", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    case 15:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:15", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    case 20:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:20", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    case 25:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:25", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    case 30:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:30", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                    // Case 45 also covers the value passed as the second getSetting argument
                    // above.
                    case 45:
                        if (!((Boolean) preAlarmSoundBooleans.get(j))) { cancelVaktindenOnceAlarm(j + 11); break; }
                        alarmTimeStr = PrayerTimeCalculator.getAltInstance().formatTime(
                                computeTimeDifference("00:45", (String) vakitTimes.get(j)));
                        if (validateTime(alarmTimeStr) != null) {
                            alarmId = j + 11;
                            timeFmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTimeStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTimeStr.substring(3, 5)));
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            tag = "VaktindenOnce";
                            if (Build.VERSION.SDK_INT >= 31) {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            } else {
                                AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                                intent = new Intent((Context) this.source, VaktindenOnceBroadcastReceiver.class);
                                PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, alarmId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                                if (am != null) {
                                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                                    Log.e(tag, timeFmt.format(calendar.getTime()) + " " + alarmId);
                                }
                            }
                        }
                        break;
                }
            }

            // ---- VAKTİNDE KISMI ----
            List vaktindeSound = new ArrayList();
            // Vaktinde switches in vakitTimes order. Index 1 is fixed to false, so the gunes alarm
            // (code 6) is always cancelled below and never scheduled by this method.
            vaktindeSound.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_sabah", 1) == 1);
            vaktindeSound.add(false);
            vaktindeSound.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_ogle", 1) == 1);
            vaktindeSound.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_ikindi", 1) == 1);
            vaktindeSound.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_aksam", 1) == 1);
            vaktindeSound.add(AdVisibilityUtils.getInt((Context) this.source, "vaktinde_yatsi", 1) == 1);

            // When is_sabah_ezani_imsak is 1, the first Vaktinde alarm uses the imsak time
            // directly. Otherwise its time is derived from the gunes time with the "01:00" offset.
            boolean sabahEzani = AdVisibilityUtils.getInt((Context) this.source, "is_sabah_ezani_imsak", 0) == 1;
            // Passed to every scheduleSessizAlarm call, which sets codes 55 to 59 when this flag
            // is true and cancels them when it is false.
            boolean silentSchedule = AdVisibilityUtils.getInt((Context) this.source, "is_vakitler_sessiz", 0) == 1;
            // Read on every day but used only on Friday, where it decides whether the CumaOn alarm
            // (code 60) is set or cancelled.
            boolean fridaySilence = AdVisibilityUtils.getInt((Context) this.source, "is_cumada_sessiz", 0) == 1;

            if ((boolean) vaktindeSound.get(0)) {
                Vakit v = (Vakit) this.holder;
                if (!sabahEzani) {
                    PrayerTimeSpan diff = computeTimeDifference("01:00", v.getGunes());
                    String timeStr = PrayerTimeCalculator.getAltInstance().formatTime(diff);
                    // substring(0, 5) keeps only the "HH:mm" head of the formatted span, both for
                    // the check and for the two calls below.
                    if (validateTime(timeStr.substring(0, 5)) != null) {
                        scheduleVaktindeAlarm(5, timeStr.substring(0, 5));
                        // The last argument, 0, becomes the "time_zone" extra. The ogle, ikindi,
                        // aksam and yatsi calls pass 1 to 4.
                        scheduleSessizAlarm(silentSchedule, timeStr.substring(0, 5), 55, 0);
                    }
                } else if (validateTime(v.getImsak()) != null) {
                    // On this path the imsak string is used as given. It must already be in
                    // "HH:mm" form, since scheduleVaktindeAlarm parses it by position.
                    scheduleVaktindeAlarm(5, ((Vakit) this.holder).getImsak());
                    scheduleSessizAlarm(silentSchedule, ((Vakit) this.holder).getImsak(), 55, 0);
                }
            } else {
                // Only the Vaktinde alarm is cancelled when this switch is off. The SessizOn alarm
                // with code 55 keeps whatever state it had.
                cancelVaktindeAlarm(5);
            }

            if ((boolean) vaktindeSound.get(1)) {
                // Never reached through the list above, because index 1 holds false.
                if (validateTime(((Vakit) this.holder).getGunes()) != null) {
                    scheduleVaktindeAlarm(6, ((Vakit) this.holder).getGunes());
                }
            } else {
                cancelVaktindeAlarm(6);
            }

            if ((boolean) vaktindeSound.get(2)) {
                if (validateTime(((Vakit) this.holder).getOgle()) != null) {
                    scheduleVaktindeAlarm(7, ((Vakit) this.holder).getOgle());
                    // DAY_OF_WEEK value 6 is Calendar.FRIDAY. On Friday the ogle SessizOn alarm
                    // (code 56) is neither scheduled nor cancelled, and the CumaOn alarm is
                    // handled instead.
                    if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 6) {
                        String oglTime = ((Vakit) this.holder).getOgle();
                        if (fridaySilence) {
                            // cuma_sessiz_once holds an index from 0 to 4 into minuteOptions. Any
                            // other value lands on default, which shares case 0 and gives 0
                            // minutes.
                            int minuteChoice = AdVisibilityUtils.getInt((Context) this.source, "cuma_sessiz_once", 0);
                            List minuteOptions = new ArrayList();
                            int actualMinute;
                            minuteOptions.clear();
                            minuteOptions.add(0);
                            minuteOptions.add(15);
                            minuteOptions.add(30);
                            minuteOptions.add(45);
                            minuteOptions.add(60);
                            switch (minuteChoice) {
                                default:
                                case 0: actualMinute = (int) minuteOptions.get(0); break;
                                case 1: actualMinute = (int) minuteOptions.get(1); break;
                                case 2: actualMinute = (int) minuteOptions.get(2); break;
                                case 3: actualMinute = (int) minuteOptions.get(3); break;
                                case 4: actualMinute = (int) minuteOptions.get(4); break;
                            }
                            StringBuilder picker = new StringBuilder();
                            // For 0 this builds "00:0", and the next line completes it to "00:00".
                            // The values 15, 30 and 45 give "00:15", "00:30" and "00:45".
                            picker.append("00:").append(actualMinute);
                            if (actualMinute == 0) picker.append("0");
                            // a full hour is written as "01:00" instead of "00:60"
                            String timeForOnce = actualMinute != 60 ? picker.toString() : "01:00";
                            // The Friday time goes straight from the formatted span to the
                            // calendar without a validateTime check.
                            PrayerTimeSpan diff2 = computeTimeDifference(timeForOnce, oglTime);
                            String completeTime = PrayerTimeCalculator.getAltInstance().formatTime(diff2);
                            DateFormat fmt4 = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
                            Calendar cal5 = Calendar.getInstance();
                            // Same today-dated calendar as the other alarms, with seconds and
                            // milliseconds zeroed.
                            cal5.set(Calendar.HOUR_OF_DAY, Integer.parseInt(completeTime.substring(0, 2)));
                            cal5.set(Calendar.MINUTE, Integer.parseInt(completeTime.substring(3, 5)));
                            cal5.set(Calendar.SECOND, 0);
                            cal5.set(Calendar.MILLISECOND, 0);
                            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
                            Intent cumaIntent = new Intent((Context) this.source, CumaOnBroadcastReceiver.class);
                            // Request code 60 matches cancelCumaAlarm, so a later call can replace
                            // or cancel this alarm.
                            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, 60, cumaIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            if (am != null) {
                                am.setExactAndAllowWhileIdle(0, cal5.getTimeInMillis(), pi);
                                Log.e("CumaOn", fmt4.format(cal5.getTime()) + " 60");
                            }
                        } else {
                            cancelCumaAlarm();
                        }
                    } else {
                        // On days other than Friday, the ogle SessizOn alarm uses code 56 and
                        // extra value 1.
                        scheduleSessizAlarm(silentSchedule, ((Vakit) this.holder).getOgle(), 56, 1);
                    }
                }
            } else {
                // When the ogle switch is off, only code 7 is cancelled. Codes 56 and 60 keep
                // whatever was set before.
                cancelVaktindeAlarm(7);
            }

            // Each remaining time pairs a Vaktinde code with a SessizOn code: ikindi uses 8 and
            // 57, aksam 9 and 58, and yatsi 10 and 59. A rejected time leaves both alarms as they
            // were.
            if ((boolean) vaktindeSound.get(3)) {
                if (validateTime(((Vakit) this.holder).getIkindi()) != null) {
                    scheduleVaktindeAlarm(8, ((Vakit) this.holder).getIkindi());
                    scheduleSessizAlarm(silentSchedule, ((Vakit) this.holder).getIkindi(), 57, 2);
                }
            } else {
                cancelVaktindeAlarm(8);
            }

            if ((boolean) vaktindeSound.get(4)) {
                if (validateTime(((Vakit) this.holder).getAksam()) != null) {
                    scheduleVaktindeAlarm(9, ((Vakit) this.holder).getAksam());
                    scheduleSessizAlarm(silentSchedule, ((Vakit) this.holder).getAksam(), 58, 3);
                }
            } else {
                cancelVaktindeAlarm(9);
            }

            if ((boolean) vaktindeSound.get(5)) {
                if (validateTime(((Vakit) this.holder).getYatsi()) != null) {
                    scheduleVaktindeAlarm(10, ((Vakit) this.holder).getYatsi());
                    scheduleSessizAlarm(silentSchedule, ((Vakit) this.holder).getYatsi(), 59, 4);
                }
            } else {
                cancelVaktindeAlarm(10);
            }
            // Only the first row that matches today is handled. Returning here skips any later
            // rows.
            return;
        }
    }

    /**
     * Reports whether MyService is running by comparing class names with each entry that
     * ActivityManager returns. getRunningServices is deprecated, and on newer Android versions it
     * lists only the calling app's own services, which still includes MyService when it runs.
     */
    public final boolean isServiceRunning() {
        ActivityManager am = (ActivityManager) ((Context) this.source).getSystemService(
                Context.ACTIVITY_SERVICE
        );
        for (ActivityManager.RunningServiceInfo svc :
                am.getRunningServices(Integer.MAX_VALUE)) {
            if (MyService.class.getName().equals(svc.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the Vaktinde alarm for requestCode at the given "HH:mm" on today's date. time needs
     * digits at positions 0-1 and 3-4, or parsing throws. Calling again with the same code
     * replaces the earlier alarm, because the PendingIntent matches.
     */
    public final void scheduleVaktindeAlarm(int requestCode, String time) {
        Intent broadcast;
        String tag;
        DateFormat fmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        String hourStr = time.substring(0, 2);
        String minuteStr = time.substring(3, 5);

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourStr));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minuteStr));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The two SDK branches run the same steps.
        if (Build.VERSION.SDK_INT >= 31) {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            broadcast = new Intent((Context) this.source, VaktindeBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, broadcast, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null) {
                am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                tag = "Vaktinde";
                Log.e(tag, fmt.format(calendar.getTime()) + " " + requestCode);
            }
        } else {
            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);
            broadcast = new Intent((Context) this.source, VaktindeBroadcastReceiver.class);
            PendingIntent pi = PendingIntent.getBroadcast((Context) this.source, requestCode, broadcast, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            if (am != null) {
                am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                tag = "Vaktinde";
                Log.e(tag, fmt.format(calendar.getTime()) + " " + requestCode);
            }
        }
    }

    /**
     * When enabled is true, sets a SessizOn alarm at the time derived from the "00:01" offset and
     * time, carrying source as the "time_zone" extra. Otherwise it cancels requestCode. The int
     * parameter source hides the field: inside this method this.source is the Context and a plain
     * source is the int.
     */
    public final void scheduleSessizAlarm(boolean enabled, String time, int requestCode, int source) {
        String diffTime;
        PendingIntent pi;
        if (enabled) {
            diffTime = "00:01";
            PrayerTimeSpan diff = computeTimeDifference(diffTime, time);
            // As in the other callers, the formatted span is read back by position as "HH:mm". No
            // validateTime check is applied here beyond the one the caller made on time.
            String alarmTime = PrayerTimeCalculator.getAltInstance().formatTime(diff);
            DateFormat fmt = new SimpleDateFormat("dd:MM:yyyy / HH:mm:ss");
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmTime.substring(0, 2)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(alarmTime.substring(3, 5)));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            AlarmManager am = (AlarmManager) ((Context) this.source).getSystemService(Context.ALARM_SERVICE);

            if (Build.VERSION.SDK_INT >= 31) {
                Intent i = new Intent((Context) this.source, SessizOnBroadcastReceiver.class);
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent for this
                // code, so a rescheduled alarm carries the new value.
                i.putExtra("time_zone", source);
                pi = PendingIntent.getBroadcast((Context) this.source, requestCode, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (am != null) {
                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                    Log.e("SessizOn", fmt.format(calendar.getTime()) + " " + requestCode);
                }
            } else {
                Intent i2 = new Intent((Context) this.source, SessizOnBroadcastReceiver.class);
                i2.putExtra("time_zone", source);
                pi = PendingIntent.getBroadcast((Context) this.source, requestCode, i2, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                if (am != null) {
                    am.setExactAndAllowWhileIdle(0, calendar.getTimeInMillis(), pi);
                    Log.e("SessizOn", fmt.format(calendar.getTime()) + " " + requestCode);
                }
            }
        } else {
            cancelSessizAlarm(requestCode);
        }
    }

    /**
     * Chooses where the day list comes from: the cached AppState.vakitler first, then the JSON
     * stored under the vakitler setting, and last a download through fetchTimes, which returns
     * before any alarm is set. On the non-cached path, selectedTownCode is reloaded from SettingDB
     * before fetchTimes reads AppState.
     */
    public final void setAlarms() {
        List allTimes;
        String tag = "Servis";
        String message = "";

        if (AppState.vakitler != null) {
            message = "--AlarmSet-Start-----------";
            Log.e(tag, message);
            // The cached list is used as it is, without the size check applied to parsed JSON.
            scheduleAlarms(AppState.vakitler);
        } else {
            String jsonTimes = SettingDB.getInstance((Context) this.source).getSetting("vakitler", null).getValue_str();
            AppState.selectedTownCode = SettingDB.getInstance((Context) this.source).getSetting("selectedTownCod", null).getValue_str();

            if (jsonTimes == null) {
                // With no stored JSON, a download is attempted only when a town code is saved.
                // Without one, nothing is scheduled and only a log line is written.
                if (AppState.selectedTownCode != null) {
                    fetchTimes();
                } else {
                    Log.e(tag, "--AlarmSet-Doesn't-Start----Town=False--");
                }
            } else {
                try {
                    // Each char is turned back into its single ISO-8859-1 byte, and the bytes are
                    // decoded as UTF-8. This repairs text whose UTF-8 bytes were read one char per
                    // byte, for example "Ã¶" becomes "ö".
                    byte[] isoBytes = jsonTimes.getBytes("ISO-8859-1");
                    String utf8Times = new String(isoBytes, "UTF-8");
                    Gson mapper = new Gson();
                    // TypeToken.getParameterized gives Gson the List<Vakit> type, so elements are
                    // built as Vakit objects. Without it they would be generic maps, and the Vakit
                    // casts in scheduleAlarms would fail.
                    allTimes = (List) mapper.fromJson(utf8Times, TypeToken.getParameterized(List.class, Vakit.class).getType());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // A failed decode leaves allTimes null, which the size check below treats like
                    // an empty result.
                    allTimes = null;
                }
                // Needs more than one entry. A single-entry or empty result leaves
                // AppState.vakitler unset and no alarms change.
                if (allTimes != null && allTimes.size() > 1) {
                    // A copy is cached in AppState, so the next setAlarms call takes the first
                    // branch without parsing again.
                    AppState.vakitler = new ArrayList(allTimes);
                    message = "--AlarmSet-Start---resLoading---";
                    Log.e("Servis", message);
                    scheduleAlarms(allTimes);
                }
            }
        }

        // Written on every path, including the fetchTimes path, where no alarm has been set by the
        // time this line runs.
        Log.e("Servis", "--AlarmSet-Stop-----------");
    }

}
