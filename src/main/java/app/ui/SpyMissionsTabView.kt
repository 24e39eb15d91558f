/*
 * Shows the model's goingMissions in a vertical list with header icons and dividers, or an
 * empty-state message when there are none. initViews must run first. It finds and keeps the header
 * icons, wires their hint listeners and creates the adapter, which updateContent later fills and
 * refreshes. Both states toggle the same eight views, and each branch sets every one of them.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.BaseFragment
import app.presenter.stub.SpyReportTabController
import app.ui.elvetor.ReviveOptionsClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity

class SpyMissionsTabView : BaseFragment<SpyMissionsTabEntity, SpyReportTabController>() {
    private var locationPic: ImageView? = null
    private var armyPic: ImageView? = null
    private var sandWatchPic: ImageView? = null
    private var emptyMessage: TextView? = null
    private var missionList: RecyclerView? = null
    private var missionAdapter: MissionsAdapter? = null
    override fun handlesBack(): Boolean {
        return false
    }

    override fun initViews(view: View?) {
        (view?.findViewById<View>(R.id.location_pic) as ImageView?).let {
            locationPic = it
            // With code 0, HintClickListener shows the missions direction tooltip on this icon.
            it?.setOnClickListener(HintClickListener(0, this))
        }
        (view?.findViewById<View>(R.id.army_pic) as ImageView?).let {
            armyPic = it
            it?.setOnClickListener(ReviveOptionsClickListener(1, this))
        }
        (view?.findViewById<View>(R.id.sand_watch_pic) as ImageView?).let {
            sandWatchPic = it
            // With code 0, SwitchClickListener shows the remaining time tooltip on this icon.
            it?.setOnClickListener(SwitchClickListener(0, this))
        }
        emptyMessage = view?.findViewById(R.id.empty_mission_msg)
        missionList = view?.findViewById(R.id.recycler)
        missionAdapter = MissionsAdapter()
        missionList?.adapter = missionAdapter
        // The adapter and layout manager are set only once, here. updateContent only swaps the
        // adapter's data.
        missionList?.layoutManager = LinearLayoutManager(context)
    }

    override fun updateContent() {
        val missionEntities = model.goingMissions
        // A null list counts as empty and takes the else branch.
        if (missionEntities?.isNotEmpty() == true) {
            emptyMessage?.visibility = View.GONE
            locationPic?.visibility = View.VISIBLE
            armyPic?.visibility = View.VISIBLE
            sandWatchPic?.visibility = View.VISIBLE
            // The divider views are looked up by id on each update rather than kept in fields, and
            // a missing one is skipped.
            view?.findViewById<ImageView>(R.id.vertical_div_1)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.vertical_div_2)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.horizontal_divider)?.visibility = View.VISIBLE
            missionList?.visibility = View.VISIBLE
            // Before being redrawn, the adapter receives the mission list, list mode 2 and the
            // model's holdingNumber as provinceNumber.
            missionAdapter?.let { missionAdapter ->
                val holdingNumber = model.holdingNumber
                missionAdapter.missions = missionEntities
                missionAdapter.listMode = 2
                missionAdapter.provinceNumber = holdingNumber
                missionAdapter.notifyDataSetChanged()
            }
            missionAdapter?.notifyDataSetChanged()
        } else {
            missionList?.visibility = View.GONE
            emptyMessage?.text = getLabel(R.string.no_missions_to_display)
            emptyMessage?.visibility = View.VISIBLE
            locationPic?.visibility = View.GONE
            armyPic?.visibility = View.GONE
            sandWatchPic?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.vertical_div_1)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.vertical_div_2)?.visibility = View.GONE
            view?.findViewById<View>(R.id.horizontal_divider)?.visibility = View.GONE
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.view_missions_from_tab
    }
}
