package app.erapass

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for the last row, showing the era-end label and date.
 */
internal class EraEndHolder
/**
 * Default constructor.
 * @param itemView The root view.
 */
(itemView: View) : RecyclerView.ViewHolder(itemView)
