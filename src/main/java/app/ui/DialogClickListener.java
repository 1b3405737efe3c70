package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.activity.permission;

/**
 * Dialog handler chosen by action. 0 opens the battery saver settings from a permission activity,
 * and any other value delegates to the OneSignal handler, with object cast to the type that method
 * expects.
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
            case 0:
                ((permission) object).startActivity(new Intent("android.settings.BATTERY_SAVER_SETTINGS"));
                break;
            default:
                com.onesignal.notifications.internal.registration.impl.c_2.e((com.onesignal.notifications.internal.registration.impl.d_2) object, dialogInterface, i);
        }
    }
}
