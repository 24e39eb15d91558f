/*
 * Shows the alliance premium rewards held in the model as a three-column item grid, with a claim
 * button and one info line. updateContent rebuilds the grid and the message from the model each
 * time it runs. A claim click creates an AlliancePremiumAsyncService through AsyncServiceFactory
 * with a refresh callback around the controller's listener, and calls claimRewards on it.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alliancepremium.AlliancePremiumDialogController
import alliancepremium.AlliancePremiumRefreshCallback
import app.fragments.BaseFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter

class AlliancePremiumRewardsTab : BaseFragment<AlliancePremiumRewardsTabEntity, AlliancePremiumDialogController>(),
    View.OnClickListener {

    private var infoMessage: TextView? = null
    private var adapter: ItemsAdapter? = null

    override fun handlesBack(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_alliance_premium_rewards_tab
    }

    /**
     * The adapter starts with no items. updateContent fills it later, so this must run first for
     * the grid to show anything.
     */
    override fun initViews(view: View?) {
        infoMessage = view?.findViewById(R.id.info_message)
        val recycler: RecyclerView? = view?.findViewById(R.id.recycler)
        recycler?.layoutManager = GridLayoutManager(activity, 3)
        adapter = ItemsAdapter(null)
        recycler?.adapter = adapter
    }

    override fun updateContent() {
        // The list is rebuilt in a fixed order: army first, then resources, then items. One army
        // entry, two resources and three items give six cells, two full rows of three.
        val items: ArrayList<ImperialItem> = ArrayList()

        model.army?.let { items.add(it) }
        model.resources?.let { items.addAll(it) }
        model.items?.let { items.addAll(it) }

        adapter?.setItems(items)

        val view: View? = view
        val claimButton: Button? = view?.findViewById(R.id.claim_button)
        val componentDivider: ImageView? = view?.findViewById(R.id.component_divider)
        // Only resources decide whether the claim button and its divider are shown. A model with
        // army or items but null resources has no claim button.
        if (model.resources == null) {
            componentDivider?.visibility = View.GONE
            claimButton?.visibility = View.GONE
        } else {
            componentDivider?.visibility = View.VISIBLE
            claimButton?.visibility = View.VISIBLE
            claimButton?.text = getRealString(R.string.claim)
            claimButton?.setOnClickListener(this)
        }

        // A claimed state wins over everything else. A null isClaimed counts as not claimed.
        val message: String =
            if (model.isClaimed != null && model.isClaimed == true) {
                getRealString(R.string.ap_rewards_already_taken_message)
            } else {
                // The no-rewards text is used only when army, resources and items are all null. An
                // empty but non-null list still counts as having rewards.
                if (model.resources == null && model.army == null && model.items == null) {
                    val title =
                        getRealString(
                            if (PelriRelV6App.isNewsVisible) {
                                R.string.title_alliance_premium
                            } else {
                                R.string.alliance_subscription
                            }
                        )
                    val alliancePremiumString = String.format(
                        getRealString(R.string.ap_no_rewards_message),
                        title
                    )
                    alliancePremiumString
                } else {
                    getRealString(R.string.ap_rewards_message)
                }
            }
        infoMessage?.text = message
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.claim_button -> {
                // A new callback and service are made for every click. How the claim's outcome
                // reaches the screen is left to the callback built around the controller's
                // listener.
                val callback = AlliancePremiumRefreshCallback(controller.listener)
                val service = AsyncServiceFactory.createAsyncService(
                    AlliancePremiumAsyncService::class.java,
                    callback
                ) as AlliancePremiumAsyncService
                service.claimRewards()
            }
        }
    }

}
