/*
 * Turns billing results for a donation to one alliance member into updates on the donate tab view.
 * A cancel re-enables the layout, and a failure shows an error dialog. A finished purchase marks
 * the member pending, refreshes the inactive list and shows a toast. Both consume results dispose
 * of the billing helper.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.widget.Toast

import billing.BillingProvider
import billing.ProductInfo

import org.pelrirel.android.seasons.R
import toast.MessageToaster

class PurchaseListener(val view: AlliancePremiumDonateTabView, val memberName: String) : BillingProvider.PurchaseListener {
    override fun onPurchaseCancelled() {
        view.enableLayout()
    }

    override fun onPurchaseSuccess(productInfo: ProductInfo?) {
    }

    override fun onPurchaseFailed(error: String?) {
        AlliancePremiumDonateTabView.showErrorDialog(view, error)
    }

    override fun onPurchaseDone() {
        val members = view.model.nonSubscribedList
        members?.let {
            for (member in it) {
                // Matching compares userId with memberName, and every matching entry is
                // deactivated and marked pending, not only the first.
                if (member.userId == memberName) {
                    member.setActive(false)
                    member.markPending()
                }
            }
        }
        // The donate flag is set before the list swap, so rows rebound by notifyDataSetChanged
        // show the model's current subscription state.
        view.inactiveAdapter?.canDonate = view.model.canBuySubscription
        view.inactiveAdapter?.let { adapter ->
            members?.let { inactiveList ->
                adapter.members = inactiveList
                adapter.notifyDataSetChanged()
            }
        }
        view.disposeOnDestroy = false
        MessageToaster.showMessage(view.context, R.drawable.img_system_messages_positive,
                view.getString(R.string.alliance_premium_purchase_sent), Toast.LENGTH_LONG)
    }

    override fun onConsumeDone() {
        view.billingHelper?.dispose(null)
    }

    override fun onConsumeFailed(error: String?) {
        view.billingHelper?.dispose(null)
    }
}
