// Left out of app/ui/DialogClickListener.java: the default case was OneSignal's
// notification-permission dialog handler (library internals); no app code uses it.
/**
 * Dialog handler chosen by action. 0 opens the battery saver settings from a permission activity,
 * and any other value delegates to the OneSignal handler, with object cast to the type that method
 * expects.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener{
            default:
                com.onesignal.notifications.internal.registration.impl.c_2.e((com.onesignal.notifications.internal.registration.impl.d_2) object, dialogInterface, i);
