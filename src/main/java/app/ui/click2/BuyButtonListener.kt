/*
 * Routes one click to one of several screens by the kind number fixed at construction, casting
 * target to the type that kind expects.
 */
package app.ui.click2

import android.view.View
import android.widget.ImageView
import app.ui.SpyMissionsListTab
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumGeneralTab
import app.village2.StfConnectRewardDialog
import alliance.boss.tabs.PointsFragment
import app.friendinvite.FriendInviteAdapter

class BuyButtonListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // kind selects which target type this listener was created for
        when (kind) {
            0 -> (target as UnitsInfo.UnitsActionListener).onReviveWithItems()
            1 -> {
                val tab = target as SpyMissionsListTab
                // The clicked view must be an ImageView here, and the tooltip text is the army
                // amount hint string resource.
                tab.showTooltip(v as ImageView, tab.getString(R.string.missions_army_amount_hint))
            }
            3 -> AlliancePremiumGeneralTab.purchaseAlliancePremium(target as AlliancePremiumGeneralTab)
            4 -> (target as StfConnectRewardDialog).submitChoice()
            5 -> {
                val tab = target as PointsFragment
                tab.showTooltip(v, tab.getString(R.string.alliance_position))
            }
            else -> (target as FriendInviteAdapter.FriendInviteListener?)?.onCopyClicked()
        }
    }
}
