/*
 * Wraps one Context for string, color and drawable lookups, a connectivity check and a
 * stream-to-text reader. getInstance creates the shared instance on its first call. of, from,
 * forContext, get, resources and getResources all forward to getInstance, so every caller shares
 * the first Context given. The instance getters and network checks are aliases that end in
 * getString2 or isNetworkAvailable. readAll, readText and readRaw all end in readStream, which
 * needs no instance.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Process-wide helper holding a Context for resource lookups and connectivity checks.
 */
public final class AppResources {

    /**
     * Set once in the constructor and read by every instance lookup; isNetworkAvailable returns
     * false while it is null.
     */
    public final Context context;
    /**
     * Filled lazily by getInstance; while it is null, the next getInstance call creates it from
     * that call's Context.
     */
    public static AppResources instance = null;

    static {
        // The instance is created for its constructor's side effects only
        new Gson();
    }

    /**
     * Joins lines with "\n", so the result always ends in a newline when the stream had any line;
     * it returns null on I/O failure.
     */
    public static String readStream(InputStream is) {
        // Stays "ioerror" for any IOException other than FileNotFoundException, and is the text
        // logged before null is returned.
        String error = "ioerror";
        try {
            BufferedReader bis = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String temp;
            // readLine drops each line ending, \r\n included, and the loop adds "\n" back. A
            // stream holding "a\r\nb" yields "a\nb\n", and an empty stream yields an empty string,
            // not null.
            while((temp = bis.readLine()) != null) {
                sb.append(temp).append("\n");
            }
            return sb.toString();
        } catch(FileNotFoundException fnfe) {
            error = "file not found";
        } catch(IOException ioe) {
            // ignore
        }
        // Reached only through one of the catches, since the try returns on success.
        Log.e("jsonFile", error);
        return null;
    }
    /**
     * The first caller's Context is kept for the life of the process; later calls ignore their
     * argument.
     */
    public static AppResources getInstance(Context context) {
        if (instance == null)
            instance = new AppResources(context);
        return instance;
    }

    public final String getString2(int res) {
        // Uses the stored Context's resources, so the string follows that Context's configuration,
        // such as its locale.
        Resources resources = context.getResources();
        return resources.getString(res);
    }
    public final boolean isNetworkAvailable() {
        if (context == null) return false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null for the service, and that counts as no network.
        if (connectivityManager == null) return false;

        // From Q on, the active network's INTERNET capability is checked instead of the older
        // NetworkInfo connection state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;

            NetworkCapabilities capabilities =
                    connectivityManager.getNetworkCapabilities(network);

            // The INTERNET capability means the network is meant to reach the internet, not that
            // reaching it was verified.
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }

        // A network that is still connecting or is disconnected gives false here, as does a
        // missing active network.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static AppResources of(Context context) {
        return getInstance(context);
    }

    public static AppResources from(Context context) {
        return getInstance(context);
    }

    public static AppResources forContext(Context context) {
        return getInstance(context);
    }

    public static AppResources get(Context context) {
        return getInstance(context);
    }

    public static AppResources resources(Context context) {
        return getInstance(context);
    }

    public static AppResources getResources(Context context) {
        return getInstance(context);
    }

    public static String readAll(InputStream is) {
        return readStream(is);
    }

    public static String readText(InputStream is) {
        return readStream(is);
    }

    public static String readRaw(InputStream is) {
        return readStream(is);
    }

    public final String getString(int res) {
        return getString2(res);
    }

    public final String getLocalizedString(int res) {
        return getString2(res);
    }

    public final int getColor(int res) {
        // The color is resolved through the stored Context, so that Context's theme applies where
        // the platform uses one.
        return ContextCompat.getColor(context, res);
    }

    public final Drawable getDrawable(int res) {
        return ContextCompat.getDrawable(context, res);
    }

    /** A day or month number as two digits. */
    public final String formatPart(int value) {
        // Only one zero is added, and only below 10: 7 gives "07", 12 gives "12", and 123 passes
        // through as "123".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public final boolean isOnline() {
        return isNetworkAvailable();
    }

    public final boolean isConnected() {
        return isNetworkAvailable();
    }

    public final boolean isAvailable() {
        return isNetworkAvailable();
    }

    /**
     * Public, so an instance built directly does not touch the shared instance and keeps its own
     * Context.
     */
    public AppResources(Context context) {
        this.context = context;
    }
}
