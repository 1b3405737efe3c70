/*
 * Interface for asking for notification permission: prompt takes a fallback flag and a
 * Continuation that receives a Boolean result, and getCanRequestPermission returns a boolean flag.
 * subscribe, unsubscribe and getHasSubscribers are redeclared from i_2.
 */
package notifications;

import com.onesignal.common.events.i_2;

import coroutines.Continuation;

public interface NotificationPermissionController extends i_2 {
    public Object prompt(boolean fallbackToSettings, Continuation<? super Boolean> continuation);
    boolean getCanRequestPermission();

    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object handler);

    @Override
    void unsubscribe(Object handler);
}
