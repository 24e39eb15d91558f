/*
 * Shows the caves ranking as a paged list that can grow upward and downward. updateContent fills
 * the list from the first loaded model and records the page range. onHoldingResult handles each
 * later result: it opens a player or alliance dialog, or it merges a ranking page at the top, at
 * the bottom or in place of the list, as chosen by flags in the request bundle. firstPage and
 * lastPage track the loaded span of pages, and hasNextPage and pageLoading hold the paging state.
 * The shared scrollToMyRank flag carries a my-rank tap from onClick to the result that scrolls to
 * the player's row.
 */
package app.caves

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.AllianceResultCallback
import app.callbacks3.CavesRankingTabLoader
import app.callbacks3.UserResultCallback
import app.ui.click.SwitchingClickListener
import app.mvc.controller.Controller
import app.service.results.RankingBaseController
import app.service.results.ControllerProvider
import app.dialog3.MapHoldingsController
import app.fragments.BaseFragment
import app.task.AppUtils
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingEntity
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.ViewUtils2
import ranking2.RankingAlliancesDialog
import ranking2.RankingPlayerDialog

class CavesRankingFragment : BaseFragment<CavesRankingEntity, CavesRankingTabLoader>(),
    IntProgressListener, MapHoldingsController.HoldingResultListener, View.OnClickListener {
    var recyclerView: RecyclerView? = null
    var adapter: CavesRankingAdapter? = null
    var emptyView: TextView? = null
    var hasNextPage: Boolean = false
    /**
     * Set by onClick when a ranking request goes out. It is cleared when a ranking result or a
     * blocking message arrives.
     */
    var pageLoading: Boolean = false
    /**
     * firstPage and lastPage are the lowest and highest pages now in the adapter. A previous page
     * lowers firstPage by one, a next page raises lastPage by one, and a top or my-rank result
     * sets both to that single page.
     */
    var firstPage: Int = 0
    var lastPage: Int = 0

    /**
     * Receives each async result for this tab. The layout is re-enabled and entity messages are
     * handled before any type check, so dialog data, ranking pages and errors all pass through the
     * same preamble.
     */
    override fun onHoldingResult(bundle: Bundle?, result: Any?) {
        enableLayout()
        hideContent()
        onLanguageChanged()
        val entity = result as BaseEntity
        handleEntityMessages(entity)
        // A blocking message stops all further handling, but loading is released first.
        if (AbstractView.hasBlockingMessage(entity)) {
            pageLoading = false
            return
        }

        // Player and alliance details open as dialogs over the list, and their controllers report
        // to the hosting activity. A non-null activity that does not implement ControllerCallbacks
        // makes the cast throw. When fragmentManager is null, no dialog is shown.
        if (entity is RankingPlayersDialogEntity) {
            val playerController: ControllerProvider = AppUtils.newHelperFor(RankingPlayerDialog::class.java)
            playerController.listener  = activity as Controller.ControllerCallbacks?
            val showDialog = DialogFactory.instantiateWithData(RankingPlayerDialog::class.java, entity, playerController, bundle, null)
            fragmentManager?.let { showDialog.show(it, "playerDialog") }
        } else if (entity is RankingAlliancesDialogEntity) {
            val allianceController: RankingBaseController = AppUtils.newHelperFor(RankingAlliancesDialog::class.java)
            allianceController.listener  = activity as Controller.ControllerCallbacks?
            val showDialog = DialogFactory.instantiateWithData(RankingAlliancesDialog::class.java, entity, allianceController, bundle, null)
            fragmentManager?.let { showDialog.show(it, "playerDialog") }
        } else if (entity is CavesRankingEntity) {
            val items = entity.rankingItems
            if (items != null) {
                // page stays 1 for a top request. A my-rank request takes the server's myPage and
                // falls back to 1 when it is missing.
                var page = 1
                // loadPrevious prepends. For example, with pages 3 to 5 loaded and 20 new items,
                // firstPage becomes 2 and the adapter is told that 20 rows were inserted at
                // position 0.
                if (bundle != null && bundle.containsKey("loadPrevious")) {
                    firstPage -= 1
                    adapter?.let {
                        val rankingItems = it.rankingItems
                        rankingItems.addAll(0, items.toList())
                        it.notifyItemRangeInserted(0, items.size)
                    }
                } else if (bundle != null && bundle.containsKey("loadNext")) {
                    // loadNext appends. With 60 rows already shown and 20 new ones, the size
                    // becomes 80, so the inserted range starts at 80 - 20 = 60.
                    lastPage += 1
                    adapter?.let {
                        val rankingItems = it.rankingItems
                        rankingItems.addAll(items)
                        val size = rankingItems.size
                        it.notifyItemRangeInserted(size - items.size, items.size)
                    }
                } else if (bundle != null && bundle.containsKey("topRequested") || bundle != null && bundle.containsKey("myRankRequested")) {
                    if (bundle.containsKey("topRequested").not()) {
                        page = entity.pagerData?.myPage ?: 1
                    }
                    firstPage = page
                    lastPage = page
                    adapter?.let {
                        val newItems = items
                        it.rankingItems = arrayListOf(*newItems)
                        it.notifyDataSetChanged()
                    }
                }
            }
            // The top request is marked on params, not on the result bundle. The flag is removed
            // after one scroll so later pages don't jump back to the top, and the shown rows are
            // shifted down 20 pixels.
            if (params?.containsKey("topRequested") == true) {
                val currentParams = params
                recyclerView?.scrollToPosition(0)
                recyclerView?.offsetChildrenVertical(20)
                currentParams?.remove("topRequested")
            } else if (scrollToMyRank) {
                val rank = entity.pagerData?.myRank
                if (adapter != null && rank != null) {
                    recyclerView?.let {
                        ViewUtils2.runWhenLaidOut(it, ScrollToPositionListener(it, rank))
                    }
                }
                scrollToMyRank = false
            }
            if (bundle != null) {
                // Bundle.getBoolean reads a missing key as false, which stops further paging.
                hasNextPage = bundle.getBoolean("hasNextPage")
                // A my-rank flag still true in the bundle replaces the list once more with this
                // result's items. It is then removed so this happens only once.
                if (bundle.containsKey("myRankRequested") && bundle.getBoolean("myRankRequested")) {
                    bundle.remove("myRankRequested")
                    val refreshedItems = entity.rankingItems
                    if (refreshedItems != null) {
                        adapter?.let {
                            val newItems = refreshedItems
                            it.rankingItems = arrayListOf(*newItems)
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Only ranking results release pageLoading here; dialog results leave it unchanged.
            pageLoading = false
        }
    }

    /**
     * Called with a player id. The ranking service loads that player, and UserResultCallback gets
     * the controller and its listener to pass the result on.
     */
    override fun onProgress(userId: Int) {
        (AsyncServiceFactory.createAsyncService(
            RankingAsyncService::class.java,
            UserResultCallback(userId, controller, controller.listener)
        ) as RankingAsyncService).openPlayer(userId)
    }

    /**
     * Called with an alliance id. This works the same way as onProgress, but it loads the alliance
     * through AllianceResultCallback.
     */
    override fun onFinished(allianceId: Int) {
        (AsyncServiceFactory.createAsyncService(
            RankingAsyncService::class.java,
            AllianceResultCallback(allianceId, controller, controller.listener)
        ) as RankingAsyncService).openAlliance(allianceId)
    }

    override fun handlesBack(): Boolean = false
    /**
     * Wires the header column buttons to their click listeners, finds the empty text and the list,
     * and attaches the adapter and a scroll listener.
     */
    override fun initViews(view: View?) {
        val positionColumn = view?.findViewById<ImageView>(R.id.position_column)
        positionColumn?.setOnClickListener(BattleHistoryClickListener(this, positionColumn, 0))
        val currentLevelColumn = view?.findViewById<ImageView>(R.id.current_level_column)
        currentLevelColumn?.setOnClickListener(LevelSortClickListener(0, this, currentLevelColumn))
        val playerColumn = view?.findViewById<ImageView>(R.id.player_column)
        playerColumn?.setOnClickListener(NameSortClickListener(0, this, playerColumn))
        val allianceColumn = view?.findViewById<ImageView>(R.id.alliance_column)
        allianceColumn?.setOnClickListener(SwitchingClickListener(3, this, allianceColumn))
        emptyView = view?.findViewById(R.id.empty)
        recyclerView = view?.findViewById(R.id.recycler_ranking)
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView?.layoutManager = LinearLayoutManager(context, 1, false)
        val rankingAdapter = CavesRankingAdapter(this)
        adapter = rankingAdapter
        recyclerView?.adapter = rankingAdapter
        val fragment = this
        fragment.controller.view = fragment
        recyclerView?.addOnScrollListener(RankingScrollListener(this))
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.top_button) {
            pageLoading = true
            // The params Bundle is created on first use and then reused, so topRequested stays on
            // it until onHoldingResult removes it.
            val currentParams = params ?: Bundle().also { params = it }
            currentParams.putBoolean("topRequested", true)
            controller.requestRanking(1, currentParams)
        } else if (viewId == R.id.my_rank_button) {
            pageLoading = true
            // A null page lets the server pick the player's own page; its result scrolls to the
            // player's rank.
            scrollToMyRank = true
            // A fresh Bundle is sent here, so the result carries none of the flags that are kept
            // on params.
            controller.requestRanking(null, Bundle())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // Sets the footer layout for the base class to use. updateContent shows or hides this
        // footer.
        baseFooterLayout = R.layout.caves_of_conquest_ranking_footer
    }

    override fun getLayoutResId(): Int = R.layout.caves_of_conquest_ranking_view
    /**
     * Handles the first loaded model. A null item list shows the no-data text and hides the
     * footer. An empty but non-null list still counts as data: the empty text is hidden and
     * nothing is inserted.
     */
    override fun updateContent() {
        val topButton = this.view?.findViewById<Button>(R.id.top_button)
        val myRankButton = this.view?.findViewById<Button>(R.id.my_rank_button)
        val items = model.rankingItems
        if (items != null) {
            if (items.isNotEmpty()) {
                adapter?.let {
                    val newItems = items
                    val rankingItems = it.rankingItems
                    rankingItems.addAll(newItems)
                    val size = rankingItems.size
                    it.notifyItemRangeInserted(size - newItems.size, newItems.size)
                }
            }
            topButton?.setOnClickListener(this)
            // A missing myPage reads as 0, which hides the my-rank button. The button is shown
            // only for page 1 or higher.
            val intValue = model.pagerData?.myPage ?: 0
            if (intValue >= 1) {
                myRankButton?.setOnClickListener(this)
                myRankButton?.visibility = View.VISIBLE
            } else {
                myRankButton?.visibility = View.GONE
            }
            // Both bounds start at the current page, or at 1 when the pager data is missing.
            firstPage = model.pagerData?.currentPage ?: 1
            lastPage = model.pagerData?.currentPage ?: 1
            hasNextPage = model.pagerData?.hasNext ?: false
            emptyView?.visibility = View.GONE
            showFooter()
        } else {
            emptyView?.text = getString(R.string.no_data_to_display)
            emptyView?.visibility = View.VISIBLE
            hideFooter()
        }
    }

    companion object {
        @JvmStatic
        fun getController(fragment: CavesRankingFragment) = fragment.controller

        // When set, the next ranking result scrolls the list to the player's own rank.
        var scrollToMyRank: Boolean = false
    }
}
