/*
 * Shows a barbarian chest offer as a message dialog and switches it to a reward summary once a
 * claim succeeds. onContentCreated binds the views and creates a RelayHolder with this dialog as
 * its update listener. onCreateView runs after super.onCreateView returns and fills in the price,
 * a countdown and the highlighted chest text from offer; offer must be set first, or the dialog
 * dismisses itself. The buy button's ClickHandler starts the claim, and a
 * BarbarianSpecialOfferClaimedEntity arriving in onHoldingResult swaps in the opened chest. Each
 * teardown path stops the countdown through cancelTimer.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.mvc.controller.Controller
import ui.countdown.TextCountdownTimer
import java.lang.ref.WeakReference
import app.ui.FragmentClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity.ProgressItem.RewardType
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity
import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.ViewUtils2
import app.service.relay.RelayHolder
import app.dialog3.MapHoldingsController

class BarbarianOfferDialog : MessageDialog(), MapHoldingsController.HoldingResultListener {
    var buyButton: IOButton? = null
    var bonusesContainer: LinearLayout? = null
    var chestInfoView: TextView? = null
    var bonusInfoView: TextView? = null
    var messageView: TextView? = null
    var timerView: TextView? = null
    var chestImageView: ImageView? = null
    var woodView: TextView? = null
    var ironView: TextView? = null
    var stoneView: TextView? = null
    var goldView: TextView? = null
    var diamondsView: TextView? = null
    var timerContainer: RelativeLayout? = null
    /**
     * Set only when the offer had time left; cancelTimer cancels it and clears it back to null.
     */
    var countDownTimer: TextCountdownTimer? = null
    /**
     * Created anew in onContentCreated; ClickHandler reads it to send the claim, and no claim is
     * sent while it is null.
     */
    var controller: RelayHolder? = null
    /**
     * Must be assigned before the view is created: onCreateView dismisses the dialog when it is
     * null, and the buy button then gets no click handler.
     */
    @JvmField
    var offer: VillageEntity.BarbarianSpecialOfferEntity? = null
    // Java sets both as fields (InventoryChestTabView, DismissDialogListener); the R8 lambda
    // androidx.constraintlayout.helper.widget.BarbarianOfferCloseAndClaim reads the listener through getClaimListener().
    @JvmField
    var claimListener: ClaimListener? = null

    fun getClaimListener(): ClaimListener? = claimListener

    interface ClaimListener {
        fun onClaim()
    }

    override fun onContentCreated(view: View) {
        applyContentPadding()
        val relayHolder = RelayHolder()
        controller = relayHolder
        // This dialog is the HoldingResultListener, so results the holder relays can reach
        // onHoldingResult.
        relayHolder.setUpdateListener(this)
        // The cast is to a nullable type, so a missing activity gives a null listener, while an
        // activity of another type throws ClassCastException.
        relayHolder.listener = activity as Controller.ControllerCallbacks?
        messageView = view.findViewById(R.id.message_text_view)
        chestImageView = view.findViewById(R.id.chest_image_view)
        bonusInfoView = view.findViewById(R.id.bonus_info_text_view)
        bonusesContainer = view.findViewById(R.id.bonuses_container)
        chestInfoView = view.findViewById(R.id.chest_info_text_view)
        timerContainer = view.findViewById(R.id.timer_container)
        timerView = view.findViewById(R.id.timer_text_view)
        diamondsView = view.findViewById(R.id.diamonds_text_view)
        buyButton = view.findViewById(R.id.barbarian_offer_buy_button)
        // The claim handler is attached only when an offer exists; ClickHandler kind 0 compares
        // its price with the available diamonds on each tap.
        offer?.let { entity ->
            buyButton?.setOnClickListener(ClickHandler(0, entity, this))
        }
        // Each reward slot gets its resource icon here, and only its amount text view is kept for
        // onHoldingResult to fill.
        woodView = bindRewardView(view, R.id.wood_reward, RewardType.WOOD)
        ironView = bindRewardView(view, R.id.iron_reward, RewardType.IRON)
        stoneView = bindRewardView(view, R.id.stone_reward, RewardType.STONE)
        goldView = bindRewardView(view, R.id.gold_reward, RewardType.GOLD)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Without an offer the dialog dismisses at once but still returns the inflated view, and
        // none of the setup below runs.
        if (offer == null) {
            dismiss()
            return view
        }
        // Bonus views start hidden and become visible only in the claimed state set up by
        // onHoldingResult.
        bonusesContainer?.visibility = View.INVISIBLE
        bonusInfoView?.visibility = View.INVISIBLE
        messageView?.setText(R.string.barbarian_offer_message)
        buyButton?.setText(R.string.claim)
        diamondsView?.text = NumberUtils.groupingFormat.format(offer?.price)
        // Gravity END for right-to-left layouts, START otherwise
        if (LocaleManager.rtl) {
            chestInfoView?.gravity = 8388613
        } else {
            chestInfoView?.gravity = 8388611
        }
        chestImageView?.setImageResource(R.drawable.img_barbarian_chest_closed)
        // A null offer or time left gives 0, so no countdown starts; otherwise the value is scaled
        // by 1000 for the timer, e.g. 90 becomes 90000.
        val timeLeft = offer?.timeLeft ?: 0L
        if (timeLeft > 0L) {
            // When the offer runs out the dialog closes and the claim listener is told, as after a
            // claim without animation.
            countDownTimer = TextCountdownTimer(timeLeft * 1000L) {
                dismiss()
                claimListener?.onClaim()
            }.apply {
                // Held weakly so a running timer does not keep the text view alive after the view
                // is destroyed.
                this.view = WeakReference(timerView)
                start()
            }
        }
        // The chest text is the info string with this "up to" phrase and the max multiplier
        // inserted; the phrase is then searched for again so it can be highlighted.
        val format = LocaleManager.format("%s %s", getString(R.string.temple_up_to), offer?.maxMultiplier)
        // Rewriting %2$s to %1$s makes the string's second placeholder take the single argument
        // passed, format.
        val format2 = LocaleManager.format(getString(R.string.barbarian_offer_info).replace("%2\$s", "%1\$s"), format)
        val chestText = chestInfoView
        val highlightLength = format.length
        val indexOf = format2.indexOf(format, 0)
        val end = indexOf + highlightLength
        // end > indexOf holds whenever format is non-empty; if format is not found, indexOf is -1,
        // e.g. a 7-character phrase gives the range -1..6, and highlightText catches the resulting
        // IndexOutOfBoundsException and shows the text without styling.
        if (end > indexOf) {
            highlightText(format2, indexOf, end, chestText)
        } else if (chestText != null) {
            chestText.text = format2
        }
        return view
    }

    /**
     * Once the timer is cleared, later calls do nothing, so all three teardown overrides can call
     * this before delegating to super.
     */
    fun cancelTimer() {
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    override fun dismissAllowingStateLoss() {
        cancelTimer()
        super.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        cancelTimer()
        super.onDismiss(dialog)
    }

    override fun onHoldingResult(extras: Bundle?, result: Any?) {
        // Any other result is ignored and the offer state stays as it is.
        if (result !is BarbarianSpecialOfferClaimedEntity) return
        val entity = result
        // The countdown stops first so its finish callback cannot dismiss the dialog or call the
        // claim listener after the claim has gone through.
        cancelTimer()
        timerContainer?.visibility = View.GONE
        diamondsView?.visibility = View.GONE
        chestInfoView?.visibility = View.GONE
        bonusesContainer?.visibility = View.VISIBLE
        bonusInfoView?.visibility = View.VISIBLE
        messageView?.text = ""
        buyButton?.setText(R.string.ok)
        buyButton?.setBackgroundResource(R.drawable.button_default_selector_small)
        // Replacing the claim handler means the OK button no longer starts a claim.
        buyButton?.setOnClickListener(FragmentClickListener(this, 3))
        chestImageView?.setImageResource(R.drawable.img_barbarian_chest_open)
        woodView?.text = NumberUtils.groupingFormat.format(entity.woodReward)
        ironView?.text = NumberUtils.groupingFormat.format(entity.ironReward)
        stoneView?.text = NumberUtils.groupingFormat.format(entity.stoneReward)
        goldView?.text = NumberUtils.groupingFormat.format(entity.goldReward)
        val format = LocaleManager.format(getString(R.string.barbarian_offer_reward_message), entity.multiplier)
        // Only the last two characters of the reward message are highlighted, e.g. a 30-character
        // message gets the range 28..30; a one-character message gives start -1, which
        // highlightText catches.
        highlightText(format, format.length - 2, format.length, bonusInfoView)
        // The close button is hidden, so the dialog can only be left through the OK button.
        rootLayout.findViewById<ImageButton>(R.id.close_ib)?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun bindRewardView(view: View, resId: Int, rewardType: RewardType): TextView {
            val flagImage = ViewUtils2.findChildView(R.id.resource_flag_iv, view.findViewById<View>(resId)) as ImageView
            flagImage.scaleType = ImageView.ScaleType.FIT_START
            flagImage.setImageResource(GameIconResolver.getDailyQuestRewardIcon(rewardType))
            return ViewUtils2.findChildView(R.id.resource_flag_tv, view.findViewById<View>(resId)) as TextView
        }

        @JvmStatic
        fun highlightText(text: String, start: Int, end: Int, textView: TextView?) {
            // An empty text leaves the text view unchanged.
            if (text != "") {
                val spannable = SpannableStringBuilder(text)
                // A start or end out of range throws here; the error is printed and the text is
                // still set, without the spans.
                try {
                    val colorSpan = ForegroundColorSpan(-1)
                    val boldSpan = StyleSpan(1)
                    // Both spans cover the same start..end range.
                    spannable.setSpan(colorSpan, start, end, 18)
                    spannable.setSpan(boldSpan, start, end, 18)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
                textView?.text = spannable
            }
        }
    }
}
