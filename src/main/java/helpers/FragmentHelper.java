/*
 * Static helpers in groups of same-behaving names: beginTransaction and newTransaction, showToast
 * and showMessage, the four int readers, and the three string joiners. Int settings come from
 * SettingDB, by key with a default, using the view only for its context. The colour helper sets
 * one RemoteViews text colour and resolves another.
 */
package helpers;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

/**
 * Fragment-transaction, toast, setting and string helpers.
 */
public final class FragmentHelper {

    /**
     * The private constructor stops instances being made outside the class.
     */
    private FragmentHelper() {
    }

    /** Starts a transaction on the manager; the second argument is the same manager as the first. */
    public static FragmentTransaction beginTransaction(FragmentManager manager, FragmentManager owner) {
        return manager.beginTransaction();
    }

    public static FragmentTransaction newTransaction(FragmentManager manager, FragmentManager owner) {
        return beginTransaction(manager, owner);
    }

    /** Shows the string resource as a toast, in the language of the view's resources. */
    public static void showToast(View view, int stringRes, Context context, int duration) {
        // The text is looked up through the view's resources, while the context only hosts the
        // toast.
        Toast.makeText(context, view.getResources().getString(stringRes), duration).show();
    }

    public static void showMessage(View view, int stringRes, Context context, int duration) {
        showToast(view, stringRes, context, duration);
    }

    /** An int setting from SettingDB. */
    public static int getSettingInt(View view, String key, int defaultValue) {
        // The default goes to getSetting, and the int field of the returned setting is what comes
        // back.
        return SettingDB.getInstance(view.getContext()).getSetting(key, defaultValue).getValue_int();
    }

    public static int getIntPref(View view, String key, int defaultValue) {
        return getSettingInt(view, key, defaultValue);
    }

    public static int readInt(View view, String key, int defaultValue) {
        return getSettingInt(view, key, defaultValue);
    }

    public static int readSetting(View view, String key, int defaultValue) {
        return getSettingInt(view, key, defaultValue);
    }

    /** Colours the view and returns the colour resource nextColorRes for the next view in a chain. */
    public static int applyTextColor(RemoteViews views, int viewId, int color, Context context, int nextColorRes) {
        views.setTextColor(viewId, color);
        // ContextCompat.getColor resolves the resource against the context, for example so a
        // caller can pass the result as color for the next view.
        return ContextCompat.getColor(context, nextColorRes);
    }

    public static String concat(String prefix, long value) {
        // Plain string concatenation; concat("id_", 42L) gives "id_42".
        return prefix + value;
    }

    public static String join(String prefix, long value) {
        return prefix + value;
    }

    public static String withPrefix(String prefix, long value) {
        return prefix + value;
    }

    public static String nameOf(Object value) {
        // String.valueOf turns null into the text "null" instead of throwing.
        return String.valueOf(value);
    }
}
