/*
 * Runs the deployment tutorial step. On the deployment screen it moves the arrow from the first
 * unit row to the slider and then to the move button as the player acts. The handler is itself the
 * screen's deployment, list-scroll and container-scroll listener, and its public fields are shared
 * with DeploymentLayoutListener and the other listener classes it creates. showStep must run
 * first, because the callbacks read the deploymentFragment and tutorialStep it stores. On the
 * command center it points at the first list item and keeps that arrow placed while the list
 * scrolls. Once showReward sets dismissed, each callback that checks the flag returns early.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.build.BuildScreenBaseView;
import app.build.TownHallFragment;
import app.village2.VillageView;
import app.ui.map.GlobalMapFragment;
import app.commandcenter3.CommandCenterFragment;
import arrows.ArrowInfo;
import commandcenter.deployment.DeploymentView;
import keyboard.KeyboardWorkaround;
import app.game.TutorialRegistry;
import view.GlobalLayoutObserver;

public final class DeploymentStepHandler extends BaseTutorialHandler<BuildTutorialStep> implements
		DeploymentView.DeploymentListener, AbsListView.OnScrollListener, CustomScrollView.ScrollListener {

	public BuildTutorialStep tutorialStep;
	public DeploymentView deploymentFragment;
	/**
	 * Set by showMoveButton and reset by showStep and onMoveToggled; the layout listener reads it
	 * to choose the move button arrow over the slider arrow.
	 */
	public boolean sliderDeployed = false;
	/**
	 * True while the arrow points at the first unit row; the scroll callbacks draw that arrow
	 * again only when this is set.
	 */
	public boolean arrowActive;
	/**
	 * The last arrow built for the first unit row, reused when move is toggled on or when the
	 * layout listener draws the row arrow again.
	 */
	public ArrowInfo arrowTarget;
	public ReferenceCallback deploymentListener;
	/**
	 * Set by showReward and never cleared in this class.
	 */
	public boolean dismissed;
	public ImageButton moveButton;

	/**
	 * Registers a DeploymentLayoutListener, which removes itself after one pass, through a
	 * GlobalLayoutObserver it keeps for that removal; nothing is attached when the screen has
	 * already been collected.
	 */
	public static void attachLayoutListener(
			DeploymentStepHandler deploymentStepHandler,
			WeakReference<DeploymentView> viewRef,
			BuildTutorialStep step) {
		if (viewRef.get() != null) {
			ViewTreeObserver viewTreeObserver = viewRef.get().getView().getViewTreeObserver();
			GlobalLayoutObserver observer = new GlobalLayoutObserver(viewTreeObserver);
			observer.addListener(new DeploymentLayoutListener(deploymentStepHandler, viewRef, step, observer));
		}
	}

	@Override
	public void setupListView(BuildTutorialStep level, BuildScreenBaseView view) {

	}

	@Override
	public void showDialogForStep(BuildTutorialStep step, TownHallFragment fragment) {

	}

	@Override
	public void showStep(final BuildTutorialStep step, final AbstractView fragment) {

		super.showStep(step, fragment);

		if (fragment instanceof DeploymentView) {
			final DeploymentView deploymentFragment = (DeploymentView) fragment;
			this.deploymentFragment = deploymentFragment;
			// These fields are set before any listener is attached because the callbacks read
			// them; sliderDeployed starts at false for each newly shown screen.
			tutorialStep = step;
			sliderDeployed = false;
			View view = deploymentFragment.getView();
			CustomScrollView scrollView = (CustomScrollView) view.findViewById(R.id.view_container);
			scrollView.setListener(this);
			// The question-mark button is faded in, and its clicks go to a
			// FortressButtonClickListener holding this handler, the step and the screen.
			moveButton = TutorialStepController.getQmarkButton(deploymentFragment);
			TutorialStepController.setAnimatedVisibility(moveButton, View.VISIBLE);
			moveButton.setOnClickListener(new FortressButtonClickListener(this, step, deploymentFragment));
			ExpandableHeightListView unitsList = (ExpandableHeightListView) view.findViewById(R.id.deployment_units_lv);
			unitsList.setOnScrollListener(this);
			// getChildAt(0) is the first laid-out row; if no row is laid out yet, no arrow is
			// shown and arrowActive keeps its old value.
			View child1 = unitsList.getChildAt(0);
			if (child1 != null) {
				arrowTarget = createArrowInfo(child1.findViewById(R.id.deployment_on_field_arrow), 1, 0, false, false);
				showArrow(arrowTarget, 1, deploymentFragment, step);
				arrowActive = true;
			}

			KeyboardWorkaround keyboardWorkaround = deploymentFragment.androidBug5497Workaround;

			// The workaround holds the ReferenceCallback only through a WeakReference, so the
			// deploymentListener field is what keeps the callback reachable.
			if (keyboardWorkaround != null) {
				WeakReference<DeploymentView> viewRef = new WeakReference<>(deploymentFragment);
				deploymentListener = new ReferenceCallback(this, viewRef, step);
				keyboardWorkaround.listener = new WeakReference<>(deploymentListener);
			}

			// Makes this handler the screen's DeploymentListener, so the screen's deployment
			// events reach it.
			deploymentFragment.listener = this;
		}

		if (fragment instanceof CommandCenterFragment) {
			final CommandCenterFragment commandCenterFragment = (CommandCenterFragment) fragment;
			ArrowInfo[] arrowsInfo = createListItemArrows(commandCenterFragment, 0);
			showArrows(arrowsInfo, step, commandCenterFragment);
			final View commandCenterFragmentView = commandCenterFragment.getView();
			// titleBottom is read once here and passed to the scroll listener, which compares the
			// first row's arrow position against it.
			final View header = commandCenterFragmentView.findViewById(R.id.view_title_bar);
			int titleBottom = header.getBottom();
			ListView listView = (ListView) commandCenterFragmentView.findViewById(R.id.listView);

			if (listView != null) {
				listView.setOnScrollListener(new ListScrollStateListener(this, listView,
						commandCenterFragment, titleBottom, step, commandCenterFragmentView));
			}
		}
	}

	@Override
	public void showStepDialog(BuildTutorialStep step, VillageView fragment, boolean setUserDontSeeAgain) {
		// Arrows left by the "MobilizeArmyAndAttackNpc" step are cleared before the base dialog is
		// shown; a null lookup means that step isn't registered.
		TutorialStepController kingdomGroundAttack = TutorialRegistry.getStepByName("MobilizeArmyAndAttackNpc");
		if (kingdomGroundAttack != null) {
			kingdomGroundAttack.dismissArrows();
		}
		super.showStepDialog(step, fragment, setUserDontSeeAgain);
	}

	@Override
	public boolean usesBuildQueue() {
		return true;
	}

	/**
	 * Clears arrows and resets sliderDeployed. Turning move on enables the move button and points
	 * again at arrowTarget, which showStep or a scroll callback must have set; turning it off
	 * leaves no arrow.
	 */
	public void onMoveToggled(boolean active) {
		if (dismissed) {
			return;
		}
		dismissArrows();
		sliderDeployed = false;
		arrowActive = active;
		if (active) {
			deploymentFragment.getView().findViewById(R.id.deployment_move_btn).setEnabled(true);
			showArrow(arrowTarget, 1, deploymentFragment, tutorialStep);
		}
	}

	@Override
	public void onScrolled(View view) {
		if (dismissed) {
			return;
		}
		// Only the row arrow follows scrolling. It is cleared, and drawn again only while row 0 is
		// the first visible position; if the list has scrolled further, the arrow stays hidden
		// until it returns to the top.
		if (arrowActive) {
			dismissArrows();
			ListView listView = (ListView) view.findViewById(R.id.deployment_units_lv);
			if (listView.getFirstVisiblePosition() == 0) {
				View child1 = listView.getChildAt(0);
				if (child1 != null) {
					arrowTarget = createArrowInfo(child1.findViewById(R.id.deployment_on_field_arrow), 1, 0, false, false);
					showArrow(arrowTarget, 1, deploymentFragment, tutorialStep);
				}
			}
		}
	}

	/**
	 * Moves the arrow from the unit row to the slider and disables the move button meanwhile. It
	 * then calls the stored callback's onKeyboardShown directly, as if the keyboard had appeared.
	 */
	public void onSliderReleased(View view) {
		if (dismissed) {
			return;
		}
		dismissArrows();
		arrowActive = false;
		view.findViewById(R.id.deployment_move_btn).setEnabled(false);
		ArrowInfo arrowInfo = createSliderArrow(view, (CustomSlider) view.findViewById(R.id.deployment_slider));
		showArrow(arrowInfo, 2, deploymentFragment, tutorialStep);

		if (deploymentListener != null) {
			deploymentListener.onKeyboardShown();
		}
	}

	@Override
	public void showMapStep(final BuildTutorialStep step, GlobalMapFragment fragment) {
		super.showMapStep(step, fragment);
		View view = fragment.getView();
		if (view != null) {
			ImageView record;
			// The footer target depends on whether chat is open: the global map image if it is,
			// the empire icon if not.
			if (PelriRelV6App.isChatOpen){
				record = (ImageView) view.findViewById(R.id.footer_global_map_image);
			} else {
				record = (ImageView) view.findViewById(R.id.footer_left_icon_empire);
			}
			final ArrowInfo arrowInfo1 = createArrowInfo(record, 1, 0, false, false);
			ArrowInfo[] infos = new ArrowInfo[1];
			infos[0] = arrowInfo1;
			showArrows(infos, step, fragment);
		}
	}

	/**
	 * Marks the slider step done and turns the arrow to the now-enabled move button; a null view,
	 * which DeploymentLayoutListener can pass from getView, does nothing.
	 */
	public void showMoveButton(View view) {
		if (dismissed || view == null) {
			return;
		}
		dismissArrows();
		arrowActive = false;
		sliderDeployed = true;
		View moveButton = view.findViewById(R.id.deployment_move_btn);
		moveButton.setEnabled(true);
		ArrowInfo arrowInfo = createArrowInfo(moveButton, 1, 0, false, false);
		showArrow(arrowInfo, 3, deploymentFragment, tutorialStep);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (dismissed) {
			return;
		}
		// Unlike onScrolled, this acts only when the list comes to rest, so the arrow isn't
		// redrawn during a fling.
		if (scrollState == SCROLL_STATE_IDLE && arrowActive) {
			dismissArrows();
			if (view.getFirstVisiblePosition() == 0) {
				View child1 = view.getChildAt(0);
				if (child1 != null) {
					arrowTarget = createArrowInfo(child1.findViewById(R.id.deployment_on_field_arrow), 1, 0, false, false);
					showArrow(arrowTarget, 1, deploymentFragment, tutorialStep);
				}
			}
		}
	}

	@Override
	public void showReward(BuildTutorialStep step, AbstractView view) {
		// dismissed is set first so layout or scroll events fired while the reward shows can't
		// bring arrows back, and the question-mark button faded in by showStep is faded out.
		dismissed = true;
		final ImageButton qmarkButton = TutorialStepController.getQmarkButton(view);
		if (qmarkButton != null) {
			TutorialStepController.setAnimatedVisibility(qmarkButton, View.GONE);
		}
		dismissArrows();
		super.showReward(step, view);
	}
}
