/*
 * Guides a build tutorial step by pointing arrows at the control the player must use next on
 * whichever screen is shown. showStep tests the screen's type and, for the palace, family tree,
 * profile tabs and level-up screen, finds the target view and passes an ArrowInfo to the inherited
 * arrow methods. execute does the same for a building in the village. On the level-up screen it
 * also adds click and scroll listeners that carry this handler and the step. showReward skips the
 * base call for that screen only.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.ListView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.build.BuildScreenBaseView;
import app.build.TownHallFragment;
import app.village2.VillageView;
import app.greatpeople.view.PalaceHomeView;
import app.familytreeviews.FamilyTreeFragment;
import app.greatpeople.profile.GeneralTabFragment;
import app.greatpeople.profile.GovernorTabFragment;
import app.greatpeople.profile.GreatPeopleProfileTab;
import app.greatpeople.profile.GreatPersonProfileFragment;
import app.greatpeople.profile.LevelUpFragment;
import arrows.ArrowInfo;
import app.game.TutorialRegistry;
import ui.listeners.MulticastClickListener;

public final class BuildStepHandler extends BaseTutorialHandler<BuildTutorialStep> {

	@Override
	public void setupListView(BuildTutorialStep level, BuildScreenBaseView view) {

	}

	@Override
	public void execute(final BuildTutorialStep step, VillageView village) {
		// A one-element array naming the building to highlight; highlightBuildings takes it as its
		// list of targets.
		final Integer[] buildingForArrow = {12};
		highlightBuildings(village, buildingForArrow, step);
	}

	@Override
	public void showDialogForStep(BuildTutorialStep step, TownHallFragment fragment) {

	}

	@Override
	public void showStep(final BuildTutorialStep step, final AbstractView fragment) {

		// The shared step display runs before any screen-specific arrow is added.
		super.showStep(step, fragment);

		// Arrows left by the step registered as "GarissonArmy" are cleared so they don't stay
		// beside this step's arrows; the lookup can return null when that step isn't registered.
		final TutorialStepController garrisonStep = TutorialRegistry.getStepByName("GarissonArmy");
		if (garrisonStep != null) {
			garrisonStep.dismissArrows();
		}

		// These type checks are separate ifs, not else-ifs, so a view matching several types gets
		// each matching treatment.
		if (fragment instanceof PalaceHomeView) {
			PalaceHomeView palaceHomeView = (PalaceHomeView) fragment;
			// Index 0 targets the first item of the palace list.
			ArrowInfo[] arrowsInfo = createListItemArrows(palaceHomeView, 0);
			showArrows(arrowsInfo, step, palaceHomeView);
		}

		if (fragment instanceof FamilyTreeFragment) {
			FamilyTreeFragment familyTreeFragment = (FamilyTreeFragment) fragment;
			View view = familyTreeFragment.getView();
			// The emperor entry is the arrow's target, and the spouse entry is disabled so it
			// can't be tapped while the arrow points elsewhere.
			View child0 = view.findViewById(R.id.emperor);

			View child1 = view.findViewById(R.id.spouse);
			if (child1 != null) {
				child1.setEnabled(false);
			}

			child1 = view.findViewById(0);
			if (child1 != null) {
				child1.setEnabled(false);
			}

			child1 = view.findViewById(2);
			if (child1 != null) {
				child1.setEnabled(false);
			}

			final ArrowInfo arrowInfo = createArrowInfo(child0, 1, 0, false, false);
			showArrow(arrowInfo, 1, familyTreeFragment, step);
			CustomScrollView scrollView = (CustomScrollView) view.findViewById(R.id.view_container);
			// The ScrollEndListener gets the same target, fragment and step as the arrow shown
			// above.
			scrollView.setListener(new ScrollEndListener(this, child0, familyTreeFragment, step));
		}

		if (fragment instanceof GeneralTabFragment) {
			GeneralTabFragment generalTabFragment = (GeneralTabFragment) fragment;
			// Only the emperor's profile gets an arrow, and only when the talent image's tag
			// equals "level_up".
			if (generalTabFragment.isEmperor) {
				View view = generalTabFragment.getView();
				View child = view.findViewById(R.id.profile_talent_img_v);
				if (child != null) {
					Object viewName = child.getTag();

					if (viewName.equals("level_up")) {
						final ArrowInfo arrowInfo = createArrowInfo(child, 2, 1, false, false);
						showArrow(arrowInfo, 4, generalTabFragment, step);
					}
				}

			}
		}

		if (fragment instanceof GreatPeopleProfileTab) {
			GreatPeopleProfileTab greatPeopleProfileTab = (GreatPeopleProfileTab) fragment;
			if (greatPeopleProfileTab.isEmperor) {
				// The view comes from the tab's helper cast to GreatPersonProfileFragment.
				// findViewWithTag compares with equals, so only a child tagged with the Integer 2
				// matches, not one tagged with the String "2".
				View view = ((GreatPersonProfileFragment) greatPeopleProfileTab.helper).getView();
				if (view != null) {
					View child = view.findViewWithTag(2);
					if (child != null) {
						final ArrowInfo arrowInfo = createArrowInfo(child, 1, 2, false, false);
						showArrow(arrowInfo, 2, greatPeopleProfileTab, step);
					}
				}
			}
		}

		if (fragment instanceof GovernorTabFragment) {
			GovernorTabFragment governorTabFragment = (GovernorTabFragment) fragment;
			if (governorTabFragment.isEmperor) {
				// This is the same lookup as the profile tab, but it goes through presenterHolder
				// and passes 3 rather than 2 as showArrow's second argument.
				View view = ((GreatPersonProfileFragment) governorTabFragment.presenterHolder).getView();
				View child = view.findViewWithTag(2);
				if (child != null) {
					final ArrowInfo arrowInfo = createArrowInfo(child, 1, 2, false, false);
					showArrow(arrowInfo, 3, governorTabFragment, step);
				}
			}
		}

		if (fragment instanceof LevelUpFragment) {
			highlightListItems(step, (LevelUpFragment) fragment);
		}
	}

	@Override
	public boolean usesBuildQueue() {
		return true;
	}

	/**
	 * Arrows appear only for the emperor with tab 2 selected. getChildAt counts laid-out rows from
	 * the first visible one, so the two radio buttons come from the first two rows on screen. Each
	 * radio button gets a ViewClickListener that carries the choose button, and both arrows are
	 * shown together.
	 */
	public void highlightListItems(BuildTutorialStep step, LevelUpFragment levelUpFragment) {
		if (levelUpFragment.isEmperor && levelUpFragment.selectedTab == 2) {
			View parent = levelUpFragment.getView();
			ListView listView = parent.findViewById(R.id.listView);
			View child1 = null;
			if (listView != null) {
				View listViewChild = listView.getChildAt(0);
				if (listViewChild != null) {
					child1 = listViewChild.findViewById(R.id.level_up_radio_button);
				}
			}

			View child2 = null;
			if (listView != null) {
				View listViewChild = listView.getChildAt(1);
				if (listViewChild != null) {
					child2 = listViewChild.findViewById(R.id.level_up_radio_button);
				}
			}

			final View child3 = parent.findViewById(R.id.level_up_choose_button);

			if (child1 != null) {
				// The object tagged under LISTENER_KEY is cast to MulticastClickListener, and the
				// tutorial listener is added to it alongside the row's existing click handling.
				MulticastClickListener listener = (MulticastClickListener) child1.getTag(R.id.LISTENER_KEY);
				listener.add(new ViewClickListener(this, child3, levelUpFragment, step));
			}
			ArrowInfo info1 = createArrowInfo(child1, 1, 0, false, false);

			if (child2 != null) {
				MulticastClickListener listener = (MulticastClickListener) child2.getTag(R.id.LISTENER_KEY);
				listener.add(new ViewClickListener(this, child3, levelUpFragment, step));
			}
			ArrowInfo info2 = createArrowInfo(child2, 1, 0, false, false);

			ArrowInfo[] infos = new ArrowInfo[2];
			infos[0] = info1;
			infos[1] = info2;
			showArrows(infos, step, levelUpFragment);

			// Once the arrows are shown, a ListScrollListener gets this handler, the fragment and
			// the step; the list is looked up again from the fragment's view.
			listView = levelUpFragment.getView().findViewById(R.id.listView);
			if (listView != null) {
				listView.setOnScrollListener(new ListScrollListener(this, levelUpFragment, step));
			}
		}
	}

	@Override
	public void showReward(BuildTutorialStep step, AbstractView view) {
		// the level up screen keeps the step open
		if (!(view instanceof LevelUpFragment)) {
			super.showReward(step, view);
		}
	}
}
