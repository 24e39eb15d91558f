/*
 * Holds a great-person row's MeldeNorView and CheckBox, looked up once by id when the holder is
 * created, so each bind reuses them without new findViewById calls.
 */
package app.greatpeople.select

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.MeldeNorView

class GreatPersonViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    companion object {
        const val defaultType: Int = 0
    }

    val greatPersonView: MeldeNorView = item.findViewById(R.id.great_person_view)
    val checkBox: CheckBox = item.findViewById(R.id.check_box)

}
