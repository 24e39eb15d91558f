/*
 * On click, empties the listener set of the recruit slider's MulticastSliderListener, found under
 * LISTENER_KEY, so later slider changes reach none of the listeners that were registered there. It
 * then clears the training handler's arrows.
 */
package app.tutorial2;

import android.view.View;

import java.util.HashSet;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import app.barracks3.BarracksRecruitUnitFragment;
import ui.listeners.MulticastSliderListener;

public final class RecruitClearClickListener implements View.OnClickListener {

	public final TrainingTutorialHandler handler;
	public final BarracksRecruitUnitFragment fragment;

	public RecruitClearClickListener(TrainingTutorialHandler handler, BarracksRecruitUnitFragment fragment) {
		this.handler = handler;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CustomSlider slider = (CustomSlider) fragment.getView().findViewById(R.id.recruit_unit_slider);
		MulticastSliderListener listener = (MulticastSliderListener) slider.getTag(R.id.LISTENER_KEY);
		if (listener != null) {
			HashSet listeners = (HashSet) listener.listeners;
			if (listeners != null) {
				listeners.clear();
			}
		}
		handler.dismissArrows();
	}
}
