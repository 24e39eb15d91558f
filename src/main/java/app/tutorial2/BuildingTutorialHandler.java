/*
 * Base class for tutorial steps on build screens that point arrows at rows of the screen's item
 * ListView. setupListView installs or clears a scroll listener depending on isStepDone, removes
 * old arrows and shows the arrows that subclasses return from buildHighlights. findItemViews is
 * the helper subclasses use for this: for each requested item id it yields an arrow on that row's
 * construct button or a screen arrow.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import arrows.ArrowInfo;
import app.build.BuildScreenBaseView;
import ui.listeners.MulticastClickListener;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public abstract class BuildingTutorialHandler<TD extends VillageBuildingTutorialStep> extends
		VillageBuildingTutorialHandler<TD> {

	/**
	 * Subclasses return this as their isStepDone result.
	 */
	public boolean stepReady;
	/**
	 * Lets a subclass bind its question-mark button only once.
	 */
	public boolean buttonBound;

	/**
	 * The result has the same length and order as itemIds. Rows are matched by unboxing their tag,
	 * so every visible child must carry an Integer tag.
	 */
	public final ArrowInfo[] findItemViews(Integer[] itemIds,
			BuildScreenBaseView screen) {
		int pageCount = itemIds.length;
		ArrowInfo[] arrows = new ArrowInfo[pageCount];
		ListView list = (ListView) screen.getView().findViewById(
				R.id.items_container);
		int childCount = list.getChildCount();
		for (int p = 0; p < pageCount; p++) {
			boolean stop = false;
			int itemId = itemIds[p].intValue();
			for (int i = 0; i < childCount; i++) {
				View item = list.getChildAt(i);
				if (item != null) {
					if (itemId == (Integer) item.getTag()) {
						// A row counts as found only when its construct button's vertical position
						// in the list is 0. Its multicast click listener then gets a listener that
						// hides the tutorial button, and the arrow goes on that button.
						if (TutorialStepController.getVerticalPosition(list,
								item.findViewById(R.id.constructButton)) == 0) {
							View button = item
									.findViewById(R.id.constructButton);
							final MulticastClickListener listener = (MulticastClickListener) button
									.getTag(R.id.LISTENER_KEY);
							listener.add(new HideTutorialButtonListener(
									BuildingTutorialHandler.this, screen));
							arrows[p] = TutorialStepController.createArrowInfo(button, 1,
									0, false, false);
							stop = true;
							break;
						}
					}
				}
			}
			// No matching row qualified, so the adapter is scanned from position 0 up to the first
			// visible position. For example, with first visible position 3, an item at position 1
			// gives true and an item at position 5 gives false. The flag goes to
			// createScreenArrow.
			if (!stop) {
				int first = list.getFirstVisiblePosition();
				// set when the item is found at or before the first visible position
				boolean visible = false;
				for (int i = 0; i <= first; i++) {
					BuildScreenEntity.ItemsItem columnItem = (BuildScreenEntity.ItemsItem) list
							.getItemAtPosition(i);
					int id = columnItem.getId2();
					if (id == itemId) {
						visible = true;
						break;
					}
				}
				arrows[p] = TutorialStepController.createScreenArrow(list, visible);
			}
		}
		return arrows;
	}

	/**
	 * Clears the scroll listener once isStepDone is true and otherwise installs a new
	 * QueueScrollListener. Existing arrows are dismissed before the arrows from buildHighlights
	 * are shown.
	 */
	public void setupListView(final TD step, final BuildScreenBaseView screen) {
		final AbsListView list = (ListView) screen.getView().findViewById(
				R.id.items_container);
		if (isStepDone(step)) {
			list.setOnScrollListener(null);
		} else {
			list.setOnScrollListener(new QueueScrollListener(this, step, screen));
		}
		dismissArrows();
		showArrows(buildHighlights(step, screen), step, screen);
	}

	public abstract ArrowInfo[] buildHighlights(TD step,
			BuildScreenBaseView screen);

	public abstract boolean isStepDone(TD step);
}
