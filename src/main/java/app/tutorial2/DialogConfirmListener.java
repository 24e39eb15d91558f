/*
 * Click listener for the beginner protection dialog's positive button. It reports tutorial step
 * 12, marks the owner's dialog as shown, turns protection on and refreshes the screen.
 */
package app.tutorial2;

import android.view.View;

import java.util.HashMap;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.analytics.AppsFlyerTracker;

public final class DialogConfirmListener implements View.OnClickListener {
	public final AbstractView screen;
	public final BeginnerProtectionTutorialHandler owner;

	public DialogConfirmListener(BeginnerProtectionTutorialHandler owner, final AbstractView screen) {
		this.owner = owner;
		this.screen = screen;
	}

	@Override
	public final void onClick(View view) {
		AppsFlyerTracker.trackTutorialStep(12);
		if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
			new HashMap<>().put("tutorialStep", 12);
		}
		// Once this is set, the owner's showStepDialog opens no further dialog.
		owner.protectionDialogShown = true;
		screen.controller.doActivateBeginnerProtection(true);
		// Unlike completeStep, this refresh runs for every screen type, a VillageView included.
		screen.refresh();
	}
}
