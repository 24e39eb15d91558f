package org.pelrirel.android.v6.mvc.view.alliance.lorlezo

import billing.BillingProvider
import billing.ProductInfo
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.Member
import toast.MessageToaster

/**
 * Billing callbacks for a donation to one member; productId selects which members are updated once
 * the purchase goes through.
 */
class LorleZoPurchaseListener(
    private val donateTabView: LorleZoDonateTabView,
    private val productId: String?
) : BillingProvider.PurchaseListener {

    override fun onPurchaseSuccess(productInfo: ProductInfo?) {
        // Nothing to do here
    }

    override fun onPurchaseCancelled() {
        donateTabView.enableLayout()
    }

    override fun onPurchaseFailed(errorMessage: String?) {
        LorleZoDonateTabView.showErrorDialog(donateTabView, errorMessage)
    }

    /**
     * Every member whose productId equals this listener's productId is disabled and marked
     * pending, so a null productId matches members whose productId is also null.
     */
    override fun onPurchaseDone() {
        val members: Array<Member>? = donateTabView.model.members
        if (members != null) {
            for (member in members) {
                if (member.productId == productId) {
                    member.setDonateEnabled(false)
                    member.markPending()
                }
            }
        }
        val adapter = donateTabView.membersAdapter
        if (adapter != null) {
            adapter.packageInfo = donateTabView.model.packageInfo
            if (members != null) {
                adapter.members = members
                adapter.notifyDataSetChanged()
            }
        }
        // Cleared only here, so a cancelled or failed purchase leaves isPurchasing as it was.
        donateTabView.isPurchasing = false
        MessageToaster.showMessage(
            donateTabView.context,
            R.drawable.img_system_messages_positive,
            donateTabView.getString(R.string.alliance_premium_purchase_sent),
            1
        )
    }

    /**
     * The billing helper is disposed whether consumption succeeds or fails.
     */
    override fun onConsumeDone() {
        donateTabView.billingHelper?.dispose(null)
    }

    override fun onConsumeFailed(errorMessage: String?) {
        donateTabView.billingHelper?.dispose(null)
    }

}
