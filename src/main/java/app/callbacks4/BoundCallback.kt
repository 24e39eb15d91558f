/*
 * Handles two unrelated callbacks, and the one used decides what owner and extra must hold. A
 * dialog button press goes to AlliancePremiumDonateTabView.onPurchaseConfirmed, with owner cast to
 * that view and extra cast to a String. A purchases query result is cached per product id, and
 * each cached purchase is then consumed asynchronously. A value of the wrong type in owner or
 * extra throws ClassCastException at the cast.
 */
package app.callbacks4

import android.os.Bundle
import billing.BillingProvider
import billing2.BillingManager
import billing2.ConsumeResultHandler
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import org.json.JSONObject
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView

class BoundCallback(val owner: Any?, val extra: Any?) : PurchasesResponseListener, MessageDialog.ButtonListener {

    override fun onButtonClicked(dialog: MessageDialog, bundle: Bundle?, buttonId: Int) = AlliancePremiumDonateTabView.onPurchaseConfirmed(owner as AlliancePremiumDonateTabView, extra as String, dialog, buttonId)

    /**
     * Purchases are processed only when responseCode is 0; any other code does nothing. Here owner
     * must be a BillingManager and extra an InventoryListener. A purchase listing two products is
     * cached and consumed once per product.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>): Unit = (owner as BillingManager).let { manager ->
        if (billingResult.responseCode == 0) purchases.forEach { purchase -> purchase.products.forEach { sku: String ->
            BillingManager.purchaseCache.put(sku, purchase)
            // Reads back the entry just stored under sku, so the block runs with that purchase
            // whenever the cache returns it.
            BillingManager.purchaseCache[sku]?.let { cached ->
                val token = JSONObject(cached.originalJson).let { it.optString("token", it.optString("purchaseToken")) }
                require(token != null) { "Purchase token must be set" }
                // The token comes from "token", falling back to "purchaseToken". No consume call
                // is made when billingClient is null. ConsumeResultHandler receives the manager,
                // the listener and the cached purchase to act on the consume result.
                manager.billingClient?.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(), ConsumeResultHandler(manager, extra as BillingProvider.InventoryListener, cached))
            }}
        }
    }

}
