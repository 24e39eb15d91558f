/*
 * Hosts a two-tab spy missions screen driven by a SpyReportTabController. Each updateContent call
 * packs the static spyReportId into a Bundle under "spyReportId". It passes that Bundle both as
 * the fragment's params and as the controller's arguments, then runs the base refresh. The tab
 * adapter holds the list tab first and SpyMissionsTabView second, with a text button as each tab's
 * header.
 */
package app.ui

import android.os.Bundle
import android.view.View

import app.fragments.TabContent
import app.fragments.TabHostFragment
import app.mvc.controller.ViewBaseController
import app.mvc.controller.Controller
import app.presenter.stub.SpyReportTabController
import org.pelrirel.android.seasons.R

import java.io.Serializable

class SpyMissionsFragment : TabHostFragment() {

    override fun getTitleText(): String = getRealString(R.string.missions_view_title)

    override fun createController(): Controller = SpyReportTabController()

    override fun updateContent() {
        val args = Bundle()
        args.putInt("spyReportId", spyReportId)
        setParams(args)
        (controller as ViewBaseController<*>).arguments = args

        // The base refresh runs last, so it already sees the arguments for the current
        // spyReportId.
        super.updateContent()
    }

    override fun createTabAdapter(): TabHostFragment.TabAdapter {
        val tabs = ArrayList<TabContent<*, *>>()
        tabs.add(SpyMissionsListTab())
        tabs.add(SpyMissionsTabView())
        return SpyMissionsTabAdapter(tabs, this)
    }

    class SpyMissionsTabAdapter(
        tabs: ArrayList<TabContent<*, *>>,
        private val host: SpyMissionsFragment
    ) : TabHostFragment.TabAdapter(tabs) {

        override fun createTabView(tab: TabContent<out Serializable, out Controller>) : View {
            // SpyMissionsListTab gets the spy_missions_to label, and any other tab gets
            // spy_missions_from.
            val str = if (tab is SpyMissionsListTab) host.getRealString(R.string.spy_missions_to) else
                host.getRealString(R.string.spy_missions_from)
            return host.createTabButton(str)
        }
    }

    /**
     * The value is shared by every instance through the companion and starts at 0. It must be set
     * before updateContent so that the right id is sent.
     */
    companion object {
        @JvmField
        var spyReportId: Int = 0
    }
}
