/*
 * Starts MyService under Robolectric and inspects the foreground notification it posts, including
 * the views inflated from its RemoteViews. The clock and stored times come from AlarmTestData.
 * Every test goes through startAndWait: start the service, then poll until a foreground
 * notification appears. In the third test only the town is stored, so the service must fetch the
 * month's times from the server started once for the class before it can post anything.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.servis.MyService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.lanrevio.ezanvaktipro.activity.SettingDB;

import stubserver.StubServer;

/** MyService keeps an ongoing notification with today's times and the time left. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        // The server is started once for the whole class, before any setUp runs.
        StubServer.start();
    }

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
    }

    /**
     * Polls because the foreground notification may be posted after startCommand returns. It gives
     * up after 100 rounds of 50 ms, about five seconds, and then returns null, which the callers
     * catch with assertNotNull.
     */
    private Notification startAndWait(ServiceController<MyService> controller) throws InterruptedException {
        controller.create().startCommand(0, 1);
        Notification notification = null;
        for (int i = 0; i < 100 && notification == null; i++) {
            AlarmTestData.idle(50);
            // This reads the last notification passed to startForeground, so it stays null until
            // the service has called startForeground.
            notification = shadowOf(controller.get()).getLastForegroundNotification();
        }
        return notification;
    }

    @Test
    public void ongoingNotificationShowsTodaysTimesAndTheTimeLeft() throws Exception {
        AlarmTestData.setClock(14, 0);
        AlarmTestData.saveTownAndTimes(context);
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class);

        Notification notification = startAndWait(controller);

        assertNotNull(notification);
        // The service must call startForeground with id 1.
        assertEquals(1, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals("ForegroundServiceChannel", notification.getChannelId());
        // more than an hour to ikindi (16:00): the app icon
        assertEquals(R.drawable.ic_stat_vaktinde_notifi, notification.icon);
        // contentView is a RemoteViews. Applying it into a throwaway FrameLayout inflates real
        // views, so their text can be read.
        View view = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals(AlarmTestData.TIMES[2], ((TextView) view.findViewById(R.id.tv_oglen)).getText().toString());
        assertEquals("CANKAYA", ((TextView) view.findViewById(R.id.tv_il_ilce)).getText().toString());
        // At 14:00, with ikindi at 16:00, the expected countdown is 01:59, one minute below the
        // plain two-hour difference.
        assertEquals("01:59", ((TextView) view.findViewById(R.id.tv_current_saat)).getText().toString());
        // Calls onDestroy so the service ends before the next test resets the data.
        controller.destroy();
    }

    @Test
    public void lastHourShowsTheMinutesLeftAsTheIcon() throws Exception {
        AlarmTestData.setClock(12, 30);
        AlarmTestData.saveTownAndTimes(context);
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class);

        Notification notification = startAndWait(controller);

        // 29 minutes (and some seconds) to öğle: the icon with the numeric id MyService names for 29
        assertEquals(2131231207 + 29, notification.icon);
        // Checks the same icon by resource name, so the literal sum above and the
        // ic_stat_dakika_29 drawable must resolve to one id.
        assertEquals(R.drawable.ic_stat_dakika_29, notification.icon);
        controller.destroy();
    }

    @Test
    public void withoutStoredTimesTheServiceFetchesTheMonthFirst() throws Exception {
        // Only the town selection is stored and vakitler is left empty, so the service has nothing
        // to display until it downloads the times.
        SettingDB.getInstance(context).duzenle("selectedCity", "ANKARA");
        SettingDB.getInstance(context).duzenle("selectedTown", "CANKAYA");
        SettingDB.getInstance(context).duzenle("selectedTownCod", "9206");
        // Lets the service reach the server so it can fetch the month.
        AlarmTestData.online(context);
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class);

        Notification notification = startAndWait(controller);

        assertNotNull(notification);
        // guncelleme_tarihi set to today shows that the fetch finished and was recorded, not only
        // that a notification appeared.
        assertEquals(AlarmTestData.today(), SettingDB.getInstance(context).getSetting("guncelleme_tarihi", "").getValue_str());
        assertNotNull(SettingDB.getInstance(context).getSetting("vakitler", null).getValue_str());
        controller.destroy();
    }
}
