/*
 * Opens the permission activity with notifications granted and battery optimization not ignored,
 * and checks that the switches show that state. It then follows the battery switch to the system
 * request and back. The result is delivered by hand after the power shadow has been flipped, so
 * the screen must read the live state again on return. Keeping the value it showed at start would
 * leave the switch unchecked and fail the test.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.PowerManager;
import android.widget.Switch;

import com.lanrevio.ezanvaktipro.activity.permission;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The permission checklist shows the live state and leads to the system screen, refreshed after return. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
    }

    @Test
    public void batterySwitchAsksTheSystemAndShowsTheNewStateOnReturn() throws Exception {
        // With this permission granted, the notification switch must start checked.
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS");
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Starts with the app still under battery optimization, so the battery switch begins
        // unchecked.
        shadowOf(power).setIgnoringBatteryOptimizations(context.getPackageName(), false);
        permission screen = Robolectric.buildActivity(permission.class).setup().visible().get();
        Switch battery = screen.findViewById(R.id.switch_battery_optimization);

        assertTrue(((Switch) screen.findViewById(R.id.switch_notification)).isChecked());
        assertFalse(battery.isChecked());

        battery.performClick();
        // The switch must start an activity for a result, not a plain one. 1003 is the request
        // code the result comes back under.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.intent.getAction());
        assertEquals(1003, request.requestCode);

        // the user allows it on the system screen and comes back
        shadowOf(power).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        // Delivers RESULT_OK back to the screen. This is the point where the screen has to re-read
        // the power state.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The refresh may not happen synchronously, so this waits before the switch is read.
        AlarmTestData.idle(600);

        assertTrue(battery.isChecked());
    }
}
