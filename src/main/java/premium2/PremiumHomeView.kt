/*
 * Drives the premium home list screen: reload merges the incoming bundle into params and asks
 * PremiumAsyncService for the home data through PremiumHomeCallback. Once a PremiumHomeEntity
 * model is present, loadItems fills the shared menuItems list with rows chosen from the model's
 * tutorial, vacation and feature flags. updateContent empties that list, shows the diamond count
 * and may highlight one row once. A row tap maps the row's constant to an async service call whose
 * callback gets params and the controller's listener.
 */
package premium2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.premium.PremiumHomeFragment
import app.premium4.DiamondsDonateCallback
import app.premium4.DiamondsTransferCallback
import app.premium4.EmptyPremiumActionT
import app.premium4.FortyEightHoursIncomeCallback
import app.premium4.HolidayProtectionCallback2
import app.premium4.PremiumActivateExtendCallback2
import app.premium4.PremiumBuyDiamondsCallback
import app.premium4.PremiumHomeCallback
import app.premium4.ResourceCasketsCallback
import app.premium4.TenHoursIncomeCallback
import app.premium4.VacationModCallback
import app.premium4.VaultCallback2
import app.premium4.AlliancePremiumGeneralTabCallback
import app.quest.QuestNavigationData
import app.map.search.PlayerSearchFragment
import app.mvc.controller.NavigationRequest
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService
import org.pelrirel.android.v6.mvc.service.premium.ResourceCasketsAsyncService
import org.pelrirel.android.v6.mvc.service.premium.diamonds.donate.DiamondsDonationAsyncService
import org.pelrirel.android.v6.mvc.service.premium.diamonds.transfer.DiamondsTransferAsyncService
import org.pelrirel.android.v6.mvc.view.ListItemScreen
import org.pelrirel.android.v6.mvc.view.ListItemScreen.ListItem
import org.pelrirel.android.v6.util.DeviceUtils
import org.pelrirel.android.v6.util.NumberUtils
import ui.countdown.CountdownTimer

@ViewForked(PremiumHomeFragment::class)
open class PremiumHomeView : ListItemScreen<PremiumHomeEntity, EmptyPremiumActionT>(), CountdownTimer.CountdownListener {
    /**
     * Set only in initViews; lateinit fields throw if onErrorCode or updateContent run before it.
     */
    lateinit var diamondsOwnedView: TextView
    lateinit var promotionBonusLayout: LinearLayout
    /**
     * Rows are only ever appended here, so each rebuild depends on updateContent clearing it
     * first.
     */
    lateinit var menuItems: ArrayList<ListItem>

    final override fun onErrorCode(errorCode: Int) {
        // Any error code hides the promotion bonus area; nothing shown here makes it visible
        // again.
        promotionBonusLayout.visibility = View.GONE
    }

    final override fun getTitleText(): String = getLabel(R.string.premium)

    override fun onItemClick3(view: View, position: Int, item: ListItem) {
        super.onItemClick3(view, position, item)
        // The when matches rewardIndex against the same companion constants the add methods pass
        // as each ListItem's last argument.
        val selectedItemIndex = item.rewardIndex
        // Computed for every tap, but only the diamond purchase and alliance premium branches use
        // it.
        val paymentProvider = ReleaseConfigurations.Store.SEASONS.paymentProviderId
        when(selectedItemIndex) {
            PREMIUM -> {
                // Without isNewsVisible the premium service is not called; the user gets a notice
                // and is sent back to the village.
                if(PelriRelV6App.isNewsVisible) {
                AsyncServiceFactory.createAsyncService(PremiumAsyncService::class.java, PremiumActivateExtendCallback2(params, (controller as EmptyPremiumActionT).listener)).loadPremium()
                } else {

                    val login = DialogFactory.createOneButtonWithIds(R.string.dialog_title_notice, R.string.premium_message_old_users,
                            R.string.ok, R.drawable.img_system_messages_neutral, DismissListener())
                    // Pressing the button dismisses the dialog through DismissListener; this
                    // listener then fires and opens the village.
                    login.addDismissListener(object : MessageDialog.DismissListener {
                        override fun onDismissed(di: DialogInterface) {
                            // Removing itself first keeps a later dismiss of the same dialog from
                            // opening the village a second time.
                            login.dismissListeners.remove(this)
                            controller.openVillage(null)
                        }
                    })
                    login.show(dialogFragmentManager, "PremiumHomeView")
                }
            }
            RESOURCE_CASKET -> {
                AsyncServiceFactory.createAsyncService(ResourceCasketsAsyncService::class.java, ResourceCasketsCallback(params, (controller as EmptyPremiumActionT).listener)).loadCaskets()
            }
            TEN_HOURS_INCOME -> {
                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService::class.java, TenHoursIncomeCallback(params, (controller as EmptyPremiumActionT).listener)).loadTenHoursIncome()
            }
            FORTY_EIGHT_HOURS_INCOME -> {
                AsyncServiceFactory.createAsyncService(PreniumIncomeAsyncService::class.java, FortyEightHoursIncomeCallback(params, (controller as EmptyPremiumActionT).listener)).loadForthyEightHoursIncome()
            }
            VACATION_MODE -> {
                AsyncServiceFactory.createAsyncService(PremiumAsyncService::class.java, VacationModCallback(params, (controller as EmptyPremiumActionT).listener)).loadVacantion()
            }
            BUY_DIAMONDS -> {
                // The flag is written into the shared params bundle, so it stays set for every
                // later action that passes params.
                params.putBoolean("from_premium_home", true)
                AsyncServiceFactory.createAsyncService(PremiumBuyDiamondsAsyncService::class.java, PremiumBuyDiamondsCallback(params, (controller as EmptyPremiumActionT).listener))
                        .load(PelriRelV6App.isAnimationEnabled, paymentProvider, DeviceUtils.getSimCountryCode(PelriRelV6App.instance))
            }
            BUY_DIAMONDS_FOR_FRIEND -> {
                // Put into the same params bundle that is passed to PlayerSearchFragment.
                params.putInt("arg_from", 2)
                controller.listener.openScreen(NavigationRequest(PlayerSearchFragment::class.java, null, this.params))

            }
            HOLIDAY_PROTECTION -> {
                AsyncServiceFactory.createAsyncService(PremiumAsyncService::class.java, HolidayProtectionCallback2(params, (controller as EmptyPremiumActionT).listener)).loadHoliday()

                }
            TRANSFER_DIAMONDS -> {
                AsyncServiceFactory.createAsyncService(DiamondsTransferAsyncService::class.java, DiamondsTransferCallback(params, (controller as EmptyPremiumActionT).listener)).loadGet()
            }
            DONATE_FOR_WORLD_CUP -> {
                AsyncServiceFactory.createAsyncService(DiamondsDonationAsyncService::class.java, DiamondsDonateCallback(params, (controller as EmptyPremiumActionT).listener)).load()
            }

            DIAMOND_VAULT -> {
                AsyncServiceFactory.createAsyncService(PremiumAsyncService::class.java, VaultCallback2((controller as EmptyPremiumActionT).listener)).loadVault()
            }
             ERA_PASS -> {
            }
            ALLIANCE_PREMIUM -> {
                AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService::class.java, AlliancePremiumGeneralTabCallback((controller as EmptyPremiumActionT).listener))
                        .loadGeneralAlliancePremium(paymentProvider)
            }
        }
    }
    /**
     * Row order outside tutorial mode: buy diamonds, buy for a friend if allowed, then, only when
     * not on vacation, vault, era pass or premium, alliance premium if logged in, 10 and 48 hour
     * income, vacation mode, and finally holiday, transfer and world cup rows. Example: not on
     * vacation, no season pass, logged out, all other flags false gives buy diamonds, vault,
     * premium, 10 hour income, vacation mode.
     */
    open fun addPremiumItems() {
        addBuyDiamondsItem()
        if((model as PremiumHomeEntity).canBuyForFriend()) {
            addBuyDiamondsForFriendItem()
        }
        // During vacation mode only the purchase rows remain, including the vacation mode row
        // itself.
        if(!(model as PremiumHomeEntity).isInVacationMode()) {
            var item: ListItem = ListItem(R.string.diamonds_vault_title, R.drawable.img_home_diamond_treasury, 0, DIAMOND_VAULT)
            menuItems.add(item)
            if ((model as PremiumHomeEntity).hasSeasonPassModule()) {
                item = ListItem(R.string.title_era_pass, R.drawable.img_home_era_pass, 0, ERA_PASS)
                menuItems.add(item)
            } else {
                addPremiumItem()
            }
            if(PelriRelV6App.isLoggedIn) {
                // The same ALLIANCE_PREMIUM row gets one of two titles depending on isNewsVisible.
                val title = if (PelriRelV6App.isNewsVisible) R.string.title_alliance_premium else R.string.alliance_subscription
                item = ListItem(title, R.drawable.ap, 0, ALLIANCE_PREMIUM)
                menuItems.add(item)
            }
            // The 10 hour row is shown unless the model disables it, while the 48 hour row needs
            // hasReturningEmperor to be true.
            if(!(model as PremiumHomeEntity).is10HoursIncomeDisabled()) {
                item = ListItem(R.string.premium_10_hour_production, R.drawable.img_home_10_hour_production, 0, TEN_HOURS_INCOME)
                menuItems.add(item)
            }
            if((model as PremiumHomeEntity).hasReturningEmperor()) {
                item = ListItem(R.string.premium_48_hour_production, R.drawable.img_home_48_hour_production, 0, FORTY_EIGHT_HOURS_INCOME)
                menuItems.add(item)
            }
            addVacationModeItem()
        }

        // Re-checks vacation mode so these rows follow the vacation mode row.
        if(!(model as PremiumHomeEntity).isInVacationMode()) {
            if((model as PremiumHomeEntity).inHolidayMode()) {
                addHolidayProtectionItem()
            }

            if((model as PremiumHomeEntity).inManyRealms()) {
                addTransferDiamondsItem()
            }

            if((model as PremiumHomeEntity).inWorldCupMode()) {
                val item = ListItem(R.string.premium_donate_for_world_cup, R.drawable.img_home_donate_to_world_cup, 0, DONATE_FOR_WORLD_CUP)
                menuItems.add(item)
            }
        }
    }
    fun addBuyDiamondsForFriendItem() {
        val item = ListItem(R.string.premium_buy_diamonds_for_a_friend,
                R.drawable.img_home_buy_diamonds_for_friend, 0, BUY_DIAMONDS_FOR_FRIEND)
        menuItems.add(item)
    }

    /**
     * Open so subclasses can change the premium row; addPremiumItems and addPremiumHomeItems both
     * call it.
     */
    open fun addPremiumItem() {
        val title = R.string.premium_premium
        val item = ListItem(title, R.drawable.img_home_premium, 0, PREMIUM)
        menuItems.add(item)
    }

    open fun addHolidayProtectionItem() {
        val item = ListItem(R.string.premium_holiday_protection, R.drawable.img_home_holiday_protection, 0, HOLIDAY_PROTECTION)
        menuItems.add(item)
    }

    open fun addVacationModeItem() {
        val item = ListItem(R.string.premium_vacation_mode, R.drawable.img_home_vacantion_mode, 0, VACATION_MODE)
        menuItems.add(item)
    }

    open fun addTransferDiamondsItem() {
        val item = ListItem(R.string.premium_transfer_diamonds, R.drawable.img_home_transfer_diamonds, 0, TRANSFER_DIAMONDS)
        menuItems.add(item)
    }

    fun addBuyDiamondsItem() {
        val item = ListItem(R.string.premium_buy_diamonds, R.drawable.img_home_buy_diamonds, 0, BUY_DIAMONDS)
        menuItems.add(item)
    }
    /**
     * Inflates the premium header with no parent and takes the diamond and promotion views from
     * it; menuItems is created here, so no row can be added before this runs.
     */
    final override fun initViews(view: View) {
        super.initViews(view)
        val header = LayoutInflater.from(activity).inflate(R.layout.view_premium_header, null) as LinearLayout
        diamondsOwnedView = header.findViewById(R.id.premium_diamonds_owned)
        promotionBonusLayout = header.findViewById(R.id.premium_promotion_bonus_image_and_timer)
        menuItems = ArrayList()
    }

    final override fun updateContent() {
        // If the list were not emptied, each rebuild through loadItems would append a second copy
        // of every row.
        menuItems.clear()
        super.updateContent()
        val diamonds = (model as PremiumHomeEntity).getAvailableDiamonds()
        // The count comes from getAvailableDiamonds on the current model and is refreshed on every
        // content update.
        diamondsOwnedView.text = NumberUtils.groupingFormat.format(diamonds)

        // Highlight the tutorial target once while the quest points at this screen
        if(QuestNavigationData.getInstance().location == 1105 && !introShown) {

            // In tutorial order the buy-for-friend row sits ahead of later rows, so the
            // highlighted index moves from 2 to 3 when that row is present.
            if((model as PremiumHomeEntity).canBuyForFriend()) {
                highlightItem(3)
            } else {
                highlightItem(2)
            }
            // Being a companion field, the flag is shared by every instance, so later screens skip
            // the highlight until something resets it.
            introShown = true
        }
    }

    final override fun reload(bundle: Bundle) {
        super.reload(bundle)
        // params may be null on the first reload; a new Bundle is created so putAll below has a
        // target.
        this.params = if (params == null) Bundle() else this.params

        // Keys in bundle overwrite same-named keys already in params; older keys such as the
        // purchase flags stay.
        params.putAll(bundle)
        AsyncServiceFactory.createAsyncService(PremiumAsyncService::class.java, PremiumHomeCallback(this.params, (controller as EmptyPremiumActionT).listener)).loadPremiumHomeView()
    }

    final override fun loadItems(): Array<ListItem> {
        // The host hands the model over after the views are made: no rows until then.
        if (model == null) return arrayOf()
        // Appends to menuItems, then returns a new array copy of it.
        addPremiumHomeItems()
        return menuItems.toTypedArray()
    }

    /**
     * Tutorial mode shows a short fixed set: era pass or premium, buy diamonds, buy for a friend
     * if allowed, transfer diamonds if in many realms; no vacation, vault, income or alliance
     * rows.
     */
    private fun addPremiumHomeItems() {
        if ((model as PremiumHomeEntity).inTutorialMode()) {
            var item : ListItem
            if ((model as PremiumHomeEntity).hasSeasonPassModule()) {
                item = ListItem(R.string.title_era_pass, R.drawable.img_home_era_pass, 0, ERA_PASS)
                menuItems.add(item)
            } else {
                addPremiumItem()
            }
            addBuyDiamondsItem()

            if((model as PremiumHomeEntity).canBuyForFriend()) {
                addBuyDiamondsForFriendItem()
            }
            if ((model as PremiumHomeEntity).inManyRealms()) {
                addTransferDiamondsItem()
            }
        } else {
            addPremiumItems()
        }
    }
    /**
     * Only closes the dialog; the village navigation is done by the dismiss listener added in
     * onItemClick3.
     */
    class DismissListener : MessageDialog.ButtonListener {
        override fun onButtonClicked(dialog: MessageDialog, args: Bundle?, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; it is set but never cleared by the code
         * here.
         */
        @JvmField
        var introShown = false

        /**
         * The values only need to be distinct: they tag each ListItem and are matched again in
         * onItemClick3.
         */
        private const val PREMIUM = 0
        private const val RESOURCE_CASKET = 1
        private const val TEN_HOURS_INCOME = 2
        private const val FORTY_EIGHT_HOURS_INCOME = 3
        private const val VACATION_MODE = 4
        private const val BUY_DIAMONDS = 5
        private const val BUY_DIAMONDS_FOR_FRIEND = 6
        private const val HOLIDAY_PROTECTION = 7
        private const val TRANSFER_DIAMONDS = 8
        private const val DONATE_FOR_WORLD_CUP = 9
        private const val DIAMOND_VAULT = 11
        private const val ERA_PASS = 12
        private const val ALLIANCE_PREMIUM = 13
    }
}
