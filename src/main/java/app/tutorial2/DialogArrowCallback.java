/*
 * Keeps the controller's arrow dialogs from overlapping a tutorial dialog. When the dialog is
 * shown, every arrow dialog is dismissed; when it is dismissed, each arrow dialog that is not
 * currently added is shown again on the stored view's FragmentManager.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import app.tutorial.BaseTutorialDialog;
import app.tutorial.TutorialArrowDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DialogArrowCallback implements BaseTutorialDialog.VisibilityListener {
    public final TutorialStepController controller;
    public final AbstractView view;

    public DialogArrowCallback(TutorialStepController controller, AbstractView abstractView) {
        this.controller = controller;
        this.view = abstractView;
    }

    @Override
    public final void onShown() {
        for (Object tutorialArrowDialog : this.controller.arrowDialogs) {
            ((TutorialArrowDialog) tutorialArrowDialog).dismiss();
        }
    }

    @Override
    public final void onDismissed() {
        // Tags join a fixed prefix with the list index, for example tutorial_arrow_dialog0 and
        // tutorial_arrow_dialog1, so each arrow dialog gets its own tag.
        for (int i = 0; i < this.controller.arrowDialogs.size(); i++) {
            TutorialArrowDialog tutorialArrowDialog = (TutorialArrowDialog) this.controller.arrowDialogs.get(i);
            // Dialogs that are still added are skipped, so none is shown twice.
            if (!tutorialArrowDialog.isAdded()) {
                AbstractView abstractView = this.view;
                StringBuilder tag = new StringBuilder();
                tag.append("tutorial_arrow_dialog");
                tag.append(i);
                tutorialArrowDialog.show(abstractView.getFragmentManager(), tag.toString());
            }
        }
    }
}
