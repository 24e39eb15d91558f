/*
 * Shows the Caves of Conquest attack tab in one of two states, chosen from the loaded
 * CavesAttackEntity. When userRewards is present it shows the rewards state: daily and weekly rank
 * rewards and a claim button. Otherwise it shows the attack state: level, rules, the barbarian and
 * its skills, the field and fortress armies, win resources, a timed extra reward and the action
 * button. initViews caches the two state layouts, and updateContent then rebuilds the chosen state
 * from model on every call. The action button's tag routes its clicks to buying an attack or
 * starting one with the Bundle from buildAttackParams, and a Handler and CountdownTimer drive the
 * delayed collapse and the next-free countdown until onDestroyView cancels them.
 */
package app.caves

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ItemAdapter
import app.adapters.ViewFactory
import app.barracks3.ScrollAnimatorListener
import app.callbacks3.AttackResultCallback
import app.callbacks3.BundleResultCallback
import app.callbacks3.ClassResultCallback
import app.callbacks3.DefaultResultCallback
import app.callbacks3.ReportController
import app.dialog3.MapHoldingsController
import app.fragments.BaseFragment
import app.militaryreport.GeneralsReportFragment
import app.militaryreport.SkillDialog
import app.model4.NamedItem
import app.task.AppUtils
import ui.countdown.CountdownTimer
import app.ui.ActionClickListener
import app.ui.FragmentClickListener
import app.ui.HintClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView
import org.pelrirel.android.v6.custom.view.MeldeNorView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.caves.AdditionalReward
import org.pelrirel.android.v6.mvc.entity.caves.BarbarianDevelopmentResearch
import org.pelrirel.android.v6.mvc.entity.caves.CavesAttackEntity
import org.pelrirel.android.v6.mvc.entity.caves.Reward
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.caves.CavesService
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils

/**
 * Acts as click listener for the info, claim and action buttons, as countdown listener for the
 * free-attack timer, as skill listener for the skills grid and as holding listener for attack
 * requests.
 */
class CavesAttackFragment : BaseFragment<CavesAttackEntity, ReportController>(),
    View.OnClickListener, CountdownTimer.CountdownListener,
    GeneralsReportFragment.SkillClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * The banner image and the two state layouts are looked up once in initViews; updateContent
     * toggles the layouts so that only one of them is visible after each update.
     */
    var bannerImage: ImageView? = null
    var rewardsStateLayout: LinearLayout? = null
    var attackStateLayout: LinearLayout? = null
    /**
     * Both description views live inside the attack state layout; the long one is collapsed to
     * zero height by rotateArrow.
     */
    var shortDescriptionView: TextView? = null
    var longDescriptionView: TextView? = null

    /**
     * Kept in fields so onDestroyView can remove the pending collapse before the view goes away.
     */
    var handler: Handler? = null
    var collapseRunnable: Runnable? = null

    /**
     * Created on the first update that needs it and reused afterwards; it is stopped before every
     * restart, before a buy request and on onDestroyView.
     */
    var countdownTimer: CountdownTimer? = null

    /**
     * Any error code reloads the whole attack tab through CavesService, with the result going to
     * the controller's listener.
     */
    override fun onErrorCode(errorCode: Int) {
        val reportController = controller
        val callback = ClassResultCallback(reportController.listener)
        val service =
            AsyncServiceFactory.createAsyncService(CavesService::class.java,
                callback) as CavesService
        service.loadAttackTab()
    }

    /**
     * Messages on the result entity are handled first; only a successful RequestResultEntity goes
     * on to start the attack, and the tag Bundle is passed along as the attack parameters.
     */
    override fun onHoldingResult(tag: Bundle?, result: Any?) {
        handleEntityMessages(result as BaseEntity?)
        if (result is RequestResultEntity && result.success) {
            val reportController = controller
            val callback = AttackResultCallback(tag, reportController.listener)
            val str = AsyncServiceFactory.createAsyncService(AttackAsyncService::class.java,
                callback) as AttackAsyncService
            str.load()
        }
    }

    override fun handlesBack(): Boolean = false

    override fun initViews(view: View?) {
        val outerLayout = view?.findViewById<LinearLayout>(R.id.outer_layout)
        bannerImage = view?.findViewById(R.id.banner_img)
        val infoBtn = view?.findViewById<ImageView>(R.id.info_btn)
        infoBtn?.setOnClickListener(this)

        // The description views are looked up inside the attack layout, so this layout must be
        // found before them.
        attackStateLayout = view?.findViewById(R.id.attack_state_layout)

        rewardsStateLayout = view?.findViewById(R.id.rewards_state_layout)
        shortDescriptionView = attackStateLayout?.findViewById(R.id.short_description)
        longDescriptionView = attackStateLayout?.findViewById(R.id.long_description)

        // Registers this fragment with the controller as its update listener.
        controller.setUpdateListener(this)
    }

    /**
     * Routes clicks by view id; the action button is further split by its tag, which updateContent
     * sets to "buy" or "attack".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.info_btn -> {
                val title = getString(R.string.caves_of_conquest_history)
                val info = getString(R.string.caves_of_conquest)
                val dialogFragment = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE, info, title, null)
                dialogFragment.show(dialogFragmentManager, "info")
            }
            R.id.take_reward_btn -> {
                val reportController = controller
                val callback = DefaultResultCallback(reportController.listener)
                val service =
                    AsyncServiceFactory.createAsyncService(CavesService::class.java,
                        callback) as CavesService
                // Claims the rewards shown in the rewards state; the result goes to a
                // DefaultResultCallback on the controller listener.
                service.takeReward("claim")
            }

            R.id.action_button -> {
                val tag = v?.tag
                // In buy mode, attackPrice is compared with availableDiamonds, each defaulting to
                // 0. For example, a price of 50 with 30 diamonds opens the not-enough-diamonds
                // dialog, while a price of 50 with 80 diamonds sends the buy request.
                if (tag == "buy") {
                    val price = model.userDungeonInfo?.availableDiamonds ?: 0L
                    val priceItems = model.userDungeonInfo?.attackPrice ?: 0
                    if (priceItems > price) {
                        showNotEnoughDiamondsDialog(priceItems, price)
                    } else {
                        val args = buildAttackParams()
                        // The free-attack countdown is stopped before buying, and the attack
                        // parameters travel inside the BundleResultCallback, so the callback has
                        // them once the purchase returns.
                        countdownTimer?.stop()
                        val reportController = controller
                        val callback = BundleResultCallback(controller, args, reportController.listener)
                        val service =
                            AsyncServiceFactory.createAsyncService(CavesService::class.java,
                                callback) as CavesService
                        service.buyAttack()
                    }
                } else if (tag == "attack") {
                    // A normal attack skips the purchase and loads the attack service directly
                    // with the same parameters.
                    val args = buildAttackParams()
                    val reportController = controller
                    val callback = AttackResultCallback(args, reportController.listener)
                    val service =
                        AsyncServiceFactory.createAsyncService(AttackAsyncService::class.java,
                            callback) as AttackAsyncService
                    service.load()
                }
            }
        }
    }

    /**
     * Builds the attack request for the current dungeon target. An attackType of 1 stays 1, while
     * any other value, including a missing dungeon info, becomes 2. The target type and target id
     * default to 0, and the id is stored as a string. The boolean flags are constant, so every
     * Caves attack carries the same flags.
     */
    fun buildAttackParams(): Bundle {
        val args = Bundle()
        val attackType = if (model.userDungeonInfo?.attackType == 1) 1 else 2
        val targetType = model.userDungeonInfo?.targetType ?: 0
        val targetId = model.userDungeonInfo?.targetId ?: 0
        args.putInt("attack_type", attackType)
        args.putInt("attack_holding_type", targetType)
        args.putString("attack_target_id_dungeon", targetId.toString())
        args.putBoolean("attack_from_dungeon", true)
        args.putBoolean("turn_into_dormelix_attack_annex", true)
        args.putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true)
        args.putBoolean("attack_from_global_map_on_barbaric_camp", true)
        args.putBoolean("attack_from_global_map", false)
        return args
    }

    /**
     * Removes the delayed collapse and stops the countdown so that neither fires after the views
     * are gone.
     */
    override fun onDestroyView() {
        if (collapseRunnable != null && handler != null) {
            handler!!.removeCallbacks(collapseRunnable!!)
        }
        countdownTimer?.stop()
        super.onDestroyView()
    }

    /**
     * Runs after every model update. It schedules the description collapse, then fills either the
     * rewards state or the attack state, and each branch hides the other layout.
     */
    override fun updateContent() {
        val rootView = view
        val expand = rootView?.findViewById<ImageView>(R.id.expand_arrow)
        expand?.setOnClickListener(FragmentClickListener(this, 4))
        // Each update makes a new Handler on the main looper, and the arrow rotates and the long
        // text collapses one second later.
        handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { rotateArrow(expand) }
        collapseRunnable = runnable
        handler!!.postDelayed(runnable, 1000)

        // A non-null userRewards selects the rewards state, and the whole attack state is then
        // skipped.
        val userReward = model.userRewards
        if (userReward != null) {
            attackStateLayout?.visibility = View.GONE
            bannerImage?.setImageResource(R.drawable.caves_take_reward_banner)

            val wonRewardsTitle = rewardsStateLayout?.findViewById<TextView>(R.id.won_rewards_tv)
            wonRewardsTitle?.text = getString(R.string.won_rewards_title)

            val wonRewardsInfo = rewardsStateLayout?.findViewById<TextView>(R.id.info_tv)
            val username = model.userDungeonInfo?.username
            // Formats the message with the username, then colours the first occurrence of the name
            // white. For example, with the name "Ana", the span covers the three characters where
            // "Ana" first appears in the formatted text.
            if (username != null) {
                val strResource = getString(R.string.caves_of_conquest_won_rewards_message)
                val text = String.format(strResource, username)
                val startIndex = text.indexOf(username)
                val spannable = SpannableString(text)
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)), startIndex, startIndex + username.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                wonRewardsInfo?.text = spannable
            }

            val take_reward_btn = rewardsStateLayout?.findViewById<IOButton>(R.id.take_reward_btn)
            take_reward_btn?.setOnClickListener(this@CavesAttackFragment)

            val daily_rank_rewards_layout = rewardsStateLayout?.findViewById<LinearLayout>(R.id.daily_rank_rewards_layout)
            val weekly_rank_rewards_layout = rewardsStateLayout?.findViewById<LinearLayout>(R.id.weekly_rank_rewards_layout)

            val userRewards = model.userRewards
            if (userRewards != null) {
                // The daily and weekly blocks each appear only when their reward exists, shown as
                // a three-column grid with an ItemsAdapter that has no action listener.
                if (userRewards.daily != null) {
                    val dailyRankTitle = daily_rank_rewards_layout?.findViewById<TextView>(R.id.daily_rank_title_tv)
                    dailyRankTitle?.text = String.format(getString(R.string.daily_rank), userRewards.daily?.rank)

                    val dailyRankRecyclerView = rewardsStateLayout?.findViewById<ExpandableHeightRecyclerView>(R.id.daily_rank_rewards_recycler)
                    dailyRankRecyclerView?.layoutManager = GridLayoutManager(activity, 3)
                    val dailyRankAdapter = ItemsAdapter(null as ItemsAdapter.OnItemActionListener?).also { itemsAdapter ->
                        dailyRankRecyclerView?.adapter = itemsAdapter
                    }

                    populateRewards(userRewards.daily, dailyRankAdapter)
                    daily_rank_rewards_layout?.visibility = View.VISIBLE
                } else {
                    daily_rank_rewards_layout?.visibility = View.GONE
                }

                // The weekly block mirrors the daily one, using its own title, recycler and
                // adapter.
                if (userRewards.weekly != null) {
                    val weeklyRankTitle = weekly_rank_rewards_layout?.findViewById<TextView>(R.id.weekly_rank_title_tv)
                    weeklyRankTitle?.text = String.format(getString(R.string.weekly_rank), userRewards.weekly?.rank)

                    val weeklyRankRecyclerView = rewardsStateLayout?.findViewById<ExpandableHeightRecyclerView>(R.id.weekly_rank_rewards_recycler)
                    weeklyRankRecyclerView?.layoutManager = GridLayoutManager(activity, 3)
                    val weeklyRankAdapter = ItemsAdapter(null as ItemsAdapter.OnItemActionListener?).also { itemsAdapter ->
                        weeklyRankRecyclerView?.adapter = itemsAdapter
                    }

                    populateRewards(userRewards.weekly, weeklyRankAdapter)
                    weekly_rank_rewards_layout?.visibility = View.VISIBLE
                } else {
                    weekly_rank_rewards_layout?.visibility = View.GONE
                }
            }

            rewardsStateLayout?.visibility = View.VISIBLE
        } else {
            rewardsStateLayout?.visibility = View.GONE
            bannerImage?.setImageResource(R.drawable.caves_attack_banner)

            // The title is the label followed by the level number, for example "Current level 3".
            val currentLevelTitle = attackStateLayout?.findViewById<TextView>(R.id.current_level_tv)
            currentLevelTitle?.text = LocaleManager.format("%s %d", getString(R.string.current_level), model.userDungeonInfo?.currentDungeonLevel)

            val attackTypeView = attackStateLayout?.findViewById<TextView>(R.id.attack_type)
            val dungeonInfo = model.userDungeonInfo
            // An attackType of 1 shows the fortress siege label, and any other value or missing
            // info shows field battle.
            attackTypeView?.text =
                if (dungeonInfo != null && dungeonInfo.attackType == 1) getString(R.string.attack_fortress_siege)
                else getString(R.string.attack_field_battle)

            model.userDungeonInfo?.let { dungeonInfo ->
                dungeonInfo.rules?.let { rules ->
                    shortDescriptionView?.text = rules.shortDesc.replace("*", "\u2022")
                    longDescriptionView?.text = rules.longDesc.replace("*", "\u2022")
                }
            }

            val great_people = attackStateLayout?.findViewById<MeldeNorView>(R.id.barbarian_view)
            val barbarian = model.barbarianInfo
            // The barbarian's code is passed along with it, and a null barbarian is passed through
            // as is.
            great_people?.bindPerson(barbarian, false, barbarian?.code)

            val barbarianInfoBtn =
                attackStateLayout?.findViewById<ImageButton>(R.id.barbarian_researches_btn)
            barbarianInfoBtn?.setOnClickListener(ActionClickListener(4, this))

            // Skill taps come back to onSkillClick through this fragment, which opens the skill
            // dialog.
            val skillsAdapter = GeneralsReportFragment.SkillsAdapter(context, null,
                barbarian?.skills, this).also {
                it.padding = 15
                val skillsGridView =
                    attackStateLayout?.findViewById<ExpandableHeightGridView>(R.id.skills)
                skillsGridView?.adapter = it
            }

            val fieldArmyTitle = attackStateLayout?.findViewById<TextView>(R.id.field_army_tv)
            fieldArmyTitle?.text = getString(R.string.field_army)

            val gridView: ExpandableHeightGridView? =
                attackStateLayout?.findViewById(R.id.army_grid_view)
            val factory = ArmyUnitViewFactory()
            // The field army grid gets an adapter only when the army list is present, and each
            // cell is built by ArmyUnitViewFactory.
            model?.army?.let {
                gridView?.adapter = ItemAdapter(context, factory, it)
            }

            val fortressArmyLayout =
                attackStateLayout?.findViewById<LinearLayout>(R.id.fortress_army_layout)
            val userDungeonInfo = model.userDungeonInfo
            // The garrison block is shown only for fortress sieges (attackType 1). If the fortress
            // army is null in that case, the layout's visibility is left as it was.
            if (userDungeonInfo != null && userDungeonInfo.attackType == 1) {
                val fortressArmy = model?.fortressArmy
                if (fortressArmy != null) {
                    val fortressArmyTitle =
                        fortressArmyLayout?.findViewById<TextView>(R.id.fortress_army_tv)
                    fortressArmyTitle?.text = getString(R.string.garrison_army)

                    val fortressLevelTitle =
                        fortressArmyLayout?.findViewById<TextView>(R.id.fortress_level_tv)
                    // The title shows the fortress level after a colon, for example "Level: 4".
                    fortressLevelTitle?.text = LocaleManager.format("%s: %d", getString(R.string.ranking_level), model.fortressLevel)

                    val fortressGridView =
                        fortressArmyLayout?.findViewById<ExpandableHeightGridView>(
                            R.id.fortress_army_grid_view
                        )
                    val fortressFactory = ArmyUnitViewFactory()
                    fortressGridView?.adapter = ItemAdapter(context, fortressFactory, fortressArmy)

                    fortressArmyLayout?.visibility = View.VISIBLE
                }
            } else {
                fortressArmyLayout?.visibility = View.GONE
            }
            // Each resource text is filled and shown only when its value exists. These lines never
            // set the views to GONE, so a view shown by an earlier update stays visible.
            model?.winResources?.let{ winResources ->
                winResources.iron?.let { iron ->
                    val iron_tv = attackStateLayout?.findViewById<TextView>(R.id.iron)
                    iron_tv?.text = NumberUtils.formatAbbreviated(iron.toLong())
                    iron_tv?.visibility = View.VISIBLE
                }
                winResources.wood?.let { wood ->
                    val wood_tv = attackStateLayout?.findViewById<TextView>(R.id.wood)
                    wood_tv?.text = NumberUtils.formatAbbreviated(wood.toLong())
                    wood_tv?.visibility = View.VISIBLE
                }
                winResources.stone?.let { stone ->
                    val stone_tv = attackStateLayout?.findViewById<TextView>(R.id.stone)
                    stone_tv?.text = NumberUtils.formatAbbreviated(stone.toLong())
                    stone_tv?.visibility = View.VISIBLE
                }
                winResources.gold?.let { gold ->
                    val gold_tv = attackStateLayout?.findViewById<TextView>(R.id.gold)
                    gold_tv?.text = NumberUtils.formatAbbreviated(gold.toLong())
                    gold_tv?.visibility = View.VISIBLE
                }

                val additionalReward: AdditionalReward? = model?.winResources?.additionalReward
                val reward: LinearLayout? = attackStateLayout?.findViewById(R.id.rewards_timed_layout)
                // The timed extra reward fills one text and one time view. When both diamonds and
                // items exist, the item block runs second and overwrites the text, icon and time.
                if (additionalReward != null) {
                    val timedReward = reward?.findViewById<TextView>(R.id.timed_reward)
                    val timedTime = reward?.findViewById<TextView>(R.id.time_text)

                    additionalReward.diamonds?.let { diamonds ->
                        timedReward?.text = NumberUtils.groupingFormat.format(
                            diamonds.amount
                        )
                        // In right-to-left layouts the icon goes on the left and otherwise on the
                        // right, so it always sits at the end of the text.
                        if(LocaleManager.rtl) {
                            timedReward?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_diamonds , 0, 0, 0)
                        } else {
                            timedReward?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_diamonds, 0)
                        }
                        // The expiration value is multiplied by 1000 before formatting, so for
                        // example 3600 becomes 3600000.
                        timedTime?.text = AppUtils.formatDuration(diamonds.expirationTime * 1000, true, false)
                    }

                    // Only the first item is shown. Types 56, 57 and 58 pick their own box images,
                    // and any other type uses the first box image.
                    additionalReward.items?.firstOrNull()?.let { item ->
                        timedReward?.text = NumberUtils.groupingFormat.format(
                            item.itemQuantity
                        )
                        val drawableRes = when (item.type) {
                            56 -> R.drawable.mysticalbox_2
                            57 -> R.drawable.mysticalbox_3
                            58 -> R.drawable.mysticalbox_4
                            else -> R.drawable.mysticalbox_1
                        }
                        if(LocaleManager.rtl) {
                            timedReward?.setCompoundDrawablesWithIntrinsicBounds(drawableRes , 0, 0, 0)
                        } else {
                            timedReward?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
                        }
                        timedTime?.text = AppUtils.formatDuration(item.timeLeft * 1000, true, false)
                    }

                    reward?.visibility = View.VISIBLE
                }else {
                    reward?.visibility = View.GONE
                }
            }

            // The count is shown as hits over maximum, for example "Available attacks: 2/5".
            val availableAttacks =
                attackStateLayout?.findViewById<TextView>(R.id.available_attacks_tv)
            model.userDungeonInfo?.let { info ->
                availableAttacks?.text = LocaleManager.format("%s: %d/%d", getString(R.string.available_attacks), info.hits, info.maxHits)

                val nextFreeAttack =
                    attackStateLayout?.findViewById<ConstraintLayout>(R.id.next_free_layout)
                val buyAttackPrice =
                    attackStateLayout?.findViewById<TextView>(R.id.buy_attack_price_tv)

                val actionButton = attackStateLayout?.findViewById<IOButton>(R.id.action_button)
                actionButton?.setOnClickListener(this@CavesAttackFragment)
                // While hits are below the maximum, the next-free countdown runs. The timer is
                // stopped and restarted on each update, with timeLeft multiplied by 1000, so for
                // example 90 becomes 90000.
                if (info.hits < info.maxHits) {
                    val nextFreeTitle =
                        attackStateLayout?.findViewById<TextView>(R.id.next_free_tv)
                    nextFreeTitle?.text = getString(R.string.next_free_after)

                    countdownTimer?.stop()

                    val timeLeft = model.userDungeonInfo?.timeLeft ?: 0L

                    if (countdownTimer == null) {
                        countdownTimer = CountdownTimer(this@CavesAttackFragment, true)
                    }
                    val timerView = attackStateLayout?.findViewById<TextView>(R.id.next_free_timer)
                    // The task is keyed by the timer view's id, or 0 when that view is missing.
                    countdownTimer?.start(CountdownTimer.CountdownTask(timeLeft * 1000, timerView?.id ?: 0, timerView))
                    nextFreeAttack?.visibility = View.VISIBLE

                    // With no hits left and buying allowed, the button becomes a diamond "buy and
                    // hit" button showing the price.
                    if (info.hits == 0 && info.canBuyHits) {
                        buyAttackPrice?.text = NumberUtils.groupingFormat.format(
                            info.attackPrice
                        )
                        actionButton?.setBackgroundResource(R.drawable.img_button_diamonds)
                        actionButton?.tag = "buy"
                        actionButton?.text = getString(R.string.buy_and_hit)
                        buyAttackPrice?.visibility = View.VISIBLE
                        // the button stays a "buy" button, so the regular attack setup is skipped
                        return@let
                    } else {
                        buyAttackPrice?.visibility = View.GONE
                    }
                } else {
                    nextFreeAttack?.visibility = View.GONE
                    buyAttackPrice?.visibility = View.GONE
                }
                // This point is reached when hits are at the maximum, or when some hits remain, or
                // when buying is not allowed.
                actionButton?.text = getString(R.string.attack)
                // When attacking is not allowed, the click listener is replaced by a
                // HintClickListener, so this fragment's onClick no longer receives the button,
                // whatever its tag is.
                if (!model.canAttack) {
                    actionButton?.setBackgroundResource(R.drawable.img_button_inactive)
                    actionButton?.setOnClickListener(HintClickListener(1, this@CavesAttackFragment))
                } else {
                    actionButton?.setBackgroundResource(R.drawable.img_button_default)
                    actionButton?.tag = "attack"
                }
            }
            attackStateLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the dialog for the tapped skill or talent.
     */
    override fun onSkillClick(item: NamedItem, isTalent: Boolean) {
        val skillDialog = SkillDialog.newInstance(item, isTalent)
        skillDialog.show(dialogFragmentManager, "skillsDialog")
    }

    /**
     * Does nothing when the long description view is missing. Otherwise it animates that view to
     * zero height and turns the arrow 180 degrees around its centre over 300 ms, and fillAfter
     * keeps the arrow turned.
     */
    fun rotateArrow(view: View?) {
        longDescriptionView?.let { target ->
            animateViewHeight(0, target)
            val rotate: Animation = RotateAnimation(
                0F, 180F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotate.duration = 300
            rotate.fillAfter = true
            view?.startAnimation(rotate)
        }
    }

    /**
     * Builds the cells for both army grids. A recycled view is reused and assumed to be a
     * UnitView, and otherwise a new UnitView is created before the item is bound to it.
     */
    class ArmyUnitViewFactory : ViewFactory<ArmyItem> {
        override fun createView(
            layoutInflater: LayoutInflater?,
            layoutResId: Int,
            dataInstance: ArmyItem?,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            @Suppress("NAME_SHADOWING")
            var convertView = convertView
            if (convertView == null) {
                convertView = UnitView(parent?.context, null)
            }
            (convertView as UnitView).setView(dataInstance)
            return convertView
        }
    }

    companion object {

        @JvmStatic
        fun showBarbarianResearches(fragment: CavesAttackFragment) {
            val message = StringBuilder()
            message.append(fragment.getString(R.string.barbarians_research_levels_title) + "\n\n")
            fragment.model?.barbarianDevelopmentResearches?.forEach { item: BarbarianDevelopmentResearch ->
                val format = String.format("%s: %d%n", item.title, item.level)
                message.append(format)
            }
            val info = DialogFactory
                .createWithMessage(DialogScreen.DialogType.NONE, message.toString(), null)
            info.show(fragment.dialogFragmentManager, "barbarian_researches_info")
        }

        @JvmStatic
        fun animateViewHeight(endHeight: Int, view: View) {
            @Suppress("NAME_SHADOWING")
            var endHeight = endHeight
            view.clearAnimation()
            if (endHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                endHeight = view.measuredHeight
            }
            val animation = ValueAnimator.ofInt(view.height, endHeight)
            animation.duration = 300
            animation.addUpdateListener(ScrollAnimatorListener(1, view))
            animation.start()
        }

        @JvmStatic
        fun populateRewards(rewards: Reward?, adapter: ItemsAdapter) {
            val items = ArrayList<ImperialItem>()

            rewards?.let {
                it.incomeItem?.let{ item ->
                    val localIncomeItem = ItemsAdapter.ImperialItemLocalImage().apply {
                        quantityVisual = item.amount
                        group = "other"
                        imageId = R.drawable.resources_income_reward
                        // The income item shows its amount as given and is marked as a resources
                        // reward.
                        markAsResourcesReward()
                    }
                    items.add(localIncomeItem)
                }

                it.diamonds?.let {diamond ->
                    val diamondItem = ItemsAdapter.ImperialItemLocalImage().apply {
                        quantityVisual = NumberUtils.groupingFormat.format(diamond.amount)
                        group = "timed"
                        imageId = R.drawable.diamonds_reward
                        this.isExpirable = true
                        // The diamonds' expiration time is copied unchanged here; unlike the timed
                        // reward text, it is not multiplied by 1000.
                        timeLeft = diamond.expirationTime
                    }
                    items.add(diamondItem)
                }

                it.items?.forEach { item ->
                    items.add(item)
                }
            }
            adapter.setItems(items)
        }
    }

    /**
     * Supplies the layout that initViews searches for its views.
     */
    override fun getLayoutResId(): Int {
        return R.layout.caves_of_conquest_attack_view
    }

}
