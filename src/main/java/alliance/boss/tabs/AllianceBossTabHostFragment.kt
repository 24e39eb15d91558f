/*
 * Hosts the alliance boss screen: a header with the fragment progress, an info button and a summon
 * button, above four tabs for attack, donation, attack points and rewards. The header is inflated
 * in initHeader and then attached and bound in initViews, so initHeader has to run first for the
 * header views to be found. updateContent reads the model as an AllianceBossEntity, keeps it in
 * bossEntity, and redraws the progress, the rules text and the summon button from it. onClick then
 * uses that stored entity to check a summon request before sending it.
 */
package alliance.boss.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.fragments.TabContent
import app.fragments.TabHostFragment
import app.mvc.controller.Controller
import app.service.callbacks3.AllianceBossLoader
import app.service.callbacks3.ServiceCallback
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.nomads.HeaderView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService
import org.pelrirel.android.v6.util.NumberUtils

class AllianceBossTabHostFragment : TabHostFragment(), View.OnClickListener,
    AllianceBossAttackFragment.Listener {

    /** The tabs load their data through AllianceBossLoader. */
    override fun createController(): Controller = AllianceBossLoader()

    private var headerLayout: View? = null
    private var headerView: HeaderView? = null
    private var summonInfoView: TextView? = null
    /**
     * Rules text prepared in updateContent for the info dialog; null when the entity has no rules.
     */
    private var infoText: String? = null
    private var summonButton: IOButton? = null
    /**
     * Last entity seen by updateContent. onClick checks summons against it, so a click before the
     * first update is refused.
     */
    private var bossEntity: AllianceBossEntity? = null
    private var progressBar: ProgressBar? = null

    override fun initHeader(inflater: LayoutInflater?, viewGroup: ViewGroup?) {
        super.initHeader(inflater, viewGroup)
        // Inflated without a parent; initViews inserts it at the top of tabBarHeader.
        headerLayout = inflater?.inflate(R.layout.alliance_boss_header, null)
    }

    override fun updateContent() {
        super.updateContent()
        // The cast throws if the model is null or of another type.
        bossEntity = model as AllianceBossEntity

        headerView?.setHeader(R.drawable.alliance_boss_header)
        bossEntity?.apply {
            val groupingDecimalFormat =  NumberUtils.groupingFormat;
            val formattedNeededFragments=groupingDecimalFormat.format(neededFragments)
            val formattedAvailableFragments=groupingDecimalFormat.format(availableFragments)
            summonInfoView?.text = "$formattedAvailableFragments / $formattedNeededFragments"
            progressBar?.progress = 0
            // For example, 250 of 1000 fragments gives 25.0 and a bar at 25. toInt truncates, so
            // 99.9 shows 99, and 3 of 1000 gives 0.3, which the check below raises to 1.
            var progressRate: Double =
                (availableFragments.toDouble() / neededFragments.toDouble()) * 100
            progressBar?.max = 100
            // any collected fragment shows at least 1%
            if (progressRate < 1 && availableFragments != 0)
                progressRate = 1.0
            progressBar?.progress = progressRate.toInt()
        }

        bossEntity?.let {
            // Each "*" in the rules becomes a bullet followed by a space, so "*Attack" turns into
            // "• Attack", and then the ends are trimmed.
            infoText = it.rules?.replace("*", "\u2022 ")?.trim()
            // Without hasRights the button is hidden. With it, the yellow style is used only when
            // fragments reach the need and activeBossType is 0. Every other case gets the inactive
            // style yet stays clickable, and onClick then explains the refusal with a toast.
            if (it.hasRights) {
                summonButton?.visibility = View.VISIBLE
                if (!(it.availableFragments >= it.neededFragments && bossEntity?.activeBossType == 0)) {
                    summonButton?.isClickable = true
                    summonButton?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.TextColorWhite)
                    )
                    summonButton?.setBackgroundResource(R.drawable.img_button_inactive_small)
                } else {
                    summonButton?.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.LoginThemeButtonTextColor)
                    )
                    summonButton?.setBackgroundResource(R.drawable.button_yellow_login_view)
                }
            } else
                summonButton?.visibility = View.GONE
        }
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        tabBarHeader.addView(headerLayout, 0)
        headerView = headerLayout?.findViewById(R.id.header_view)
        summonInfoView = headerLayout?.findViewById(R.id.summon_info_points)
        progressBar = headerLayout?.findViewById(R.id.progress_bar)
        headerLayout?.findViewById<ImageButton>(R.id.info)?.setOnClickListener(this)
        summonButton = headerLayout?.findViewById(R.id.summon_button)
        summonButton?.text = getString(R.string.start)
        summonButton?.setOnClickListener(this)
        headerLayout?.findViewById<TextView>(R.id.collect_fragments_info)?.text =
            getString(R.string.collect_fragments_info)
    }

    override fun createTabAdapter(): TabAdapter {
        val tabs = ArrayList<TabContent<*, *>>()
        tabs.add(AllianceBossAttackFragment(this))
        tabs.add(AllianceBossDonateTab())
        tabs.add(PointsFragment())
        tabs.add(AllianceBossRewardsTab())
        // Tab order is fixed here: attack 0, donate 1, points 2, rewards 3, which is what
        // selectedTab indexes.
        return TabPagerAdapter(tabs, this)
    }

    /** The attack tab asked for the boss again; the result reaches this host through its controller. */
    override fun onBossLoaded() {
    }

    override fun getTitleText(): String {
        return getString(R.string.alliance_boss_title)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.info -> {
                DialogFactory.createWithTitleAndMessage(
                    DialogScreen.DialogType.NONE, getString(R.string.dialog_title_default),
                    infoText, null
                ).show(dialogFragmentManager, "info")
            }

            // Checks run in order. A missing entity or an activeBossType other than 0 gives the
            // summoned message, and too few fragments gives the not-enough message. Only then is
            // summonBoss sent with selectedTab + 1, for example 1 while the attack tab is
            // selected.
            R.id.summon_button -> {
                val entity = bossEntity
                if (entity == null || entity.activeBossType != 0) {
                    showStyledToast(
                        R.drawable.img_system_messages_neutral,
                        getString(R.string.alliance_boss_summoned_msg)
                    )
                    return
                }

                if (entity.availableFragments < entity.neededFragments) {
                    showStyledToast(
                        R.drawable.img_system_messages_neutral,
                        getString(R.string.not_enough_fragments)
                    )
                    return
                } else {
                    AsyncServiceFactory.createAsyncService(
                        AllianceBossAsyncService::class.java,
                        ServiceCallback(
                            (controller as AllianceBossLoader).listener
                        )
                    ).summonBoss(selectedTab + 1)
                }
            }
        }
    }

    /**
     * Names each tab by its content type; a type not listed here gets a null title passed to
     * createTabButton.
     */
    private class TabPagerAdapter(
        tabs: ArrayList<TabContent<*, *>>,
        private val host: AllianceBossTabHostFragment
    ) :
        TabAdapter(tabs) {
        override fun createTabView(tabContent: TabContent<*, *>): View {
            var tabTitle: String? = null

            if (tabContent is AllianceBossAttackFragment) {
                tabTitle = host.getString(R.string.alliance_boss_attack)
            }

            if (tabContent is AllianceBossDonateTab) {
                tabTitle = host.getString(R.string.donate)
            }

            if (tabContent is PointsFragment) {
                tabTitle = host.getString(R.string.alliance_boss_attacks)
            }

            if (tabContent is AllianceBossRewardsTab) {
                tabTitle = host.getString(R.string.world_boss_rewards_tab)
            }

            return host.createTabButton(tabTitle)
        }
    }
}
