/*
 * Handles two clicks on the qibla compass screen, chosen by action. Action 0 goes back through the
 * activity. Any other value shows an information dialog with a localized title and message and an
 * OK button.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.dialog.DialogButtonListener;

import com.lanrevio.ezanvaktipro.activity.KiblePusulaActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class KibleCompassClickListener implements View.OnClickListener {

    public final int action;
    public final KiblePusulaActivity activity;

    public KibleCompassClickListener(KiblePusulaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        KiblePusulaActivity activity = this.activity;

        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // Every non-zero action opens the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                builder.setIcon(R.drawable.main_icon);
                // Title and message come through AppResources' localized lookup, while the OK
                // label is read straight from the activity's resources.
                builder.setTitle(AppResources.getInstance(activity.context).getLocalizedString(R.string.kible_pusulasi_aler_1));
                builder.setMessage(AppResources.getInstance(activity.context).getLocalizedString(R.string.kible_pusulasi_aler_2));
                // The OK button's behaviour comes from DialogButtonListener with this listener and
                // the value 5.
                builder.setPositiveButton(activity.getResources().getString(R.string.ok), new DialogButtonListener(this, 5));
                builder.show();
                return;
        }
    }
}
