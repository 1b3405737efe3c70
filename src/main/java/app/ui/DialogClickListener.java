/*
 * Stores an action code and an untyped target at construction and acts on them when any dialog
 * button is pressed. The button index is ignored, and codes without a case do nothing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.activity.permission;

/**
 * Dialog handler chosen by action. 0 opens the battery saver settings from a permission activity.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener{

    public final int action;
    public final Object object;


    public DialogClickListener(Object object,  int action) {
        this.action = action;
        this.object = object;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (action)
        {
            // Here the object must be a permission activity, or the cast throws
            // ClassCastException.
            case 0:
                ((permission) object).startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                break;
        }
    }
}
