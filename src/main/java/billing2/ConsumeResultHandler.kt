/*
 * Receives the result of a consume request that carries an inventory listener. On code 0 it posts
 * e_2, built from the listener, manager, 4 and the purchase, to the main thread through the
 * manager; otherwise it passes the library's debug message to onConsumeFailed.
 */
package billing2

import androidx.fragment.app.e_2

import billing.BillingProvider

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

class ConsumeResultHandler(
    val manager: BillingManager,
    val listener: BillingProvider.InventoryListener?,
    val purchase: Purchase
) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == 0) {
            manager.runOnMainThread(e_2(listener, manager, 4, purchase))
        } else {
            listener?.onConsumeFailed(billingResult.debugMessage)
        }
    }
}
