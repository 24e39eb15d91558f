package app.erapass

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of the missed-resources progress row; woodCount shows the wood counted up by the
 * progress animation.
 */
class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var woodCount: TextView? = null
}
