/*
 * Hosts the alliance premium screen's tabs, each loading its data through
 * AlliancePremiumTabController. Tab order is general, bonuses, donate, then rewards, but the
 * donate tab is added only when the screen's params flag the player as in an alliance. The pager
 * adapter labels each tab by checking its runtime type.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.view.View
import app.fragments.TabContent
import app.fragments.TabHostFragment
import java.io.Serializable
import app.mvc.controller.Controller
import alliancepremium.AlliancePremiumTabController
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App

/**
 * Tabs screen
 */
class AlliancePremiumTabsFragment : TabHostFragment() {
    /** The tabs load their data through AlliancePremiumTabController. */
    override fun createController(): Controller = AlliancePremiumTabController()

    /**
     * Switched on isNewsVisible, like the tabs' own messages.
     */
    override fun getTitleText(): String {
        return if (PelriRelV6App.isNewsVisible) {
            getRealString(R.string.title_alliance_premium)
        } else {
            getRealString(R.string.alliance_subscription)
        }
    }

    override fun createTabAdapter(): TabHostFragment.TabAdapter {
        val tabs: ArrayList<TabContent<*, *>> = ArrayList()
        tabs.add(AlliancePremiumGeneralTab())
        tabs.add(AlliancePremiumBonusesTabView())

        val bundle = params
        // Null params or a missing key both count as not in an alliance. Params without
        // IS_IN_ALLIANCE give three tabs: general, bonuses, rewards.
        val isInAlliance = if (bundle?.containsKey("IS_IN_ALLIANCE") == true) {
            bundle.getBoolean("IS_IN_ALLIANCE")
        } else false

        if (isInAlliance) {
            tabs.add(AlliancePremiumDonateTabView())
        }

        tabs.add(AlliancePremiumRewardsTab())

        return AlliancePremiumTabsPagerAdapter(tabs, this)
    }

    class AlliancePremiumTabsPagerAdapter(
        list: ArrayList<TabContent<*, *>>,
        private val fragment: AlliancePremiumTabsFragment
    ) : TabHostFragment.TabAdapter(list) {

        override fun createTabView(tab: TabContent<out Serializable, out Controller>): View {
            // Any tab not matched above, including the rewards tab, gets the
            // world_boss_rewards_tab label string. A new tab type added to the list falls into
            // this branch unless it gets its own case.
            val text: String = when (tab) {
                is AlliancePremiumGeneralTab -> {
                    fragment.getRealString(R.string.alliance_premium_general_tab_title)
                }

                is AlliancePremiumBonusesTabView -> {
                    fragment.getRealString(R.string.bonuses)
                }

                is AlliancePremiumDonateTabView -> {
                    fragment.getRealString(R.string.donate)
                }

                else -> {
                    fragment.getRealString(R.string.world_boss_rewards_tab)
                }
            }
            return fragment.createTabButton(text)
        }
    }
}
