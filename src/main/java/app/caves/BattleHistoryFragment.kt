package app.caves

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CavesTabs
import app.fragments.BaseFragment
import app.service.callback.MilitaryReportCallback
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.caves.CavesBattleHistoryEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.caves.CavesService
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService
import java.io.Serializable

/**
 * Battle history tab of Caves of Conquest (CavesTabs index 1): the player's cave battles, newest
 * page first, more pages appended when the list is scrolled to its end. Tapping a battle opens its
 * report as the alliance wars battles list does (MilitaryReportResultAsyncService.loadMilitaryReportResult).
 * No layout of its own exists in res; it reuses view_era_pass (a bare RecyclerView).
 */
class BattleHistoryFragment : BaseFragment<CavesBattleHistoryEntity, CavesTabs>(), IntSelectionListener {

    var adapter: BattleHistoryAdapter? = null
    var currentPage = 1
    var hasNextPage = false
    var pageLoading = false

    override fun getLayoutResId(): Int = R.layout.view_era_pass

    override fun handlesBack(): Boolean = false

    override fun initViews(view: View?) {
        val recycler = view?.findViewById<RecyclerView>(R.id.era_pass_recycler) ?: return
        val historyAdapter = BattleHistoryAdapter(this)
        adapter = historyAdapter
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recycler.adapter = historyAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                if (dy > 0 && hasNextPage && !pageLoading &&
                    manager.findLastVisibleItemPosition() >= historyAdapter.itemCount - 1) {
                    loadPage(currentPage + 1)
                }
            }
        })
    }

    /** The tab load brings page 1 and replaces the list. */
    override fun updateContent() {
        val historyAdapter = adapter ?: return
        historyAdapter.items.clear()
        model.battleHistory?.let { historyAdapter.items.addAll(it) }
        historyAdapter.notifyDataSetChanged()
        currentPage = model.pagerData?.currentPage ?: 1
        hasNextPage = model.pagerData?.hasNext ?: false
        pageLoading = false
    }

    private fun loadPage(page: Int) {
        pageLoading = true
        AsyncServiceFactory.createAsyncService(CavesService::class.java, object : AbstractAsyncServiceCallback(controller.listener) {
            override fun <E : Serializable> onServiceResult(result: E) {
                val entity = result as CavesBattleHistoryEntity
                val historyAdapter = adapter
                val battles = entity.battleHistory
                if (historyAdapter != null && battles != null && battles.isNotEmpty()) {
                    val start = historyAdapter.items.size
                    historyAdapter.items.addAll(battles)
                    historyAdapter.notifyItemRangeInserted(start, battles.size)
                }
                currentPage = entity.pagerData?.currentPage ?: page
                hasNextPage = entity.pagerData?.hasNext ?: false
                pageLoading = false
            }

            override fun onServiceCallFailed() {
                pageLoading = false
                super.onServiceCallFailed()
            }
        }).loadBattleHistoryTab(page)
    }

    /** A tapped battle: load its report; the report screen opens through the controller listener. */
    override fun onItemSelected(spinnerId: Int) {
        val bundle = Bundle()
        bundle.putInt("military_report_id", spinnerId)
        AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService::class.java,
            MilitaryReportCallback(bundle, controller.listener)).loadMilitaryReportResult(spinnerId)
    }
}
