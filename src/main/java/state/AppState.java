/*
 * Holds mutable process-wide state in static fields, shared by every screen with no
 * synchronization, and adds a few static helpers: a foreground check, a test of whether a
 * foreground service may be started, and a Hijri date formatter with two alias methods. Static
 * fields begin as null, or false for eulabegin, in each new process.
 */
package state;

import android.content.Context;
import android.location.Address;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanrevio.ezanvaktipro.activity.Vakit;
import com.lanrevio.ezanvaktipro.entity.json.Ayet;
import com.lanrevio.ezanvaktipro.entity.json.Hadis;
import com.lanrevio.ezanvaktipro.entity.json.Ilmihal;
import com.lanrevio.ezanvaktipro.entity.json.KizErkekIsim;

import java.util.List;

/**
 * The app's global state: the chosen place, the loaded prayer times and the daily texts.
 */
public final class AppState {

    // Chosen place, as saved under the "selected*" settings.
    public static String selectedCountry;
    public static String selectedCountryCode;
    public static String selectedCity;
    public static String selectedCityCode;
    public static String selectedTown;
    public static String selectedTownCode;
    public static String selectedLocationName;
    public static String selectedMethodId;
    public static String country;
    public static String city;
    public static String latitude;
    public static String longitude;

    // Location setup.
    public static Address address;
    public static boolean eulabegin;
    public static String countryId;
    public static String countryName;
    public static String countryCode;
    public static String cityId;
    public static String cityName;
    public static String cityCode;
    public static String townName;
    public static String townCode;
    public static String savedTownName;
    public static String savedTownCode;
    public static String apiToken;
    public static String placesApiKey;
    public static List countryCache;
    public static List cityCache;
    public static List townCache;

    // Prayer times.
    public static List<Vakit> vakitler;
    public static List<String> cachedDates;
    public static List<String> cachedHijriDates;
    public static List<String> cachedDays;
    public static List<String> cachedMonths;
    public static List<String> cachedYears;
    public static String cachedCity;
    public static String cachedCountry;
    public static String cachedDistrict;
    public static String cachedLocation;
    public static String cachedTimeZone;
    public static Vakit cachedTodayTimes;
    public static Vakit cachedTomorrowTimes;
    public static String cachedNextPrayer;
    public static String cachedRemainingTime;

    // Daily texts.
    public static List<Ayet> ayetler;
    public static List<Ayet> ayetList;
    public static List<Hadis> hadisler;
    public static List<Hadis> hadisList;
    public static List<Ilmihal> ilmihaller;
    public static List<Ilmihal> ilmihalList;
    public static List<KizErkekIsim> kizErkekIsimler;
    public static List<KizErkekIsim> kizErkekIsimList;

    private AppState() {
    }

    /** Whether one of the app's activities is started (the process is in the foreground). */
    public static boolean isInForeground() {
        // Reads the process lifecycle, which is STARTED or RESUMED while at least one activity is
        // started.
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** From Android 12 on a foreground service may only be started while the app is in the foreground. */
    public static boolean canStartForegroundService() {
        // Below Android 12 (API 31) the answer is always true; from 12 on it simply follows
        // isInForeground.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isInForeground();
    }

    /** "dd-MM-yyyy" Hijri date to "dd <month name> yyyy", with the month from the string hicriay<month>. */
    public static String formatHicriDate(Context context, String hicriTarihKisa) {
        // A null input gives null instead of an exception.
        if (hicriTarihKisa == null) return null;
        // Day, month and year may be separated by hyphens, dots or slashes.
        String[] parts = hicriTarihKisa.split("[-./]");
        // Anything that does not split into exactly three parts comes back unchanged, as does a
        // non-numeric month or one with no matching string, so bad text never throws here; day and
        // year are used untrimmed.
        if (parts.length != 3) return hicriTarihKisa;
        int month;
        try {
            // A month part " 09" is trimmed and parsed to 9, so the name comes from hicriay9 and
            // the leading zero is dropped.
            month = Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return hicriTarihKisa;
        }
        // getIdentifier returns 0 when no string of that name exists, e.g. for month 13, which
        // sends the input back unchanged.
        int resId = context.getResources().getIdentifier("hicriay" + month, "string", context.getPackageName());
        if (resId == 0) return hicriTarihKisa;
        return parts[0] + " " + context.getString(resId) + " " + parts[2];
    }

    /**
     * Gives the same result as formatHicriDate, to which it only delegates.
     */
    public static String formatHijriDate(Context context, String hicriTarihKisa) {
        return formatHicriDate(context, hicriTarihKisa);
    }

    /**
     * Also only delegates to formatHicriDate.
     */
    public static String localizeDate(Context context, String hicriTarihKisa) {
        return formatHicriDate(context, hicriTarihKisa);
    }
}
