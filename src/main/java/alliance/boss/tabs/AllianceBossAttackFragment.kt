/*
 * Shows the alliance boss attack tab: a header with the boss icon and countdown, the boss rules, a
 * points bar and one action button, or a not-summoned message when the model has no attack info.
 * updateContent copies the model into the views. A self-reposting runnable set up in initViews
 * reruns it once a second, and onDestroyView cancels that runnable along with the countdown. Each
 * update reassigns the action button's id from the boss type, and onClick dispatches on that id to
 * the matching async service call, using the attack target and boss type from the model. A service
 * error reloads the boss and notifies the host listener.
 */
package alliance.boss.tabs

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.barracks3.HeightAnimatorListener
import app.service.callbacks3.AttackResultCallback
import app.service.callbacks3.DefaultServiceHandler
import app.service.callbacks3.NullCheckedServiceCallback
import app.service.callbacks3.ScoutingAttackCallback
import app.service.callbacks3.SendGreatPeopleCallback
import ui.countdown.CountdownTimer
import app.fragments.BaseFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.nomads.HeaderView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.alliance.boss.AllianceBossAsyncService
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService
import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.NumberUtils

class AllianceBossAttackFragment() :
        BaseFragment<AllianceBossEntity, DefaultServiceHandler>(),
        CountdownTimer.CountdownListener, View.OnClickListener {

    /** Set by the host; a tab the system builds again without arguments tells its parent host. */
    private var bossListener: Listener? = null

    constructor(bossListener: Listener) : this() {
        this.bossListener = bossListener
    }

    interface Listener {
        fun onBossLoaded()
    }

    private var activeBossLayout: LinearLayout? = null
    private var nonActiveBossLayout: LinearLayout? = null
    private var bossHeader: HeaderView? = null
    private var timer: CountdownTimer? = null
    var longDescription: TextView? = null
    private var shortDescription: TextView? = null
    private var expandArrow: ImageView? = null
    private var handler: Handler? = null
    private var refreshRunnable: Runnable? = null
    private var attackButton: IOButton? = null
    /**
     * Icon id and time left last given to the header; updateContent compares against it so the
     * header and its countdown are reset only when one of them changes.
     */
    private var lastHeaderState: Any? = null


    /**
     * Reloads the alliance boss through a null-checked callback on the controller's listener. It
     * then tells bossListener, or the parent fragment when that implements Listener, that the boss
     * was loaded; with neither present the notice is dropped.
     */
    override fun onErrorCode(errorCode: Int) {
        AsyncServiceFactory.createAsyncService(
                AllianceBossAsyncService::class.java,
                NullCheckedServiceCallback(controller.listener)
        ).loadAllianceBoss(1)
        (bossListener ?: parentFragment as? Listener)?.onBossLoaded()
    }

    override fun getLayoutId(): Int {
        return R.layout.view_alliance_boss_attack_tab
    }

    fun isRefreshable(): Boolean {
        return false
    }

    override fun initViews(view: View?) {
        activeBossLayout = view?.findViewById(R.id.active_boss_layout)
        nonActiveBossLayout = view?.findViewById(R.id.non_active_boss_layout)
        bossHeader = view?.findViewById(R.id.specific_boss_header)
        longDescription = view?.findViewById(R.id.long_description)
        shortDescription = view?.findViewById(R.id.short_description)
        expandArrow = view?.findViewById(R.id.expand_arrow)
        attackButton = view?.findViewById(R.id.attack_button)
        // The clicked arrow is passed on so toggleDescription can rotate it.
        expandArrow?.setOnClickListener { toggleDescription(it) }
        // Refreshes the view once a second, once the boss has come. The runnable reposts itself,
        // so the loop stops only when onDestroyView removes it.
        handler = Handler()
        refreshRunnable = Runnable {
            // Skips the update while no model is set, but still reposts below so the loop keeps
            // going.
            if (model != null) updateContent()
            handler?.postDelayed(refreshRunnable, 1000)
        }
        handler?.postDelayed(refreshRunnable, 1000)
    }

    override fun onClick(v: View?) {
        // Falls back to target 0 when there is no attack tab info; all three actions use this
        // value.
        val attackTarget = model.attackBossTabInfo?.targetType ?: 0
        when (v?.id) {
            R.id.turn_into_dormelix_btn -> {
                // This bundle goes to AttackResultCallback together with the world boss attack
                // request; the boss type also falls back to 0.
                val args = Bundle().apply {
                    putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true)
                    putInt("attack_holding_type", attackTarget)
                    putString("attack_target_id", model.attackBossTabInfo?.targetId.toString())
                    putBoolean("attack_from_global_map", false)
                    putBoolean("turn_into_dormelix_attack_annex", true)
                    putInt("attack_type", 1)
                    putInt("attack_boss_type", model.activeBossType ?: 0)
                }
                (controller).run {
                    AsyncServiceFactory.createAsyncService(
                            AttackAsyncService::class.java,
                            AttackResultCallback(args, listener)
                    ).loadWorldBossAttack(this@AllianceBossAttackFragment.model.activeBossType
                            ?: 0, attackTarget)
                }
            }

            R.id.scouting_attack_btn -> {
                AsyncServiceFactory.createAsyncService(
                        WorldBossAsyncService::class.java,
                        ScoutingAttackCallback(attackTarget, (controller).listener)
                ).loadScoutingAttack(attackTarget)
            }
            R.id.attack_button -> {
                // A non-null message means the attack is blocked, so it is shown in a dialog
                // instead of calling the service.
                val attackNotAllowedMessage = model.attackBossTabInfo?.attackNotAllowedMessage
                if (attackNotAllowedMessage == null) {
                    AsyncServiceFactory.createAsyncService(
                            WorldBossAsyncService::class.java,
                            SendGreatPeopleCallback(attackTarget, (controller).listener)
                    ).loadSendGreatPeopleToEternalCastle(attackTarget)
                } else {
                    DialogFactory.createWithTitleAndMessage(
                            DialogScreen.DialogType.NONE,
                            getString(R.string.dialog_title_default),
                            attackNotAllowedMessage,
                            null
                    ).show(getDialogFragmentManager(), "info")
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops the header countdown so it no longer ticks for a view that is gone.
        timer?.run {
            stopAll()
        }
        // Without this the self-reposting runnable would keep running after the view is destroyed.
        refreshRunnable?.let { handler?.removeCallbacks(it) }
        // Cleared so a recreated header gets filled in on its first update instead of matching the
        // old state and staying empty.
        lastHeaderState = null
        super.onDestroyView()
    }

    override fun updateContent() {
        // Picks the attack tab info or null; null shows the non-active layout with the
        // not-summoned text.
        val infoBoss = when {
            model.attackBossTabInfo != null -> model.attackBossTabInfo
            else -> null
        }
        when (infoBoss) {
            null -> {
                activeBossLayout?.visibility = View.GONE
                nonActiveBossLayout?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.non_active_boss_message)
                        ?.setText(getString(R.string.alliance_boss_not_summoned_msg))
            }

            else -> {
                nonActiveBossLayout?.visibility = View.GONE
                activeBossLayout?.visibility = View.VISIBLE

                view?.findViewById<TextView>(R.id.boss_name)?.text = this@AllianceBossAttackFragment.model.activeBossName

                val headerIconRedId =
                        GameIconResolver.getWorldBossIcon(this@AllianceBossAttackFragment.model.activeBossType ?: 0)
                // Scaled by 1000 for the header, so 90 becomes 90000; missing info gives 0.
                val timeLeft = (model.attackBossTabInfo?.timeLeft ?: 0L) * 1000L

                // One CountdownTimer is created lazily with this fragment as its listener and
                // reused across updates.
                if (timer == null) {
                    timer = CountdownTimer(this@AllianceBossAttackFragment)
                }

                // The refresh runs every second, so comparing this pair keeps the header from
                // being reset, and the countdown from restarting, while the icon and time left
                // stay the same.
                val headerState = listOf(headerIconRedId, timeLeft)
                if (headerState != lastHeaderState) {
                    timer?.run {
                        // Drops the earlier countdown entry before setHeaderData is given the
                        // timer again.
                        removeTimer(1)
                    }
                    bossHeader?.setHeaderData(headerIconRedId, null, getString(R.string.world_boss_active), null, timeLeft, timer)
                    lastHeaderState = headerState
                }

                model.attackBossTabInfo?.specificRules?.let { rules ->
                    shortDescription?.text = rules.shortDesc.replace("*", "\u2022 ").trim().toString()
                    longDescription?.text = rules.longDesc.replace("*", "\u2022 ").trim().toString()
                }
                model.attackBossTabInfo?.run info@{
                    // Both values are shown abbreviated, as current points over initial points.
                    val points = NumberUtils.formatAbbreviated(points)
                    val maxPoints = NumberUtils.formatAbbreviated(initialPoints)
                    view?.findViewById<TextView>(R.id.boss_info_points)?.text = "$points / $maxPoints"
                    view?.findViewById<ProgressBar>(R.id.boss_points_bar)?.run {
                        setProgress(0)
                        // Percent of initialPoints: 250 of 1000 gives 25, and 3 of 1000 gives 0.3,
                        // which the rule below raises to 1.
                        var progress = this@info.points.toDouble() / initialPoints * 100.0
                        max = 100
                        // Any points at all show at least one percent
                        when {
                            progress < 1 && this@info.points != 0L -> progress = 1.0
                        }
                        setProgress(progress.toInt())
                    }
                }


                // The button id selects the action taken in onClick
                val actionButton = attackButton
                // Defaults to the world boss attack id. Type 3 switches it to scouting and type 5
                // to the great-people action, and both of those use the send-spies label.
                actionButton?.id = R.id.turn_into_dormelix_btn
                val text =
                        when (this@AllianceBossAttackFragment.model.activeBossType) {
                            3 -> {
                                actionButton?.id = R.id.scouting_attack_btn
                                R.string.command_center_send_spies_footer_send_btn
                            }
                            5 -> {
                                actionButton?.id = R.id.attack_button
                                R.string.command_center_send_spies_footer_send_btn
                            }
                            else -> {
                                R.string.attack
                            }
                        }

                actionButton?.setText(text)

                // Assigned on every update; onClick reads whichever id was set just above.
                actionButton?.setOnClickListener(this@AllianceBossAttackFragment)
            }
        }
    }

    // Collapses the long description and turns the arrow
    fun toggleDescription(view: View?) {
        // Does nothing until initViews has found the long description. The height target is always
        // 0, the arrow turns 180 degrees about its centre over 300 ms, and fillAfter keeps it
        // turned once the animation ends.
        longDescription?.let { longDescription ->
            animateHeight(0, longDescription)
            val rotateAnimation: Animation = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            rotateAnimation.duration = 300
            rotateAnimation.fillAfter = true
            view?.startAnimation(rotateAnimation)
        }
    }

    companion object {
        /**
         * Animates the view's height from its current value to height over 300 ms, with
         * HeightAnimatorListener applying each step; WRAP_CONTENT is first turned into a pixel
         * height by measuring.
         */
        @JvmStatic
        fun animateHeight(height: Int, view: View) {
            view.apply {
                // Cancels any running view animation before the height animation starts.
                clearAnimation()
                var finalHeight = height
                if (finalHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    // Measures within the current width with unlimited height to get the natural
                    // content height, such as the full height of a wrapped description.
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(view.width,
                            View.MeasureSpec.AT_MOST)
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED)

                    view.measure(widthSpec, heightSpec)
                    finalHeight = view.measuredHeight
                }
                // Starts from the current laid-out height, so a collapse from 240 px animates from
                // 240 down to 0.
                val heightAnimator = ValueAnimator.ofInt(view.height, finalHeight).apply {
                    duration = 300
                    addUpdateListener(HeightAnimatorListener(1, view))
                }
                heightAnimator.start()
            }
        }
    }

}
