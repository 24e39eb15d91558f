/*
 * Shows an array of bonuses in a RecyclerView, one inflated row per bonus, and styles each title
 * by its type. Type 1 titles use the default text color and take no taps. Other titles are
 * underlined in the clickable color, and a tap passes the bonus to the listener given to the
 * constructor. In right-to-left locales the row's sword icon is replaced with a mirrored drawable.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus
import org.pelrirel.android.v6.util.LocaleManager

class AlliancePremiumBonusAdapter(val listener: BonusListener) :
    RecyclerView.Adapter<AlliancePremiumBonusViewHolder>() {

    /**
     * The setter only stores the array and does not notify the RecyclerView, so callers must call
     * notifyDataSetChanged after assigning it, as the tab view does after a level is picked.
     */
    var bonuses: Array<Bonus> = arrayOf()
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return bonuses.size
    }

    /**
     * Rows are inflated without attaching them to the parent, because the RecyclerView attaches
     * them itself. There is only one row type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlliancePremiumBonusViewHolder {
        val view: View = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_alliance_premium_bonuses, parent, false)

        return AlliancePremiumBonusViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AlliancePremiumBonusViewHolder,
        position: Int
    ) {
        val bonus = bonuses[position]

        // The color span, and for clickable bonuses the underline span, cover the whole title from
        // index 0 to its length.
        val builder = SpannableString(bonus.title)

        if (bonus.type == 1) {
            holder.itemView.findViewById<TextView>(R.id.bonus).setOnClickListener(null)
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.TextColorInDefaultBackground
                    )
                ), 0, bonus.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.ClickablePlayerColor
                    )
                ), 0, bonus.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(UnderlineSpan(), 0, bonus.title.length, 0)
            // The click listener is set only in this branch and cleared for type 1, so a recycled
            // view that later binds a type 1 bonus does not report the earlier bonus when tapped.
            holder.itemView.findViewById<TextView>(R.id.bonus)
                .setOnClickListener {
                    listener.onBonusSelected(bonus)
                }
        }
        holder.itemView.findViewById<TextView>(R.id.bonus).text = builder

        // The icon is set again on every bind from the current LocaleManager.rtl value, in both
        // branches, so a recycled row always shows the drawable for the current direction.
        if (LocaleManager.rtl) {
            holder.itemView.findViewById<ImageView>(R.id.sword_icon)
                .setImageResource(R.drawable.wb_header_total_hits_reversed)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.sword_icon)
                .setImageResource(R.drawable.wb_header_total_hits)
        }
    }
}
