/*
 * When a size is reported, scrolls the list so that the item before position sits half the
 * reported height below the top. For example, position 10 and height 800 place item 9 at 400 px.
 */
package app.caves

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.v6.util.ViewUtils2

class ScrollToPositionListener(val recyclerView: RecyclerView, val position: Int) : ViewUtils2.SizeCallback {
    override fun onSizeAvailable(width: Int, height: Int) {
        run {
            val view = recyclerView
            val manager = view.layoutManager as LinearLayoutManager
            manager.scrollToPositionWithOffset(position - 1, height / 2)
        }
    }
}
