/*
 * Dispatches clicks by a constructor code to a tooltip, a weekly rewards info handler, an offer
 * refresh or a donate tab tooltip. target is cast to the type each branch needs.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import alliance.boss.tabs.AllianceBossDonateTab
import app.caves.BattleHistoryFragment
import app.caves.CavesRewardsFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOfferView

class SwitchClickListener(private val whatIsIt: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (whatIsIt) {
            DO_FILTER -> (target as SpyMissionsTabView).let {
                val message = it.getString(R.string.missions_remaining_time_hint)
                // The clicked view must be an ImageView for this tooltip.
                val view1 = view as ImageView
                it.showTooltip(view1, message)
            }
            SORT_BATTLE_REPORTS -> (target as BattleHistoryFragment).let {
                val message = it.getString(R.string.date)
                it.showTooltip(view, message)
            }
            SHOW_WEEKLY_REWARDS_INFO -> CavesRewardsFragment.onWeeklyRewardsInfoClick(target as CavesRewardsFragment)
            REFRESH -> (target as SpecialOfferView).refresh()
            else -> (target as AllianceBossDonateTab).let {
                val message = it.getString(R.string.ui_label_name)
                it.showTooltip(view, message)
            }
        }
    }

    /**
     * The codes are private, so callers such as SpyMissionsTabView pass plain numbers.
     */
    companion object {
        private const val DO_FILTER = 0
        private const val SHOW_DELETED_COMMANDS = 1
        private const val SORT_BATTLE_REPORTS = 2
        private const val SHOW_WEEKLY_REWARDS_INFO = 3
        private const val REFRESH = 4
    }
}
