/*
 * Runs the on-screen tutorial. It shows step, reward, balloon, advice and arrow dialogs over a
 * village screen or the global map, and removes listeners left over from earlier steps. showStep
 * picks showStepDialog or showMapStep by view type, and each of those starts with
 * clearMapListeners. Companion helpers build ArrowInfo values from view positions, and showArrows
 * shows them as dialogs. Those dialogs are recorded in arrowDialogs so that dismissArrows can
 * close them. The instance fields currentStep, paused, arrowDialogs and pendingDialogs hold state
 * across these calls; subclasses supply execute and may override the showing methods.
 */
package tutorial

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.AppsFlyerTracker
import arrows.ArrowInfo
import app.dialog.LoadingDialogBase
import app.mvc.controller.Controller
import app.tutorial.TutorialArrowDialog
import app.tutorial.TutorialBalloonDialog
import app.tutorial.TutorialRewardDialog
import app.tutorial.TutorialStepDialog
import app.tutorial.TutorialStepDialog2
import app.ui.map.GlobalMapFragment
import ui.listeners.MulticastScrollListener
import ui.listeners.MulticastSliderListener
import app.game.TutorialRegistry
import app.tutorial2.DialogArrowCallback
import app.tutorial2.SliderMaxCallback
import app.tutorial2.TutorialDataCallback
import app.village2.VillageView
import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.config.ReleaseConfigurations
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView
import org.pelrirel.android.v6.custom.view.CustomSlider
import org.pelrirel.android.v6.custom.view.GlobalMapButton
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.ListItemScreen
import org.pelrirel.android.v6.mvc.view.village.IOVillageView
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.TutorialArrows

/**
 * TD is the step's TutorialData type; it supplies stepName, stepIndex, description, summary and
 * rewardData to the dialogs built here.
 */
abstract class TutorialStepController<TD : TutorialData?> {
	/**
	 * Set back to 0 whenever showMapStep or showStepDialog runs.
	 */
	@JvmField
	var currentStep = 0
	abstract fun execute(td: TD, village: VillageView?)
	open fun getStepKey(): String? {
		return ""
	}

	/**
	 * Holds every arrow dialog that showArrow managed to show. dismissArrows casts each entry to
	 * TutorialArrowDialog, so only those dialogs may be added here.
	 */
	@JvmField
	val arrowDialogs = LinkedList<DialogFragment>()
	/**
	 * Views that are neither VillageView nor GlobalMapFragment are ignored, and for a village the
	 * dialog is never treated as shown after BB.
	 */
	open fun showStep(td: TD?, view: AbstractView<out Serializable, out Controller?>?) {
		if (view is VillageView) {
			showStepDialog(td, view, false)
		} else if (view is GlobalMapFragment) {
			showMapStep(td, view)
		}
	}

	/**
	 * Detaches the tap and draw listeners of the map view with id map_main_view, then resets the
	 * step counter.
	 */
	open fun showMapStep(td: TD?, mapFragment: GlobalMapFragment?) {
		clearMapListeners(R.id.map_main_view, mapFragment)
		currentStep = 0
	}

	/**
	 * Cleanup runs before the early returns, so a paused step still loses the previous step's
	 * listeners and arrows. afterBB is the only way to show the dialog while paused.
	 */
	open fun showStepDialog(td: TD?, village: VillageView?, afterBB: Boolean) {
		clearMapListeners(0, village)

		// Hide the resource bar step's arrows and its question mark button
		if (!"GetFamiliarWithResourceBar".equals(td!!.stepName)) {
			// Needs non-null td and village, and the village layout must contain the question mark
			// button.
			val qmarkButton = getQmarkButton(village!!)
			if (qmarkButton!!.visibility == View.VISIBLE) {
				// Closes the arrows of the resource bar step through its registered controller; if
				// no such controller is registered, nothing is dismissed.
				val rtlController = TutorialRegistry.getStepByName("GetFamiliarWithResourceBar")
				rtlController?.dismissArrows()
				setAnimatedVisibility(qmarkButton, View.GONE)
			}
		}


		// Clear scroll listener
		val scrollView = village!!.view!!.findViewById<CustomHorizontalScrollView>(R.id.scroll_view)
		// The scroll view stores its listener multicaster as a view tag. Emptying its set removes
		// listeners added by earlier steps while leaving the multicaster attached.
		val scrollListeners = scrollView?.getTag(R.id.LISTENER_KEY) as MulticastScrollListener?
		(scrollListeners?.listeners as HashSet<*>?)?.clear()

		// Reset step counter
		currentStep = 0

		// Return if paused and not showing after BB
		if (paused && !afterBB) {
			return
		}

		// Check if already showing
		val manager = village.dialogFragmentManager
		// Prevents a second step dialog from stacking on one that is already showing under the
		// same tag.
		if (manager.findFragmentByTag(TAG_TUTORIAL_STEP) != null) {
			return
		}

		// Setup dialog
		val title = village.getString(if (ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC) R.string.counselor_guide_title else R.string.tutorial_title_anniversary)
		val stepIndex = td.stepIndex
		// Steps 1 to 12 each get a header image; for example, stepIndex 8 gives
		// img_tutorial_attack_global. Any other index passes -1 as arg_content_header_id.
		val headerImageRes = when (stepIndex) {
			1 -> R.drawable.img_tutorial_resource_bar
			2 -> R.drawable.img_tutorial_mines
			3 -> R.drawable.img_tutorial_build_palace
			4 -> R.drawable.img_tutorial_research_university
			5 -> R.drawable.img_tutorial_research_military
			6 -> R.drawable.img_tutorial_archery
			7 -> R.drawable.img_tutorial_barracks
			8 -> R.drawable.img_tutorial_attack_global
			9 -> R.drawable.img_tutorial_fortress
			10 -> R.drawable.img_tutorial_general_skills
			11 -> R.drawable.img_tutorial_spy_mission
			12 -> R.drawable.img_tutorial_global_map
			else -> -1
		}
		val main = td.description
		val summary = td.summary
		// The dialog reports user actions to this callback, which is bound to this controller, the
		// step data and the village.
		val callback = TutorialDataCallback(this, td, village)

		// Show tutorial dialog
		val stepDialog = TutorialStepDialog2()
		val args = Bundle()
		args.putString("arg_title", title)
		args.putInt("arg_content_header_id", headerImageRes)
		args.putString("arg_content_main", main)
		args.putString("arg_summary", summary)
		args.putInt("arg_content_footer_id", -1)
		args.putInt("arg_step_index", stepIndex)
		stepDialog.arguments = args
		stepDialog.listener = callback
		stepDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog)
		stepDialog.show(manager, TAG_TUTORIAL_STEP)
	}

	/**
	 * Clearing after dismissing lets the next showArrows start from an empty list.
	 */
	fun dismissArrows() {
		for (dialog in arrowDialogs) {
			(dialog as TutorialArrowDialog).dismiss()
		}
		arrowDialogs.clear()
	}

	/**
	 * Does nothing when the screen or its root view is null. For the global map, mapId must name
	 * an IsometricMapView. Otherwise mapId is ignored, and the child village_main_view_3d must be
	 * an IOVillageView. Both paths empty pendingDialogs.
	 */
	fun clearMapListeners(mapId: Int, view: AbstractView<out Serializable, out Controller?>?) {
		if (view == null || view.view == null) {
			return
		}
		if (view is GlobalMapFragment) {
			val map = view.requireView().findViewById<View>(mapId) as IsometricMapView<*, *>
			map.setOnDrawCompletedListener(null)
			// Redraws the map once the draw-completed listener is gone.
			map.invalidate()
			map.setOnTapDetectedListener(null)
		} else {
			val mapFragment = view.childFragmentManager.findFragmentById(R.id.village_main_view_3d) as IOVillageView
			mapFragment.showTutorial(PHASE_NONE)
		}
		pendingDialogs.clear()
	}

	/**
	 * Previous arrows are closed even when arrows is null, so passing null simply clears them.
	 */
	fun showArrows(arrows: Array<ArrowInfo?>?, td: TD?, view: AbstractView<out Serializable, out Controller?>?) {
		dismissArrows()
		if (arrows == null) {
			return
		}
		for (i in arrows.indices) {
			showArrow(arrows[i], i, view, td)
		}
	}

	/**
	 * The tag carries the array index; for example, index 2 is shown as tutorial_arrow_dialog2.
	 * Balloon clicks on the arrow do nothing, and only ai.tapCallback reacts.
	 */
	fun showArrow(ai: ArrowInfo?, index: Int, view: AbstractView<out Serializable, out Controller?>?, s: TD?) {
		if (ai == null) {
			return
		}
		val arrow: DialogFragment = TutorialArrowDialog.newInstance(ai.x, ai.y, ai.arrowRes, ai.text, ai.flag, object : TutorialArrowDialog.BalloonTarget {
			override fun onBalloonClick(balloonKey: String?) {}
		}, ai.tapCallback)
		// With no fragment manager nothing is shown and nothing is tracked.
		val manager = view!!.fragmentManager
		if (manager != null) {
			try {
				arrow.show(manager, TAG_TUTORIAL_ARROW_DIALOG + index)
				arrowDialogs.add(arrow)
			} catch (ex: IllegalStateException) {
				Log.e("TutorialStepAction", "Error showing")
				ex.printStackTrace()
			}
		}
	}

	/**
	 * Unlike the step and reward dialogs, the balloon has no duplicate-tag check and no OK
	 * listener; DialogArrowCallback receives its events.
	 */
	fun showBalloon(info: String?, view: AbstractView<out Serializable, out Controller?>) {
		val balloon = TutorialBalloonDialog()
		val args = Bundle()
		args.putString("arg_balloon_msg", info)
		balloon.arguments = args
		balloon.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog)
		balloon.okListener = null
		balloon.listener = DialogArrowCallback(this, view)
		balloon.show(view.fragmentManager!!, TAG_TUTORIAL_BALLOON)
	}

	/**
	 * Returns without showing anything if a reward dialog is already present.
	 */
	open fun showReward(td: TD?, view: AbstractView<out Serializable, out Controller?>?) {
		val manager = view!!.dialogFragmentManager
		if (manager.findFragmentByTag(TAG_TUTORIAL_REWARD) != null) {
			return
		}
		val stepIndex = td!!.stepIndex
		val title = view.getLabel(R.string.tutorial_reward)
		val rewardData = td.rewardData
		val listener = TutorialRewardCallback(stepIndex, view)
		val rewardDialog = TutorialRewardDialog()
		val args = Bundle()
		args.putString("arg_title", title)
		args.putSerializable("arg_reward_data", rewardData)
		rewardDialog.arguments = args
		rewardDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog)
		rewardDialog.listener = listener
		rewardDialog.show(manager, TAG_TUTORIAL_REWARD)
	}

	/**
	 * When the reward dialog closes, this reports the step to AppsFlyer and then hands control
	 * back to the screen through onRewardDismissed.
	 */
	class TutorialRewardCallback(
		val stepIndex: Int, val screen: AbstractView<out Serializable, out Controller?>) : TutorialRewardDialog.RewardDismissListener {
		override fun onRewardDismissed() {
			AppsFlyerTracker.trackTutorialStep(stepIndex)
			if (ReleaseConfigurations.Store.SEASONS == ReleaseConfigurations.Store.GAME_OF_EMPERORS) {
				val eventValues = HashMap<String, Int>()
				eventValues["tutorialStep"] = stepIndex
			}
			// Only step 5 sends a Firebase view_item event, with category Tutorial and action
			// Tut5.
			if (stepIndex == 5) {
				val action = "Tut" + stepIndex
				// The Firebase event is skipped when the application instance is null.
				PelriRelV6App.instance?.let {
					val fb: FirebaseAnalytics = FirebaseAnalytics.getInstance(it)
					val bundle = Bundle()
					bundle.putString("category", "Tutorial")
					bundle.putString("action", action)
					fb.logEvent("view_item", bundle)
				}
				screen.context
			}
			screen.onRewardDismissed()
		}
	}

	/**
	 * Hook called when a step begins; the base does nothing.
	 */
	open fun onStepStart(data: TutorialData?, context: LoadingDialogBase<*, *>?) {}

	/**
	 * Emptied by clearMapListeners each time a step or map step is shown.
	 */
	@JvmField
	val pendingDialogs = LinkedList<Any>()

	/**
	 * While true, showStepDialog stops before showing anything unless afterBB is set.
	 */
	@JvmField
	var paused = false

	@JvmField
	var phase = 1

	/** Marks an arrow a map tile is waiting to show; the map adds one to pendingDialogs per tile arrow. */
	class Placeholder

	companion object {
		/**
		 * Passed to IOVillageView.showTutorial to turn off the village tutorial display.
		 */
		const val PHASE_NONE = 0
		/**
		 * Also serves as the "fits" result of getVerticalPosition and as a zero x offset in
		 * createSliderArrow.
		 */
		private const val INDEX_STEP_INTRO = 0
		private const val TAG_TUTORIAL_STEP = "tutorial_step"
		private const val TAG_TUTORIAL_ADVICE = "tutorial_advice"
		private const val TAG_TUTORIAL_REWARD = "tutorial_reward"
		private const val TAG_TUTORIAL_BALLOON = "tutorial_balloon"
		private const val TAG_TUTORIAL_ARROW_DIALOG = "tutorial_arrow_dialog"
		private const val ARG_ADVICE_MSG = "arg_advice_msg"

		@JvmField
		val arrowBitmaps = SparseArray<Bitmap?>(4)

		@JvmStatic
		fun clearSliderListeners(sliderId: Int, view: View) {
			val attacks = view.findViewById<View>(sliderId) as CustomSlider
			val listeners = attacks.getTag(R.id.LISTENER_KEY) as MulticastSliderListener?
			(listeners?.listeners as HashSet<*>?)?.clear()
		}

		// 0 when the arrow above the target fits inside the root, 1 when it falls below it, -1 otherwise
		@JvmStatic
		fun getVerticalPosition(view: View?, screen: View): Int {
			val arrow = TutorialArrows.loadImage(PelriRelV6App.instance.getResources(), R.drawable.img_tutorial_arrow_down)
			val i = IntArray(2)
			screen.getLocationInWindow(i)
			var arrowY = i[1] - arrow!!.height
			if (screen is CustomSlider) {
				arrowY += TutorialArrows.arrowImages.get(0).get(0).height / 2
			}
			return if (arrowY > 0 && arrowY < view!!.height) {
				INDEX_STEP_INTRO
			} else if (arrowY >= view!!.bottom) {
				1
			} else {
				-1
			}
		}

		@JvmStatic
		fun createArrowInfo(v: View?, hi: Int, vi: Int, reverseTail: Boolean, centerHorizontal: Boolean): ArrowInfo {
			var hi = hi
			var vi = vi
			val ai = ArrowInfo()
			// Mirror the sides for right-to-left layouts
			if (LocaleManager.rtl) {
				if (vi == 1) {
					vi = 3
				} else if (vi == 3) {
					vi = 1
				}
				if (hi == 0) {
					hi = 2
				} else if (hi == 2) {
					hi = 0
				}
			}
			val pos = TutorialArrows.getArrowPosition(v, hi, vi, 1, !reverseTail, centerHorizontal)
			ai.x = pos.x
			ai.y = pos.y
			@DrawableRes val arrowId: Int
			arrowId = when (vi) {
				0 -> R.drawable.img_tutorial_arrow_down
				1 -> R.drawable.img_tutorial_arrow_left
				2 -> R.drawable.img_tutorial_arrow_up
				3 -> R.drawable.img_tutorial_arrow_right
				else -> 0
			}
			ai.arrowRes = arrowId
			ai.text = null
			return ai
		}

		@JvmStatic
		fun createScreenArrow(screen: View, isUp: Boolean): ArrowInfo {
			val screenX = IntArray(2)
			screen.getLocationOnScreen(screenX)
			val arrow = TutorialArrows.loadImage(PelriRelV6App.instance.getResources(), R.drawable.img_tutorial_arrow_up)
			val ai = ArrowInfo()
			ai.x = ((screen.width - arrow!!.width) / 2 + screenX[0]).toFloat()
			var y: Float? = if ((isUp)) {
				screenX[1].toFloat()
			} else {
				(screenX[1] + screen.height - arrow.height).toFloat()
			}
			if (!isUp) {
				// For lower screen Y, subtract the nav bar height
				// If we're in lollipop, add some small gap between the arrow and the bottom of the device
				val sdkInt = Build.VERSION.SDK_INT
				if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && sdkInt < Build.VERSION_CODES.M) {
					y = y?.minus((TutorialArrows.getNavigationBarHeight()
						+ TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 5f,
						PelriRelV6App.instance.getResources().getDisplayMetrics()).toInt()))
				}
			}
			// Falls back to 0 if y ended up null.
			ai.y = y ?: 0F
			ai.arrowRes = if (isUp) R.drawable.img_tutorial_arrow_up else R.drawable.img_tutorial_arrow_down
			return ai
		}

		@JvmStatic
		fun getQmarkButton(view: AbstractView<out Serializable, out Controller?>): ImageButton? {
			return view.view!!.findViewById(R.id.tutorial_qmark_button)
		}

		@JvmStatic
		fun setAnimatedVisibility(button: ImageButton?, visibility: Int) {
			if (button == null) {
				return
			}
			val anim = button.drawable as AnimationDrawable
			button.visibility = visibility
			if (View.VISIBLE == visibility) {
				if (!anim.isRunning) {
					anim.start()
				}
			} else {
				if (anim.isRunning) {
					anim.stop()
				}
			}
		}

		@JvmStatic
		fun findGlobalMapButton(buttonId: Int, view: View): GlobalMapButton? {
			return view.findViewById<LinearLayout>(R.id.global_map_buttons_container).findViewById(buttonId)
		}

		@JvmStatic
		fun showAdvice(adviceMsg: String?, screen: AbstractView<out Serializable, out Controller?>?) {
			val fm = screen!!.fragmentManager!!
			if (fm.findFragmentByTag(TAG_TUTORIAL_ADVICE) == null) {
				val dialog = TutorialStepDialog()
				val args = Bundle()
				args.putString(ARG_ADVICE_MSG, adviceMsg)
				dialog.arguments = args
				dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.TutorialDialog)
				dialog.show(fm, TAG_TUTORIAL_ADVICE)
			}
		}

		@JvmStatic
		fun createListItemArrows(screen: ListItemScreen<*, *>?, position: Int): Array<ArrowInfo?>? {
			var ai: Array<ArrowInfo?>? = null
			val textView = screen!!.view!!.findViewById<ListView>(R.id.listView).getChildAt(position).findViewById<View>(R.id.list_item_text)
			if (textView != null) {
				ai = arrayOf(createArrowInfo(textView, 2, 1, false, false))
			}
			return ai
		}

		// Points at the slider's highest allowed value, or at the screen edge when the slider is out of view
		@JvmStatic
		fun createSliderArrow(root: View, slider: CustomSlider): ArrowInfo? {
			// The arrow drawn on the slider is used only when the target fits; for the other two
			// results an arrow at the root's edge is used instead, pointing up when the result is
			// -1.
			val vPos = getVerticalPosition(root, slider)
			val ai: ArrowInfo
			if (vPos == INDEX_STEP_INTRO) {
				ai = ArrowInfo()
				val max = slider.maxValue
				val maxAllowed = slider.actualMaxValue
				// Fraction of the range that may be chosen; for example, maxValue 100 with
				// actualMaxValue 40 gives 0.4.
				val percentMax = maxAllowed / max.toFloat()
				val wrapper = slider.findViewById<View>(R.id.seekBar)
				val pos = TutorialArrows.getArrowPosition(wrapper, 2, 0, 1, true, false)
				ai.flag = true
				// Vertically centres the arrow image on the seek bar.
				pos.offset(INDEX_STEP_INTRO.toFloat(), (wrapper.height / 2 - TutorialArrows.arrowImages.get(0).get(0).height / 2).toFloat())
				var x1 = pos.x
				val paddingDiff = wrapper.width - wrapper.paddingLeft - wrapper.paddingRight
				val x2: Float
				// The x taken from getArrowPosition is moved left across the padded width. In LTR
				// it moves by (1 - fraction) of that width, so 0.4 over 500 pixels shifts it 300;
				// in RTL it moves by the fraction itself, 200.
				x2 = if ((LocaleManager.rtl)) {
					x1 - paddingDiff * percentMax
				} else {
					x1 - paddingDiff * (1f - percentMax)
				}
				ai.x = x2
				ai.y = pos.y
				ai.arrowRes = R.drawable.img_tutorial_arrow_down
				// flag is set and tapping the arrow is handled by SliderMaxCallback for this
				// slider.
				ai.tapCallback = SliderMaxCallback(slider)
			} else {
				ai = createScreenArrow(root, vPos == -1)
			}
			return ai
		}
	}
}
