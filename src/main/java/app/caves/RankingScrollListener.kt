/*
 * Loads ranking pages in both directions as the list scrolls, using page bounds and a loading flag
 * kept on the fragment. Reaching the bottom while scrolling down asks for lastPage + 1, and
 * reaching the top while scrolling up asks for firstPage - 1. Each request sets pageLoading first,
 * and nothing here clears it, so no further page is requested until it is reset elsewhere.
 */
package app.caves

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RankingScrollListener(val fragment: CavesRankingFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = manager.findLastCompletelyVisibleItemPosition()
        // A null or empty adapter gives -1. With 20 items the value is 19, so the next page is
        // requested once item 19 is fully visible.
        val lastIndex = (recyclerView.adapter?.itemCount ?: 0) - 1
        val owner = fragment
        // The non-idle check skips onScrolled calls that come from layout rather than from a user
        // scroll.
        if (lastVisible >= lastIndex && dy > 0 && owner.pageLoading.not() && owner.hasNextPage && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            owner.pageLoading = true
            val request = Bundle().apply { putBoolean("loadNext", true) }
            // With pages 3 to 5 loaded, this asks for page 6 and flags the bundle as a next-page
            // load.
            CavesRankingFragment.getController(owner).requestRanking(owner.lastPage + 1, request)
        } else if (firstVisible <= 0 && owner.firstPage > 1 && dy < 0 && owner.pageLoading.not() && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            owner.pageLoading = true
            val request = Bundle().apply { putBoolean("loadPrevious", true) }
            CavesRankingFragment.getController(owner).requestRanking(owner.firstPage - 1, request)
        }
        // When there is no next page but earlier pages are still unloaded, this asks for firstPage
        // - 1 on any scroll event, whatever the scroll direction.
        if (owner.hasNextPage.not() && owner.pageLoading.not() && owner.firstPage > 1) {
            owner.pageLoading = true
            val request = Bundle().apply { putBoolean("loadPrevious", true) }
            CavesRankingFragment.getController(owner).requestRanking(owner.firstPage - 1, request)
        }
    }
}
