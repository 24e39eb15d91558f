/*
 * Row holder whose action listener sits in the companion, so all instances share one value.
 */
package app.ui.elvetor

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo

class HospitalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * It must be assigned before any read, or the read throws
         * UninitializedPropertyAccessException.
         */
        lateinit var clickListener: UnitsInfo.UnitsActionListener
    }

    /** Java's route to the shared listener (the Revive*ClickListener classes). */
    object ClickListenerHolder {
        @JvmStatic
        fun getClickListener(): UnitsInfo.UnitsActionListener = clickListener
    }
}
