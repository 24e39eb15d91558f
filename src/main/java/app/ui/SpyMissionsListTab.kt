/*
 * Lists returning missions from a SpyMissionsTabEntity model inside one tab. initViews looks up
 * the header icons, attaches their click listeners and connects a MissionsAdapter to the recycler.
 * updateContent needs those fields, so it has to run after initViews. When missions exist, it
 * shows the header icons, dividers and list and feeds the adapter in "to" mode with the model's
 * holdingNumber. Otherwise it hides all of these and shows a no-missions message instead.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.fragments.BaseFragment
import app.ui.click2.BuyButtonListener
import app.presenter.stub.SpyReportTabController
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity

class SpyMissionsListTab : BaseFragment<SpyMissionsTabEntity, SpyReportTabController>() {
    var locationPic: ImageView? = null
    var armyPic: ImageView? = null
    var sandWatchPic: ImageView? = null
    var emptyMissionMsg: TextView? = null
    var recycler: RecyclerView? = null

    var adapter: MissionsAdapter? = null

    /**
     * Returns false unconditionally.
     */
    fun isFeatureEnabled() = false

    /**
     * Every lookup uses a safe call, so a null view leaves all fields null, and later updates do
     * nothing to them.
     */
    override fun initViews(view: View?) {
        locationPic = view?.findViewById(R.id.location_pic)
        locationPic?.setOnClickListener(FragmentClickListener(this, 0))

        armyPic = view?.findViewById(R.id.army_pic)
        armyPic?.setOnClickListener(BuyButtonListener(1, this))

        sandWatchPic = view?.findViewById(R.id.sand_watch_pic)
        sandWatchPic?.setOnClickListener(ActionClickListener(0, this))

        emptyMissionMsg = view?.findViewById(R.id.empty_mission_msg)

        recycler = view?.findViewById(R.id.recycler)
        adapter = MissionsAdapter()
        recycler?.adapter = adapter
        // LinearLayoutManager lays rows out vertically by default.
        recycler?.layoutManager = LinearLayoutManager(context)
    }

    override fun updateContent() {
        val missions = model.returningMissions
        // A null array and an empty array both lead to the empty-state branch.
        if (missions != null && missions.isNotEmpty()) {
            emptyMissionMsg?.visibility = View.GONE

            locationPic?.visibility = View.VISIBLE
            armyPic?.visibility = View.VISIBLE
            sandWatchPic?.visibility = View.VISIBLE

            // The dividers are not stored in fields, so they are looked up again on each update,
            // and a null fragment view skips them.
            view?.findViewById<ImageView>(R.id.vertical_div_1)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.vertical_div_2)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.horizontal_divider)?.visibility = View.VISIBLE

            recycler?.visibility = View.VISIBLE

            adapter?.apply {
                // The holding number becomes the province number printed on every row.
                val pn = model.holdingNumber
                this.missions = missions
                // This tab always uses the "to" mode, which matches its spy_missions_to tab label.
                this.listMode = MissionsAdapter.MODE_SPY_REPORTS_TO
                this.provinceNumber = pn
                notifyDataSetChanged()
            }

            adapter?.notifyDataSetChanged()
        } else {
            recycler?.visibility = View.GONE

            // The empty message text is reloaded from resources each time this branch runs.
            emptyMissionMsg?.text = getRealString(R.string.no_missions_to_display)
            emptyMissionMsg?.visibility = View.VISIBLE

            locationPic?.visibility = View.GONE
            armyPic?.visibility = View.GONE
            sandWatchPic?.visibility = View.GONE

            view?.findViewById<ImageView>(R.id.vertical_div_1)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.vertical_div_2)?.visibility = View.GONE
            view?.findViewById<View>(R.id.horizontal_divider)?.visibility = View.GONE
        }
    }

    /**
     * Names the layout that supplies every view id used by this tab.
     */
    override fun getContentLayoutId() = R.layout.view_missions_to_tab
}
