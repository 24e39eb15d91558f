/*
 * Hosts the Caves of Conquest screen as a tab host. It sets the title, gives CavesTabs as the
 * controller the tabs load through, and builds four pages in a fixed order: attack, battle
 * history, rewards and ranking. The nested adapter labels each page's tab button by checking the
 * page's class, so the button order follows the order of the list.
 */
package app.caves

import android.view.View
import app.callbacks3.CavesTabs
import app.fragments.TabContent
import app.fragments.TabHostFragment
import app.mvc.controller.Controller
import java.io.Serializable
import org.pelrirel.android.seasons.R

/**
 * Parent tab fragment that hosts 4 sub-tabs:
 * 1. Attack - CavesAttackFragment
 * 2. Battle History - BattleHistoryFragment
 * 3. Rewards - CavesRewardsFragment
 * 4. Ranking - CavesRankingFragment
 */
class CavesFragment : TabHostFragment() {

    /** The tabs load their data through CavesTabs. */
    override fun createController(): Controller = CavesTabs()

    override fun getTitleText(): String {
        return getString(R.string.caves_of_conquest)
    }

    /**
     * The order of the adds is the order of the tabs. A page added here also needs a branch in
     * createTabView, or its button is created with null text.
     */
    override fun createTabAdapter(): TabAdapter {
        val tabs = ArrayList<TabContent<out Serializable, out Controller>>()
        tabs.add(CavesAttackFragment())
        tabs.add(BattleHistoryFragment())
        tabs.add(CavesRewardsFragment())
        tabs.add(CavesRankingFragment())
        return CavesTabsAdapter(tabs, this)
    }

    class CavesTabsAdapter(
        tabs: ArrayList<TabContent<out Serializable, out Controller>>,
        private val fragment: CavesFragment
    ) : TabAdapter(tabs) {

        /**
         * Picks the label by the page's runtime type. Any page class not listed falls to the else
         * branch and passes null to createTabButton.
         */
        override fun createTabView(item: TabContent<out Serializable, out Controller>): View {
            return fragment.createTabButton(
                when (item) {
                    is CavesAttackFragment -> fragment.getString(R.string.attack)
                    is BattleHistoryFragment -> fragment.getString(R.string.battle_history_tab_title)
                    is CavesRewardsFragment -> fragment.getString(R.string.world_boss_rewards_tab)
                    is CavesRankingFragment -> fragment.getString(R.string.ranking_title)
                    else -> null
                }
            )
        }
    }
}
