/*
 * Callback interface with a single method that receives the permission state as a boolean.
 */
package notifications;

public interface NotificationPermissionListener {

    public void onNotificationPermissionChanged(boolean enabled);
}
