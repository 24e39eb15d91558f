/*
 * Row holder that reacts to countdown errors. An error stops the timers on the row's free and paid
 * UnitsInfo views, then fires any revive click left in the companion's pendingCallback slot.
 */
package app.ui.elvetor

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ui.countdown.CountdownTimer
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo

class UnitsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    CountdownTimer.CountdownListener {

    override fun onErrorCode(id: Int) {
        val freeUnitsInfo = itemView.findViewById<UnitsInfo>(R.id.free_units_info)
        val paidUnitsInfo = itemView.findViewById<UnitsInfo>(R.id.paid_units_info)
        // The safe calls skip a view whose timer is null.
        freeUnitsInfo.timer?.cancel()
        paidUnitsInfo.timer?.cancel()
        // A revive click that waited for the countdown is delivered once
        pendingCallback?.let {
            it.onReviveClick()
            // Clearing after the call means later errors find nothing to fire.
            pendingCallback = null
        }
    }

    companion object {
        lateinit var clickListener: UnitsInfo.UnitsActionListener

        /**
         * One slot serves every holder, so the first holder to get onErrorCode fires a click
         * stored by any row.
         */
        @JvmField
        var pendingCallback: HospitalUnitsAdapter.ReviveClickListener? = null
    }
}
