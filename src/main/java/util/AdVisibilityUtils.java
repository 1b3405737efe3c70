/*
 * Static helpers around the ad-free flag and a few small reads. The View and Context checks read
 * the flag from the AdManager singleton, and the View-plus-LinearLayout setters all end in one
 * setVisibility call on the layout. The rest read a SettingDB int or a raw resource's text, set a
 * text colour or join strings. Many methods are aliases that forward their arguments unchanged.
 */
package util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ads.AdManager;
import app.ui.AppResources;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

/**
 * Ad-slot visibility by the ad-free state, plus small view, setting and text helpers.
 */
public final class AdVisibilityUtils {

    private AdVisibilityUtils() {
    }

    /** Whether the user is ad-free, so no ad goes into the screen holding this view. */
    public static boolean isAdFree(View view) {
        // The view serves only to reach a Context for AdManager.getInstance.
        return AdManager.getInstance(view.getContext()).isAdFree();
    }

    public static boolean isAdFree(Context context) {
        return AdManager.getInstance(context).isAdFree();
    }

    /**
     * This and the next four View checks return isAdFree(view) unchanged, so all five are true
     * exactly when the user is ad-free.
     */
    public static boolean shouldHideAds(View view) {
        return isAdFree(view);
    }

    public static boolean isAdDisabled(View view) {
        return isAdFree(view);
    }

    public static boolean isAdsDisabled(View view) {
        return isAdFree(view);
    }

    public static boolean isAdShown(View view) {
        return isAdFree(view);
    }

    public static boolean usesFallbackAd(View view) {
        return isAdFree(view);
    }

    /** Gives the ad layout the visibility the ad-free screen uses (INVISIBLE keeps its space). */
    public static void hideAd(View view, LinearLayout adLayout, int visibility) {
        adLayout.setVisibility(visibility);
    }

    /**
     * This and the five setters after it forward all three arguments to hideAd, so each one sets
     * the layout to the given visibility.
     */
    public static void hideAdLayout(View view, LinearLayout adLayout, int visibility) {
        hideAd(view, adLayout, visibility);
    }

    public static void setupAdLayout(View view, LinearLayout adLayout, int visibility) {
        hideAd(view, adLayout, visibility);
    }

    public static void showFallbackAd(View view, LinearLayout adLayout, int visibility) {
        hideAd(view, adLayout, visibility);
    }

    public static void applyVisibility(View view, LinearLayout adLayout, int visibility) {
        hideAd(view, adLayout, visibility);
    }

    public static void setAdLayoutVisibility(View view, LinearLayout adLayout, int visibility) {
        hideAd(view, adLayout, visibility);
    }

    public static void setAdVisibility(View view, LinearLayout adLayout, int visibility) {
        hideAd(view, adLayout, visibility);
    }

    public static void applyColor(Context context, int colorRes, TextView textView) {
        // ContextCompat.getColor resolves colorRes against the context's theme and throws
        // Resources.NotFoundException for an id that is not a colour.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** An int setting from SettingDB. */
    public static int getInt(Context context, String key, int defaultValue) {
        return SettingDB.getInstance(context).getSetting(key, defaultValue).getValue_int();
    }

    /** A raw resource's text. */
    public static String readRaw(Context context, int rawId, AppResources resources) {
        // openRawResource throws Resources.NotFoundException for an unknown id; the opened stream
        // goes to AppResources.readStream.
        return AppResources.readStream(context.getResources().openRawResource(rawId));
    }

    public static String readRawResource(Context context, int rawId, AppResources resources) {
        return readRaw(context, rawId, resources);
    }

    /** The calculation-method rows start unchecked. */
    public static Boolean methodInfo(Object methods, Object current) {
        return Boolean.FALSE;
    }

    public static String appendCount(StringBuilder builder, int count, String suffix) {
        // Appends to the caller's builder, which keeps the added text. A builder holding "a", with
        // count 5 and suffix "b", returns "a5b" and now holds that too.
        return builder.append(count).append(suffix).toString();
    }

    public static String join(String first, String second) {
        // Plain concatenation; a null argument appears as the text "null".
        return first + second;
    }
}
