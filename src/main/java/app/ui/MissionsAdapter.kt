/*
 * Shows an array of missions as rows inflated from item_spy_mission, with row backgrounds
 * alternating between two colours. The caller sets missions, listMode and provinceNumber and then
 * calls a notify method. onBindViewHolder reads these shared fields for every row, so a change to
 * any of them shows only after the next bind. listMode picks which of the from or to layouts is
 * visible, and every row shows the same provinceNumber. Each row also gets the grouped army count
 * and a short remaining-time text.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers
import androidx.recyclerview.widget.RecyclerView

import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.Mission
import org.pelrirel.android.v6.util.NumberUtils

class MissionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null array gives zero rows through getItemCount.
     */
    var missions: Array<Mission>? = null

    // 1 - To, 2 - From
    var listMode = MODE_SPY_REPORTS_TO
    /**
     * If this is left null, Kotlin's toString on a null Int? puts the text "null" into every row.
     */
    var provinceNumber: Int? = null

    override fun getItemCount() = missions?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MissionViewHolder.
        holder as MissionViewHolder

        // Even positions get the dark colour and odd ones the light colour, so rows 0, 1 and 2
        // show dark, light and dark.
        if (position % 2 == 0)
            BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, holder.itemView)
        else
            BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, holder.itemView)

        val mission = missions?.get(position)

        // Any listMode other than MODE_SPY_REPORTS_FROM, including an unknown value, takes the
        // "to" branch.
        if (listMode == MODE_SPY_REPORTS_FROM) {
            holder.itemView.findViewById<LinearLayout>(R.id.from_layout).visibility =
                View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.to_layout).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.province_number_from).text =
                provinceNumber.toString()
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.to_layout).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.from_layout).visibility =
                View.GONE
            holder.itemView.findViewById<TextView>(R.id.province_number_to).text =
                provinceNumber.toString()
        }

        holder.itemView.findViewById<TextView>(R.id.army_amount).text =
            NumberUtils.groupingFormat.format(mission?.totalArmyCount)

        holder.itemView.findViewById<View>(R.id.remaining_time)

        // A missing mission falls back to 0 seconds.
        val remainingSeconds = mission?.timeLeft ?: 0L

        val formattedTime =
            NumberUtils.formatDurationShort(holder.itemView.context, remainingSeconds)

        val remainingTimeTv = holder.itemView.findViewById<TextView>(R.id.remaining_time)
        // The safe call skips the text when the inflated row has no remaining_time view.
        remainingTimeTv?.text = formattedTime
    }

    /**
     * The row is inflated with attachToRoot set to false because RecyclerView attaches it to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_spy_mission, parent, false)
        return MissionViewHolder(view)
    }

    /**
     * The holder keeps no cached child views, so each bind looks them up with findViewById.
     */
    class MissionViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        companion object {
            val VIEW_TYPE = 0
        }
    }

    companion object {
        const val MODE_SPY_REPORTS_TO = 1
        const val MODE_SPY_REPORTS_FROM = 2
    }
}
