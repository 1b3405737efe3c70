/*
 * Renders NotificationWidget and VaktindeWidget through Robolectric's shadow AppWidgetManager and
 * reads their TextViews. The clock is fixed at 17:00 and the town's times are saved, so the labels
 * for the current and next time and the countdown all follow from that clock.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.widget.NotificationWidget;
import com.lanrevio.ezanvaktipro.widget.VaktindeWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Both home-screen widgets show today's times, the place, the Hijri date and the time left. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        // 17:00 falls between ikindi at 16:00 and akşam at 18:30, so ikindi is the current time
        // and akşam the next one.
        AlarmTestData.setClock(17, 0);
        AlarmTestData.saveTownAndTimes(context);
        // The shadow manager creates a widget instance and inflates its RemoteViews into a real
        // View that the tests can inspect.
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    /**
     * Looks up a TextView by id in the inflated widget. An id missing from the layout fails with
     * an exception here rather than producing empty text.
     */
    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationWidgetShowsTheDayAndOpensTheApp() {
        View view = widgets.getViewFor(widgets.createWidget(NotificationWidget.class, R.layout.notification_widget));

        assertEquals(AlarmTestData.TIMES[0], text(view, R.id.tv_imsak));
        assertEquals(AlarmTestData.TIMES[5], text(view, R.id.tv_yatsi));
        assertEquals("ANKARA", text(view, R.id.tv_il_ilce));
        assertEquals("06 Ramazan 1446", text(view, R.id.tv_miladi_tarih));
        // 17:00:30, akşam at 18:30
        assertEquals("01:29", text(view, R.id.tv_current_saat));
        assertEquals(context.getString(R.string.n_ikindi), text(view, R.id.tv_ikindi_baslik));

        // The whole-widget click target fires its pending intent, which Robolectric records as a
        // started activity.
        view.findViewById(R.id.ll_on_click).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void vaktindeWidgetShowsTheDay() {
        View view = widgets.getViewFor(widgets.createWidget(VaktindeWidget.class, R.layout.vaktinde_widget));

        assertEquals(AlarmTestData.TIMES[2], text(view, R.id.tv_oglen));
        assertEquals("ANKARA", text(view, R.id.tv_selected_il));
        // This is the same countdown as on the notification widget: 18:30 minus 17:00:30, with the
        // seconds dropped.
        assertEquals("01:29", text(view, R.id.tv_current_saat));
        assertEquals(context.getString(R.string.n_aksam), text(view, R.id.tv_aksam_text));
    }
}
