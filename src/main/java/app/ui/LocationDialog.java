/*
 * Holds the Activity that the location dialog's click listeners act on; it is set once at
 * construction.
 */
package app.ui;

import android.app.Activity;

/**
 * Owner of the "turn location on" dialog buttons (LocationDialogClickListener).
 */
public final class LocationDialog {
    public final Activity activity;

    public LocationDialog(Activity activity) {
        this.activity = activity;
    }
}
