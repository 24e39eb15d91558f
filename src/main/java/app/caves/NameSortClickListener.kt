/*
 * Turns one click into one of three actions, chosen by kind. Kind 0 shows the name label as a
 * tooltip on the ranking fragment, kind 1 passes a ranking row's user id to the adapter's
 * listener, and any other value selects an inventory item. Target is declared non-null here, so
 * every caller must supply one.
 */
package app.caves

import android.view.View
import android.widget.ImageView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.drawingDownOffer.SingleItemBannerView
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingItem
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter

// kind selects which click action is performed on owner with target.
class NameSortClickListener(val kind: Int, val owner: Any, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as CavesRankingFragment
                val text = fragment.getString(R.string.ui_label_name)
                // Target must be the ImageView that the tooltip anchors to.
                fragment.showTooltip(target as ImageView, text)
            }
            1 -> {
                run {
                    val rankingAdapter = owner as CavesRankingAdapter
                    val rankingItem = target as CavesRankingItem
                    // Kind 1 sends userId to onProgress.
                    rankingAdapter.listener.onProgress(rankingItem.userId)
                }
            }
            else -> {
                val bannerInitial = SingleItemBannerView.INITIAL_VALUE
                val listener = owner as ItemsAdapter.OnItemActionListener
                val item = target as ImperialItem
                listener.onItemSelected(item)
            }
        }
    }
}
