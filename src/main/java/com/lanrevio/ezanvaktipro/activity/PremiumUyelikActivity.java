/*
 * Shows four ad-removal subscription plans with prices from the Play Billing library and marks the
 * user ad-free when a matching owned subscription is found. onCreate opens a connection on the
 * shared static PurchaseModel.billingClient and queries subscription details for each id in
 * PurchaseModel.adFreeSkus. The results come back through billingManager.listener, which is this
 * activity, into updatePrices; that method fills the plan labels and keeps the detail list that
 * findProductIndex searches. A second connection, driven by a LanguageSelector and a purchases
 * callback, checks existing purchases. onDestroy ends the connection and sets the static client to
 * null, so code that reads it afterwards sees null.
 */
package com.lanrevio.ezanvaktipro.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import ads.AdManager;

import app.dispatch2.FontGroupListener;

import billing.BillingListener;
import billing.PurchaseModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.ads.AdSize;
import com.lanrevio.ezanvaktipro.alarm.R;
import com.lanrevio.ezanvaktipro.ceviri.DilCeviriSplashActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.language.LanguagePrefs;

import tasks.LanguageSelector;

import app.ui.PremiumPlanClickListener;

import locale.LanguageHelper;

public class PremiumUyelikActivity extends AppCompatActivity implements BillingListener{

    /**
     * Set in onCreate with the dd.MM.yyyy pattern, for example the fifth day of the third month
     * gives 05.03 followed by the four-digit year.
     */
    public String todayDate;
    public TextView monthPriceText,threeMonthPriceText,sixMonthPriceText,yearPriceText,infoText;
    public PremiumUyelikActivity self;
    /**
     * Raw list that holds ProductDetails objects; empty until the details query answers, then
     * replaced by updatePrices.
     */
    public List productList = new ArrayList<>();

    /**
     * Created in onCreate with this activity set as its listener, which is how the details query
     * reaches updatePrices.
     */
    public PurchaseModel billingManager;

    /**
     * Returns the index of the last entry in productList whose c field equals sku, or -1 when none
     * matches or the list is empty. Every entry is cast to ProductDetails.
     */
    public static int findProductIndex(PremiumUyelikActivity activity, String sku) {
        // Stays -1 when no entry matches, which includes the empty list before prices arrive.
        int selectedProductIndex = -1;

        for (int i = 0; i < activity.productList.size(); i++) {
            ProductDetails details = (ProductDetails) activity.productList.get(i);
            if (details.getProductId().equals(sku)) {
                selectedProductIndex = i;
            }
        }

        return selectedProductIndex;
    }

    /**
     * Each plan label is rewritten only when its product id is a key in mapDetails, as the
     * localized title, a newline and the price; a missing key leaves the label's layout text
     * unchanged.
     */
    public final void updatePrices(ArrayList productList, Map mapDetails){

        if(mapDetails.containsKey("ads_remove_month")){
            String price  =(String)mapDetails.get("ads_remove_month");
            monthPriceText.setText(getString(R.string.ayl_k)+"\n"+price);
        }
        if(mapDetails.containsKey("ads_remove_3_month")){
            String price  =(String)mapDetails.get("ads_remove_3_month");
            threeMonthPriceText.setText(getString(R.string._3_ayl_k)+"\n"+price);
        }
        if(mapDetails.containsKey("ads_remove_6_month")){
            String price  =(String)mapDetails.get("ads_remove_6_month");
            sixMonthPriceText.setText(getString(R.string._6_ayl_k)+"\n"+price);
        }

        if(mapDetails.containsKey("ads_remove_year")){
            String price  =(String)mapDetails.get("ads_remove_year");
            yearPriceText.setText(getString(R.string.y_ll_k)+"\n"+price);
        }

        // The list is stored as passed, after the labels are updated, so findProductIndex then
        // searches these details.
        this.productList = productList;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_uyelik);

        // The saved language goes into the shared DilCeviriSplashActivity.language field and is
        // applied to this activity only when it is not null.
        String devam = LanguagePrefs.getSavedLanguage(this);
        DilCeviriSplashActivity.language = devam;
        if(DilCeviriSplashActivity.language != null)
            LanguageHelper.setLocale(this, DilCeviriSplashActivity.language);
        self = this;
        monthPriceText = findViewById(R.id.btn_ads_remove_mount);
        threeMonthPriceText = findViewById(R.id.btn_ads_remove_3_mount);
        sixMonthPriceText = findViewById(R.id.btn_ads_remove_6_mount);
        yearPriceText = findViewById(R.id.btn_ads_remove_year);
        infoText = findViewById(R.id.tv_text);

        (findViewById(R.id.privacy)).setOnClickListener(new PremiumPlanClickListener(this, 5));
        billingManager = new PurchaseModel(this,getApplicationContext());
        Log.e("LOGE","setListener");
        // The listener must be set before the details query answers, because that callback calls
        // updatePrices through it.
        billingManager.listener = this;

        PurchaseModel.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The four subscriptions and their prices go to the listener.
                if (billingResult.getResponseCode() != 0 || PurchaseModel.billingClient == null) {
                    return;
                }
                // Reached only after response code 0 (BillingResponseCode.OK); one SUBS product
                // entry is built for each id in adFreeSkus.
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String sku : PurchaseModel.adFreeSkus) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(BillingClient.ProductType.SUBS).build());
                }
                PurchaseModel.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, detailsList) -> {
                    Map<String, String> prices = new HashMap<>();
                    for (ProductDetails details : detailsList) {
                        // The price shown is that of the first pricing phase of the first offer,
                        // so where an offer has several phases only the first one's price appears.
                        prices.put(details.getProductId(), details.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                    }
                    // A new ArrayList copy of the details is passed, so productList does not share
                    // the library's list object.
                    billingManager.listener.updatePrices(new ArrayList(detailsList), prices);
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        ImageView iv_menu_btn = findViewById(R.id.iv_menu_btn);
        ImageView iv_back_btn = findViewById(R.id.iv_back_btn);


        // A new popup is inflated on each tap, and its item clicks go to FontGroupListener with
        // the code 22.
        iv_menu_btn.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(this, iv_menu_btn);
            popup.getMenuInflater().inflate(R.menu.popup_premium, popup.getMenu());
            popup.setOnMenuItemClickListener(new FontGroupListener(this, 22));
            popup.show();
        });


        iv_back_btn.setOnClickListener(new PremiumPlanClickListener(this, 0));

        LinearLayout adView = findViewById(R.id.ll_admob);

        // INVISIBLE hides the banner container but keeps its space in the layout.
        if (AdManager.getInstance(getApplicationContext()).isAdFree() != true)
            AdManager.getInstance(getApplicationContext()).loadBanner(getApplicationContext(), AdSize.BANNER, adView);
        else
            adView.setVisibility(View.INVISIBLE);


        String format = "dd.MM.yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(System.currentTimeMillis());
        todayDate = sdf.format(date);



        // The plan labels take PremiumPlanClickListener codes 1 to 4 in the order month, three
        // months, six months and year; the privacy view uses 5 and the back button uses 0.
        monthPriceText.setOnClickListener(new PremiumPlanClickListener(this, 1));
        threeMonthPriceText.setOnClickListener(new PremiumPlanClickListener(this, 2));
        sixMonthPriceText.setOnClickListener(new PremiumPlanClickListener(this, 3));
        yearPriceText.setOnClickListener(new PremiumPlanClickListener(this, 4));

        // An owned subscription makes the user ad-free; one not yet acknowledged is acknowledged
        // through the PurchaseModel first.
        PurchasesResponseListener callback = (billingResult, purchaseList) -> {
            for (Purchase purchase : purchaseList) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()
                        && !Collections.disjoint(purchase.getProducts(), PurchaseModel.adFreeSkus)) {
                    AdManager.getInstance(getApplicationContext()).setAdFree(true);
                    adView.setVisibility(View.INVISIBLE);
                }
            }
            // Every purchase in the list, including ones already handled above, is then passed to
            // billingManager together with the original result.
            billingManager.onPurchasesUpdated(billingResult, purchaseList);
        };
        ArrayList purchases = new ArrayList<>();
        // A second startConnection on the same static client; LanguageSelector gets the manager,
        // the callback, the empty purchases list and the value 26 as given.
        PurchaseModel.billingClient.startConnection(new LanguageSelector(billingManager, callback, purchases, 26));

        // Connection setup is asynchronous, so this logs the list size at the moment
        // startConnection returns.
        android.util.Log.e("LOGEUSERHAS",""+ purchases.size());
    }

    @Override
    public final void onDestroy() {
        android.util.Log.e("DESTROY","DESTROY");
        super.onDestroy();
        // End the billing connection and drop the shared client
        BillingClient billingClient = PurchaseModel.billingClient;
        // Once the static field is null, a setup callback that arrives later returns early at the
        // null check in onBillingSetupFinished.
        if (billingClient != null) {
            billingClient.endConnection();
            PurchaseModel.billingClient = null;
        }
        android.util.Log.e("destroyBillingClient","son durum");
    }

}
