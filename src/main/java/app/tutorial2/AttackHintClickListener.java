/*
 * Click handler for the tutorial hint button on the attack screen: it hides the button and then
 * shows the step's attack_with_emperor balloon over the stored AttackFragment.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.widget.ImageButton;

import app.attack.dialog.AttackFragment;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public final class AttackHintClickListener implements View.OnClickListener {
    public final NPCTutorialStep step;
    public final AttackFragment attackFragment;
    public final ImageButton button;
    public final NpcTutorialHandler handler;

    public AttackHintClickListener(NpcTutorialHandler handler, ImageButton button, NPCTutorialStep step, AttackFragment attackFragment) {
        this.handler = handler;
        this.button = button;
        this.step = step;
        this.attackFragment = attackFragment;
    }

    @Override
    public final void onClick(View view) {
        NpcTutorialHandler npcHandler = this.handler;
        ImageButton hintButton = this.button;
        npcHandler.getClass();
        // 8 is View.GONE, so the hint button is hidden and no longer takes layout space before the
        // balloon appears.
        TutorialStepController.setAnimatedVisibility(hintButton, 8);
        npcHandler.showBalloon(this.step.getBalloons().get("attack_with_emperor"), this.attackFragment);
    }
}
