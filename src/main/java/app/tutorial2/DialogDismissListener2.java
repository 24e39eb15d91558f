/*
 * Clears the arrows of the held tutorial step controller whenever the message dialog is dismissed,
 * so no tutorial pointer outlives the dialog.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener2 implements MessageDialog.DismissListener {

    public final TutorialStepController controller;

    public DialogDismissListener2(TutorialStepController tutorialStepController) {
        this.controller = tutorialStepController;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        this.controller.dismissArrows();
    }
}
