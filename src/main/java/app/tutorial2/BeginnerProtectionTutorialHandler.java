/*
 * Runs the tutorial step that offers beginner protection through a dialog. showStepDialog builds
 * and shows the dialog while protectionDialogShown is false, and wires confirm, cancel and dismiss
 * listeners that each keep this handler and the view. Confirming sets the flag and turns
 * protection on. Cancelling or dismissing goes through completeStep, which turns protection off.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.os.Bundle;

import java.util.HashMap;

import app.tutorial.BeginnerProtectionDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.analytics.AppsFlyerTracker;
import app.village2.VillageView;

public final class BeginnerProtectionTutorialHandler extends TutorialStepController {
	/**
	 * Set by the confirm listener. While it is true, showStepDialog opens no dialog.
	 */
	public boolean protectionDialogShown;

	@Override
	public final void execute(final TutorialData tutorialData, final VillageView tutorialView) {
		UserTutorialStep step = (UserTutorialStep) tutorialData;
	}

	@Override
	public final void showStepDialog(final TutorialData tutorialData, final VillageView tutorialView, final boolean replace) {
		UserTutorialStep step = (UserTutorialStep) tutorialData;
		if (!protectionDialogShown) {
			// The title resource is chosen by comparing two store constants of the release
			// configuration. The resolved text reaches the dialog as the arg_title argument.
			String title = tutorialView.getString(ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)
					? R.string.counselor_guide_title
					: R.string.tutorial_title_anniversary);
			DialogDismissListener dismissListener = new DialogDismissListener(this, tutorialView);
			DialogConfirmListener positiveListener = new DialogConfirmListener(this, tutorialView);
			DialogCancelListener negativeListener = new DialogCancelListener(this, tutorialView);
			BeginnerProtectionDialog dialog = new BeginnerProtectionDialog();
			Bundle arguments = new Bundle();
			arguments.putString("arg_title", title);
			dialog.setArguments(arguments);
			dialog.setStyle(2, R.style.TutorialDialog);
			dialog.positiveListener = positiveListener;
			dialog.negativeListener = negativeListener;
			dialog.dismissListener = dismissListener;
			// Shown through the view's dialog fragment manager under the tag
			// beginner_protection_dialog.
			dialog.show(tutorialView.getDialogFragmentManager(), "beginner_protection_dialog");
		}
	}

	/**
	 * Shared by the cancel and dismiss listeners. It reports tutorial step 12, turns protection
	 * off through the view's controller, and refreshes the view only when it is not a VillageView.
	 * The controller argument is not read.
	 */
	public static void completeStep(BeginnerProtectionTutorialHandler controller, final AbstractView view) {
		AppsFlyerTracker.trackTutorialStep(12);
		if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
			new HashMap<>().put("tutorialStep", 12);
		}
		view.controller.doActivateBeginnerProtection(false);
		if (!(view instanceof VillageView)) {
			view.refresh();
		}
	}
}
