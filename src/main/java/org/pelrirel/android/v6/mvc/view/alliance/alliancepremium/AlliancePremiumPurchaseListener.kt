package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import billing.BillingProvider
import billing.ProductInfo
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member
import toast.MessageToaster

/**
 * Billing callbacks for a donation to one member; productId is the member's user id and selects
 * which member is marked pending once the purchase goes through.
 */
class AlliancePremiumPurchaseListener(
    private val donateTabView: AlliancePremiumDonateTabView,
    private val productId: String?
) : BillingProvider.PurchaseListener {

    override fun onPurchaseSuccess(productInfo: ProductInfo?) {
        // Nothing to do here
    }

    override fun onPurchaseCancelled() {
        donateTabView.enableLayout()
    }

    override fun onPurchaseFailed(errorMessage: String?) {
        AlliancePremiumDonateTabView.showErrorDialog(donateTabView, errorMessage)
    }

    /**
     * The member donated to (productId carries the member's user id, as startPurchase passes it)
     * is marked pending in the not-subscribed list, and that list is shown again.
     */
    override fun onPurchaseDone() {
        val members: Array<Member>? = donateTabView.model.nonSubscribedList
        if (members != null) {
            for (member in members) {
                if (member.userId == productId) {
                    member.markPending()
                }
            }
            donateTabView.inactiveAdapter?.let {
                it.members = members
                it.notifyDataSetChanged()
            }
        }
        // Cleared only here, so a cancelled or failed purchase leaves donatePending as it was.
        donateTabView.donatePending = false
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
