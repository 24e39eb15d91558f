/*
 * Keyboard listener for the deployment step. Showing and hiding the soft keyboard both re-attach
 * the step's layout listener through DeploymentStepHandler.attachLayoutListener, which receives
 * this callback's weak reference and step data unchanged.
 */
package app.tutorial2;

import java.lang.ref.WeakReference;

import keyboard.KeyboardWorkaround;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

public final class ReferenceCallback implements KeyboardWorkaround.Listener {
	/**
	 * A raw WeakReference, so it does not keep its referent alive. It is passed on as it is.
	 */
	public final WeakReference reference;
	public final BuildTutorialStep data;
	public final DeploymentStepHandler owner;

	public ReferenceCallback(final DeploymentStepHandler deploymentStepHandler,
							 final WeakReference referenceMission,
							 final BuildTutorialStep data) {
		this.owner = deploymentStepHandler;
		this.reference = referenceMission;
		this.data = data;
	}

	@Override
	public final void onKeyboardShown() {
		DeploymentStepHandler.attachLayoutListener(owner, reference, data);
	}

	@Override
	public final void onKeyboardHidden() {
		DeploymentStepHandler.attachLayoutListener(owner, reference, data);
	}
}
