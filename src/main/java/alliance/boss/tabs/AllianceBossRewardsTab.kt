/*
 * Fills the rewards tab of the alliance boss screen from the shared AllianceBossEntity: a header
 * with the active boss's name and icon, then two grids, one of possible rewards and one of rewards
 * for a killed boss. updateContent clears and refills both grids on every call, so repeated
 * updates do not pile up views. addRewardView builds one MainRewardView per item.
 */
package alliance.boss.tabs

import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import app.fragments.BaseFragment
import app.service.callbacks3.AllianceBossLoader
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.nomads.HeaderView
import org.pelrirel.android.v6.custom.view.nomads.MainRewardView
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity
import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.LocaleManager

class AllianceBossRewardsTab : BaseFragment<AllianceBossEntity, AllianceBossLoader>() {
    private var bossNameView: TextView? = null
    override fun getLayoutResId(): Int {
        return R.layout.view_alliance_boss_rewards_tab
    }

    override fun handlesBack(): Boolean {
        return false
    }

    override fun initViews(view: View?) {
        bossNameView = view?.findViewById(R.id.boss_name)
        view?.findViewById<TextView>(R.id.possible_rewards_title)?.text = getString(R.string.evderix_possible_rewards)
        view?.findViewById<TextView>(R.id.completion_rewards_title)?.text = getString(R.string.rewards_for_killed_boss)
    }

    override fun updateContent() {
        val specificBossHeader = view?.findViewById<HeaderView>(R.id.specific_boss_header)
        // A null or nonzero activeBossType shows the name and the boss header, with null mapped to
        // icon 0. Only activeBossType 0 hides both.
        if (model.activeBossType == null || model.activeBossType != 0) {
            bossNameView?.visibility = View.VISIBLE
            bossNameView?.text = model.activeBossName
            specificBossHeader?.visibility = View.VISIBLE
            specificBossHeader?.setHeader(GameIconResolver.getWorldBossIcon(model.activeBossType ?: 0))
        } else {
            bossNameView?.visibility = View.GONE
            specificBossHeader?.visibility = View.GONE
        }

        val possibleRewards = model.rewardsTabInfo?.possibleRewards
        val possibleRewardsLayout = view?.findViewById<GridLayout>(R.id.possible_rewards_layout)
        possibleRewardsLayout?.removeAllViews()
        possibleRewards?.let { rewards ->
            // right-to-left layouts get the rewards in reverse order
            if (LocaleManager.rtl) {
                // Walking backwards while inserting at rewards.size - index - 1 fills slots 0, 1,
                // 2 in reverse. With 3 rewards, index 2 goes to slot 0 and index 0 to slot 2, so
                // the grid reads rewards[2], rewards[1], rewards[0].
                for (index in rewards.size - 1 downTo 0) {
                    addRewardView(rewards[index], possibleRewardsLayout, rewards.size - index - 1)
                }
            } else {
                for (index in rewards.indices) {
                    addRewardView(rewards[index], possibleRewardsLayout, index)
                }
            }
        }

        val completionRewards = model.rewardsTabInfo?.completionRewards
        val completionRewardsLayout = view?.findViewById<GridLayout>(R.id.completion_rewards_layout)
        completionRewardsLayout?.removeAllViews()
        completionRewards?.let { rewards ->
            if (LocaleManager.rtl) {
                // Same reversal as for the possible rewards.
                for (index in rewards.size - 1 downTo 0) {
                    addRewardView(rewards[index], completionRewardsLayout, rewards.size - 1 - index)
                }
            } else {
                for (index in rewards.indices) {
                    addRewardView(rewards[index], completionRewardsLayout, index)
                }
            }
        }
    }

    /**
     * Inserts at the given index rather than appending; a null layout leaves the built view
     * unattached.
     */
    fun addRewardView(
        reward: WorldBossEntity.Item,
        layout: GridLayout?,
        index: Int
    ) {
        val mainRewardView = MainRewardView(requireContext())
        mainRewardView.setRewardItem(view, reward)
        layout?.addView(mainRewardView, index)
    }
}
