/*
 * Handles clicks on a purchase screen, with planIndex, fixed at construction, choosing the action.
 * Index 0 goes back, and any index other than 0 through 4 opens a web page. Indices 1 to 4 each
 * name one product id: the activity's price texts get new backgrounds,
 * PremiumUyelikActivity.findProductIndex looks up the id, and the matching ProductDetails from the
 * activity's productList is handed to its billingManager. When the list is null or empty, or the
 * id is not found, a short toast is shown instead.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.ProductDetails;

import com.lanrevio.ezanvaktipro.activity.PremiumUyelikActivity;
import com.lanrevio.ezanvaktipro.alarm.R;

public final class PremiumPlanClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select the actions in onClick; any other value falls to the default branch.
     */
    public final int planIndex;
    public final PremiumUyelikActivity activity;

    public PremiumPlanClickListener(PremiumUyelikActivity activity, int planIndex) {
        this.planIndex = planIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int planIndexTemp;
        // The default label sits before case 0 but still catches only values without a case of
        // their own, such as 5 or -1.
        switch (this.planIndex) {
            case 4:
                // The chosen plan's price text gets ayenidr11 and the other two get ayenidr10;
                // here the year text is the chosen one.
                this.activity.monthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                this.activity.sixMonthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                this.activity.yearPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr11));
                // With no loaded products, the lookup is skipped and the toast below is shown.
                if(this.activity.productList != null && this.activity.productList.size() > 0) {
                    planIndexTemp = PremiumUyelikActivity.findProductIndex(activity, "ads_remove_year");
                    // A result of -1 means the id is absent from productList; a found index is
                    // used directly as the list position.
                    if(planIndexTemp != -1) {
                        this.activity.billingManager.launchBillingFlow(((ProductDetails)(this.activity.productList.get(planIndexTemp))));
                        return;
                    }
                }

                // Duration 0 is Toast.LENGTH_SHORT; the toast is also reached when a lookup
                // returns -1.
                Toast.makeText(this.activity.self, this.activity.getString(R.string.yenistr25), 0).show();
                return;
            case 3:
                this.activity.monthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                this.activity.sixMonthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr11));
                this.activity.yearPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                if(this.activity.productList != null && this.activity.productList.size() > 0) {
                    planIndexTemp = PremiumUyelikActivity.findProductIndex(activity, "ads_remove_6_month");
                    if(planIndexTemp != -1) {
                        this.activity.billingManager.launchBillingFlow(((ProductDetails)(this.activity.productList.get(planIndexTemp))));
                        return;
                    }
                }

                Toast.makeText(this.activity.self, this.activity.getString(R.string.yenistr25), 0).show();
                return;
            case 2:
                this.activity.monthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                this.activity.sixMonthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                // Unlike the other plan cases, this one sets all three price texts to ayenidr10.
                this.activity.yearPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                if(this.activity.productList != null && this.activity.productList.size() > 0) {
                    planIndexTemp = PremiumUyelikActivity.findProductIndex(activity, "ads_remove_3_month");
                    if(planIndexTemp != -1) {
                        this.activity.billingManager.launchBillingFlow(((ProductDetails)(this.activity.productList.get(planIndexTemp))));
                        return;
                    }
                }

                Toast.makeText(this.activity.self, this.activity.getString(R.string.yenistr25), 0).show();
                return;
            case 1:
                this.activity.monthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr11));
                this.activity.sixMonthPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                this.activity.yearPriceText.setBackground(ContextCompat.getDrawable(activity, R.drawable.ayenidr10));
                if(this.activity.productList != null && this.activity.productList.size() > 0) {
                    planIndexTemp = PremiumUyelikActivity.findProductIndex(activity, "ads_remove_month");
                    if(planIndexTemp != -1) {
                        this.activity.billingManager.launchBillingFlow(((ProductDetails)(this.activity.productList.get(planIndexTemp))));
                        return;
                    }
                }

                Toast.makeText(this.activity.self, this.activity.getString(R.string.yenistr25), 0).show();
                return;
            default:
                // Opens the web address with ACTION_VIEW, so the system picks the app that shows
                // it.
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-home.example/ana-sayfa")));
                return;
            case 0:
                this.activity.onBackPressed();
                return;
        }
    }
}
