/*
 * View holder for the era pass bonus section title row, which is created with static layout
 * content and never bound.
 */
package app.erapass

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BonusHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
