/*
 * Shows an alliance's members in two collapsible grids, one for members with an active
 * subscription and one for those without, and runs the in-app purchase when a member's button is
 * used. updateContent binds the model into two MemberAdapter instances and resets both sections to
 * collapsed. Tapping a section title then animates that grid's height between 0 and the value in
 * sectionHeights while rotating its arrow. A purchase goes from onMemberSelected, which settles
 * selectedPackage, to startDonation, which sets up billing if needed and queries that one product.
 * DonateInventoryCallback then either shows AlliancePremiumBuyDialog with the price or, when the
 * user buys for themself, purchases at once. selectedPackage and realPrice are shared state that
 * the companion's purchase functions read later.
 */
package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import alliancepremium.AlliancePremiumPageController
import billing.BillingProvider
import billing.BaseBillingProvider
import billing.ProductInfo
import app.callbacks4.BoundCallback
import com.google.android.gms.internal.measurement.b0_2
import app.ui.elvetor.DialogDismissListener
import app.fragments.BaseFragment
import app.ui.ActionClickListener
import app.ui.click.SwitchingClickListener
import toast.MessageToaster
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.view.AbstractView
import java.io.Serializable
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.authentication.UserSingleton
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.custom.image.URLImageView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager

/**
 * The fragment itself is passed to both adapters as their MemberListener.
 */
class AlliancePremiumDonateTabView : BaseFragment<AlliancePremiumDonateTabEntity,       AlliancePremiumPageController>(), View.OnClickListener, MemberListener {
    @JvmField 
    var billingHelper: BillingProvider? = null
    /**
     * Set by DonateInventoryCallback from the queried product, then sent with the purchase
     * intention in onPurchaseConfirmed and startPurchase.
     */
    var realPrice: PremiumMainAsyncService.RealPrice? = null
    @JvmField var donatePending = false
    var activeMembersRecycler: RecyclerView? = null
    @JvmField var inactiveMembersRecycler: RecyclerView? = null
    var arrowImage1: ImageView? = null
    var arrowImage2: ImageView? = null
    var activeAdapter: MemberAdapter? = null
    var inactiveAdapter: MemberAdapter? = null
    /**
     * Recreated in updateContent, so onClick must not run before that. A missing key reads as
     * false, meaning collapsed.
     */
    lateinit var expandedSections: SparseBooleanArray
    /**
     * Holds the expanded target height per section index (1 for active, 2 for inactive).
     * SparseIntArray returns 0 for a missing key, so expanding a section with no stored height
     * animates it to 0.
     */
    val sectionHeights = SparseIntArray()
    var outerLayout: ConstraintLayout? = null
    var selectedPackage: AlliancePremiumPackage? = null // to be initialized before user initiates donation
    /**
     * When false, onDestroy leaves the billing helper undisposed.
     */
    var disposeOnDestroy: Boolean = true
    override fun getLayoutResourceId() = R.layout.view_alliance_premium_donate_tab
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing helper handles the result first
        val handled: Boolean =
            this.billingHelper?.handleActivityResult(requestCode, resultCode, data)!!
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initViews(view: View?) {
        outerLayout = view?.findViewById(R.id.outer_layout)
        arrowImage1 = view?.findViewById(R.id.arrow_img_1)
        arrowImage2 = view?.findViewById(R.id.arrow_img_2)
        activeMembersRecycler = view?.findViewById(R.id.active_members_recycler)
        // A four-column grid with vertical scrolling turned off, so what the list shows depends on
        // the height the section animation gives it.
        activeMembersRecycler?.layoutManager =
            object : RTLGridLayoutManager(activity, SPAN_COUNT) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        activeAdapter = MemberAdapter(this)
        activeMembersRecycler?.adapter = activeAdapter
        inactiveMembersRecycler = view?.findViewById(R.id.inactive_members_recycler)
        inactiveMembersRecycler?.layoutManager =
            object : RTLGridLayoutManager(activity, SPAN_COUNT) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        inactiveAdapter = MemberAdapter(this)
        inactiveMembersRecycler?.adapter = inactiveAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.billingHelper = b0_2.e(ReleaseConfigurations.Store.SEASONS.paymentProviderId)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this.billingHelper != null && disposeOnDestroy) {
            this.billingHelper?.dispose(null)
        }
    }

    /**
     * message is the confirmation text, or null when the user buys for themself. It travels with
     * userId in DonateInventoryCallback to choose between showing the dialog and purchasing
     * directly. selectedPackage must already be set, since its packageId is the only product
     * queried.
     */
    fun startDonation(message: String?, userId: String?) {
        val taskHandler: BillingProvider.InventoryListener =
            DonateInventoryCallback(message, this, userId)
        // Only an explicit false triggers setup. A helper that is already set up queries at once,
        // and a null helper falls to the else branch, where the safe call does nothing.
        if (this.billingHelper?.isSetUp() == false) {
            this.billingHelper?.setUp(
                activity,
                object : BillingProvider.SetupListener {
                    override fun onSetupDone() {
                        billingHelper?.queryInventory(
                            listOf(selectedPackage?.packageId),
                            true,
                            taskHandler
                        )
                    }

                    override fun onSetupFailed(error: String?) {
                        // The title comes from one of two strings depending on isNewsVisible, the
                        // same choice made in onMemberSelected and updateContent. It fills the
                        // format slot of the not-available message.
                        val allianceTitle = if (PelriRelV6App.isNewsVisible)
                            getRealString(R.string.title_alliance_premium)
                        else
                            getRealString(R.string.alliance_subscription)
                        val message = getRealString(R.string.buy_alliance_premium_not_available)
                        DialogFactory.createMessageDialog(message.format(allianceTitle))
                                .apply {
                                    // The only dismiss action is closing the dialog.
                                    addDismissListener(DialogInterface::dismiss)
                                }
                                .show(getDialogFragmentManager(), "error_dialog")
                    }
                })
        } else {
            this.billingHelper?.queryInventory(listOf(selectedPackage?.packageId), true, taskHandler)
        }
    }

    override fun onMemberSelected(selectedMember: Member) {
        // The current user's id, as a string, is compared with member ids here and in
        // MemberAdapter to tell a purchase for oneself from a gift.
        val currentUserId = UserSingleton.getInstance().authVersion.toString()
        // There is no confirmation text for oneself; a null message later makes
        // DonateInventoryCallback purchase without the buy dialog. For anyone else, the text is
        // formatted with the title and the member's name.
        val message =
                if (selectedMember.userId == currentUserId) null else getRealString(
                        R.string.alliance_premium_purchase_message
                ).format(
                        if (PelriRelV6App.isNewsVisible) getRealString(
                            R.string.title_alliance_premium
                        ) else getRealString(R.string.alliance_subscription),
                        selectedMember.name
                )
        if (currentUserId == selectedMember.userId) {
            // For the current user the package is already in the model. For anyone else it is
            // fetched asynchronously, so donation starts only once the service answers.
            selectedPackage = model.packageInfo
            // A package without a packageId cannot be queried, so a processing toast is shown
            // instead of starting billing.
            if (selectedPackage?.packageId != null)
                startDonation(message, selectedMember.userId)
            else
                MessageToaster.show(
                        context, R.drawable.img_system_messages_neutral,
                        context?.resources?.getString(R.string.alliance_premium_purchase_processing), 1
                )
        } else {
            requestAlliancePackage(selectedMember.userId) {
                selectedPackage = it
                if (selectedPackage?.packageId != null)
                    startDonation(message, selectedMember.userId)
                else
                    MessageToaster.show(
                            context, R.drawable.img_system_messages_neutral,
                            context?.resources?.getString(R.string.alliance_premium_purchase_processing), 1
                    )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.section_title_active -> {
                // A section counts as collapsed until it is first expanded, because
                // expandedSections starts empty in updateContent.
                if (expandedSections[SECTION_ACTIVE_INDEX]) {
                    collapseSection(activeMembersRecycler, SECTION_ACTIVE_INDEX)
                } else {
                    expandSection(activeMembersRecycler, SECTION_ACTIVE_INDEX)
                }
            }
            R.id.section_title_inactive -> {
                if (expandedSections[SECTION_INACTIVE_INDEX]) {
                    collapseSection(inactiveMembersRecycler, SECTION_INACTIVE_INDEX)
                } else {
                    expandSection(inactiveMembersRecycler, SECTION_INACTIVE_INDEX)
                }
            }
        }
    }

    /**
     * Grows the recycler to the height stored for the section while turning its arrow to 0
     * degrees. collapseSection mirrors this, going to height 0 and 180 degrees.
     */
    fun expandSection(recycler: RecyclerView?, section: Int) {
        playAnimations(
                createHeightAnimator(recycler, sectionHeights[section], section),
                ObjectAnimator.ofFloat(if (section == SECTION_ACTIVE_INDEX) {
                    arrowImage1
                } else {
                    arrowImage2
                }, View.ROTATION, 0f)
        )
        // The flag flips as soon as the animation starts. A second tap within the 700 ms therefore
        // reverses it, and the new animator starts from whatever height the recycler has reached.
        expandedSections.put(section, true)
    }

    fun collapseSection(recycler: RecyclerView?, section: Int) {
        playAnimations(
                createHeightAnimator(recycler, 0, section),
                ObjectAnimator.ofFloat(if (section == SECTION_ACTIVE_INDEX) {
                    arrowImage1
                } else {
                    arrowImage2
                }, View.ROTATION, 180f)
        )
        expandedSections.put(section, false)
    }

    /**
     * Animates from the recycler's current height (0 when there is no recycler) to target. For
     * example, it runs 0 to 480 when expanding a section whose stored height is 480. Each frame's
     * value goes to RecyclerHeightAnimatorListener, and the start and end events go to
     * ScrollToViewAnimatorListener along with target and section.
     */
    fun createHeightAnimator(
            recycler: RecyclerView?,
            target: Int,
            section: Int
    ): ValueAnimator {
        // Stops any view animation still attached to the recycler before a new height run begins.
        recycler?.clearAnimation()
        val heightAnimator =
                ValueAnimator.ofInt(recycler?.height ?: 0, target)
        heightAnimator.addUpdateListener(RecyclerHeightAnimatorListener(recycler))
        heightAnimator.addListener(ScrollToViewAnimatorListener(target, section, this, recycler))
        return heightAnimator
    }

    /** Loads the alliance premium package for the given member; onLoaded gets it on arrival. */
    fun requestAlliancePackage(userId: String, onLoaded: (AlliancePremiumPackage?) -> Unit) {
        // The store's payment provider id is sent with the user id; it is the same id used for the
        // billing helper in onCreate.
        AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService::class.java, object : AbstractAsyncServiceCallback(controller.listener) {
            override fun <E : Serializable> onServiceResult(result: E) {
                // A result of another type makes this cast throw. A null result passes through as
                // null, which the caller treats like a package without a packageId.
                onLoaded(result as AlliancePremiumPackage?)
            }
        }).getAlliancePremiumPackage(userId, ReleaseConfigurations.Store.SEASONS.paymentProviderId)
    }

    override fun handlesBack(): Boolean {
        return false
    }

    override fun updateContent() {
        val title = if (PelriRelV6App.isNewsVisible)
            getRealString(R.string.title_alliance_premium)
        else
            getRealString(R.string.alliance_subscription)

        val activeSection = view?.findViewById<TextView>(R.id.section_title_active)
        activeSection?.text = getRealString(R.string.ap_active_title).format(title)
        // A section with no members gets no click listener on its title, so an empty section
        // cannot be expanded.
        if (model.subscribedAmount == 0) {
            activeSection?.setOnClickListener(null)
        } else {
            activeSection?.setOnClickListener(this)
        }
        val inactiveSection = view?.findViewById<TextView>(R.id.section_title_inactive)
        inactiveSection?.text = getRealString(R.string.ap_inactive_title).format(title)
        if (model.nonSubscribedAmount == 0) {
            inactiveSection?.setOnClickListener(null)
        } else {
            inactiveSection?.setOnClickListener(this)
        }
        // A fresh array on every update resets both sections to collapsed, whatever state they
        // were in before.
        expandedSections = SparseBooleanArray()
        val activeRecycler = activeMembersRecycler
        val sectionHeights = sectionHeights
        // The literals 1 and 2 are the values of SECTION_ACTIVE_INDEX and SECTION_INACTIVE_INDEX.
        // Each listener also gets the shared sectionHeights, whether its list is null or empty,
        // and this view.
        val activeListener = DonateTabLayoutListener(
                activeRecycler,
                sectionHeights,
                1,
                model.subscribedList.isNullOrEmpty(),
                this
        )
        val viewTreeObserver = activeRecycler?.viewTreeObserver
        // Both recyclers, found in initViews, must exist. Without one, updateContent stops with
        // this exception before binding any data.
        if (viewTreeObserver == null) throw NullPointerException("A not null instance of ViewTreeObserver required")
        viewTreeObserver.addOnGlobalLayoutListener(activeListener)
        val inactiveRecycler = inactiveMembersRecycler
        val inactiveListener = DonateTabLayoutListener(
                inactiveRecycler,
                sectionHeights,
                2,
                model.nonSubscribedList.isNullOrEmpty(),
                this
        )
        val viewTreeObserver2 = inactiveRecycler?.viewTreeObserver
        if (viewTreeObserver2 == null) throw NullPointerException("A not null instance of ViewTreeObserver required")
        viewTreeObserver2.addOnGlobalLayoutListener(inactiveListener)
        val activeLibraries = model.subscribedList
        if (activeLibraries != null) {
            // Every subscribed member is marked active before binding, which steers
            // MemberAdapter's choice of button.
            for (library in activeLibraries) {
                library.setActive(true)
            }
        }
        val activeAdapter = activeAdapter
        // The active grid never gets donate permission; only the inactive grid uses
        // model.canBuySubscription.
        activeAdapter?.canDonate = false
        activeLibraries?.let {
            activeAdapter?.members = it
            activeAdapter?.notifyDataSetChanged()
        }
        val inactiveLibraries = model.nonSubscribedList
        val canDonate = model.canBuySubscription
        // A null list leaves the inactive adapter, including its canDonate flag, as it was.
        inactiveLibraries?.let {
            inactiveAdapter?.canDonate = canDonate
            inactiveAdapter?.members = it
            inactiveAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Receives the billing query result for the package chosen in onMemberSelected; message and
     * userId come from startDonation.
     */
    class DonateInventoryCallback(
        private val message: String?,
        private val view: AlliancePremiumDonateTabView,
        private val userId: String?
    ) :
        BillingProvider.InventoryListener() {
        override fun onQueryInventoryDone(inventory: Map<String, ProductInfo>) {
            // The Elvis branch runs when message is null, meaning the user buys for themself. The
            // purchase then starts with no dialog and no price lookup.
            message?.let { msg ->
                val price =
                    inventory[view.selectedPackage?.packageId]?.run {
                        view.realPrice = BaseBillingProvider.getRealPrice(this)
                        "%.2f".format(view.realPrice?.getAmount()) + " " + view.realPrice?.getCurrency()
                    } ?: ""
                val extras = Bundle()
                extras.putInt("layout_r_id_scrollable", R.layout.donate_alliance_premium_dialog)
                extras.putInt("title_txt_id", R.string.purchase)
                // "message" and "price" are the keys AlliancePremiumBuyDialog reads from its
                // arguments.
                extras.putString("message", msg)
                extras.putString("price", price)
                val dialog = DialogFactory.createDialog(AlliancePremiumBuyDialog::class.java, extras, BoundCallback(view, userId))
                        .apply {
                            // Action type 0 makes dismissal call hideContent on this view.
                            addDismissListener(AlliancePremiumDialogClickListener(0, this@DonateInventoryCallback.view))
                        }
                val fragmentManager = view.fragmentManager
                // Without a fragment manager the dialog is not shown, so no purchase follows.
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "DonateLorleZoDialog")
                }
            } ?: startPurchase(view, userId)
        }

        override fun onQueryInventoryFailed(error: String) {
            showErrorDialog(view, error)
        }

        /**
         * Both consume outcomes end the same way, clearing the loading state.
         */
        override fun onConsumeDone() {
            clearLoading(view)
        }

        override fun onConsumeFailed(error: String) {
            clearLoading(view)
        }
    }

    /**
     * Binds one Member per cell. members and canDonate are set from updateContent, which calls
     * notifyDataSetChanged after replacing the array.
     */
    class MemberAdapter(@JvmField val listener: MemberListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        public var members: Array<Member> = emptyArray()
        @JvmField var canDonate = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MemberViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_alliance_premium_donate_member, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder: MemberViewHolder? = holder as MemberViewHolder?
            val entry = members[position]
            val imageUrl = entry.avatar
            // With an empty URL no image is loaded, and any image left from a previous binding
            // is cleared.
            if (imageUrl.isNotEmpty()) {
                viewHolder?.avatarImage?.setScaleTypeForReal(ImageView.ScaleType.FIT_XY)
                viewHolder?.avatarImage?.setImageUrl(
                        -1, -1,
                        imageUrl
                )
            } else {
                viewHolder?.avatarImage?.setImageDrawable(null)
            }
            viewHolder?.nameText?.text = entry.name
            // Order matters: an active member always gets the active styling, even when canDonate
            // is true. Only inactive members depend on canDonate, and without it their button is
            // hidden.
            when {
                entry.isActive() -> {
                    viewHolder?.donateButton?.setBackgroundResource(R.drawable.img_button_inactive_small)
                    viewHolder?.donateButton?.visibility = View.VISIBLE
                    // The label depends on whether the cell is the current user: a buy label for
                    // oneself, a donate label for others. The canDonate branch makes the same
                    // check and also picks the background from it.
                    if(entry.userId == UserSingleton.getInstance().authVersion.toString()) {
                        viewHolder?.donateButton?.text = viewHolder?.itemView?.resources?.getString(R.string.premium_buy_diamonds_buy_button)
                    }else {
                        viewHolder?.donateButton?.text = viewHolder?.itemView?.resources?.getString(R.string.alliance_premium_donate_btn)
                    }
                    viewHolder?.donateButton?.setOnClickListener(
                        ActionClickListener(5, viewHolder)
                    )
                }
                canDonate -> {
                    viewHolder?.donateButton?.visibility = View.VISIBLE
                    viewHolder?.donateButton?.isEnabled = true
                    if(entry.userId == UserSingleton.getInstance().authVersion.toString()) {
                        viewHolder?.donateButton?.text = viewHolder?.itemView?.resources?.getString(R.string.premium_buy_diamonds_buy_button)
                        viewHolder?.donateButton?.setBackgroundResource(R.drawable.button_diamonds_selector_small)
                    }else {
                        viewHolder?.donateButton?.text = viewHolder?.itemView?.resources?.getString(R.string.alliance_premium_donate_btn)
                        viewHolder?.donateButton?.setBackgroundResource(R.drawable.button_default_selector_small_v3)
                    }
                    viewHolder?.donateButton?.setOnClickListener(
                            SwitchingClickListener(
                                    4, this,
                                    entry
                            )
                    )
                }
                else -> viewHolder?.donateButton?.visibility = View.GONE
            }
        }

        override fun getItemCount() = members.size
    }

    /**
     * Each view is nullable. A missing id in the item layout leaves it null, and every bind step
     * on it is skipped by the safe calls.
     */
    class MemberViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        @JvmField val avatarImage: URLImageView? = itemView.findViewById(R.id.player_profile_avatar)
        @JvmField val nameText: TextView? = itemView.findViewById(R.id.player_name)
        @JvmField val donateButton: Button? = itemView.findViewById(R.id.donate_button)
    }

    companion object {
        /**
         * Grid column count for both recyclers.
         */
        private const val SPAN_COUNT = 4
        /**
         * Section keys for expandedSections and sectionHeights. updateContent passes the same
         * values as literals to DonateTabLayoutListener.
         */
        private const val SECTION_ACTIVE_INDEX = 1
        private const val SECTION_INACTIVE_INDEX = 2

        /**
         * Runs the purchase only for the buy button id used in AlliancePremiumBuyDialog; any other
         * value of which leaves the dialog open. The intention is sent before billing starts,
         * using the realPrice set when the dialog was built.
         */
        fun onPurchaseConfirmed(fragment: AlliancePremiumDonateTabView, userId: String, dialog: MessageDialog, which: Int) {
            if (which == R.id.buy_btn) {
                AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService::class.java, null).sendIntention(fragment.selectedPackage?.intention, fragment.realPrice)
                fragment.billingHelper?.purchase(fragment.selectedPackage?.packageId,
                    fragment.selectedPackage?.intentionId, fragment.activity, AbstractView.REQUEST_CODE_HANDLE_IN_VIEW, true,
                    PurchaseListener(fragment, userId))
                dialog.dismiss()
            }
        }

        /**
         * The no-dialog path makes the same intention and purchase calls as onPurchaseConfirmed,
         * but with AlliancePremiumPurchaseListener and no dialog to dismiss.
         */
        private fun startPurchase(fragment: AlliancePremiumDonateTabView, userId: String?) {
            AsyncServiceFactory.createAsyncService(AlliancePremiumAsyncService::class.java, null).sendIntention(fragment.selectedPackage?.intention, fragment.realPrice)
            fragment.billingHelper?.purchase(fragment.selectedPackage?.packageId,
                    fragment.selectedPackage?.intentionId, fragment.activity, AbstractView.REQUEST_CODE_HANDLE_IN_VIEW, true,
                    AlliancePremiumPurchaseListener(fragment, userId))
        }

        fun showErrorDialog(view: AlliancePremiumDonateTabView, error: String?) {
            // Shown when the inventory query fails, with the error text as the message.
            DialogFactory.createMessageDialog(error)
                    .apply { addDismissListener(DialogDismissListener(4, view)) }
                    .show(view.getDialogFragmentManager(), "error_dialog")
        }

        private fun clearLoading(view: AlliancePremiumDonateTabView) {
            view.setLoading(false)
        }

        /**
         * All animators run together over 700 ms with ease-in-out timing, so a height change and
         * its arrow rotation finish together.
         */
        fun playAnimations(vararg animators: Animator) {
            AnimatorSet().apply {
                duration = 700
                playTogether(*animators)
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }
}
