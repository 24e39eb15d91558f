/*
 * Routes clicks from several unrelated screens through one listener. The integer given at
 * construction picks a branch, and that branch casts data to the type it expects before it shows a
 * tooltip or toast, refreshes a slider, opens research info or submits a choice. The caller must
 * pair each code with an object of the matching type, or the cast throws.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import alliance.boss.tabs.PointsFragment
import app.caves.CavesAttackFragment
import app.friendinvite.FriendInviteAdapter
import toast.MessageToaster
import app.ui.listeners.BankDepositsTabView
import app.village2.StfConnectRewardDialog
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumGeneralTab

class ActionClickListener(private val whatIsIt: Int, val data: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (whatIsIt) {
            // The clicked view must be an ImageView, because the tooltip call receives it cast.
            ORDER_ALLIANCE_MISSIONS -> (data as SpyMissionsListTab).let {
                val message: String = it.getString(R.string.missions_remaining_time_hint)
                val view1 = view as ImageView
                it.showTooltip(view1, message)
            }
            CHANGE_SLIDER -> BankDepositsTabView.refreshSlider(data as BankDepositsTabView)
            CAV_RESEARCH_INFO -> CavesAttackFragment.showBarbarianResearches(data as CavesAttackFragment)
            BUY_STF_PACK -> (data as AlliancePremiumDonateTabView.MemberViewHolder).let {
                val context = it.itemView.context
                // A null context yields a null message, which is still passed to the toaster.
                val message: String? = context?.resources?.getString(R.string.alliance_premium_purchase_processing)
                MessageToaster.show(context, R.drawable.img_system_messages_neutral, message, 1)
            }
            BUY_STF_PACK_GENERAL -> (data as AlliancePremiumGeneralTab).let {
                val message: String = it.getString(R.string.alliance_premium_purchase_processing)
                MessageToaster.show(it.context,  R.drawable.img_system_messages_neutral, message, 1)
            }
            STF_REWARD_CONFIRM -> (data as StfConnectRewardDialog).submitChoice()
            RESOURCE_POINTS -> (data as PointsFragment).let {
                val message = it.getString(R.string.ui_label_name)
                it.showTooltip(view, message)
            }
            else -> {
                // Every code without a branch ends here, including 1 and 2. Null data makes this a
                // no-op, while data of any other type throws.
                val listener = (data as FriendInviteAdapter.FriendInviteListener?)
                listener?.onShareClicked()
            }
        }
    }

    /**
     * The codes are private, so callers pass the raw numbers.
     */
    companion object {
        private const val ORDER_ALLIANCE_MISSIONS = 0
        private const val DISMISS = 1
        private const val HIDE = 2
        private const val CHANGE_SLIDER = 3
        private const val CAV_RESEARCH_INFO = 4
        private const val BUY_STF_PACK = 5
        private const val BUY_STF_PACK_GENERAL = 6
        private const val STF_REWARD_CONFIRM = 7
        private const val RESOURCE_POINTS = 8
    }
}
