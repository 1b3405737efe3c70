/*
 * Handles clicks on the permission screen, chosen by action. Action 0 shows a custom popup with an
 * instruction image chosen by the saved language and an OK button. Action 1 and every other value
 * call onBackPressed on the activity.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.language.LanguagePrefs;

import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import androidx.appcompat.app.AlertDialog;

public final class PermissionClickListener implements View.OnClickListener {

    public final int action;
    public final permission activity;

    public PermissionClickListener(permission activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        permission activity = this.activity;

        switch (action) {
            case 0: {
                int state = permission.state;
                activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
                View inflate = activity.getLayoutInflater().inflate(R.layout.popup_permission_xiaomi, null);
                ((ImageView) inflate.findViewById(R.id.xiaomi_img)).setImageDrawable(LanguagePrefs.getSavedLanguage(activity).equals("tr") ? activity.getDrawable(R.drawable.xiaomi_resimtr) : activity.getDrawable(R.drawable.xiaomi_resimen));
                builder.setView(inflate);
                Dialog dialog = builder.create();
                if (dialog.getWindow() != null) {
                    // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                    // background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                dialog.show();
                ((Button) inflate.findViewById(R.id.button_ok)).setOnClickListener(new AuthClickListener(activity, dialog, 2));
                return;
            }
            case 1: {
                int state = permission.state;
                activity.onBackPressed();
                return;
            }
            // Behaves exactly like action 1.
            default: {
                int state = permission.state;
                activity.onBackPressed();
                return;
            }
        }
    }
}
