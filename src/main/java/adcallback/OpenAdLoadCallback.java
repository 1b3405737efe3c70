/*
 * Stores each loaded app-open ad on the manager and only logs a failed load.
 */
package adcallback;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lanrevio.ezanvaktipro.AppOpenManager;

/**
 * Keeps the loaded app-open ad in the manager, which shows it at the next foreground start.
 */
public final class OpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public OpenAdLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(@NonNull AppOpenAd ad) {
        // Overwrites whatever ad the manager held before.
        manager.appOpenAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        // The manager's current ad is left as it was.
        Log.d("AppOpenManager", "Ad failed to load");
    }
}
