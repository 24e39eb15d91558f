/*
 * Shows the rewards tab: a description text plus weekly and daily reward lists, each backed by its
 * own CavesRewardsAdapter. initViews finds the views, wires the info buttons and sets up the two
 * vertical lists. updateContent copies titles, description and reward arrays from model into them.
 * The companion functions build title-and-message dialogs from the model's weekly or daily fields.
 */
package app.caves

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CavesTabs
import app.fragments.BaseFragment
import app.ui.FragmentClickListener
import app.ui.SwitchClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.caves.CavesRewardsEntity

/**
 * Rewards tab of Caves of Conquest: description plus weekly and daily reward lists.
 */
class CavesRewardsFragment : BaseFragment<CavesRewardsEntity, CavesTabs>() {

    /**
     * These stay null until initViews runs, and the safe calls below skip any view not found.
     */
    var rewardsInfo: TextView? = null
    var weeklyRewardsTitle: TextView? = null
    var dailyRewardsTitle: TextView? = null
    var weeklyRewardsAdapter: CavesRewardsAdapter? = null
    var dailyRewardsAdapter: CavesRewardsAdapter? = null

    override fun getLayoutResId(): Int = R.layout.caves_of_conquest_rewards_view

    /**
     * Returning false reports that this fragment does not handle back presses itself.
     */
    override fun handlesBack(): Boolean = false

    override fun initViews(view: View?) {
        rewardsInfo = view?.findViewById(R.id.rewards_info)

        weeklyRewardsTitle = view?.findViewById(R.id.weekly_rewards_title_tv)
        // The weekly info button gets SwitchClickListener(3, this), while the daily button gets
        // FragmentClickListener(this, 5).
        view?.findViewById<ImageButton>(R.id.weekly_rewards_info_btn)?.setOnClickListener(
            SwitchClickListener(3, this)
        )

        dailyRewardsTitle = view?.findViewById(R.id.daily_rewards_title_tv)
        view?.findViewById<ImageButton>(R.id.daily_rewards_info_btn)?.setOnClickListener(
            FragmentClickListener(this, 5)
        )

        val weeklyRecycler = view?.findViewById<ExpandableHeightRecyclerView>(R.id.weekly_rewards_recycler)
        val dailyRecycler = view?.findViewById<ExpandableHeightRecyclerView>(R.id.daily_rewards_recycler)

        weeklyRewardsAdapter = CavesRewardsAdapter()
        dailyRewardsAdapter = CavesRewardsAdapter()

        weeklyRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Nested scrolling is turned off so the list does not take part in nested scrolling with a
        // scrolling parent.
        weeklyRecycler?.isNestedScrollingEnabled = false
        weeklyRecycler?.adapter = weeklyRewardsAdapter

        dailyRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dailyRecycler?.isNestedScrollingEnabled = false
        dailyRecycler?.adapter = dailyRewardsAdapter
    }

    override fun updateContent() {
        rewardsInfo?.text = model.description
        weeklyRewardsTitle?.text = model.weeklyTitle
        dailyRewardsTitle?.text = model.dailyTitle

        // If updateContent runs before initViews, the adapter is null and nothing happens. A null
        // reward array leaves the previously shown rewards in place.
        weeklyRewardsAdapter?.let { adapter ->
            model.weeklyRewards?.let {
                adapter.rewards = it
                // notifyDataSetChanged rebinds every row, since the array is replaced wholesale.
                adapter.notifyDataSetChanged()
            }
        }
        dailyRewardsAdapter?.let { adapter ->
            model.dailyRewards?.let {
                adapter.rewards = it
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {

        /**
         * This reads fragment.model, so it needs the model loaded. The dialog is shown with the
         * tag "dailyRewards" and passes null as the last argument.
         */
        fun onDailyRewardsInfoClick(fragment: CavesRewardsFragment) {
            DialogFactory.createWithTitleAndMessage(
                org.pelrirel.android.v6.dialog.DialogScreen.DialogType.NONE,
                fragment.model.dailyTitle,
                fragment.model.dailyDescription,
                null
            ).show(fragment.dialogFragmentManager, "dailyRewards")
        }

        /**
         * This mirrors the daily version, using the weekly title, description and the
         * "weeklyRewards" tag.
         */
        fun onWeeklyRewardsInfoClick(fragment: CavesRewardsFragment) {
            DialogFactory.createWithTitleAndMessage(
                org.pelrirel.android.v6.dialog.DialogScreen.DialogType.NONE,
                fragment.model.weeklyTitle,
                fragment.model.weeklyDescription,
                null
            ).show(fragment.dialogFragmentManager, "weeklyRewards")
        }
    }
}
