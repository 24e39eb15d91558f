/*
 * Shows the barracks' current unit trainings as three collapsible groups (in training, completed,
 * pending), each a header bound from the model plus a RecyclerView of items. The controller's
 * trainings service is asked to load for the unit type of the selected tab; when content arrives,
 * updateContent binds the headers, fills the adapters, restores which groups were expanded and
 * resizes the lists. Expand and collapse animate each list's height and header arrow, and
 * expandedStates records the open groups between updates. Item rows run live countdowns through a
 * shared CountdownTimer, and instant, mobilize, train-all, mobilize-all and cancel actions go back
 * to the trainings service. Two static flags limit the quest guidance arrow to one instant and one
 * mobilize button.
 */
package app.barracks3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.SystemClock
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import java.util.ArrayList
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.activity.DispatcherActivity
import org.pelrirel.android.v6.custom.view.CustomTabsView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.RVNestedScrollView
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType
import org.pelrirel.android.v6.util.ViewUtils2
import app.adapters.ObjectArrayAdapter
import animation.BitmapDrawableWrapper
import app.quest.QuestGlowHelper
import app.quest.QuestNavigationData
import app.task.AppUtils
import ui.countdown.CountdownTimer
import app.ui.listeners.IntListener
import ui.listeners.MulticastClickListener
import barracks.BarracksTrainingsPager
import premium2.NotEnoughDiamondsDialog

/**
 * Screen view for the trainings model; it acts as click listener for the train-all buttons,
 * receives countdown callbacks and handles unit-type tab selection.
 */
class BarracksTrainingsView :
        AbstractView<BarracksTrainingsEntity, BarracksTrainingsPager>(),
        View.OnClickListener, CountdownTimer.CountdownListener,
        CustomTabsView.TabListener {

    /**
     * Each of the three groups keeps four linked fields: the group's header view, its GroupHolder,
     * its RecyclerView and that list's adapter, all set once in initViews.
     */
    var startedGroup: View? = null
    var startedGroupHolder: GroupHolder? = null
    var startedRecycler: RecyclerView? = null
    var startedAdapter: InnerAdapter? = null

    var completedGroup: View? = null
    var completedGroupHolder: GroupHolder? = null
    var completedRecycler: RecyclerView? = null
    var completedAdapter: InnerAdapter? = null

    var pendingGroup: View? = null
    var pendingGroupHolder: GroupHolder? = null
    var pendingRecycler: RecyclerView? = null
    var pendingAdapter: InnerAdapter? = null

    /**
     * Outer scroll container; expandGroup points its nested-scroll target at the list just opened,
     * and a scroll dismisses the quest arrows.
     */
    var nestedScrollView: RVNestedScrollView? = null
    /**
     * Keyed by GROUP_TYPE_*; true means the group is open. expandGroup and collapseGroup only act
     * when the stored value differs from the wanted one, so it must match what is on screen.
     */
    var expandedStates: SparseBooleanArray? = null
    /**
     * Created by the first setupRecycler call and shared by all three lists, so rows can move
     * between groups without new inflation.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Drives the per-row countdowns; tasks are keyed by training id and removed again when a row
     * is rebound or recycled.
     */
    var trainingTimer: CountdownTimer? = null
    /**
     * Created lazily on the first update that carries a discount and then reused for the banner's
     * countdown.
     */
    var discountTimer: CountdownTimer? = null
    /**
     * Upper bound in pixels for an expanded list; a list whose estimated content is taller gets
     * this height and scrolls internally.
     */
    var maxExpandedHeight: Int = 0

    var discountBanner: DiamondDiscountBanner? = null
    var subTabTitle: TextView? = null
    var typeTabs: CustomTabsView? = null
    /**
     * Set on every tab selection; when it is still set at the next updateContent, a load for the
     * current unit type is started there.
     */
    var tabReloadPending: Boolean = false
    /**
     * Guards onErrorCode so at most one reload is issued per error; cleared again in
     * updateContent.
     */
    private var errorReloadDone: Boolean = false

    /**
     * Cached from the model in updateContent and compared with the costs before any diamond
     * purchase is sent.
     */
    var diamondsBalance: Int = 0
    var diamondsRequired: Int = 0

    companion object {
        /**
         * Static, so shared by every instance: once the quest arrow has been placed on an instant
         * button, later instant buttons are skipped in bindTrainingItem.
         */
        @JvmField
        var pendingInstantFlag: Boolean = false
        /**
         * Static companion of pendingInstantFlag; set after an instant button received the quest
         * arrow, which then makes later instant bindings return early.
         */
        @JvmField
        var pendingMobilizeFlag: Boolean = false

        /**
         * Group keys used in expandedStates and in every branch that picks a group's views; they
         * must stay 0, 1, 2 because loops run from STARTED to PENDING.
         */
        private const val GROUP_TYPE_STARTED = 0
        private const val GROUP_TYPE_COMPLETED = 1
        private const val GROUP_TYPE_PENDING = 2

        /** Button 111 of the cancel-training dialog cancels that training. */
        @JvmStatic
        fun cancelTrainingOnConfirm(view: BarracksTrainingsView, item: TrainingsItem, which: Int) {
            // Any other button of the dialog leaves the training untouched.
            if (which == 111) {
                view.controller?.trainingsService()?.cancelTraining(item.id, view.currentUnitsType())
            }
        }
    }

    override fun getTitleText(): String = getRealString(R.string.barracks_current_trainings)

    override fun getLayoutId(): Int = R.layout.barracks_all_trainings_view

    /**
     * Runs the base reload and then asks the trainings service for the unit type currently chosen
     * in the tabs.
     */
    override fun reload(arg: Bundle) {
        super.reload(arg)
        val controller = controller
        if (controller != null) {
            controller.trainingsService().load(currentUnitsType())
        }
    }

    /**
     * All groups are shut without animation first, so the list shown for the new unit type starts
     * collapsed.
     */
    override fun onTabSelected(tab: View) {
        collapseGroup(0, false)
        collapseGroup(1, false)
        collapseGroup(2, false)

        tabReloadPending = true
        // The tab view's tag holds its index, the same index used by currentUnitsType and the
        // SubTabItem list.
        val tab = tab.tag as Int
        // Reselecting the shown tab returns here with tabReloadPending still true, so the next
        // updateContent will start a load.
        if (typeTabs?.currentSubTab == tab)
            return

        typeTabs?.currentSubTab = tab
        typeTabs?.populateTabs()
        // A new tab was chosen: the flag is cleared and the load starts at once, so updateContent
        // does not issue a second one.
        if (tabReloadPending) {
            tabReloadPending = false
            val controller = controller
            if (controller != null) {
                controller.trainingsService().load(currentUnitsType())
            }
        }
    }

    /**
     * Maps the tab index to a UnitsType and, as a side effect, writes that type's title into
     * subTabTitle; every load call goes through here, so the title always follows the requested
     * type. A null tabs view or an index outside 0..7 yields ALL and leaves the title unchanged.
     * Example: index 4 sets the cavalry title and returns UnitsType.CAVALRY.value.
     */
    fun currentUnitsType(): String {
        val unitType: UnitsType = when (typeTabs?.currentSubTab) {
            0 -> {
                subTabTitle?.text = getRealString(R.string.all)
                UnitsType.ALL
            }
            1 -> {
                subTabTitle?.text =
                    getRealString(R.string.barracks_trainings_tab_title_spearmen)
                UnitsType.SPEARMEN
            }
            2 -> {
                subTabTitle?.text =
                    getRealString(R.string.barracks_trainings_tab_title_swordsmen)
                UnitsType.SWORDSMEN
            }
            3 -> {
                subTabTitle?.text =
                    getRealString(R.string.black_market_subtab_archers)
                UnitsType.ARCHERS
            }
            4 -> {
                subTabTitle?.text =
                    getRealString(R.string.black_market_subtab_cavalry)
                UnitsType.CAVALRY
            }
            5 -> {
                subTabTitle?.text =
                    getRealString(R.string.command_center_counter_espionage_spies)
                UnitsType.SPIES
            }
            6 -> {
                subTabTitle?.text =
                    getRealString(R.string.depot_station_gold_transfer_wagons)
                UnitsType.SUPPLY_WAGONS
            }
            7 -> {
                subTabTitle?.text =
                    getRealString(R.string.barracks_trainings_tab_title_siege)
                UnitsType.SIEGE_MACHINES
            }
            else -> UnitsType.ALL
        }
        return unitType.value
    }

    /**
     * Ensures params exists and tags it with from_barracks_training_view before the base refresh
     * runs, so the flag travels with every refresh of this view.
     */
    override fun refresh() {
        if (params == null) {
            params = Bundle()
        }
        params?.putBoolean("from_barracks_training_view", true)
        super.refresh()
    }

    /**
     * Builds the quest helper and expandedStates first, because later bindings and tab callbacks
     * read both, then wires the groups, lists, timer, scroll listener and unit-type tabs.
     */
    override fun initViews(v: View) {
        navHelper = QuestGlowHelper()
        expandedStates = SparseBooleanArray()

        discountBanner = v.findViewById(R.id.diamond_discount_banner)

        startedGroup = v.findViewById(R.id.started_group)
        // GroupHolder looks its child views up inside the given group view; a null group gives a
        // holder whose fields are all null.
        startedGroupHolder = GroupHolder(startedGroup)
        completedGroup = v.findViewById(R.id.completed_group)
        completedGroupHolder = GroupHolder(completedGroup)
        pendingGroup = v.findViewById(R.id.pending_group)
        pendingGroupHolder = GroupHolder(pendingGroup)

        startedRecycler = v.findViewById(R.id.started_recycler)
        startedAdapter = InnerAdapter()
        // The first setupRecycler call also creates the shared view pool used by the other two
        // lists.
        setupRecycler(startedRecycler, startedAdapter)

        completedRecycler = v.findViewById(R.id.completed_recycler)
        completedAdapter = InnerAdapter()
        setupRecycler(completedRecycler, completedAdapter)
        pendingRecycler = v.findViewById(R.id.pending_recycler)
        pendingAdapter = InnerAdapter()
        setupRecycler(pendingRecycler, pendingAdapter)

        subTabTitle = v.findViewById(R.id.training_groups_current_tab_title)

        // Created here for the view's lifetime and cancelled in onDestroy.
        trainingTimer = CountdownTimer(this)

        nestedScrollView = v.findViewById(R.id.nested)
        nestedScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                navHelper.dismissArrows()
            })

        // Deferred until the root view is laid out; the listener is handed this view and the value
        // 1.
        ViewUtils2.runWhenLaidOut(v, IntListener(1, this))

        typeTabs = v.findViewById(R.id.type_tabs_layout)
        typeTabs?.tabListener = this
        // The eight SubTabItems are added at indexes 0 to 7 in the same order currentUnitsType and
        // updateContent use, so an icon's position decides which unit type it loads.
        typeTabs?.let {
            val list = ArrayList<CustomTabsView.SubTabItem>().apply {
                add(0, CustomTabsView.SubTabItem(
                    R.drawable.trainings_all,
                    R.drawable.trainings_all_dark, null))
                add(1, CustomTabsView.SubTabItem(
                    R.drawable.trainings_spears,
                    R.drawable.trainings_spears_dark, null))
                add(2, CustomTabsView.SubTabItem(
                    R.drawable.trainings_sword,
                    R.drawable.trainings_sword_dark, null))
                add(3, CustomTabsView.SubTabItem(
                    R.drawable.trainings_arrows,
                    R.drawable.trainings_arrows_dark, null))
                add(4, CustomTabsView.SubTabItem(
                    R.drawable.trainings_horseman,
                    R.drawable.trainings_horseman_dark, null))
                add(5, CustomTabsView.SubTabItem(
                    R.drawable.trainings_spy,
                    R.drawable.trainings_spy_dark, null))
                add(6, CustomTabsView.SubTabItem(
                    R.drawable.trainings_carts,
                    R.drawable.trainings_carts_dark, null))
                add(7, CustomTabsView.SubTabItem(
                    R.drawable.trainings_catapult,
                    R.drawable.trainings_catapult_dark, null))
            }
            it.setSubTabItems(list)
        }
    }

    /**
     * Both countdown timers are cancelled before the base teardown so no countdown keeps running
     * after the view is destroyed.
     */
    override fun onDestroy() {
        if (trainingTimer != null)
            trainingTimer!!.cancel()

        if (discountTimer != null) {
            discountTimer!!.cancel()
        }

        super.onDestroy()
    }

    override fun onErrorCode(errorCode: Int) {
        // Reloads only while the fragment is attached and showing, so no load starts for a screen
        // that is hidden or gone. Only one reload is made until content next arrives.
        if (isAdded && isVisible && !errorReloadDone) {
            errorReloadDone = true
            val controller = controller
            if (controller != null) {
                controller.trainingsService().load(currentUnitsType())
            }
        }
    }

    /**
     * Every list gets its own wrapping layout manager and the shared pool. View type 0 keeps up to
     * 30 spare rows. Change animations are switched off so rows rebound with new data are redrawn
     * in place instead of cross-fading.
     */
    fun setupRecycler(recycler: RecyclerView?, adapter: InnerAdapter?) {
        if (recycledViewPool == null) {
            recycledViewPool = RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(0, 30)
            }
        }

        recycler?.layoutManager = WrappingLinearLayoutManager(context)
        recycler?.setRecycledViewPool(recycledViewPool)
        (recycler?.itemAnimator as SimpleItemAnimator?)
                ?.supportsChangeAnimations = false
        recycler?.adapter = adapter
    }

    /**
     * Called when new model data is ready: applies a pending unit-type filter, binds the discount
     * banner and diamond values, starts a tab reload if one is owed, binds the three headers and
     * lists, and finally reopens groups that were expanded before.
     */
    override fun updateContent() {
        navHelper.dismissArrows()

        // A fresh model means the last error is handled, so the next error may trigger one reload
        // again.
        errorReloadDone = false
        val params = this.params
        if (params != null) {
            if (params.containsKey("barrack_id")) {
                params.getInt("barrack_id")
            }

            // A filter passed in params selects the matching tab and title; the key is removed
            // afterwards so later updates keep whatever tab the user picks. Example: the SPIES
            // value selects tab 5; an unknown or null value selects tab 0 and the all title.
            if (params.containsKey("filter_value")) {
                // check unit type to calculate the tab
                val unitType: String? = params.getString("filter_value")
                var unitsTabIndex = 0
                if (unitType == UnitsType.SPEARMEN.value) {
                    unitsTabIndex = 1
                    subTabTitle?.text =
                        getRealString(R.string.barracks_trainings_tab_title_spearmen)
                } else if (unitType == UnitsType.SWORDSMEN.value) {
                    unitsTabIndex = 2
                    subTabTitle?.text =
                        getRealString(R.string.barracks_trainings_tab_title_swordsmen)
                } else if (unitType == UnitsType.ARCHERS.value) {
                    unitsTabIndex = 3
                    subTabTitle?.text = getRealString(R.string.black_market_subtab_archers)
                } else if (unitType == UnitsType.CAVALRY.value) {
                    unitsTabIndex = 4
                    subTabTitle?.text = getRealString(R.string.black_market_subtab_cavalry)
                } else if (unitType == UnitsType.SPIES.value) {
                    unitsTabIndex = 5
                    subTabTitle?.text =
                        getRealString(R.string.command_center_counter_espionage_spies)
                } else if (unitType == UnitsType.SUPPLY_WAGONS.value) {
                    unitsTabIndex = 6
                    subTabTitle?.text =
                        getRealString(R.string.depot_station_gold_transfer_wagons)
                } else if (unitType == UnitsType.SIEGE_MACHINES.value) {
                    unitsTabIndex = 7
                    subTabTitle?.text =
                        getRealString(R.string.barracks_trainings_tab_title_siege)
                } else {
                    unitsTabIndex = 0
                    subTabTitle?.text = getRealString(R.string.all)
                }

                typeTabs?.currentSubTab = unitsTabIndex
                params.remove("filter_value")
            }
        }

        // With a discount the banner shows its percent and title and counts down; timeLeft is in
        // seconds, so 3600 becomes 3,600,000 ms. Without one the banner is hidden.
        val discount = model?.diamondDiscount
        if (discount != null) {
            val percent = discount.diamondDiscountPercent
            if (discountBanner != null) {
                discountBanner?.setContent(percent, discount.title)
            }
            if (discountTimer == null) {
                discountTimer = CountdownTimer(this, false)
            }
            val endTime = discount.timeLeft * 1000L
            if (discountBanner != null) {
                discountBanner?.startCountdown(endTime, discountTimer!!)
            }
            discountBanner?.visibility = View.VISIBLE
        } else {
            discountBanner?.visibility = View.GONE
        }

        // Missing model values fall back to 0, so with no model a train-all tap passes the balance
        // check (0 >= 0).
        diamondsRequired = model?.instantAllCost ?: 0

        diamondsBalance = model?.availableDiamonds ?: 0
        // Redraws the tabs so the index chosen above or by a tab tap is shown selected.
        typeTabs?.populateTabs()

        if (tabReloadPending) {
            tabReloadPending = false
            val controller = controller
            if (controller != null) {
                controller.trainingsService().load(currentUnitsType())
            }
        }

        // Headers are bound before the adapters get their items; the header click listeners read
        // the model again at click time.
        bindGroupHolder(startedGroupHolder, GROUP_TYPE_STARTED)
        bindGroupHolder(completedGroupHolder, GROUP_TYPE_COMPLETED)
        bindGroupHolder(pendingGroupHolder, GROUP_TYPE_PENDING)

        val trainingGroups = model?.trainingGroups
        if (trainingGroups != null) {
            // Each list receives its own array from the model; with no trainingGroups all three
            // get null.
            startedAdapter?.setItems(trainingGroups.started)
            completedAdapter?.setItems(trainingGroups.completed)
            pendingAdapter?.setItems(trainingGroups.pending)
        } else {
            startedAdapter?.setItems(null)
            completedAdapter?.setItems(null)
            pendingAdapter?.setItems(null)
        }

        // Restore expanded states
        val expandStates: SparseBooleanArray? = expandedStates
        // Walks every recorded group: a group that was open and still has rows is reopened, an
        // open group whose list is now empty or missing is collapsed with animation. Closed groups
        // are left alone.
        if (expandStates != null) {
            var i = 0
            val size = expandStates.size()
            while (i < size) {
                val groupItem = expandStates.keyAt(i)
                if (expandStates.get(groupItem, false)) {
                    var recycler: RecyclerView? = null
                    if (groupItem == GROUP_TYPE_STARTED) {
                        recycler = startedRecycler
                    } else if (groupItem == GROUP_TYPE_COMPLETED) {
                        recycler = completedRecycler
                    } else if (groupItem == GROUP_TYPE_PENDING) {
                        recycler = pendingRecycler
                    }

                    val isEmpty = recycler == null || recycler!!.adapter == null || recycler!!.adapter!!.itemCount <= 0

                    if (!isEmpty) {
                        // Keep section expanded
                        expandStates.put(groupItem, false) // reset to trigger expand
                        expandGroup(groupItem, false)
                    } else {
                        // Reset to collapsed
                        collapseGroup(groupItem, true)
                    }
                }
                i++
            }
        }

        // Asks for a new layout of the scroll container so it picks up the changed header contents
        // and list heights.
        nestedScrollView?.requestLayout()
    }

    /**
     * Binds one group header: header click behaviour, train-all and mobilize-all listeners, the
     * trainings count line, and the labels and buttons that fit the group type. For the started
     * and completed groups it also offers the group's items to bindTrainingItem for the quest
     * arrow.
     */
    fun bindGroupHolder(groupHolder: GroupHolder?, groupType: Int) {
        val trainingGroups = model?.trainingGroups
        var groupItems: Array<TrainingsItem>? = null
        if (groupType == GROUP_TYPE_STARTED) {
            groupItems = trainingGroups?.started
        } else if (groupType == GROUP_TYPE_COMPLETED) {
            groupItems = trainingGroups?.completed
        } else if (groupType == GROUP_TYPE_PENDING) {
            groupItems = trainingGroups?.pending
        }

        if (groupHolder == null) {
            return
        }

        // Opening a group closes the other two, so at most one group is open through header
        // clicks; clicking an open group closes it. Nothing happens when the model has no array
        // for that group.
        groupHolder.groupRoot?.setOnClickListener {
            val groups = model?.trainingGroups
            val clickedItems: Array<TrainingsItem>? = when (groupType) {
                GROUP_TYPE_STARTED -> groups?.started
                GROUP_TYPE_COMPLETED -> groups?.completed
                GROUP_TYPE_PENDING -> groups?.pending
                else -> null
            }
            if (clickedItems != null) {
                if (expandedStates?.get(groupType, false) == true) {
                    collapseGroup(groupType, true)
                } else {
                    // expand the clicked group and collapse the others
                    expandGroup(groupType, true)
                    for (otherGroup in GROUP_TYPE_STARTED..GROUP_TYPE_PENDING) {
                        if (otherGroup != groupType) {
                            collapseGroup(otherGroup, true)
                        }
                    }
                }
            }
        }
        val trainAllButton = groupHolder.trainAllButton
        // This view is the listener; onClick only reacts when the button's id is the train-all id.
        trainAllButton?.setOnClickListener(this)

        val mobilizeAllButton = groupHolder.mobilizeAllButton
        // The mobilize-all action is wrapped in a MulticastClickListener and also stored under
        // R.id.LISTENER_KEY on the button, so the same listener object can be fetched from the
        // button's tag.
        val mobilizeMulticast = MulticastClickListener(MobilizeAllClickListener())
        mobilizeAllButton?.setOnClickListener(mobilizeMulticast)
        mobilizeAllButton?.setTag(R.id.LISTENER_KEY, mobilizeMulticast)

        // Example: a group with 3 items shows the details layout with the count format filled with
        // 3; a group whose array is null hides it.
        if (groupItems == null) {
            groupHolder.detailsLayout?.visibility = View.GONE
        } else {
            groupHolder.detailsLayout?.visibility = View.VISIBLE
            val trainingsCount = groupItems!!.size
            val countFormat = getString(R.string.barracks_trainings_group_more)
            groupHolder.trainingsCountLabel?.text =
                    LocaleManager.format(countFormat, trainingsCount)
        }

        val dividerMiddle = groupHolder.dividerMiddle
        val unitsCountLabel = groupHolder.unitsCountLabel
        val groupIcon = groupHolder.groupIcon
        val groupTitle = groupHolder.groupTitle
        val trainAllCostLabel = groupHolder.trainAllCostLabel
        val autoMobilizationLabel = groupHolder.autoMobilizationLabel
        // In-training group: shows the train-all button and cost, hides mobilize-all and the
        // auto-mobilization label.
        if (groupType == GROUP_TYPE_STARTED) {
            groupTitle?.setText(R.string.barracks_trainings_units_in_training)
            groupIcon?.setImageResource(R.drawable.unit_group_in_training)
            autoMobilizationLabel?.visibility = View.GONE
            unitsCountLabel?.text = NumberUtils.groupingFormat.format(model?.instantTrainUnitAmount)
            mobilizeAllButton?.visibility = View.GONE
            trainAllButton?.visibility = View.VISIBLE
            // The middle divider is only made visible here when instant-all is available.
            if (model?.isAvailableInstantAll == true) {
                dividerMiddle?.visibility = View.VISIBLE
            }

            trainAllCostLabel?.text = NumberUtils.groupingFormat.format(model?.instantAllCost)

            trainAllCostLabel?.visibility = View.VISIBLE
            val originalCost = model?.instantAllCostOrg ?: 0
            val trainAllOrgCostLabel = groupHolder.trainAllOriginalCost
            // A positive original cost is shown as a diagonally struck-through price next to the
            // current one; 0 or a missing value hides it.
            if (originalCost > 0) {
                val trainAllRed = trainAllOrgCostLabel
                trainAllRed?.setIsDiagonal(true)
                trainAllRed?.text = NumberUtils.groupingFormat.format(model?.instantAllCostOrg)
                trainAllRed?.visibility = View.VISIBLE
            } else {
                trainAllOrgCostLabel?.visibility = View.GONE
            }
            if (groupItems != null)
                for (groupItem in groupItems) {
                    // Each in-training item is checked against the quest; a match puts the arrow
                    // on the group's train-all button.
                    bindTrainingItem(trainAllButton as View, groupItem, true)
                }
        } else if (groupType == GROUP_TYPE_COMPLETED) {
            groupTitle?.setText(R.string.barracks_trainings_completed_trainings)
            groupIcon?.setImageResource(R.drawable.all_units)
            autoMobilizationLabel?.text = model?.autoMobilizationTime
            autoMobilizationLabel?.visibility = View.VISIBLE
            unitsCountLabel?.text = NumberUtils.groupingFormat.format(model?.trainedUnitsAmount)

            trainAllButton?.visibility = View.GONE
            trainAllCostLabel?.visibility = View.GONE
            mobilizeAllButton?.visibility = View.VISIBLE
            if (model?.isAvailableMobilizeAll == true) {
                dividerMiddle?.visibility = View.VISIBLE
            }
            if (groupItems != null)
                for (groupItem in groupItems) {
                    // Completed items are checked with instantAction false, so a quest match puts
                    // the arrow on the mobilize-all button.
                    bindTrainingItem(mobilizeAllButton as View, groupItem, false)
                }
        } else if (groupType == GROUP_TYPE_PENDING) {
            groupTitle?.setText(R.string.barracks_trainings_pending_trainings)
            groupIcon?.setImageResource(R.drawable.unit_group_pending)
            autoMobilizationLabel?.setText(R.string.barracks_trainings_waiting_units)
            unitsCountLabel?.text = NumberUtils.groupingFormat.format(model?.pendingTrainings)

            trainAllButton?.visibility = View.GONE
            trainAllCostLabel?.visibility = View.GONE
            mobilizeAllButton?.visibility = View.GONE
            dividerMiddle?.visibility = View.INVISIBLE
        }
    }

    /**
     * Places the quest guidance arrow on actionButton when the item's unit type equals the current
     * quest type.
     */
    fun bindTrainingItem(actionButton: View, item: TrainingsItem, instantAction: Boolean) {
        // Traced by case: an instant binding returns when pendingMobilizeFlag is set, a mobilize
        // binding returns when pendingInstantFlag is set. After an instant match the mobilize flag
        // goes true, so later instant bindings stop here; after a mobilize match the instant flag
        // goes true, so later mobilize bindings stop.
        if ((pendingMobilizeFlag || !instantAction) && (pendingInstantFlag || instantAction)) {
            return
        }
        val questType = QuestNavigationData.getInstance().questType
        if (item.type == questType) {
            val observer: ViewTreeObserver = actionButton.viewTreeObserver
            // The arrow is shown only after the next layout pass, when the button has its final
            // position, and the listener removes itself so it fires once.
            observer.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    navHelper.showArrow(
                            actionButton,
                            2,
                            1,
                            dialogFragmentManager,
                            false,
                            false
                    )
                    actionButton.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })
            if (instantAction) {
                pendingInstantFlag = false
                pendingMobilizeFlag = true
            } else {
                pendingInstantFlag = true
            }
        }
    }

    /**
     * Does nothing unless the group is recorded as open. The state is switched off before the
     * views are found, so if the list or arrow is missing the group counts as closed without its
     * views changing.
     */
    fun collapseGroup(groupType: Int, animate: Boolean) {
        if (expandedStates?.get(groupType, false) == true) {
            expandedStates?.put(groupType, false)

            var recycler: RecyclerView? = null
            var arrow: View? = null
            if (groupType == GROUP_TYPE_STARTED) {
                recycler = startedRecycler
                arrow = startedGroupHolder?.earArrow
            } else if (groupType == GROUP_TYPE_COMPLETED) {
                recycler = completedRecycler
                arrow = completedGroupHolder?.earArrow
            } else if (groupType == GROUP_TYPE_PENDING) {
                recycler = pendingRecycler
                arrow = pendingGroupHolder?.earArrow
            }

            if (recycler != null && arrow != null) {
                // Animated: height goes to 0 and the arrow rotates back to 0 degrees together; no
                // target is passed, so no scroll follows.
                if (animate) {
                    val collapseAnimator =
                            createHeightAnimator(null, recycler, 0)
                    val hideArrow = ObjectAnimator.ofFloat(arrow, View.ROTATION, 0f)
                    playAnimators(collapseAnimator, hideArrow)
                } else {
                    // Immediate: height 0 is set directly, the list goes back to its first row and
                    // the outer scroll returns to the top.
                    arrow.rotation = 0f
                    recycler!!.layoutParams.height = 0
                    recycler!!.scrollToPosition(0)
                    recycler!!.requestLayout()
                    nestedScrollView?.scrollY = 0
                }
            }
        }
    }

    /**
     * Does nothing when expandedStates is missing or the group is already open. Quest arrows are
     * dismissed and the outer scroll view's nested target becomes this list even when some views
     * are missing.
     */
    fun expandGroup(groupType: Int, animate: Boolean) {
        val states = expandedStates
        if (states != null && !states.get(groupType, false)) {
            states.put(groupType, true)

            var recycler: RecyclerView? = null
            var separator: View? = null
            var arrow: View? = null
            if (groupType == GROUP_TYPE_STARTED) {
                separator = startedGroup
                recycler = startedRecycler
                arrow = startedGroupHolder?.earArrow
            } else if (groupType == GROUP_TYPE_COMPLETED) {
                separator = completedGroup
                recycler = completedRecycler
                arrow = completedGroupHolder?.earArrow
            } else if (groupType == GROUP_TYPE_PENDING) {
                separator = pendingGroup
                recycler = pendingRecycler
                arrow = pendingGroupHolder?.earArrow
            }
            if (recycler != null && separator != null && arrow != null) {
                // Height and arrow animate in every case; animate only decides whether the header
                // view is passed as target, which makes the outer scroll move to the header once
                // the list has grown.
                val expandAnimator =
                        createHeightAnimator(
                                if (animate) separator else null,
                                recycler,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                // 180 degrees flips the header arrow to mark the group as open; collapseGroup
                // turns it back to 0.
                val showArrow = ObjectAnimator.ofFloat(arrow, View.ROTATION, 180f)
                playAnimators(expandAnimator, showArrow)
            }
            navHelper.dismissArrows()
            recycler?.let { nestedScrollView?.setTarget(it) }
        }
    }

    /**
     * Runs the given animators at the same time for 700 ms with an ease-in-out curve.
     */
    fun playAnimators(vararg animators: Animator) {
        val animatorSet = AnimatorSet()
        animatorSet.duration = 700
        animatorSet.playTogether(*animators)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.start()
    }

    /**
     * Builds the height animation for a list. For a target height of WRAP_CONTENT the real pixel
     * height is worked out first and capped at maxExpandedHeight; on end the final height is set
     * and, when a target view was given, the outer scroll moves to it.
     */
    fun createHeightAnimator(
            target: View?,
            targetList: RecyclerView,
            targetHeight: Int
    ): ValueAnimator {
        var targetHeight = targetHeight
        targetList.clearAnimation()
        // WRAP_CONTENT cannot be animated as a number, so it is replaced by a measured height in
        // pixels.
        if (targetHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(targetList.width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY)
            targetList.measure(widthSpec, heightSpec)

            // Estimate full content height
            val firstVisibleChild = targetList.getChildAt(0)
            val fullHeight: Int
            // With a laid-out first row, height is estimated as row height times item count, e.g.
            // 120 px rows and 4 items give 480 px; this assumes all rows have the first row's
            // height.
            if (firstVisibleChild != null &&
                    firstVisibleChild.height > 0 &&
                    targetList.getAdapter() != null
            ) {
                val itemHeight = firstVisibleChild.height
                val itemCount = targetList.getAdapter()!!.itemCount
                fullHeight = itemHeight * itemCount
            } else {
                // Without a usable first row, the list is measured with no height limit and its
                // measured height is used.
                val widthSpec =
                        View.MeasureSpec.makeMeasureSpec(targetList.width, View.MeasureSpec.AT_MOST)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                targetList.measure(widthSpec, heightSpec)
                fullHeight = targetList.measuredHeight
            }

            // Example with maxExpandedHeight 500: an estimate of 480 gives 480 and no inner
            // scrolling; 10 rows of 120 px give 1200, so the list stops at 500 and scrolls inside
            // itself.
            if (fullHeight > maxExpandedHeight) {
                targetHeight = maxExpandedHeight
                targetList.setNestedScrollingEnabled(true)
            } else {
                targetList.setNestedScrollingEnabled(false)
                targetHeight = fullHeight
            }
        }
        // Starts from the list's current height, so a reversed or interrupted animation continues
        // from where the list is.
        val heightAnimator = ValueAnimator.ofInt(targetList.height, targetHeight)
        heightAnimator.addUpdateListener { animation ->
            targetList.layoutParams.height = animation.animatedValue as Int
            targetList.requestLayout()
        }
        heightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The exact target height is set on end in case the last animated frame fell short
                // of it.
                targetList.layoutParams.height = targetHeight
                targetList.requestLayout()
                if (target != null) {
                    scrollToView(target)
                }
            }
        })
        return heightAnimator
    }

    /**
     * Smoothly scrolls the outer scroll view over 300 ms so the given view's top is at the top of
     * the viewport; skipped while a tutorial is running.
     */
    fun scrollToView(view: View) {
        if (isInTutorial) {
            return
        }
        nestedScrollView?.let {
            val scroll = it.scrollY
            val animator = ValueAnimator.ofInt(scroll, view.top)
            animator.addUpdateListener { animation -> it.scrollY = animation.animatedValue as Int }
            animator.duration = 300
            animator.start()
        }
    }

    /**
     * Train-all: with enough diamonds all trainings of the current unit type are finished
     * instantly, otherwise the shortfall dialog shows the required amount. Example: balance 40 and
     * cost 55 open the dialog for 55.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.barracks_training_group_train_all_btn) {
            if (diamondsBalance >= diamondsRequired) {
                val controller = controller
                if (controller != null) {
                    controller.trainingsService().instantAll(currentUnitsType())
                }
            } else {
                showNotEnoughDiamondsDialog(diamondsRequired)
            }
        }
    }

    /**
     * Instant training takes precedence over mobilizing when an item allows both; instant is
     * checked against the cached balance, mobilize needs no diamonds. An item allowing neither
     * does nothing.
     */
    fun onInstantOrMobilizeClick(item: TrainingsItem) {
        val instantTrain = item.canInstantTrain
        val mobilize = item.canMobilize
        val trainingId = item.id

        val instantCost = item.instantCost
        if (instantTrain) {
            if (diamondsBalance >= instantCost) {
                val controller = controller
                if (controller != null) {
                    controller.trainingsService().instant(trainingId, currentUnitsType())
                }
            } else {
                showNotEnoughDiamondsDialog(instantCost)
            }
        } else if (mobilize) {
            val controller = controller
            if (controller != null) {
                controller.trainingsService().mobilize(trainingId, currentUnitsType())
            }
        }
    }

    /**
     * Offers to buy diamonds when a purchase costs more than the cached balance; button 111 asks
     * the pager controller to load the diamond shop. The dialog is only shown when a fragment
     * manager is available.
     */
    fun showNotEnoughDiamondsDialog(requiredDiamonds: Int) {
        val dialog: MessageDialog = DialogFactory.createDialog(NotEnoughDiamondsDialog::class.java, NotEnoughDiamondsDialog.newInstance(requiredDiamonds, diamondsBalance.toLong())) { _, _, which ->
            if (which == 111) {
                (controller as BarracksTrainingsPager?)?.loadBuyDiamonds()
            }
        }
        // When the dialog closes, the activity refreshes its diamond balance.
        dialog.addDismissListener {
            (activity as? DispatcherActivity)?.updateDiamondsBalance(null)
        }
        val fm: FragmentManager? = fragmentManager
        if (fm != null) {
            dialog.show(fm, "not_enough_diamonds")
        }
    }

    /**
     * Back presses are not consumed here and are left to the host.
     */
    override fun handlesBack(): Boolean {
        return false
    }

    /**
     * Row adapter shared by all three groups; each row shows the unit image, count, holding, a
     * timer line, a cancel button and an instant or mobilize button chosen from the item's flags.
     */
    inner class InnerAdapter : ObjectArrayAdapter() {

        override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
            return ItemViewHolder(itemView)
        }

        override fun getItemLayoutId(): Int = R.layout.barracks_training_inner_list_item

        /**
         * Rows with a null item are left as they were.
         */
        override fun bindViewHolder(holder: RecyclerView.ViewHolder?, item: Any?) {
            val itemViewHolder = holder as ItemViewHolder?
            val inTraining = item as TrainingsItem?
            if (inTraining != null) {
                val unitType = inTraining.type
                val context: Context? = itemViewHolder?.itemView?.context
                val unitBitmap: Bitmap? =
                    BitmapHelper.getUnitBitmap(unitType, false)
                itemViewHolder?.itemImage?.setImageDrawable(
                    BitmapDrawableWrapper(context?.getResources(), unitBitmap)
                )
                val countString: String =
                    NumberUtils.groupingFormat.format(inTraining.count)

                itemViewHolder?.itemCount?.setText(countString)

                // Remaining milliseconds until the item's end time, measured against the
                // elapsed-realtime clock; e.g. an end time of 125,000 with the clock at 65,000
                // leaves 60,000 ms.
                val endTime: Long = inTraining.endTime - SystemClock.elapsedRealtime()

                // A running training shows a live countdown; the hourglass icon goes on the right
                // in right-to-left layouts and on the left otherwise.
                if (inTraining.timeLeft > 0 && !inTraining.isPending) {
                    val duration: String =
                        AppUtils.formatDuration(endTime, true, true)
                    if (LocaleManager.rtl) {
                        itemViewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.sand_clock_icon,
                            0
                        )
                    } else {
                        itemViewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sand_clock_icon,
                            0,
                            0,
                            0
                        )
                    }
                    val inTrainingId = inTraining.id
                    itemViewHolder?.itemTimer?.setText(duration)
                    // The training id is stored on the timer view so recycling can remove this
                    // row's countdown task.
                    itemViewHolder?.itemTimer?.tag = inTrainingId
                    // Any older task for the same id is removed first, so a rebound row never has
                    // two countdowns writing to it.
                    trainingTimer?.remove(inTrainingId)
                    trainingTimer?.schedule(CountdownTimer.CountdownTask(endTime, inTrainingId, itemViewHolder?.itemTimer))
                } else if (inTraining.isPending) {
                    val timeLeft = inTraining.timeLeft
                    val duration: String =
                        AppUtils.formatDuration((timeLeft * 1000).toLong(), true, true)

                    if (LocaleManager.rtl) {
                        itemViewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.sand_clock_icon,
                            0
                        )
                    } else {
                        itemViewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.sand_clock_icon,
                            0,
                            0,
                            0
                        )
                    }
                    itemViewHolder?.itemTimer?.setText(duration)
                } else {
                    // Finished trainings show the auto-mobilization text and no icon.
                    itemViewHolder?.itemTimer?.setText(inTraining.autoMobilizationTime)

                    itemViewHolder?.itemTimer?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                val canCancel = inTraining.canCancel
                // INVISIBLE keeps the cancel button's space so the row layout does not shift; its
                // listener is set either way.
                itemViewHolder?.itemCancelButton?.setVisibility(
                    if (canCancel) View.VISIBLE else View.INVISIBLE
                )
                itemViewHolder?.itemCancelButton?.setOnClickListener(CancelTrainingClickListener(inTraining))
                val canInstantTrain = inTraining.canInstantTrain
                val canMobilize = inTraining.canMobilize
                val actionButton = itemViewHolder?.itemActionButton
                val buttonLabel: String
                val buttonVisibility: Int
                // Three button states: instant (diamond background, glow on, diamond animation
                // on), neither action (hidden, empty label) and mobilize (plain background, glow
                // and diamond animation off).
                if (canInstantTrain) {
                    actionButton?.setBackgroundResource(R.drawable.button_diamonds_selector_small)
                    buttonLabel = getRealString(R.string.instant)
                    actionButton?.let { it.updateGlow(it.context, true) }
                    actionButton?.setDisableDiamondAnimation(false)
                    buttonVisibility = View.VISIBLE
                } else if (!canMobilize) {
                    buttonLabel = ""
                    buttonVisibility = View.INVISIBLE
                    actionButton?.let { it.updateGlow(it.context, false) }
                } else {
                    buttonLabel = getRealString(R.string.mobilize)

                    // Each mobilize button takes the next background from the shared pool; when it
                    // runs empty it is refilled with all DefaultButtonBackground values, so
                    // backgrounds cycle in the pool's order.
                    if (IOButton.DefaultButtonBackground.pool.isEmpty()) {
                        IOButton.DefaultButtonBackground.pool.addAll(IOButton.DefaultButtonBackground.values)
                    }
                    val defaultButton = IOButton.DefaultButtonBackground.pool.poll()
                    actionButton?.setBackgroundResource(defaultButton!!.resIdFor(IOButton.Size.SMALL))
                    actionButton?.setDisableDiamondAnimation(true)
                    actionButton?.let { it.updateGlow(it.context, false) }
                    buttonVisibility = View.VISIBLE
                }
                actionButton?.setVisibility(buttonVisibility)
                actionButton?.setText(buttonLabel)

                // The click handler decides again from the item's flags, so the bound item must be
                // the one shown.
                actionButton?.setOnClickListener { onInstantOrMobilizeClick(inTraining) }

                val instantCostView = itemViewHolder?.itemInstantCost
                val instantCostViewDiagonal = itemViewHolder?.itemInstantCostOriginal
                // The instant cost and a struck-through original cost (when positive) only show
                // for items that can be trained instantly.
                val instantCostViewVisibility = if (canInstantTrain) View.VISIBLE else View.GONE
                instantCostView?.setVisibility(instantCostViewVisibility)
                if (canInstantTrain) {
                    val instantCost: Int = inTraining.instantCost
                    instantCostView?.text = NumberUtils.groupingFormat.format(instantCost)
                    val orgCost = inTraining.instantCostOrg
                    if (orgCost != null && orgCost > 0) {
                        instantCostViewDiagonal?.setIsDiagonal(true)
                        instantCostViewDiagonal?.text = NumberUtils.groupingFormat.format(orgCost)
                        instantCostViewDiagonal?.visibility = View.VISIBLE
                    } else {
                        instantCostViewDiagonal?.visibility = View.GONE
                    }
                } else {
                    instantCostViewDiagonal?.visibility = View.GONE
                }

                itemViewHolder?.itemHoldingPictogram?.text = inTraining.holdingNumber.toString()

                // The holding pictogram shows the holding number with the icon for its holding
                // type on the left.
                val faidIcon: Int = GameIconResolver.getTopBarPictogram(inTraining.holdingType)
                itemViewHolder?.itemHoldingPictogram?.setCompoundDrawablesWithIntrinsicBounds(
                    faidIcon,
                    0,
                    0,
                    0
                )
            }
        }

        /**
         * Like onViewRecycled, drops the countdown task of a row that cannot be recycled, using
         * the id stored on its timer view.
         */
        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            val viewHolder = holder as ItemViewHolder
            val itemId: Int? = viewHolder.itemTimer.tag as Int?
            if (itemId != null) {
                trainingTimer?.remove(itemId)
            }
            return super.onFailedToRecycleView(viewHolder)
        }

        /**
         * A recycled row stops receiving countdown updates for the training it showed.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            val viewHolder = holder as ItemViewHolder
            super.onViewRecycled(viewHolder)
            val itemId: Int? = viewHolder.itemTimer.tag as Int?
            if (itemId != null) {
                trainingTimer?.remove(itemId)
            }
        }

        /**
         * Opens a yes/no confirmation dialog; the chosen button is passed to
         * cancelTrainingOnConfirm, which cancels the training for the current unit type. Nothing
         * is shown without a fragment manager.
         */
        inner class CancelTrainingClickListener(private val item: TrainingsItem) : View.OnClickListener {
            override fun onClick(v: View) {
                val args = Bundle().apply {
                    putInt("title_txt_id", R.string.dialog_title_confirmation)
                    putInt("layout_r_id_scrollable", R.layout.cancel_training_dialog)
                    putInt("positive_bnt_txt_id", R.string.ui_yes)
                    putBoolean("positive_bnt", true)
                    putInt("negative_btn_txt_id", R.string.ui_no)
                    putBoolean("negative_bnt", true)
                }
                val dialog: MessageDialog = DialogFactory.createDialog(MessageDialog::class.java, args) { _, _, which ->
                    cancelTrainingOnConfirm(this@BarracksTrainingsView, item, which)
                }
                val fm: FragmentManager? = fragmentManager
                if (fm != null) {
                    dialog.show(fm, null)
                }
            }
        }
    }

    /**
     * Looks up the eight row views once per holder; each lookup is asserted non-null, so the row
     * layout must contain all these ids or construction throws.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemImage: ImageView
        var itemCount: TextView
        var itemHoldingPictogram: TextView
        var itemTimer: TextView
        var itemCancelButton: ImageView
        var itemActionButton: IOButton
        var itemInstantCost: TextView
        var itemInstantCostOriginal: StrikeThroughRedTextView

        init {
            itemImage = itemView.findViewById(R.id.training_inner_item_img)!!
            itemCount = itemView.findViewById(R.id.training_inner_item_count)!!
            itemTimer = itemView.findViewById(R.id.training_inner_item_timer)!!
            itemCancelButton = itemView.findViewById(R.id.training_inner_item_cancel)!!
            itemActionButton = itemView.findViewById(R.id.training_inner_item_action_btn)!!
            itemInstantCost = itemView.findViewById(R.id.training_inner_item_instant_cost)!!
            itemInstantCostOriginal = itemView.findViewById(R.id.training_inner_item_instant_cost_original)!!
            itemHoldingPictogram = itemView.findViewById(R.id.training_inner_item_holding_pictogram)!!
        }
    }

    /**
     * Sends mobilize-all for the currently selected unit type when a controller is present.
     */
    inner class MobilizeAllClickListener : SafeClickListener() {
        override fun onClickAction(v: View) {
            val controller = controller
            if (controller != null) {
                controller.trainingsService().mobilizeAll(currentUnitsType())
            }
        }
    }

    /**
     * Resolves the header child views inside one group view; with a null group every field stays
     * null, and all callers reach them through null-checked calls.
     */
    inner class GroupHolder(group: View?) {
        var groupRoot: View? = null
        var groupIcon: ImageView? = null
        var groupTitle: TextView? = null
        var unitsCountLabel: TextView? = null
        var autoMobilizationLabel: TextView? = null
        var trainAllCostLabel: TextView? = null
        var trainAllOriginalCost: StrikeThroughRedTextView? = null
        var dividerMiddle: View? = null
        var trainAllButton: IOButton? = null
        var mobilizeAllButton: IOButton? = null
        var detailsLayout: RelativeLayout? = null
        var trainingsCountLabel: TextView? = null
        var earArrow: ImageView? = null

        init {
            groupRoot = group?.findViewById(R.id.group_holder)
            groupIcon = group?.findViewById(R.id.barracks_training_group_image)
            groupTitle = group?.findViewById(R.id.barracks_training_group_title)
            unitsCountLabel = group?.findViewById(R.id.barracks_trainings_units_value)
            autoMobilizationLabel =
                group?.findViewById(R.id.barracks_trainings_auto_mobilization_label)
            trainAllCostLabel = group?.findViewById(R.id.barracks_training_group_train_all_cost)
            trainAllOriginalCost =
                group?.findViewById(R.id.barracks_training_group_train_all_cost_original)
            dividerMiddle = group?.findViewById(R.id.barracks_training_group_divider_middle)
            trainAllButton = group?.findViewById(R.id.barracks_training_group_train_all_btn)
            mobilizeAllButton = group?.findViewById(R.id.barracks_training_group_mobilize_all_btn)
            detailsLayout =
                group?.findViewById(R.id.barracks_training_group_details_layout)
            trainingsCountLabel =
                group?.findViewById(R.id.barracks_training_group_trainings_count)
            earArrow = group?.findViewById(R.id.barracks_training_group_ear_arrow)
        }
    }

    /**
     * Vertical LinearLayoutManager that catches any exception thrown while laying out children and
     * prints its stack trace instead of letting it propagate.
     */
    class WrappingLinearLayoutManager(context: Context?) :
        LinearLayoutManager(context, VERTICAL, false) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
