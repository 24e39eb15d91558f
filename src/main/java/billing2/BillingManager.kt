package billing2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.FragmentActivity

import billing.BillingProvider

import app.analytics.tasks.ProductDetailsCallback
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
import com.android.billingclient.api.zzbx

import com.facebook.login.e_2

import java.util.concurrent.ConcurrentHashMap

import org.pelrirel.android.v6.util.AnalyticsHolder

open class BillingManager : BillingProvider, PurchasesUpdatedListener {
    @JvmField
    var billingClient: BillingClient? = null
    @JvmField
    var context: Context? = null

    open fun getRequiredVersion(): Int {
        return 4
    }

    override fun setUp(context: Context, listener: BillingProvider.SetupListener?) {
        this.context = context
        val builder = BillingClient.Builder(context)
        builder.a = zzbx()
        builder.c = this

        val client = builder.a()
        billingClient = client
        client.startConnection(BillingSetupListener(listener))
    }

    class BillingSetupListener(val listener: BillingProvider.SetupListener?): BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.a == 0) {
                listener?.onSetupDone()
            }
        }

        override fun onBillingServiceDisconnected() {
            listener?.onSetupFailed("Can not connect to Google Play Billing.")
        }

    }

    override fun dispose(listener: BillingProvider.DisposeListener?) {
        billingClient?.b()
        billingClient = null
    }

    override fun isSetUp(): Boolean {
        val client = billingClient
        return client != null && client.d()
    }

    override fun queryInventory(
        itemIds: MutableList<String>?,
        isSubscription: Boolean,
        listener: BillingProvider.InventoryListener?
    ) {
        val ids = itemIds ?: return

        val inAppProductGoods = ids.map {
            val productBuilder = QueryProductDetailsParams.Product.Builder(0)
            productBuilder.a = it
            productBuilder.b = "inapp"
            productBuilder.a()
        }

        val productsBuilder = QueryProductDetailsParams.Builder(0)
        productsBuilder.setProductList(inAppProductGoods)
        billingClient?.queryProductDetailsAsync(
            QueryProductDetailsParams(productsBuilder),
            ProductDetailsCallback(this, listener)
        )

        val purchasesBuilder = QueryPurchasesParams.Builder(0)
        purchasesBuilder.a = BillingClient.SkuType.INAPP
        billingClient?.queryPurchasesAsync(QueryPurchasesParams(purchasesBuilder), BoundCallback(this, listener))
    }

    override fun purchase(
        itemId: String?,
        intentionId: String,
        activity: Activity,
        requestCode: Int,
        isSubscription: Boolean,
        listener: BillingProvider.PurchaseListener
    ) {
        itemId?.let {
            purchaseListeners[itemId] = listener
            val inAppBuilder = QueryProductDetailsParams.Product.Builder(0)
            inAppBuilder.a = it
            inAppBuilder.b = "inapp"
            val inApp = inAppBuilder.a()
            val productsBuilder = QueryProductDetailsParams.Builder(0)
            productsBuilder.setProductList(arrayListOf(inApp))
            val queryProductDetailsParams = QueryProductDetailsParams(productsBuilder)

            val responseCode =
                billingClient?.c()?.a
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
                        val flowBuilder = BillingFlowParams.Builder(0)
                        flowBuilder.c = ArrayList<SkuDetails>().apply {
                            add(
                                SkuDetails(product.c)
                            )
                        }
                        flowBuilder.a = intentionId
                        val purchaseParams = flowBuilder.a()
                        val response = billingClient?.launchBillingFlow(activity as FragmentActivity, purchaseParams)
                        if (response == null || response.a != 0) {
                            listener.onPurchaseFailed(response?.b)
                        }
                    }
                }
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode:Int, data: Intent?): Boolean {
        return false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.a) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    val token = purchase.c.let {
                        it.optString("token", it.optString("purchaseToken"))
                    }

                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    var listener: BillingProvider.PurchaseListener? = null
                    purchase.a().forEach {
                        for ((k, v) in purchaseListeners) {
                            if (it == k) { listener = v }
                        }
                    }
                    // A raw purchase state of 4 marks a pending purchase
                    if (purchase.c.optInt("purchaseState", 1) == 4) {
                        listener?.onPurchaseFailed("The purchase is pending")
                        return@forEach
                    }

                    val params = ConsumeParams(0)
                    params.a = token
                    billingClient?.consumeAsync(params, ConsumeSuccessHandler(this, purchase))
                }
            }
            else -> {
                val reason = when (billingResult.a) {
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
                AnalyticsHolder.firebaseAnalytics?.logEvent("failed_purchase", bundle)

                for (v in purchaseListeners.values) {
                    when (billingResult.a) {
                        BillingClient.BillingResponseCode.USER_CANCELED -> {v?.onPurchaseCancelled()}
                        else -> {v?.onPurchaseFailed("The purchase is processing")}
                    }
                }

            }
        }
    }

    fun runOnMainThread(runnable: Runnable) {
        context?.let {
            val handler = Handler(it.mainLooper ?: return)
            handler.post(runnable)
        }
    }

    companion object {
        @JvmField
        val productDetailsCache = ConcurrentHashMap<String, ProductDetails>()
        @JvmField
        val purchaseCache = ConcurrentHashMap<String, Purchase>()
        @JvmField
        val purchaseListeners = ConcurrentHashMap<String, BillingProvider.PurchaseListener>()
    }
}
