/*
 * Reacts to one of the three hire sliders changing. It records on the shared handler whether the
 * new value matches that slider's required worker count, enables the hire button only when all
 * three match, and then asks the handler to redraw the arrows.
 */
package app.tutorial2;

import java.util.Map;

import app.model.province.CurrentResourcesFragment;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;

public final class HireSliderListener implements CustomSlider.OnSliderValueChangedListener {

	public final HireTutorialHandler owner;
	public final int sliderIndex;
	public final HireTutorialStep step;
	public final CurrentResourcesFragment view;

	public HireSliderListener(HireTutorialHandler owner, int index, HireTutorialStep step, CurrentResourcesFragment view) {
		this.owner = owner;
		this.sliderIndex = index;
		this.step = step;
		this.view = view;
	}

	@Override
	public final void onValueChanged(int newValue) {
		HireTutorialHandler owner = this.owner;
		// Once the handler is marked completed, slider changes are ignored.
		if (!owner.completed) {
			HireTutorialStep step = this.step;
			Map<String, Integer> requiredWorkers = step.getRequiredWorkers();
			// Index 0, 1 and 2 map to the lumber, iron mine and quarry counts. With 4 lumber
			// workers required, a value of 4 sets lumberDone and 3 clears it; other indexes change
			// no flag.
			switch (sliderIndex) {
				case 0:
					owner.lumberDone = newValue == requiredWorkers.get("lumber");
					break;
				case 1:
					owner.ironDone = newValue == requiredWorkers.get("ironMine");
					break;
				case 2:
					owner.quarryDone = newValue == requiredWorkers.get("quary");
					break;
				default:
					break;
			}
			boolean allDone = owner.lumberDone && owner.ironDone && owner.quarryDone;
			CurrentResourcesFragment view = this.view;
			IOButton hireButton = view.hireButton;
			if (allDone) {
				hireButton.setEnabled(true);
				view.hideKeyboard();
			} else {
				hireButton.setEnabled(false);
			}
			owner.updateButtonState(step, view);
		}
	}
}
