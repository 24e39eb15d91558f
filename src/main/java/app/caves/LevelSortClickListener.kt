/*
 * Turns one click into one of four actions, chosen by kind, and casts owner and target to the
 * types that action needs. Kind 0 shows a tooltip on the ranking fragment, 1 reports a ranking
 * row's alliance id to the adapter's listener, 2 hands a bonus to the bonuses tab, and any other
 * value selects an inventory item. A mismatched owner or target throws ClassCastException only
 * when clicked.
 */
package app.caves

import android.view.View
import android.widget.ImageView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.drawingDownOffer.MultipleItemsBannerView
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingItem
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumBonusesTabView
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter

// kind selects which click action is performed on owner with target.
class LevelSortClickListener(val kind: Int, val owner: Any, val target: Any?) : View.OnClickListener {
    /**
     * The clicked view argument is ignored; the action depends only on the three values fixed at
     * construction.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as CavesRankingFragment
                val text = fragment.getString(R.string.current_level_pictrogram)
                // Target must be the ImageView that the tooltip anchors to; the text is looked up
                // again on each click.
                fragment.showTooltip(target as ImageView, text)
            }
            1 -> {
                run {
                    val rankingAdapter = owner as CavesRankingAdapter
                    val rankingItem = target as CavesRankingItem
                    // For kind 1 the row's allianceId, not its user id, goes to onFinished.
                    rankingAdapter.listener.onFinished(rankingItem.allianceId)
                }
            }
            2 -> {
                val bonusesView = owner as AlliancePremiumBonusesTabView
                bonusesView.onBonusSelected(target as Bonus)
            }
            else -> {
                val bannerDefault = MultipleItemsBannerView.DEFAULT_VALUE
                val listener = owner as ItemsAdapter.OnItemActionListener
                val item = target as ImperialItem
                listener.onItemSelected(item)
            }
        }
    }
}
