/*
 * Handles consume results for purchases consumed in onPurchasesUpdated. On code 0 it posts a_2,
 * built from 6, the manager and the purchase, to the main thread; a failed consume produces no
 * callback at all.
 */
package billing2

import androidx.constraintlayout.motion.widget.a_2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

class ConsumeSuccessHandler(
    val manager: BillingManager,
    val purchase: Purchase
) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == 0) {
            manager.runOnMainThread(a_2(6, manager, purchase))
        }
    }
}
