/*
 * Forwards a click to the adapter's listener as onSelected with the int fixed at construction.
 */
package alliance.boss.tabs

import android.view.View

class PlayerLoadClickListener(
    private val owner: WorldBossRankingAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.listener.onSelected(position)
    }
}
