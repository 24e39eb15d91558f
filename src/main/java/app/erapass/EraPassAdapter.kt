/*
 * Fills an era pass list from one entity whose bonusesArray supplies one entry per row. Row 0 is a
 * header with the price and buy button, row 1 a bonus section title, and the last row shows the
 * era end date. The rows between alternate between left-image and right-image bonus cards.
 * getItemViewType turns each position into its one-based number, onCreateViewHolder picks a layout
 * from that number, and onBindViewHolder matches position plus one in the same order, so all three
 * must change together. A scroll listener added on attach starts at most one count-up animation
 * when the list stops at its bottom.
 */
package app.erapass

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOSpecialOfferButton
import org.pelrirel.android.v6.mvcfork.entity.erapass.EraPassEntity

/**
 * @param clickListener The click listener for the buy button.
 */
class EraPassAdapter(private val clickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Guards the count-up animation so the scroll listener starts at most one; only that listener
     * sets it, and nothing in the adapter resets it.
     */
    private var animating = false
    /**
     * The model.
     */
    var entity: EraPassEntity? = null
    /**
     * Shown on the header row at bind time; a change reaches the screen only after row 0 is
     * rebound, which InventoryCallback triggers with notifyItemChanged(0).
     */
    var priceText: String? = null
    /**
     * Adds a scroll listener that starts the progress animation once the user scrolls to the bottom of the list.
     * @param recyclerView The parent recycler view.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false when the list cannot move further down, so
                // together with the idle state this fires only after scrolling stops at the
                // bottom; an activated entity never animates.
                if (!recyclerView.canScrollVertically(1)
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && entity != null
                        && entity?.isActivated == false) {
                    if (!animating) {
                        // The last adapter position is itemCount - 1, for example 5 when
                        // bonusesArray has six entries; the lookup returns null if that row is not
                        // laid out, and null fails the ProgressHolder check.
                        val holder = recyclerView.findViewHolderForAdapterPosition(itemCount - 1)
                        if (holder is ProgressHolder) {
                            val resources = entity?.missedResources
                            if (resources != null) {
                                // Animates an int from 0 to 1000 over 1200 ms; MissedWoodCountUp
                                // gets each frame and ProgressAnimationListener gets the end
                                // callback.
                                val valueHolder = ValueAnimator.ofInt(0, 1000)
                                valueHolder.duration = 1200
                                valueHolder.addUpdateListener(androidx.core.view.MissedWoodCountUp(1, resources, holder))
                                valueHolder.addListener(ProgressAnimationListener(holder, resources))
                                valueHolder.start()
                            }
                        }
                        // Set even when no animator started because the holder was of another type
                        // or missedResources was null, so later stops at the bottom never retry.
                        animating = true
                    }
                }
            }
        })
    }

    /**
     * Get the bonus title based on view holder and position.
     */
    private fun getBonusTitle(holder: RecyclerView.ViewHolder, position: Int): String {
        // Called with a bonus entry's type, not its row; types 2 to 5 each map to one string
        // resource, and any other value throws.
        return when (position) {
            2 -> holder.itemView.resources.getString(R.string.era_pass_buildings_and_research)
            3 -> holder.itemView.resources.getString(R.string.era_pass_army_and_defenses)
            4 -> holder.itemView.resources.getString(R.string.era_pass_resource_production)
            5 -> holder.itemView.resources.getString(R.string.era_pass_population_growth)
            else -> throw Exception("Unsupported era pass adapter position")
        }
    }

    /**
     * Get the bonus icon based on position.
     */
    private fun getBonusIcon(position: Int): Int {
        // Uses the same 2 to 5 type keys as the title and format lookups, so a new bonus type
        // needs an entry in all three.
        return when (position) {
            2 -> R.drawable.era_pass_university
            3 -> R.drawable.era_pass_army
            4 -> R.drawable.era_pass_resources
            5 -> R.drawable.era_pass_farm
            else -> throw Exception("Unsupported era pass adapter position")
        }
    }

    /**
     * Get the bonus format based on view holder and position.
     */
    private fun getBonusPercentFormat(holder: RecyclerView.ViewHolder, position: Int): String {
        // Keyed by bonus type, with formats for 2..5. Any other value throws.
        return when (position) {
            2 -> holder.itemView.resources.getString(R.string.era_pass_percent_increased)
            // Type 3 alone uses the stronger wording; onBindViewHolder fills the format with the
            // bonus value through String.format.
            3 -> holder.itemView.resources.getString(R.string.era_pass_percent_stronger)
            4 -> holder.itemView.resources.getString(R.string.era_pass_percent_increased)
            5 -> holder.itemView.resources.getString(R.string.era_pass_percent_increased)
            else -> throw Exception("Unsupported era pass adapter position")
        }
    }

    /**
     * Fired when a new view holder is created.
     * @param parent The parent.
     * @param viewType The type.
     */
    @SuppressLint("inflateParams") override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is position plus one, and the branches are tried in order: with six entries the
        // types are 1 header, 2 title, 3 left, 4 right, 5 left and 6 era end, while a size of 1 or
        // 2 matches an earlier branch first.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_header, parent, false)
                // The buy button is wired once per created holder, so rebinding never adds
                // listeners; the adapter's clickListener handles every tap.
                view.findViewById<IOSpecialOfferButton>(R.id.era_pass_buy_button).setOnClickListener(clickListener)
                EraPassHeaderHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_bonus_header, parent, false)
                BonusHeaderHolder(view)
            }
            // The last row's type equals the array size; this branch needs entity and bonusesArray
            // set, or the !! throws.
            entity!!.bonusesArray!!.size -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_era_end, parent, false)
                EraEndHolder(view)
            }
            else -> {
                // Middle rows alternate by parity: odd types put the image on the left and even
                // types on the right; for the positive types getItemViewType returns, the else
                // branch cannot match.
                when (viewType % 2) {
                    1 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_bonus_img_left, parent, false)
                        BonusLeftImageHolder(view)
                    }
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.era_pass_bonus_img_right, parent, false)
                        BonusRightImageHolder(view)
                    }
                    else -> throw Exception("Unsupported era pass adapter view holder")
                }
            }
        }
    }

    /**
     * Fired when the view holder needs to start showing data.
     * @param holder The view holder.
     * @param position The position.
     */
    @SuppressLint("SetTextI18n") override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // activated and eraEnd are read for every row but used only by the header and era end
        // rows.
        val activated = entity?.isActivated
        val date = entity?.eraEnd
        // Every row, including the header, indexes bonusesArray, so the array holds one entry per
        // row and its size is the item count.
        val value = entity!!.bonusesArray!![position].value
        val type = entity!!.bonusesArray!![position].type
        // Mirrors onCreateViewHolder's branch order with position plus one, so each cast below
        // matches the holder created for that type.
        when (position + 1) {
            1 -> {
                val headerHolder = holder as EraPassHeaderHolder
                headerHolder.itemView.findViewById<TextView>(R.id.era_pass_price).text = priceText
                // activated must be non-null here; when it is true, the price, buy button, value
                // label and buy section background are all hidden.
                if (activated!!) {
                    headerHolder.itemView.findViewById<TextView>(R.id.era_pass_price).visibility = View.GONE
                    headerHolder.itemView.findViewById<Button>(R.id.era_pass_buy_button).visibility = View.GONE
                    headerHolder.itemView.findViewById<TextView>(R.id.era_pass_extreme_value_label).visibility = View.GONE
                    headerHolder.itemView.findViewById<View>(R.id.bg_era_pass_buy_section).visibility = View.GONE
                }
            }
            // The bonus title row has only static layout content, so there is nothing to bind.
            2 -> return // Do nothing in this case.
            entity!!.bonusesArray!!.size -> {
                val endHolder = holder as EraEndHolder
                // Shows the era_ends_on text, a colon, a line break and eraEnd as given; a null
                // eraEnd prints as the string null.
                endHolder.itemView.findViewById<TextView>(R.id.era_pass_era_end).text = String.format("%s:\n%s", holder.itemView.resources.getString(R.string.era_ends_on), date)
            }
            else -> {
                // Odd rows use the left-image holder, for example position 2 gives 3; even rows,
                // for example position 3 gives 4, use the right-image one.
                when ((position + 1) % 2) {
                    1 -> {
                        val leftHolder = holder as BonusLeftImageHolder
                        // Icon, title and format are chosen by the entry's type, so a type outside
                        // 2 to 5 throws during binding; type 3 yields the army icon, the army and
                        // defenses title and the stronger format.
                        val icon = getBonusIcon(type)
                        val title = getBonusTitle(holder, type)
                        val format = getBonusPercentFormat(holder, type)
                        leftHolder.itemView.findViewById<ImageView>(R.id.era_pass_bonus_image).setImageResource(icon)
                        leftHolder.itemView.findViewById<TextView>(R.id.era_pass_percent_label).text = String.format(format, value)
                        leftHolder.itemView.findViewById<TextView>(R.id.era_pass_bonus_label).text = title
                    }
                    0 -> {
                        val rightHolder = holder as BonusRightImageHolder
                        val correctValue = value
                        val icon = getBonusIcon(type)
                        val title = getBonusTitle(holder, type)
                        val format = getBonusPercentFormat(holder, type)
                        rightHolder.itemView.findViewById<ImageView>(R.id.era_pass_bonus_image).setImageResource(icon)
                        rightHolder.itemView.findViewById<TextView>(R.id.era_pass_percent_label).text = String.format(format, correctValue)
                        rightHolder.itemView.findViewById<TextView>(R.id.era_pass_bonus_label).text = title
                    }
                }
            }
        }
    }

    /**
     * Calculates the view type based on position.
     * The view type is the one-based position; only the first six rows are supported.
     * @param position The position.
     * @return The view type.
     */
    override fun getItemViewType(position: Int): Int {
        // Capped at six rows: any position from 6 up throws, so bonusesArray can hold at most six
        // entries.
        return when (position) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw Exception("Unsupported era pass adapter position")
        }
    }

    /**
     * Get the total item count.
     * @return The item count.
     */
    override fun getItemCount(): Int {
        // Counts every row, header and era end included; bonusesArray must be non-null once entity
        // is set, and assigning entity does not notify the list.
        if (entity != null) {
            return entity!!.bonusesArray!!.size
        }
        return 0
    }
}
