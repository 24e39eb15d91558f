/*
 * Shows the alliance boss attack ranking: a header and a list of players with their points when
 * the model has attack info, otherwise a message that depends on whether a boss is active. Three
 * column headers sort the list, and each flips between two orders on every click through its
 * selected state. Picking a row loads that player's data through a world boss service, and when a
 * RankingPlayersDialogEntity arrives in onHoldingResult a player dialog opens. initViews creates
 * the adapter and registers the fragment as the controller's update listener; until then
 * updateContent's list changes are skipped.
 */
package alliance.boss.tabs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.callbacks3.UserIdServiceCallback
import app.service.callbacks3.UserServiceHandler
import app.dialog3.MapHoldingsController
import app.fragments.BaseFragment
import app.mvc.controller.Controller
import app.service.results.ControllerProvider
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.nomads.HeaderView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RankingItem
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService
import org.pelrirel.android.v6.util.GameIconResolver
import ranking2.RankingPlayerDialog
import app.task.AppUtils

class PointsFragment: BaseFragment<AllianceBossEntity, UserServiceHandler>(), SelectionListener,
        MapHoldingsController.HoldingResultListener {

    private var activeBossLayout: LinearLayout? = null
    private var nonActiveBossLayout: LinearLayout? = null
    private var adapter: WorldBossRankingAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.view_alliance_boss_attacks_tab
    }

    fun isRefreshable(): Boolean {
        return false
    }

    override fun initViews(view: View?) {
        view?.findViewById<TextView>(R.id.attacks_info_message)?.text = getString(R.string.attacks_info_msg)
        activeBossLayout = view?.findViewById(R.id.active_boss_layout)
        nonActiveBossLayout = view?.findViewById(R.id.non_active_boss_layout)
        // The selected flag records the current order: unselected sorts by position ascending,
        // selected sorts descending, and each click flips it.
        view?.findViewById<TextView>(R.id.position)?.setOnClickListener {
            if (!it?.isSelected!!) {
                adapter?.sort(Comparators.positionAscending)
            } else {
                adapter?.sort(Comparators.positionDescending)
            }
            it?.isSelected = !it?.isSelected!!

        }
        // Name sorting uses nameD on the first click and then alternates with nameA.
        view?.findViewById<ImageView>(R.id.name)?.setOnClickListener {
            if (!it?.isSelected!!) {
                adapter?.sort(Comparators.nameD)
            } else {
                adapter?.sort(Comparators.nameA)
            }

            it?.isSelected = !it?.isSelected!!
        }
        // Points sorting is ascending on the first click, then descending, alternating after that.
        view?.findViewById<ImageView>(R.id.attack_points)?.setOnClickListener {
            if (!it?.isSelected!!) {
                adapter?.sort(Comparators.pointAscending)
            } else {
                adapter?.sort(Comparators.pointDescending)
            }

            it?.isSelected = !it?.isSelected!!
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.attacks_recycler_view)
        recyclerView?.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@PointsFragment.context, RecyclerView.VERTICAL, false)
        }
        // The adapter is given this fragment as its SelectionListener.
        adapter = WorldBossRankingAdapter(this@PointsFragment)
        recyclerView?.adapter = adapter
        controller.setUpdateListener(this@PointsFragment)
    }

    override fun onHoldingResult(bundle: Bundle?, data: Any?) {
        // Loading is hidden for any result, but only a RankingPlayersDialogEntity opens a dialog.
        hideLoading()
        if (data is RankingPlayersDialogEntity) {
            val playerEntry = data
            val helper: ControllerProvider = AppUtils.newHelperFor(RankingPlayerDialog::class.java)
            // The activity must implement Controller.ControllerCallbacks, otherwise this cast
            // throws.
            helper.listener = activity as Controller.ControllerCallbacks
            val dialogScreen: DialogScreen = DialogFactory.instantiateWithData(RankingPlayerDialog::class.java, playerEntry, helper, bundle, null)
            val manager = fragmentManager
            // No dialog is shown when the fragment has no fragment manager.
            if (manager != null) {
                dialogScreen.show(manager, "playerDialog")
            }
        }
    }

    override fun onSelected(playerId: Int) {
        // The callback is given the player id and the controller along with its listener.
        AsyncServiceFactory.createAsyncService(
                WorldBossAsyncService::class.java,
                UserIdServiceCallback(playerId, controller, controller.listener)
        ).loadPlayerData(playerId)
    }

    override fun updateContent() {
        val infoBossAttacks = when {
            model.attacksTabInfo != null -> model.attacksTabInfo
            else -> null
        }
        when (infoBossAttacks) {
            null -> {
                activeBossLayout?.visibility = View.GONE
                // With no attack info the message depends on the boss type: null or 0 means no
                // boss is summoned, and any other type means an active boss with no attacks yet.
                view?.findViewById<TextView>(R.id.non_active_boss_message)
                        ?.text =
                        when (model.activeBossType) {
                            null -> getString(R.string.alliance_boss_not_summoned_msg)
                            0 -> getString(R.string.alliance_boss_not_summoned_msg)
                            else -> getString(R.string.active_ab_no_attacks)
                        }
                nonActiveBossLayout?.visibility = View.VISIBLE

            }
            else -> {
                nonActiveBossLayout?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.boss_name)?.run {
                    text = this@PointsFragment.model.activeBossName
                }
                // The header shows the icon for the active boss type, or for type 0 when none is
                // set.
                view?.findViewById<HeaderView>(R.id.specific_boss_header)?.setHeader(GameIconResolver.getWorldBossIcon(model.activeBossType ?: 0))

                // The adapter gets a new list holding the model's items, so sorting it leaves the
                // model's list untouched. If attacks is null, the non-active layout is hidden
                // while the active one keeps its earlier visibility.
                this@PointsFragment.model.attacksTabInfo?.attacks?.let { remoteAttacks ->
                    val localPoints = ArrayList<RankingItem>()
                    localPoints.addAll(remoteAttacks)
                    adapter?.run {
                        items = localPoints
                        notifyDataSetChanged()
                    }
                    activeBossLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

}
