/*
 * Checks PremiumUyelikActivity against the purchase list that BillingClient.setPurchasesForTest
 * supplies. With no purchase, the four plans show their prices, a banner ad is requested and ads
 * stay on. With a store-reported unacknowledged purchase, opening the screen acknowledges it and
 * makes AdManager ad-free. bannersAfterANewStart clears the AdManager singleton and opens two
 * other screens, so the ad-free state must come from stored data rather than from memory. The
 * purchase list is emptied before and after each test so nothing leaks between tests.
 */
package com.lanrevio.ezanvaktipro.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.lanrevio.ezanvaktipro.activity.DiniGunlerActivity;
import com.lanrevio.ezanvaktipro.activity.MainActivity;
import com.lanrevio.ezanvaktipro.activity.PremiumUyelikActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import ads.AdManager;

/** The premium screen lists the plans; only a purchase the store reports makes the app ad-free, in later starts too. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AlarmTestData.reset(context);
        // Empties the purchase list the billing client reports, so the screen sees no purchase
        // unless a test sets one.
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    @After
    public void tearDown() {
        // Clears the list again so a purchase set by one test is not reported in the next.
        BillingClient.setPurchasesForTest(Collections.emptyList());
    }

    private PremiumUyelikActivity open() throws InterruptedException {
        PremiumUyelikActivity premium = Robolectric.buildActivity(PremiumUyelikActivity.class).setup().visible().get();
        // Waits so that prices and purchase state arriving after setup are on screen before
        // anything is read.
        AlarmTestData.idle(200);
        return premium;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    private static String text(PremiumUyelikActivity premium, int id) {
        return ((TextView) premium.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutPurchaseThePlansAreListedAndTheBannerIsRequested() throws Exception {
        PremiumUyelikActivity premium = open();

        // Each plan button shows the plan's label, a line break, then its price.
        assertEquals(context.getString(R.string.ayl_k) + "\n₺29,99", text(premium, R.id.btn_ads_remove_mount));
        assertEquals(context.getString(R.string._3_ayl_k) + "\n₺79,99", text(premium, R.id.btn_ads_remove_3_mount));
        assertEquals(context.getString(R.string._6_ayl_k) + "\n₺149,99", text(premium, R.id.btn_ads_remove_6_mount));
        assertEquals(context.getString(R.string.y_ll_k) + "\n₺249,99", text(premium, R.id.btn_ads_remove_year));
        // productList must hold all four plans.
        assertEquals(4, premium.productList.size());

        LinearLayout banner = premium.findViewById(R.id.ll_admob);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A recorded request shows the banner actually asked for an ad.
        assertNotNull(((AdView) banner.getChildAt(0)).getLastRequest());
        assertFalse(AdManager.getInstance(context).isAdFree());
        // Without a purchase, every screen opened after a simulated restart still holds an AdView.
        for (LinearLayout screenBanner : bannersAfterANewStart()) {
            assertTrue(screenBanner.getChildAt(0) instanceof AdView);
        }
    }

    /** The banner areas of the home tab and of a content screen in a new process (AdManager made anew), without the premium screen. */
    private List<LinearLayout> bannersAfterANewStart() throws Exception {
        // Clearing the private static field through reflection makes the next getInstance build a
        // new AdManager, as a new process would.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Stores a town and times before MainActivity is opened.
        AlarmTestData.saveTownAndTimes(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        DiniGunlerActivity content = Robolectric.buildActivity(DiniGunlerActivity.class).setup().visible().get();
        AlarmTestData.idle(200);
        return List.of(main.findViewById(R.id.ll_admob), content.findViewById(R.id.ll_admob));
    }

    @Test
    public void buyingWithoutPaymentLeavesTheAds() throws Exception {
        PremiumUyelikActivity premium = open();

        // The click only starts the purchase flow. With nothing added to the purchase list, no
        // purchase comes of it.
        premium.findViewById(R.id.btn_ads_remove_year).performClick();
        AlarmTestData.idle(200);

        assertFalse(AdManager.getInstance(context).isAdFree());
        assertEquals(View.VISIBLE, premium.findViewById(R.id.ll_admob).getVisibility());
    }

    @Test
    public void purchaseReportedByTheStoreIsAcknowledgedAndRemovesTheBanner() throws Exception {
        // purchaseState 0 with acknowledged false gives the screen an unacknowledged purchase to
        // handle.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"ads_remove_month\"],\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":0,\"acknowledged\":false}", "signature");
        BillingClient.setPurchasesForTest(Collections.singletonList(purchase));

        PremiumUyelikActivity premium = open();

        // Opening the screen alone, with no click, must acknowledge the purchase.
        assertTrue(purchase.isAcknowledged());
        assertTrue(AdManager.getInstance(context).isAdFree());
        // Ad-free leaves the banner area INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, premium.findViewById(R.id.ll_admob).getVisibility());
        for (LinearLayout screenBanner : bannersAfterANewStart()) {
            assertEquals(View.INVISIBLE, screenBanner.getVisibility());
            // No ad view is added to the banner area at all.
            assertEquals(0, screenBanner.getChildCount());
        }
    }
}
