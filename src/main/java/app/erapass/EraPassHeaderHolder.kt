/*
 * View holder for the era pass header row that holds the price label and the buy button.
 */
package app.erapass

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class EraPassHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
