package app.tutorial2;

import android.view.View;
import android.widget.ImageButton;

import java.lang.ref.WeakReference;

import app.attack.dialog.AttackFragment;
import app.barracks3.BarracksTrainingsView;
import app.ui.map.GlobalMapFragment;
import app.village2.VillageView;
import arrows.ArrowInfo;
import missions.MissionDetailsFragment;
import missions.MissionsTabFragment;
import missions.PersonalMissionsFragment;
import tutorial.TutorialStepController;
import view.GlobalLayoutObserver;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.DialogHostFragment;

/**
 * The "mobilize the army and attack an NPC" step: on the village or the map an arrow points at the
 * personal missions; in the missions list and the mission details at the mission's button; in the
 * barracks trainings at the training to finish; in the attack screen the question mark explains
 * attacking with the emperor. When a mission's timer ends the step is shown again on the screen.
 */
public final class NpcTutorialHandler extends TutorialStepController<NPCTutorialStep>
		implements MissionsTabFragment.Listener {

	/** Set once the player left the barracks arrows; they are not shown again. */
	public boolean disabled;
	public NPCTutorialStep step;
	public AbstractView<?, ?> currentView;

	@Override
	public void execute(NPCTutorialStep step, VillageView village) {
		showNpcStep(this, step, village);
	}

	public static void showNpcStep(NpcTutorialHandler handler, NPCTutorialStep step, AbstractView view) {
		handler.showStep(step, view);
	}

	@Override
	public void showStep(NPCTutorialStep step, AbstractView view) {
		super.showStep(step, view);
		this.step = step;
		currentView = view;
		View root = view != null ? view.getView() : null;
		if (root == null) {
			return;
		}
		if (view instanceof VillageView || view instanceof GlobalMapFragment) {
			GlobalLayoutObserver observer = new GlobalLayoutObserver(root.getViewTreeObserver());
			observer.addListener(new NpcGlobalLayoutListener(this, step, view, root, observer));
		} else if (view instanceof PersonalMissionsFragment) {
			PersonalMissionsFragment missions = (PersonalMissionsFragment) view;
			missions.listener2 = this;
			IOButton button = root.findViewById(R.id.use_item);
			if (button != null) {
				button.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(this, button, missions, step));
			}
		} else if (view instanceof MissionDetailsFragment) {
			MissionDetailsFragment details = (MissionDetailsFragment) view;
			details.tabListener = this;
			IOButton button = root.findViewById(R.id.use_item);
			if (button != null) {
				button.getViewTreeObserver().addOnGlobalLayoutListener(new NpcButtonLayoutListener(this, button, details, step));
			}
		} else if (view instanceof BarracksTrainingsView && !disabled) {
			BarracksTrainingsView trainings = (BarracksTrainingsView) view;
			showArrows(createArrows(trainings), step, trainings);
			View button = root.findViewById(R.id.use_item);
			if (button != null) {
				button.setOnClickListener(new TutorialButtonClickListener(this, trainings));
			}
			if (trainings.getNestedScrollView() != null) {
				trainings.getNestedScrollView().setOnScrollChangeListener(
						new ScrollChangeTutorialListener(this, new WeakReference(trainings), step));
			}
		} else if (view instanceof AttackFragment) {
			AttackFragment attack = (AttackFragment) view;
			// The screen before's arrows go: the balloon shows this handler's arrows again when it closes.
			dismissArrows();
			ImageButton hint = TutorialStepController.getQmarkButton(attack);
			if (hint != null) {
				TutorialStepController.setAnimatedVisibility(hint, View.VISIBLE);
				hint.setOnClickListener(new AttackHintClickListener(this, hint, step, attack));
			}
		}
	}

	/** The arrow at the training's button, while the step's training runs. */
	public ArrowInfo[] createArrows(BarracksTrainingsView trainings) {
		View button = trainings.getView() != null ? trainings.getView().findViewById(R.id.use_item) : null;
		if (button == null) {
			return null;
		}
		return new ArrowInfo[]{TutorialStepController.createArrowInfo(button, 1, 0, false, false)};
	}

	/** A transport mission of the list arrived: the step continues on the shown screen. */
	public void onCountdownFinished() {
		showAgain();
	}

	/** The mission's own timer ended: the step continues on the shown screen. */
	public void onMissionTimerFinished() {
		showAgain();
	}

	public void showAgain() {
		dismissArrows();
		if (step != null && currentView != null && currentView.getView() != null) {
			currentView.getView().post(new TutorialTaskRunnable(this, step, 0, currentView));
		}
	}
}
