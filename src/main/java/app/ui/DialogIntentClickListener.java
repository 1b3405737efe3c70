/*
 * Handles clicks for two dialog buttons, chosen by mode. Mode 0 only cancels the dialog. Any other
 * mode first starts the activity's homeIntent and then cancels the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.lanrevio.ezanvaktipro.activity.YakindakiCamilerActivity;

public final class DialogIntentClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final YakindakiCamilerActivity activity;

    public DialogIntentClickListener(YakindakiCamilerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                dialogInterface.cancel();
                return;
            // Any non-zero mode takes this branch.
            default:
                YakindakiCamilerActivity activity = this.activity;
                activity.startActivity(activity.homeIntent);
                dialogInterface.cancel();
                return;
        }
    }
}
