/*
 * Handles the buttons of the reset confirmation dialog built by VakitlerClickListener. Mode 0
 * nulls the cached AppState values and the stored "vakitler" setting, then restarts at
 * BaslangicActivity and finishes the current activity. Mode 1 does nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.activity.BaslangicActivity;
import com.lanrevio.ezanvaktipro.activity.SettingDB;

import state.AppState;

public final class ResetDialogClickListener implements DialogInterface.OnClickListener {

    public final VakitlerClickListener parent;
    public final int mode;

    public ResetDialogClickListener(VakitlerClickListener parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // Every cached AppState field is nulled, so nothing reads the old in-memory values
                // after the restart.
                AppState.vakitler = null;
                AppState.cachedDates = null;
                AppState.cachedHijriDates = null;
                AppState.cachedDays = null;
                AppState.cachedMonths = null;
                AppState.cachedYears = null;
                AppState.cachedCity = null;
                AppState.cachedCountry = null;
                AppState.cachedDistrict = null;
                AppState.cachedLocation = null;
                AppState.cachedTimeZone = null;
                AppState.cachedTodayTimes = null;
                AppState.cachedTomorrowTimes = null;
                AppState.cachedNextPrayer = null;
                AppState.cachedRemainingTime = null;

                // The persisted "vakitler" entry is cleared as well as the in-memory copy.
                SettingDB.getInstance(parent.fragment.context).duzenle("vakitler", null);
                // The new activity is started before finish() closes the current one;
                // getActivity() must still return a host when the button is pressed.
                parent.fragment.startActivity(new Intent(parent.fragment.context, BaslangicActivity.class));
                parent.fragment.getActivity().finish();
                break;
            // Mode 1 (the No button), and any other mode, does nothing here; AlertDialog closes
            // itself after a button click.
            case 1:
                break;
        }

    }
}
