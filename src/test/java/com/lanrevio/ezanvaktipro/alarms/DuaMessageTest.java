/*
 * Sends a dua message into MyFirebaseMessagingService and reads the result from the
 * NotificationManager through Robolectric's shadow. Each test starts from AlarmTestData.reset.
 * Only the test that turns dua_bildirim on expects a notification, with the pushed title and body
 * on the "Notification_Dua" channel. The other test expects no notification of any kind.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanrevio.ezanvaktipro.activity.SettingDB;
import com.lanrevio.ezanvaktipro.servis.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed dua (title, body) becomes a "Notification_Dua" notification when dua_bildirim is on. */
@RunWith(RobolectricTestRunner.class)
public class DuaMessageTest {

    /**
     * The same application context is used by SettingDB, the service and the NotificationManager
     * lookup, so a setting written here is the value the service reads.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
    }

    private void push(String title, String body) {
        // The action is the one Firebase uses for incoming messages. image_url is sent empty, so
        // the tests cover a message that carries only a title and a body.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", title).putExtra("body", body).putExtra("image_url", "");
        // create then startCommand runs onCreate and then onStartCommand with this intent, which
        // is how the message is delivered in these tests.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    @Test
    public void pushedDuaIsShownWhenDuaNotificationsAreOn() {
        // This must be written before push, because the service decides whether to show the
        // message while it handles the intent.
        SettingDB.getInstance(context).duzenle("dua_bildirim", 1);

        push("Cuma duası", "Allah'ım bizi affet.");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the service's own NOTIFICATION_ID. If nothing was
        // posted under that id, the next line throws a NullPointerException.
        Notification notification = shadowOf(manager).getNotification(MyFirebaseMessagingService.NOTIFICATION_ID);
        assertEquals("Notification_Dua", notification.getChannelId());
        assertEquals("Cuma duası", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Allah'ım bizi affet.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void pushedDuaIsDroppedWhenDuaNotificationsAreOff() {
        // dua_bildirim is not written here, so whatever value reset left in place decides the
        // outcome.
        push("Cuma duası", "Allah'ım bizi affet.");

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
