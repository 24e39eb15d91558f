/*
 * Runs the donation tab of the alliance boss screen: it shows how many fragments the player owns,
 * lets them type an amount bounded by that count, sends the donation and lists past donations.
 * initViews binds the views, creates the list adapter and registers the tab with the controller.
 * updateContent then rebuilds the owned count, the input bound and the list from
 * model.donateTabInfo each time it runs. A tap on a list row comes back through onSelected, which
 * loads that player, and the loaded dialog data arrives in onHoldingResult, which opens the player
 * dialog.
 */
package alliance.boss.tabs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.MapHoldingsController
import app.fragments.BaseFragment
import app.mvc.controller.Controller.ControllerCallbacks
import app.service.callbacks3.PlainServiceCallback
import app.service.callbacks3.UserIdServiceCallback
import app.service.callbacks3.UserServiceHandler
import app.task.AppUtils
import app.ui.FragmentClickListener
import app.ui.SwitchClickListener
import app.ui.elvetor.ReviveOptionsClickListener
import app.widget.IntRangeTextWatcher
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RankingItem
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService
import org.pelrirel.android.v6.util.NumberUtils
import ranking2.RankingPlayerDialog

class AllianceBossDonateTab : BaseFragment<AllianceBossEntity, UserServiceHandler>(), View.OnClickListener,
    SelectionListener, MapHoldingsController.HoldingResultListener {

    private var ownedFragmentsView: TextView? = null
    private var fragmentsInput: EditText? = null
    /**
     * Watcher currently attached to fragmentsInput, kept so updateContent can detach it before
     * attaching one built with the new owned count.
     */
    private var fragmentsWatcher: IntRangeTextWatcher? = null
    private var noDonationsView: TextView? = null
    private var donationsRecycler: RecyclerView? = null
    private var donationsAdapter: WorldBossRankingAdapter? = null

    /**
     * Called with the int a donation row was built with; it starts a player data load whose
     * callback carries the same id together with this tab's controller and its listener.
     */
    override fun onSelected(playerId: Int) {
        AsyncServiceFactory.createAsyncService(
            WorldBossAsyncService::class.java,
            UserIdServiceCallback(playerId, controller, controller.listener)
        ).loadPlayerData(playerId)
    }

    /**
     * Only a RankingPlayersDialogEntity result is acted on, and any other extra is ignored. The
     * dialog gets a fresh helper controller whose listener is the hosting activity, and it is
     * shown only while a fragment manager is available.
     */
    override fun onHoldingResult(parameters: Bundle?, extra: Any?) {
        onDetached()
        when (extra) {
            is RankingPlayersDialogEntity -> {
                val controller = AppUtils.newHelperFor(RankingPlayerDialog::class.java)
                controller.listener = activity as ControllerCallbacks?
                val dialogScreen = DialogFactory.instantiateWithData(
                    RankingPlayerDialog::class.java,
                    extra,
                    controller,
                    parameters,
                    null
                )
                fragmentManager?.let {
                    dialogScreen.show(it, "playerDialog")
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_alliance_boss_donate_tab;
    }

    override fun handlesBack(): Boolean {
        return false
    }

    override fun initViews(view: View?) {
        view?.findViewById<TextView>(R.id.donate_info_tv)?.text = getString(R.string.alliance_boss_donation_info_msg)
        view?.findViewById<TextView>(R.id.all_donations_history_tv)?.text = getString(R.string.fragments_donation_history)
        ownedFragmentsView = view?.findViewById(R.id.owned_fragments)
        fragmentsInput = view?.findViewById(R.id.edit_text)
        // Starts at "0", the value onClick treats as nothing selected.
        fragmentsInput?.setText("0")
        noDonationsView = view?.findViewById(R.id.no_donations_message)
        view?.findViewById<IOButton>(R.id.donate_btn)?.setOnClickListener(this)
        donationsRecycler = view?.findViewById(R.id.donations_recycler_view)
        donationsRecycler?.isNestedScrollingEnabled = false
        donationsRecycler?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        donationsAdapter = WorldBossRankingAdapter(this)
        donationsRecycler?.adapter = donationsAdapter
        view?.findViewById<TextView>(R.id.position)?.setOnClickListener(ReviveOptionsClickListener(4, this))
        view?.findViewById<ImageView>(R.id.name)?.setOnClickListener(SwitchClickListener(5, this))
        view?.findViewById<ImageView>(R.id.fragments)?.setOnClickListener(FragmentClickListener(this, 8))
        // Registers this tab with the controller for updates.
        controller.setUpdateListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.donate_btn -> {
                // A blank field or exactly "0" only shows the neutral toast; anything else is
                // parsed and sent. For example "25" donates 25 fragments, and the field is reset
                // to "0" as soon as the request is started, without waiting for its result.
                val fragments = fragmentsInput?.text.toString()
                if (fragments.isBlank() || fragments == "0") {
                    showStyledToast(R.drawable.img_system_messages_neutral, getString(R.string.no_fragments_selected))
                } else {
                    val parsedFragments = fragments.toInt()
                    AsyncServiceFactory.createAsyncService(
                        AllianceBossAsyncService::class.java,
                        PlainServiceCallback(controller.listener)
                    ).donateFragments(parsedFragments)
                    fragmentsInput?.setText("0")
                }
            }
        }
    }

    override fun updateContent() {
        // With no donate info the owned count falls back to 0, and that 0 also becomes the bound
        // for the input watcher.
        val ownedFragments = model.donateTabInfo?.ownedFragments ?: 0
        ownedFragmentsView?.text = String.format(
            getString(R.string.fragments_in_possession),
            NumberUtils.groupingFormat.format(ownedFragments)
        )
        // limits the input to the number of owned fragments
        fragmentsWatcher?.let { fragmentsInput?.removeTextChangedListener(it) }
        // The previous watcher is removed first; without that, each refresh would stack another
        // watcher, and one holding an older owned count would keep acting on the input.
        val watcher = IntRangeTextWatcher(ownedFragments)
        fragmentsInput?.addTextChangedListener(watcher)
        fragmentsWatcher = watcher
        val donations = model.donateTabInfo?.donations
        // A non-null list, even an empty one, hides the no-data message and replaces the adapter's
        // items with a copy. Only a null list shows the message, and the adapter then keeps the
        // items it already had.
        if (donations != null) {
            val donationList = ArrayList<RankingItem>()
            donationList.addAll(donations)
            noDonationsView?.visibility = View.GONE
            donationsAdapter?.apply {
                items = donationList
                notifyDataSetChanged()
            }
        } else {
            noDonationsView?.text = getString(R.string.no_data_to_display)
            noDonationsView?.visibility = View.VISIBLE
        }
    }
}
