/*
 * Shows the tutorial arrow on a mission button once the button has been laid out, then routes the
 * button's clicks to the mission details fragment. The listener removes itself on its first call,
 * so the arrow is placed once per registration.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import arrows.ArrowInfo;
import missions.MissionDetailsFragment;

public final class NpcButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final NpcTutorialHandler owner;
	public final IOButton button;
	public final MissionDetailsFragment listener;
	public final NPCTutorialStep step;

	public NpcButtonLayoutListener(NpcTutorialHandler owner, IOButton button, MissionDetailsFragment listener, NPCTutorialStep step) {
		this.owner = owner;
		this.button = button;
		this.listener = listener;
		this.step = step;
	}

	@Override
	public final void onGlobalLayout() {
		IOButton button = this.button;
		button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		TutorialStepController controller = this.owner;
		ArrowInfo arrowInfo = TutorialStepController.createArrowInfo(button, 1, 2, false, false);
		controller.showArrow(arrowInfo, 2, listener, step);
        IOButton btn = button;
        final NpcButtonLayoutListener layoutListener = this;
        // setOnClickListener replaces any earlier click listener on the button; the new one
        // forwards the click to the fragment and then calls its showEmpty.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MissionDetailsFragment missionDetails = layoutListener.listener;
                missionDetails.onClick(view);
                AbstractView abstractView = missionDetails;
                abstractView.showEmpty();
            }
        });
	}
}
