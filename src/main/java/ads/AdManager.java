/*
 * Keeps one process-wide instance whose adFree flag, loaded from and saved to the sharedPrefName
 * preferences, stops every banner and interstitial call. Banners are created and loaded straight
 * into the given layout. One interstitial is held between its load and its show. Asking to show
 * with none ready starts a load, and the ad is shown when it arrives.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob banners and interstitials, and the ad-free (premium) state that turns them off.
 */
public final class AdManager {

    public static final String BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    /** Set once MobileAds has finished initializing. */
    public static boolean enabled = false;
    /**
     * Set true with enabled in the same callback and never reset in this class.
     */
    public static boolean adsEnabled = false;
    public static boolean adsReady = false;

    /**
     * Made by the first getInstance call, which must pass a non-null context because the
     * constructor reads preferences from it.
     */
    private static AdManager instance = null;

    /** The latest caller's context; interstitials are shown over it. */
    public Context context;
    private boolean adFree = false;
    private InterstitialAd interstitialAd = null;
    /**
     * True while a show waits for a load; cleared when that load succeeds or fails.
     */
    private boolean showWhenLoaded = false;

    private AdManager(Context context) {
        this.context = context;
        // the ad-free state is kept in the app's preferences, so a new process knows it at start
        this.adFree = context.getSharedPreferences("sharedPrefName", 0).getBoolean("adFree", false);
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        } else if (context != null) {
            instance.context = context;
        }
        return instance;
    }

    public final void initialize() {
        // The callback ignores the status, so the flags turn true whatever the outcome.
        MobileAds.initialize(context, status -> {
            enabled = true;
            adsEnabled = true;
            adsReady = true;
        });
    }

    /** Called by the purchase path when the ad-free membership is bought or ends. */
    public final void setAdFree(boolean adFree) {
        this.adFree = adFree;
        // The field changes first, so isAdFree reflects the new value at once while apply writes
        // the preference in the background.
        context.getSharedPreferences("sharedPrefName", 0).edit().putBoolean("adFree", adFree).apply();
    }

    public final boolean isAdFree() {
        return adFree;
    }

    public final boolean isPremium() {
        return adFree;
    }

    public final boolean isDisabled() {
        return adFree;
    }

    public final boolean isEnabled() {
        return adFree;
    }

    public final boolean isLoaded() {
        // True only between a successful load and the next show.
        return interstitialAd != null;
    }

    /** Puts a banner into the layout, unless the user is ad-free. */
    public static void loadBanner(Context context, AdSize adSize, LinearLayout layout) {
        // This getInstance call also makes the given context the stored one.
        if (getInstance(context).isAdFree()) {
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        adView.setAdUnitId(BANNER_ID);
        // Clearing the layout first means repeated calls leave a single banner in it.
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public final void loadBannerAd(Context context, AdSize adSize, LinearLayout layout) {
        loadBanner(context, adSize, layout);
    }

    public final void loadAd(Context context, AdSize adSize, LinearLayout layout) {
        loadBanner(context, adSize, layout);
    }

    public final void showBanner(Context context, AdSize adSize, LinearLayout layout) {
        loadBanner(context, adSize, layout);
    }

    /** Loads an interstitial and keeps it for the next show. */
    public final void load() {
        if (adFree) {
            return;
        }
        InterstitialAd.load(context, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // The flag is cleared before showing, so this waiting show runs only once.
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    showInterstitial();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                interstitialAd = null;
                showWhenLoaded = false;
            }
        });
    }

    /** Shows the loaded interstitial over the current activity, or loads one and shows it when it arrives. */
    public final void showInterstitial() {
        if (adFree) {
            return;
        }
        if (interstitialAd == null) {
            showWhenLoaded = true;
            load();
            return;
        }
        // When the stored context is not an activity, the ad is kept for a later call.
        if (context instanceof Activity) {
            InterstitialAd ad = interstitialAd;
            // The field is cleared before show, so each loaded ad is shown at most once.
            interstitialAd = null;
            ad.show((Activity) context);
        }
    }

    public final void showAd() {
        showInterstitial();
    }
}
