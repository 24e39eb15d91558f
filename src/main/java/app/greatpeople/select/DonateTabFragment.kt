/*
 * Shows a screen for choosing great people and optional inventory items to send against a target
 * whose type comes from the "TARGET_TYPE" parameter, and submits that choice through
 * WorldBossAsyncService. loadData requests the data, updateContent renders the returned model, and
 * onClick handles the reset, auto-fill and send buttons. The two adapters hold the selection
 * state. The reset and auto-fill buttons read and change that state. After a fast buy,
 * createFastBuyParams swaps the params bundle so the next updateContent can restore the button
 * states. The companion gives static access to model, controller and params and handles results
 * from the use-item dialog.
 */
package app.greatpeople.select

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.InventoryItemAdapter
import app.attack.dialog.AttackConfirmationDialog
import app.barracks3.DialogDismissListener2
import app.callbacks4.DialogResultCallback
import app.dialog3.MapHoldingsController
import app.mvc.controller.Controller
import app.service.callbacks.GreatPeopleMissionCallback
import app.service.callbacks.GreatPersonProfileCallback
import app.service.callbacks.HotOffersScreen
import app.service.callbacks.ItemResultCallback
import app.service.callbacks.SendGreatPeopleCallback
import app.service.callbacks.ViewResultCallback
import app.shop.ItemDialog
import app.ui.FragmentClickListener
import app.ui.elvetor.DialogDismissListener
import inventory.UseItemsDialog
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.ProfileAsyncService
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService
import org.pelrirel.android.v6.mvc.view.AbstractView

/**
 * Works as a view over a SendGreatPeopleEntity model. It also acts as the listener for button
 * clicks, inventory item events and holding results.
 */
class DonateTabFragment :
    AbstractView<SendGreatPeopleEntity, HotOffersScreen>(),
    View.OnClickListener,
    ScoutingAttackView,
    InventoryItemAdapter.InventoryListener,
    MapHoldingsController.HoldingResultListener {

    /**
     * Shows the min/max selection hint, with the numbers coloured by highlightValues.
     */
    var infoMessage: TextView? = null
    var resetButton: IOButton? = null
    var autoFillButton: IOButton? = null
    /**
     * Holds the great-people grid. Its selectionMode stores the maximum number that may be sent,
     * and its selectedItems is read by the send and reset buttons.
     */
    var greatPeopleAdapter: GreatPersonAdapter? = null
    var itemsRecycler: RecyclerView? = null
    /**
     * Holds the item slots. It starts with no data and is filled by setData in updateContent.
     */
    var itemsAdapter: InventoryItemAdapter? = null

    /**
     * Is 0 until a "TARGET_TYPE" parameter is read. It is passed to every load, send and profile
     * request this screen makes.
     */
    var targetType = 0

    /**
     * Sets the footer layout at construction. updateContent shows this footer only when the model
     * has great people.
     */
    init {
        baseFooterLayout = R.layout.send_great_people_footer
    }

    /**
     * Points the reset, auto-fill and send buttons at onClick. controller must be a
     * HotOffersScreen, or the cast throws.
     */
    override fun initViews(rootView: View?) {
        resetButton = rootView?.findViewById<IOButton?>(R.id.reset_button)?.apply {
            setOnClickListener(this@DonateTabFragment)
        }

        autoFillButton = rootView?.findViewById<IOButton?>(R.id.auto_fill_button)?.apply {
            setOnClickListener(this@DonateTabFragment)
        }

        rootView?.findViewById<IOButton?>(R.id.send_button)?.apply {
            setOnClickListener(this@DonateTabFragment)
        }

        val currentController = controller as HotOffersScreen
        currentController.setUpdateListener(this)

        rootView?.findViewById<TextView?>(R.id.boost_delegation_text)?.apply {
            text = getRealString(R.string.boost_your_delegation)
        }
        infoMessage = rootView?.findViewById(R.id.info_message)
        val greatPeopleRecycler =
            rootView?.findViewById<ExpandableHeightRecyclerView?>(R.id.great_people_recycler)
        // Turns off nested scrolling so the expandable grid does not scroll by itself.
        greatPeopleRecycler?.isNestedScrollingEnabled = false
        greatPeopleRecycler?.layoutManager = RTLGridLayoutManager(context)
        greatPeopleAdapter = GreatPersonAdapter(this)
        greatPeopleRecycler?.adapter = greatPeopleAdapter

        itemsRecycler = rootView?.findViewById(R.id.items_recycler)
        // Starts with null data and this fragment as listener; 70dp sizes the item cells.
        itemsAdapter = InventoryItemAdapter(
            context,
            null,
            this,
            resources.getDimensionPixelSize(R.dimen.dp70)
        )
        itemsRecycler?.adapter = itemsAdapter
    }

    /**
     * Overwrites targetType only when the key is present, so an earlier value survives a bundle
     * without it. The result reaches the controller's listener through GreatPeopleMissionCallback.
     */
    override fun loadData(extras: Bundle?) {
        super.loadData(extras)
        if (params?.containsKey("TARGET_TYPE") == true) {
            targetType = params?.getInt("TARGET_TYPE", 0) ?: 0
        }
        val currentController = controller as HotOffersScreen
        AsyncServiceFactory.createAsyncService(
            WorldBossAsyncService::class.java,
            GreatPeopleMissionCallback(
                targetType,
                currentController.listener
            )
        ).loadSendGreatPeopleToEternalCastle(targetType)
    }

    override fun getLayoutId(): Int = R.layout.view_send_great_people

    fun usesDefaultLoading(): Boolean = false

    /**
     * Re-reads TARGET_TYPE because params may have changed since loadData, for example after
     * createFastBuyParams replaced them.
     */
    override fun updateContent() {
        if (params?.containsKey("TARGET_TYPE") == true) {
            targetType = params?.getInt("TARGET_TYPE", 0) ?: 0
        }

        val minNumReq: Int = model.minNumberOfGreatPeople
        val infoMessageText: SpannableString

        // If great people are available, the message names both limits and the footer is shown.
        // Otherwise only the minimum is named and the footer is hidden. For min 2 and max 5, both
        // "2" and "5" are coloured in the text.
        if (model.greatPeople != null) {
            val maxNumberOfGreatPeople = model.maxNumberOfGreatPeople
            val infoMessageTemplate =
                String.format(
                    getRealString(R.string.great_people_select_message),
                    minNumReq,
                    maxNumberOfGreatPeople
                )
            infoMessageText = highlightValues(
                infoMessageTemplate,
                minNumReq.toString(),
                maxNumberOfGreatPeople.toString()
            )
            showFooter()
        } else {
            val infoMessageTemplate =
                String.format(
                    getRealString(R.string.great_people_not_available_amount_message),
                    minNumReq
                )
            infoMessageText = highlightValues(infoMessageTemplate, minNumReq.toString())
            hideFooter()
        }

        infoMessage?.setText(infoMessageText, TextView.BufferType.SPANNABLE)

        val ioItems = model.ioItems
        // Item slots appear only when the model has at least one item. Otherwise the recycler is
        // made INVISIBLE, which keeps its space in the layout.
        if (ioItems != null && ioItems.isNotEmpty()) {
            itemsRecycler?.visibility = View.VISIBLE

            // Gathers distinct item types, placeholders first and then real items, in the order
            // first seen. For placeholder types [3, 7] and item types [7, 9], the result is [3, 7,
            // 9].
            val typeSet = mutableListOf<Int>()
            val placeholderItems = model.placeholdersIoItems
            if (placeholderItems != null) {
                for (item in placeholderItems) {
                    if (!typeSet.contains(item.type)) {
                        typeSet.add(item.type)
                    }
                }
            }

            val itemsToSelect = model.ioItems
            if (itemsToSelect != null) {
                for (item in itemsToSelect) {
                    if (!typeSet.contains(item.type)) {
                        typeSet.add(item.type)
                    }
                }
            }

            val types = typeSet.toTypedArray()
            val itemsToSelectData = model.ioItems
            val view = view
            val itemsContainerParams =
                (view?.findViewById<View?>(R.id.items_group)?.layoutParams as RelativeLayout.LayoutParams)

            // A single type centres the items group. Passing 0 removes the centring rule again
            // when the view is reused with several types.
            if (types.size == 1) {
                itemsContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            } else {
                itemsContainerParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0)
            }

            itemsAdapter?.let {
                it.setData(
                    itemsToSelectData,
                    types.toIntArray(),
                    model.placeholdersIoItems ?: emptyArray()
                )
            }
        } else {
            itemsRecycler?.visibility = View.INVISIBLE
        }

        // The grid is refreshed only when greatPeople is non-null. selectionMode falls back to 0
        // when no maximum is given.
        greatPeopleAdapter?.let {
            val items = model.greatPeople
            val maxNumberOfGreatPeople = model.maxNumberOfGreatPeople
            val length = maxNumberOfGreatPeople ?: 0
            if (items != null) {
                it.generals = items
                it.selectionMode = length
                it.selectable = true
                it.notifyDataSetChanged()
            }
        }

        // After a fast buy, the saved button states are restored. A non-null bundle without that
        // flag leaves the buttons untouched, and only a null bundle recomputes the auto-fill
        // state.
        if (params != null) {
            if (params!!.getBoolean("isFromFastBuy", false)) {
                resetButton?.isEnabled =
                    params!!.getBoolean("isResetBtnEnabled", false)
                autoFillButton?.isEnabled =
                    params!!.getBoolean("isAutoFillBtnEnabled", false)
            }
        } else {
            updateAutoFillButtonState()
        }
    }

    /**
     * The click sound plays before any button logic, for every click, including unknown ids.
     */
    override fun onClick(view: View?) {
        playSoundFx()
        when (view?.id) {
            R.id.reset_button -> {
                // Clears the flag on each selected great person. Each selected item must be a
                // GreatPeopleItem for the cast to work.
                greatPeopleAdapter?.selectedItems?.forEach {
                    (it as SelectGeneralInDefenseEntity.GreatPeopleItem)
                        .setSelectedForMissionToEternalCastle(false)
                }
                greatPeopleAdapter?.notifyDataSetChanged()

                // Clears the item choice by assigning a fresh empty list.
                itemsAdapter?.selectedItems = ArrayList()
                itemsAdapter?.notifyDataSetChanged()

                resetButton?.isEnabled = false
                autoFillButton?.isEnabled = true
            }

            // Selects the first selectionMode people and clears the rest. With 6 people and
            // selectionMode 4, indices 0 to 3 are selected and 4 to 5 are cleared.
            R.id.auto_fill_button -> {
                greatPeopleAdapter?.let {
                    with(it) {
                        val generalsCount = generals.size
                        for (i in 0 until generalsCount) {
                            generals[i].setSelectedForMissionToEternalCastle(i < selectionMode)
                        }
                        notifyDataSetChanged()
                    }
                }
                resetButton?.isEnabled = true
                autoFillButton?.isEnabled = false
            }

            R.id.send_button -> {

                val selectedItems = greatPeopleAdapter?.selectedItems
                val numSelected = selectedItems?.size ?: 0
                val minNumReq: Int = model.minNumberOfGreatPeople

                // With too few selected, a notice shows the required minimum. positiveTextRes 0
                // leaves only the close button.
                if (numSelected < minNumReq) {
                    val dialog = AttackConfirmationDialog.createDialog(
                        getString(R.string.dialog_title_notice),
                        String.format(
                            getString(R.string.great_people_not_enough_selected_message),
                            minNumReq
                        ),
                        null,
                        FragmentClickListener(this, 9)
                    )
                    dialog.apply {
                        positiveTextRes = 0
                        negativeTextRes = R.string.close
                        showAmount = true
                        amount = minNumReq
                    }
                        .show(dialogFragmentManager, "attack_confirmation_dialog")
                } else {
                    // Sends the selected ids and a map from item type to quantity. If two selected
                    // items share a type, the later one's quantity wins.
                    val ids = mutableListOf<Int>()
                    selectedItems?.forEach { ids.add(it.id) }
                    val currentController = controller as HotOffersScreen
                    val selectedItemTypes = HashMap<Int, Int>()
                    itemsAdapter?.selectedItems?.forEach {
                        selectedItemTypes[it.type] = it.itemQuantity
                    }
                    AsyncServiceFactory.createAsyncService(
                        WorldBossAsyncService::class.java,
                        ViewResultCallback(
                            currentController,
                            currentController.listener
                        )
                    ).sendGreatPeopleToEternalCastle(
                        targetType,
                        ids.toIntArray(),
                        selectedItemTypes
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Hides the footer before the base error dialog appears, so the send controls are not offered
     * behind it.
     */
    override fun showBlockingErrorDialog(message: String?) {
        hideFooter()
        super.showBlockingErrorDialog(message)
    }

    override fun getTitleText(): String = getString(R.string.world_boss_send_mission)

    /**
     * Only the reset button follows enable. The auto-fill button is always recomputed from the
     * current selection.
     */
    override fun setButtonsEnabled(enable: Boolean) {
        resetButton?.isEnabled = enable
        updateAutoFillButtonState()
    }

    /**
     * Turns auto-fill off only when the first selectionMode people are exactly the selected ones
     * counted among them. With selectionMode 3 and two of the first three selected, 2 != 3, so the
     * button stays enabled.
     */
    fun updateAutoFillButtonState() {
        val adapter = greatPeopleAdapter
        val autoFillButton = autoFillButton
        if (adapter != null && autoFillButton != null) {
            // first N great people, where N is the maximum number of great people you may send
            val firstNGreatPeople = adapter.generals.take(adapter.selectionMode)
            val firstNGreatPeopleSelected =
                firstNGreatPeople.filter { it.isSelectedForMissionToEternalCastle }
            // if the ones selected are exactly as many as the maximum number you may send, then don't
            // enable the button, otherwise enable it.
            val shouldEnableButton =
                firstNGreatPeopleSelected.size != adapter.selectionMode
            autoFillButton.isEnabled = shouldEnableButton
        }
    }

    /**
     * Replaces the whole params bundle, which drops TARGET_TYPE. Later calls to updateContent then
     * keep the current targetType and restore both button states from these flags.
     */
    fun createFastBuyParams() {
        params = Bundle().apply {
            putBoolean("isFromFastBuy", true)
            putBoolean("isResetBtnEnabled", resetButton?.isEnabled ?: false)
            putBoolean("isAutoFillBtnEnabled", autoFillButton?.isEnabled ?: false)
        }
    }

    /**
     * Passes selectedCount both to the callback and as the argument to loadProfile. The callback
     * also receives targetType.
     */
    override fun setSelectedCount(selectedCount: Int) {
        val currentController = controller as HotOffersScreen
        AsyncServiceFactory.createAsyncService(
            ProfileAsyncService::class.java,
            GreatPersonProfileCallback(
                selectedCount,
                targetType,
                currentController.listener
            )
        ).loadProfile(selectedCount)
    }

    /**
     * The dialog lists only model items of the tapped slot's type. The tapped item is shown as
     * equipped, and dismiss events are reported with id 6.
     */
    override fun onItemSelected(item: ImperialItem, type: Int) {
        val itemsToShow = model.ioItems?.filter { it.type == type } ?: emptyList()
        UseItemsDialog.newInstance(itemsToShow.toTypedArray(), null, R.string.equip).apply {
            equippedItem = item
            noItemsAvailable = true
            hasEquipAction = true
            listener =
                GreatPersonActionHandler(this@DonateTabFragment, this)
            addDismissListener(DialogDismissListener(6, this@DonateTabFragment))
        }.show(childFragmentManager, "UseImperialItemsDialog")
    }

    /**
     * The dialog lets the missing item be bought, with callback and dismiss id 2. It is shown only
     * while a fragmentManager is attached.
     */
    override fun onItemUnavailable(item: ImperialItem) {
        ItemDialog.newInstance(item, -1).also {
            it.canBuy = true
            it.callback = DialogResultCallback(2, this, item)
            it.addDismissListener(DialogDismissListener2(2, this))
        }.also {
            fragmentManager?.let { fm ->
                it.show(
                    fm,
                    "item_dialog_tag"
                )
            }
        }
    }

    /**
     * Reset is enabled when either adapter has at least one selection.
     */
    override fun onItemsBound() {
        resetButton?.isEnabled = itemsAdapter?.selectedItems?.isNotEmpty() == true ||
            greatPeopleAdapter?.selectedItems?.isNotEmpty() == true
    }

    /**
     * Shows any messages from the entity first. Personal missions are reloaded only for a
     * successful RequestResultEntity, and the tag is passed through to ItemResultCallback.
     */
    override fun onHoldingResult(tag: Bundle?, listener: Any?) {
        handleEntityMessages(listener as BaseEntity?)
        if (listener is RequestResultEntity && listener.success) {
            AsyncServiceFactory.createAsyncService(
                MissionsPersonalService::class.java,
                ItemResultCallback(
                    tag,
                    (controller as HotOffersScreen).listener
                )
            ).loadPersonalMissions()
        }
    }

    /**
     * Colours only the first occurrence of each value, and skips values not found. When min and
     * max are equal, both spans cover the same characters. requireContext throws if the fragment
     * is detached.
     */
    fun highlightValues(message: String, vararg values: String): SpannableString {
        val spannableString = SpannableString(message)
        for (value in values) {
            val startIndex = message.indexOf(value)
            if (startIndex < 0) continue
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.TextColorWhite
                    )
                ),
                startIndex,
                startIndex + value.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    companion object {
        @JvmStatic
        fun readModel(fragment: DonateTabFragment): SendGreatPeopleEntity = fragment.model

        @JvmStatic
        fun readController(fragment: DonateTabFragment): Controller = fragment.controller

        @JvmStatic
        fun onUseItemDialogResult(
            fragment: DonateTabFragment,
            item: ImperialItem,
            dialog: MessageDialog,
            buttonId: Int
        ) {
            // Button 111 reloads hot offers through the controller. A buy press fast-buys the item
            // if enough diamonds are available.
            when (buttonId) {
                111 -> {
                    val currentController = fragment.controller as HotOffersScreen
                    currentController.loadHotOffers2()
                }
                R.id.buy_button -> {
                    dialog.dismiss()
                    // The item is bought only when availableDiamonds is at least its diamondsCost.
                    // Otherwise a not-enough-diamonds dialog shows both amounts.
                    val availableDiamonds: Long = fragment.model.availableDiamonds
                    if (availableDiamonds >= item.diamondsCost) {
                        val ids = ArrayList<Int>()
                        // Collects the type of every model item, not just the bought one, for the
                        // fastBuy request.
                        fragment.model.ioItems?.forEach { ids.add(it.type) }
                        // Must run before the callback is built, so SendGreatPeopleCallback
                        // receives the bundle that marks the fast buy and holds the current button
                        // states.
                        fragment.createFastBuyParams()
                        val currentController = fragment.controller as HotOffersScreen
                        AsyncServiceFactory.createAsyncService(
                            ImperialItemsAsyncService::class.java,
                            SendGreatPeopleCallback(
                                fragment.model,
                                fragment.params,
                                currentController.listener
                            )
                        ).fastBuy(
                            item.type,
                            1,
                            item.itemQuantity,
                            ids
                        )
                    } else {
                        fragment.showNotEnoughDiamondsDialog(item.diamondsCost, availableDiamonds)
                    }
                }
                else -> {}
            }
        }

        /**
         * Returns the current bundle, which after a fast buy is the one built by
         * createFastBuyParams.
         */
        @JvmStatic
        fun readParams(fragment: DonateTabFragment): Bundle? = fragment.params
    }
}
