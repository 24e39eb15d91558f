/*
 * Click handler that loads the localized attack advice string and shows it as tutorial advice over
 * the stored AttackFragment.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;

import app.attack.dialog.AttackFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;

public final class AttackAdviceClickListener implements View.OnClickListener {
    public final NpcTutorialHandler handler;
    public final AttackFragment attackFragment;

    public AttackAdviceClickListener(NpcTutorialHandler handler, AttackFragment attackFragment) {
        this.handler = handler;
        this.attackFragment = attackFragment;
    }

    @Override
    public final void onClick(View view) {
        String advice = PelriRelV6App.instance.getResources().getString(R.string.tutorial_attack_advice);

        // getClass() only makes a null handler throw NullPointerException at once; the advice
        // itself goes through the static TutorialStepController.showAdvice.
        this.handler.getClass();
        TutorialStepController.showAdvice(advice, attackFragment);
    }
}
