/*
 * Adapts the in-app billing helper to the shared billing provider contract. setUp must succeed
 * first: it builds the helper from the two licence key parts, and every later call checks isSetUp
 * before touching it. A purchase flows from purchaseInternal through sendPurchase into
 * requestPurchase as a GooglePurchaseOrder. An inventory query reports known SKU details and, via
 * sendPurchasesFromInventory, passes each owned purchase on the same way, counting consumes.
 * consumePurchaseOrder consumes one order and then runs the tracking in logConsumePurchase.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.analytics.AchievementTracker;
import app.analytics.AppsFlyerTracker;
import billing.BaseBillingProvider;
import billing.BillingProvider;
import billing.ProductInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.billing.google.GooglePurchaseOrder;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.json.JSONObject;

import sdk.wappier.com.Wappier;

public class GoogleBillingManager extends BaseBillingProvider<GooglePurchaseOrder> {
    /**
     * Passed to the helper's debug logging switch when setUp creates a new helper.
     */
    private static boolean ENABLE_DEBUGGING = false;
    private static final String IAB_HELPER_INTENT_ACTION_GOOGLE = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String IAB_HELPER_INTENT_PACKAGE_GOOGLE = "com.android.vending";
    public static final int MICROS = 1000000;
    private static final String TAG = "GoogleBillingManager";
    private IabHelper mBillingHelper;
    private final String iabHelperIntentAction;
    private final String iabIntentPackage;
    /**
     * Joined with part 2 into one key string when the helper is built in setUp.
     */
    private String publicLicenceKeyPart1;
    private String publicLicenceKeyPart2;

    public static String getTag() {
        return TAG;
    }

    /**
     * Tracking runs only when z is false, and only after a successful consume. The price in micros
     * is turned into whole units, so 1990000 becomes 1.99. Removing FIRST_PURCHASE from the named
     * events before sending it means that event can be sent at most once.
     */
    private void logConsumePurchase(final GooglePurchaseOrder googlePurchaseOrder, boolean z) {
        if (!z) {
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                String price = googlePurchaseOrder.getPrice();
                HashMap hashMap = new HashMap();
                hashMap.put("price", price);
                AppsFlyerTracker.trackEvent("purchase", hashMap);
                double d = ((double) googlePurchaseOrder.getPriceInMicros()) / 1000000.0d;
                Purchase purchase = googlePurchaseOrder.getPurchase();
                String currencyCode = googlePurchaseOrder.getCurrencyCode();
                String orderId = purchase.getOrderId();
                String sku = purchase.getSku();
                String token = purchase.getToken();
                if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                    Wappier.getInstance().trackPurchase(d, currencyCode, orderId, sku, token, "EXTRA_CONTENT");
                    if (!(AchievementTracker.namedEvents == null || !AchievementTracker.namedEvents.containsKey("FIRST_PURCHASE") || !AchievementTracker.enabled)) {
                        EventEntity.Event event = (EventEntity.Event) AchievementTracker.namedEvents.remove("FIRST_PURCHASE");
                        if (event != null) {
                            AchievementTracker.trackAction2("FIRST_PURCHASE");
                            ArrayList<EventEntity.Event> arrayList = new ArrayList<>();
                            arrayList.add(event);
                            AchievementTracker.sendTrackedEvents(arrayList);
                        }
                    }
                }
            } else {
                ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS);
            }
        }
    }

    /**
     * Price micros and currency default to 0 and the empty string. They are read from the SKU
     * details JSON only for the listed stores and only when productInfo is SkuDetails. For
     * example, {"price_amount_micros":990000,"price_currency_code":"EUR"} gives 990000 and "EUR".
     * A missing key or a parse error keeps the default.
     */
    private void sendPurchase(Purchase purchase, ProductInfo productInfo, boolean z, BillingProvider.PurchaseListener purchaseListener) {
        long j = 0;
        String str = "";
        if ((ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) && (productInfo instanceof SkuDetails)) {
            String json = ((SkuDetails) productInfo).mJson;
            try {
                JSONObject jSONObject = new JSONObject(json);
                if (jSONObject.has("price_amount_micros")) {
                    j = jSONObject.getLong("price_amount_micros");
                }
                if (jSONObject.has("price_currency_code")) {
                    str = jSONObject.getString("price_currency_code");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestPurchase(new GooglePurchaseOrder(purchase, productInfo.getPrice(), j, str), z, purchaseListener);
    }

    /**
     * Null entries are removed in place from the given list before counting. If nothing remains
     * and z is true, the listener is told consumption is done right away.
     */
    private void sendPurchasesFromInventory(final Inventory inventory, final List<Purchase> list, boolean z, final BillingProvider.InventoryListener inventoryListener) {
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Purchase) it.next()) == null) {
                    it.remove();
                }
            }
            if (list.size() > 0) {
                // Reports to the inventory listener once every purchase has been consumed.
                BillingProvider.PurchaseListener purchaseListener = new BillingProvider.PurchaseListener() {
                    // The expected count is fixed at the list size after nulls are removed.
                    // Completion fires once this many consumes have been counted, so 3 purchases
                    // need 3 onConsumeDone calls.
                    private volatile int numberOfPurchases = list.size();
                    private volatile int successfulConsumes = 0;

                    @Override // billing.BillingProvider.PurchaseListener
                    public void onConsumeDone() {
                        this.successfulConsumes++;
                        if (this.successfulConsumes >= this.numberOfPurchases && inventoryListener != null) {
                            inventoryListener.onConsumeDone();
                        }
                    }

                    @Override // billing.BillingProvider.PurchaseListener
                    public void onConsumeFailed(String str) {
                        // A single failed consume reports failure for the whole batch, whatever
                        // the other purchases do.
                        if (inventoryListener != null) {
                            inventoryListener.onConsumeFailed("Failed to consume all purchases.");
                        }
                    }

                    @Override // billing.BillingProvider.PurchaseListener
                    public void onPurchaseSuccess(ProductInfo productInfo) {
                    }

                    @Override // billing.BillingProvider.PurchaseListener
                    public void onPurchaseCancelled() {
                    }

                    @Override // billing.BillingProvider.PurchaseListener
                    public void onPurchaseDone() {
                    }

                    @Override // billing.BillingProvider.PurchaseListener
                    public void onPurchaseFailed(String str) {
                    }
                };
                for (Purchase purchase : list) {
                    SkuDetails skuDetails = inventory.getSkuDetails(purchase.getSku());
                    // A purchase with no matching SKU details is counted as consumed at once.
                    // Otherwise the completion count could never reach the total.
                    if (skuDetails == null) {
                        purchaseListener.onConsumeDone();
                    } else {
                        sendPurchase(purchase, skuDetails, z, purchaseListener);
                    }
                }
                return;
            }
        }
        if (z && inventoryListener != null) {
            inventoryListener.onConsumeDone();
        }
    }

    @Override
    public void consumeInventoryItem(String str, BillingProvider.InventoryListener inventoryListener) {
        // A single SKU is wrapped in a one-element list so it takes the same batch path as many
        // SKUs.
        consumeInventoryItems(Arrays.asList(new String[]{str}), inventoryListener);
    }

    @Override
    public void consumeInventoryItems(List<String> list, BillingProvider.InventoryListener inventoryListener) {
        // Passes true as the consume flag, so owned purchases found by the query are sent on for
        // consumption.
        queryInventory(list, true, inventoryListener);
    }

    @Override
    public void dispose(BillingProvider.DisposeListener disposeListener) {
        // The base class gets a null listener, so the caller's listener is notified only once,
        // here, after the helper is released.
        super.dispose(null);
        if (this.mBillingHelper != null) {
            this.mBillingHelper.dispose();
            this.mBillingHelper = null;
            Log.d(TAG, "dispose() called");
        }
        if (disposeListener != null) {
            disposeListener.onDisposed();
        }
    }

    @Override
    public boolean handleActivityResult(int i, int i2, Intent intent) {
        // Returns false without touching the helper when it is missing, disposed or not set up.
        return !isSetUp() ? false : this.mBillingHelper.handleActivityResult(i, i2, intent);
    }

    @Override
    public boolean isSetUp() {
        // All four checks must pass. On any failure an error is logged and false is returned.
        if (super.isSetUp() && this.mBillingHelper != null && !this.mBillingHelper.mDisposed && this.mBillingHelper.mSetupDone) {
            return true;
        }
        Log.e(TAG, "The " + getClass().getSimpleName() + " is either not set up or is already disposed!");
        return false;
    }

    @Override
    public void purchaseInternal(final ProductInfo productInfo, String str, Activity activity, int i, final boolean z, final BillingProvider.PurchaseListener purchaseListener) {
        if (isSetUp()) {
            // Clears the helper's in-progress async flag before launching the purchase flow.
            this.mBillingHelper.flagEndAsync();
            this.mBillingHelper.launchPurchaseFlow(activity, productInfo.getSku(), i, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult iabResult, Purchase purchase) {
                    if (iabResult.isSuccess()) {
                        Log.d(GoogleBillingManager.getTag(), "Purchase finished successfully. Sending the purchase to server.");
                        GoogleBillingManager.this.sendPurchase(purchase, productInfo, z, purchaseListener);
                        return;
                    }
                    Log.e(GoogleBillingManager.getTag(), "Error purchasing: " + iabResult);
                    if (purchaseListener != null) {
                        // A response of -1005 is reported as a cancellation, and every other
                        // failure as a failure carrying the result message.
                        if (iabResult.getResponse() == -1005) {
                            purchaseListener.onPurchaseCancelled();
                        } else {
                            purchaseListener.onPurchaseFailed(iabResult.getMessage());
                        }
                    }
                }
            }, str);
        }
    }

    @Override
    public void queryInventoryInternal(final List<String> list, final boolean z, final BillingProvider.InventoryListener inventoryListener) {
        if (isSetUp()) {
            this.mBillingHelper.queryInventoryAsync(true, list, new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
                    if (iabResult.isSuccess()) {
                        Log.d(GoogleBillingManager.getTag(), "Inventory queried successfully.");
                        // The map holds only requested SKUs that are non-null and have details in
                        // the inventory. Unknown SKUs are left out rather than mapped to null.
                        HashMap hashMap = new HashMap();
                        if (list != null) {
                            for (String str : list) {
                                if (str != null) {
                                    SkuDetails skuDetails = inventory.getSkuDetails(str);
                                    if (skuDetails != null) {
                                        hashMap.put(str, skuDetails);
                                    }
                                }
                            }
                        }
                        if (inventoryListener != null) {
                            // Query results are delivered before owned purchases are passed on, so
                            // the listener sees details before any consume callbacks.
                            inventoryListener.onQueryInventoryDone(hashMap);
                        }
                        GoogleBillingManager.this.sendPurchasesFromInventory(inventory, inventory.getAllPurchases(), z, inventoryListener);
                        return;
                    }
                    Log.e(GoogleBillingManager.getTag(), "Error when trying to query. Result: " + iabResult);
                    String message = iabResult.getMessage();
                    // For provider ids 9 and 24, and separately 25, the helper message is replaced
                    // by a localized login-status string. Other ids keep the original message.
                    switch (ReleaseConfigurations.Store.SEASONS.getPaymentProviderId()) {
                        case 9:
                        case 24:
                            message = PelriRelV6App.instance.getString(R.string.cafe_bazaar_login_status_error);
                            break;
                        case 25:
                            message = PelriRelV6App.instance.getString(R.string.iranapps_login_status_error);
                            break;
                    }
                    if (inventoryListener != null) {
                        inventoryListener.onQueryInventoryFailed(message);
                    }
                }
            });
        }
    }

    @Override
    public void setUp(Context context, final BillingProvider.SetupListener setupListener) {
        // The application context is kept instead of the given one, so the helper is not tied to a
        // short-lived activity.
        Context applicationContext = context.getApplicationContext();
        super.setUp(applicationContext, null);
        // A helper whose setup already finished is reused, and the listener is told setup is done
        // right away.
        if (this.mBillingHelper == null || !this.mBillingHelper.mSetupDone) {
            Log.d(TAG, "Starting google billing initialization.");
            if (applicationContext == null) {
                Log.e(TAG, "Provided context is null!");
                return;
            }
            this.mBillingHelper = new IabHelper(applicationContext, this.publicLicenceKeyPart1 + this.publicLicenceKeyPart2, this.iabHelperIntentAction, this.iabIntentPackage);
            this.mBillingHelper.enableDebugLogging(ENABLE_DEBUGGING);
            this.mBillingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult iabResult) {
                    if (iabResult.isSuccess()) {
                        Log.d(GoogleBillingManager.getTag(), "Billing initialized successfully.");
                        if (setupListener != null) {
                            setupListener.onSetupDone();
                            return;
                        }
                        return;
                    }
                    Log.e(GoogleBillingManager.getTag(), "Problem setting up In-app Billing: " + iabResult);
                    // A failed setup also turns off the app-wide animation flag before the
                    // listener hears of the failure.
                    PelriRelV6App.isAnimationEnabled = false;
                    if (setupListener != null) {
                        setupListener.onSetupFailed(iabResult.getMessage());
                    }
                }
            });
        } else if (setupListener != null) {
            setupListener.onSetupDone();
        }
    }

    public GoogleBillingManager() {
        // Uses the Google Play provider id and the Google intent action and package, with fixed
        // key parts.
        this(ReleaseConfigurations.Store.GOOGLE_PLAY.getPaymentProviderId(), IAB_HELPER_INTENT_ACTION_GOOGLE, IAB_HELPER_INTENT_PACKAGE_GOOGLE, "YOUR_PUBLIC_LICENCE_KEY_PART_1", "YOUR_PUBLIC_LICENCE_KEY_PART_2");
    }

    public GoogleBillingManager(int i, String publicLicenceKeyPart1, String publicLicenceKeyPart2) {
        this(i, IAB_HELPER_INTENT_ACTION_GOOGLE, IAB_HELPER_INTENT_PACKAGE_GOOGLE, publicLicenceKeyPart1, publicLicenceKeyPart2);
    }

    /**
     * Only stores the values. The helper is not created until setUp runs.
     */
    public GoogleBillingManager(int i, String iabHelperIntentAction, String iabIntentPackage, String publicLicenceKeyPart1, String publicLicenceKeyPart2) {
        super(i);
        this.publicLicenceKeyPart1 = publicLicenceKeyPart1;
        this.publicLicenceKeyPart2 = publicLicenceKeyPart2;
        this.iabHelperIntentAction = iabHelperIntentAction;
        this.iabIntentPackage = iabIntentPackage;
    }

    @Override
    public void consumePurchaseOrder(final GooglePurchaseOrder googlePurchaseOrder, final BillingProvider.ConsumeListener consumeListener, final boolean z) {
        // If the helper is not set up or another async operation is running, nothing is consumed
        // and no listener is called.
        if (isSetUp() && !this.mBillingHelper.mAsyncInProgress) {
            // With no consume listener the helper gets a null callback, so logConsumePurchase does
            // not run for this order.
            IabHelper.OnConsumeFinishedListener onConsumeFinishedListener = null;
            if (consumeListener != null) {
                onConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
                    @Override
                    public void onConsumeFinished(Purchase purchase, IabResult iabResult) {
                        if (iabResult.isSuccess()) {
                            consumeListener.onConsumeDone();
                            GoogleBillingManager.this.logConsumePurchase(googlePurchaseOrder, z);
                            return;
                        }
                        consumeListener.onConsumeFailed(iabResult.getMessage());
                    }
                };
            }
            this.mBillingHelper.consumeAsync(googlePurchaseOrder.getPurchase(), onConsumeFinishedListener);
        }
    }
}
