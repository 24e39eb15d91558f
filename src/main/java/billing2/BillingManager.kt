/*
 * Wraps the Google Play Billing client behind BillingProvider for in-app products. setUp builds
 * the client, registers this object as its purchase listener and starts connecting, so setUp has
 * to run before any other call: until then billingClient is null and every call on it quietly does
 * nothing. queryInventory and purchase send asynchronous product and purchase queries. Results of
 * purchase flows come back through onPurchasesUpdated, which consumes completed purchases or
 * reports failures. Listeners are found through the product-id maps held in the companion object,
 * and runOnMainThread moves follow-up work onto the main looper of the stored context.
 */
package billing2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.FragmentActivity

import billing.BillingProvider

import app.analytics.tasks.MultiCallback
import app.callbacks4.BoundCallback

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails

import com.facebook.login.e_2

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

import org.pelrirel.android.v6.util.AnalyticsHolder

open class BillingManager : BillingProvider, PurchasesUpdatedListener {
    /**
     * Null before setUp and after dispose; every use goes through ?., so a call made then is
     * skipped without an error or a callback.
     */
    @JvmField
    var billingClient: BillingClient? = null
    /**
     * Kept only so that runOnMainThread can reach the main looper; it stays null until setUp runs.
     */
    @JvmField
    var context: Context? = null

    open fun getRequiredVersion(): Int {
        return 4
    }

    /**
     * startConnection is asynchronous, so isSetUp stays false until the service connects, and the
     * listener is told later through BillingSetupListener.
     */
    override fun setUp(context: Context, listener: BillingProvider.SetupListener?) {
        this.context = context
        val builder = BillingClient.newBuilder(context)
        builder.enablePendingPurchases()
        builder.setListener(this)

        val client = builder.build()
        billingClient = client
        client.startConnection(BillingSetupListener(listener))
    }

    /**
     * Only response code 0 (BillingResponseCode.OK) produces onSetupDone; any other setup result
     * reaches the listener by no path.
     */
    class BillingSetupListener(val listener: BillingProvider.SetupListener?): BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == 0) {
                listener?.onSetupDone()
            }
        }

        /**
         * This can fire after a successful setup, so one listener may get onSetupDone and later
         * onSetupFailed.
         */
        override fun onBillingServiceDisconnected() {
            listener?.onSetupFailed("Can not connect to Google Play Billing.")
        }

    }

    /**
     * After this, isSetUp returns false and client calls are skipped until setUp builds a new
     * client; the listener argument is not used.
     */
    override fun dispose(listener: BillingProvider.DisposeListener?) {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * isReady is true only while the connection is live, so this turns false after a disconnect
     * even though the client is still held.
     */
    override fun isSetUp(): Boolean {
        val client = billingClient
        return client != null && client.isReady()
    }

    override fun queryInventory(
        itemIds: MutableList<String>?,
        isSubscription: Boolean,
        listener: BillingProvider.InventoryListener?
    ) {
        // A null id list returns at once, and neither query nor callback happens.
        val ids = itemIds ?: return

        // Each id becomes one in-app product entry, e.g. ["a", "b"] gives two entries sent in a
        // single details query.
        val inAppProductGoods = ids.map {
            val productBuilder = QueryProductDetailsParams.Product.newBuilder()
            productBuilder.setProductId(it)
            productBuilder.setProductType("inapp")
            productBuilder.build()
        }

        val productsBuilder = QueryProductDetailsParams.newBuilder()
        productsBuilder.setProductList(inAppProductGoods)
        billingClient?.queryProductDetailsAsync(
            productsBuilder.build(),
            MultiCallback(this, listener)
        )

        // This purchases query runs alongside the details query above; nothing here orders the two
        // callbacks, both of which get this manager and the same listener.
        val purchasesBuilder = QueryPurchasesParams.newBuilder()
        purchasesBuilder.setProductType(BillingClient.SkuType.INAPP)
        billingClient?.queryPurchasesAsync(purchasesBuilder.build(), BoundCallback(this, listener))
    }

    override fun purchase(
        itemId: String?,
        intentionId: String,
        activity: Activity,
        requestCode: Int,
        isSubscription: Boolean,
        listener: BillingProvider.PurchaseListener
    ) {
        // With a null itemId nothing happens: no listener is stored and none is called.
        itemId?.let {
            // Registered before any query so that onPurchasesUpdated can find it by product id; a
            // second purchase of the same id replaces the earlier listener.
            purchaseListeners[itemId] = listener
            val inAppBuilder = QueryProductDetailsParams.Product.newBuilder()
            inAppBuilder.setProductId(it)
            inAppBuilder.setProductType("inapp")
            val inApp = inAppBuilder.build()
            val productsBuilder = QueryProductDetailsParams.newBuilder()
            productsBuilder.setProductList(arrayListOf(inApp))
            val queryProductDetailsParams = productsBuilder.build()

            // Evaluates to null when billingClient is null, which falls through to the empty else
            // branch with no callback.
            val responseCode =
                billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)?.responseCode
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    billingClient?.queryProductDetailsAsync(
                        queryProductDetailsParams, e_2(
                            itemId,
                            intentionId,
                            this,
                            activity as FragmentActivity
                        )
                    )
                }
                // Without product details support, the purchase goes through the cached item as SkuDetails
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> { productDetailsCache[itemId]?.let { product ->
                        val flowBuilder = BillingFlowParams.newBuilder()
                        // Runs only when itemId is already in productDetailsCache; on a cache miss
                        // this branch does nothing and the listener is not called.
                        flowBuilder.setSkuDetails(SkuDetails(product.originalJson))
                        flowBuilder.setObfuscatedAccountId(intentionId)
                        val purchaseParams = flowBuilder.build()
                        val response = billingClient?.launchBillingFlow(activity as FragmentActivity, purchaseParams)
                        // A null response means the client was gone; either that or a non-zero
                        // code is reported at once, while success is reported only later through
                        // onPurchasesUpdated.
                        if (response == null || response.responseCode != 0) {
                            listener.onPurchaseFailed(response?.debugMessage)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode:Int, data: Intent?): Boolean {
        // Play Billing delivers its results to the PurchasesUpdatedListener, not to
        // onActivityResult, so nothing here claims the result.
        return false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    val token = JSONObject(purchase.originalJson).let {
                        // Reads "token" first and falls back to "purchaseToken", e.g.
                        // {"purchaseToken":"abc"} gives "abc"; optString gives an empty string
                        // when neither key exists.
                        it.optString("token", it.optString("purchaseToken"))
                    }

                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    var listener: BillingProvider.PurchaseListener? = null
                    // Matches every product in the purchase against the registered ids; if several
                    // match, the last one iterated wins, and with no match listener stays null, so
                    // the calls below reach no one.
                    purchase.products.forEach {
                        for ((k, v) in purchaseListeners) {
                            if (it == k) { listener = v }
                        }
                    }
                    // A raw purchase state of 4 marks a pending purchase
                    if (JSONObject(purchase.originalJson).optInt("purchaseState", 1) == 4) {
                        listener?.onPurchaseFailed("The purchase is pending")
                        // Labelled return skips only this purchase: a pending purchase is not
                        // consumed and the loop moves to the next one.
                        return@forEach
                    }

                    // Each non-pending purchase is consumed so that it can be bought again; the
                    // listener stays in purchaseListeners afterwards.
                    val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
                    billingClient?.consumeAsync(params, ConsumeSuccessHandler(this, purchase))
                }
            }
            else -> {
                // The code name is logged as the analytics reason; any code not listed is logged
                // as "UNKNOWN".
                val reason = when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
                    BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
                    BillingClient.BillingResponseCode.ERROR -> "ERROR"
                    BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
                    BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
                    else -> "UNKNOWN"
                }

                val bundle = Bundle().apply {
                    putString("reason", reason)
                }
                // No event is logged while firebaseAnalytics is null.
                AnalyticsHolder.firebaseAnalytics?.logEvent("failed_purchase", bundle)

                // The failed result names no product, so every registered listener is told; a user
                // cancel becomes onPurchaseCancelled and any other code becomes onPurchaseFailed
                // with the fixed message.
                for (v in purchaseListeners.values) {
                    when (billingResult.responseCode) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {v?.onPurchaseCancelled()}
                        else -> {v?.onPurchaseFailed("The purchase is processing")}
                    }
                }

            }
        }
    }

    /**
     * If setUp never ran, context is null and the runnable is dropped without running.
     */
    fun runOnMainThread(runnable: Runnable) {
        context?.let {
            val handler = Handler(it.mainLooper ?: return)
            handler.post(runnable)
        }
    }

    /**
     * Shared by all BillingManager instances and keyed by product id; ConcurrentHashMap lets
     * billing callbacks and callers touch the maps from different threads.
     */
    companion object {
        @JvmField
        val productDetailsCache = ConcurrentHashMap<String, ProductDetails>()
        @JvmField
        val purchaseCache = ConcurrentHashMap<String, Purchase>()
        @JvmField
        val purchaseListeners = ConcurrentHashMap<String, BillingProvider.PurchaseListener>()
    }
}
