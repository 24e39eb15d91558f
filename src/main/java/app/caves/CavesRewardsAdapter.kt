/*
 * Binds one reward tier per row, showing a rank badge or a rank range next to a nested one-row
 * grid of reward items. For each reward, onBindViewHolder picks a medal image or "from-to" text,
 * collects income, diamonds and listed items into one list, and moves a guideline based on the
 * item count. It then gives the nested list a new grid manager and a new ItemsAdapter. The RTL
 * setting from LocaleManager decides both the guideline position and which grid manager is used.
 */
package app.caves

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager
import org.pelrirel.android.v6.mvc.entity.caves.CavesReward
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils

/**
 * RecyclerView adapter for Caves of Conquest daily/weekly rewards.
 */
class CavesRewardsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The whole array is replaced by the fragment, which calls notifyDataSetChanged afterwards.
     */
    var rewards: Array<CavesReward> = arrayOf()

    override fun getItemCount(): Int = rewards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as RewardViewHolder
        val reward = rewards[position]

        // From-to rank display
        val from = reward.fromRank
        val to = reward.toRank
        // A single rank shows a medal: 1 gold, 2 silver, and 3 or any other rank bronze.
        if (from == to) {
            val imgRes = when (from) {
                1 -> org.pelrirel.android.seasons.R.drawable.reward_gold_small
                2 -> org.pelrirel.android.seasons.R.drawable.reward_silver_small
                3 -> org.pelrirel.android.seasons.R.drawable.reward_bronze_small
                else -> org.pelrirel.android.seasons.R.drawable.reward_bronze_small
            }
            // Both branches set both views' visibility, because a recycled row may still hold the
            // other layout.
            vh.topPlaceImage.setImageResource(imgRes)
            vh.topPlaceImage.visibility = View.VISIBLE
            vh.placeNumber.visibility = View.GONE
        } else {
            vh.topPlaceImage.visibility = View.GONE
            // A range such as 4 to 10 shows as "4-10".
            vh.placeNumber.text = "$from-$to"
            vh.placeNumber.visibility = View.VISIBLE
        }

        // Build items list
        val items = ArrayList<ImperialItem>()
        val resources = reward.rewards
        // If reward.rewards is null, all three sources are skipped and the list stays empty.
        val income = resources?.incomeItem
        if (income != null) {
            val incomeItem = ItemsAdapter.ImperialItemLocalImage()
            // The income amount is passed unformatted, while the diamonds below go through
            // grouping format.
            incomeItem.setQuantityVisual(income.amount)
            incomeItem.group = "other"
            incomeItem.setImageId(org.pelrirel.android.seasons.R.drawable.resources_income_reward)
            incomeItem.markAsResourcesReward()
            items.add(incomeItem)
        }
        // Items are added in a fixed order: income, then diamonds, then the reward's own items.
        val diamonds = resources?.diamonds
        if (diamonds != null) {
            val diamondsItem = ItemsAdapter.ImperialItemLocalImage()
            diamondsItem.setQuantityVisual(
                NumberUtils.groupingFormat.format(diamonds.amount)
            )
            diamondsItem.group = "timed"
            diamondsItem.setImageId(org.pelrirel.android.seasons.R.drawable.diamonds_reward)
            // Diamonds are marked expirable and carry the expiration time as timeLeft.
            diamondsItem.isExpirable = true
            diamondsItem.timeLeft = diamonds.expirationTime
            items.add(diamondsItem)
        }
        val rewardItems = resources?.items
        if (rewardItems != null) {
            for (item in rewardItems) {
                items.add(item)
            }
        }

        // Guideline positions
        val isRTL = LocaleManager.rtl
        val guideline = vh.itemView.findViewById<Guideline>(R.id.guideline_1)
        // In RTL the percentages are mirrored, so each pair adds up to 1, for example 0.72 and
        // 0.28. Any other count, including 0 or more than 3, leaves the guideline where the
        // previous bind put it.
        when (items.size) {
            1 -> guideline.setGuidelinePercent(if (isRTL) 0.28f else 0.72f)
            2 -> guideline.setGuidelinePercent(if (isRTL) 0.54f else 0.46f)
            3 -> guideline.setGuidelinePercent(if (isRTL) 0.8f else 0.2f)
        }

        // Set up reward items grid
        val itemsLayout = vh.rewardItemsRecycler
        // The span count equals the number of items, so all items sit in one row. An empty list
        // still uses a span count of 1, since GridLayoutManager rejects a span count of 0.
        if (isRTL) {
            itemsLayout.layoutManager = RTLGridLayoutManager(vh.itemView.context, maxOf(1, items.size))
        } else {
            itemsLayout.layoutManager = GridLayoutManager(vh.itemView.context, maxOf(1, items.size))
        }
        // A new ItemsAdapter on each bind keeps a recycled row from showing the previous reward's
        // items.
        val adapter = ItemsAdapter(null)
        itemsLayout.adapter = adapter
        adapter.setItems(items)
    }

    /**
     * Every row uses the same layout and holder, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(org.pelrirel.android.seasons.R.layout.caves_of_conquest_reward_item, parent, false)
        return RewardViewHolder(itemView)
    }
}
