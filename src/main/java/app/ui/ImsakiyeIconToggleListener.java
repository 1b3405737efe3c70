/*
 * Handles three click targets on ImsakiyeActivity, selected by mode. Modes 0 and 1 toggle the
 * imsak or iftar selection flag held on the activity. They then recolor the matching icon and
 * persist the flag through ErrorReporter's shared-preferences editor. Any other mode goes back.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.lanrevio.ezanvaktipro.activity.ImsakiyeActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import app.prefs.ErrorReporter;

public final class ImsakiyeIconToggleListener implements View.OnClickListener {
    public final int mode;
    public final ImsakiyeActivity activity;

    public ImsakiyeIconToggleListener(ImsakiyeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ImsakiyeActivity activity = this.activity;

        switch (mode) {
            case 0:
                // The flag is flipped first and the tint follows the new state: yenirenk2 when
                // selected, yenirenk1 when not.
                if (activity.imsakSelected) {
                    activity.imsakSelected = false;
                    activity.imsakIcon.setColorFilter(activity.getResources().getColor(R.color.yenirenk1));
                } else {
                    activity.imsakSelected = true;
                    activity.imsakIcon.setColorFilter(activity.getResources().getColor(R.color.yenirenk2));
                }
                // The new state is written under "isIv_imsak_saat" and committed synchronously, so
                // the stored value matches the icon as soon as the click returns.
                boolean isChecked = activity.imsakSelected;
                ((SharedPreferences.Editor) ErrorReporter.getInstance(activity.activity).editor).putBoolean("isIv_imsak_saat", isChecked);
                ((SharedPreferences.Editor) ErrorReporter.getInstance(activity.activity).editor).commit();
                return;
            case 1:
                if (activity.iftarSelected) {
                    activity.iftarSelected = false;
                    activity.iftarIcon.setColorFilter(activity.getResources().getColor(R.color.yenirenk1));
                } else {
                    activity.iftarSelected = true;
                    activity.iftarIcon.setColorFilter(activity.getResources().getColor(R.color.yenirenk2));
                }
                // Same as the imsak case, stored under "isIv_iftar_saat".
                boolean isChecked2 = activity.iftarSelected;
                ((SharedPreferences.Editor) ErrorReporter.getInstance(activity.activity).editor).putBoolean("isIv_iftar_saat", isChecked2);
                ((SharedPreferences.Editor) ErrorReporter.getInstance(activity.activity).editor).commit();
                return;
            // Any mode other than 0 or 1 acts as a back button.
            default:
                activity.onBackPressed();
                return;
        }
    }
}
