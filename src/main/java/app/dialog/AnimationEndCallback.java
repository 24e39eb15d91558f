package app.dialog;

import app.animation3.FlaPlayer;

/**
 * Closes the diamonds dialog when the animation finishes; loops are ignored.
 */
public final class AnimationEndCallback implements FlaPlayer.FlaPlayerListener {

	public final ShowAnimationRunnable runnable;

	public AnimationEndCallback(ShowAnimationRunnable runnable) {
		this.runnable = runnable;
	}


	@Override
	public final void onLoop() {

	}

	@Override
	public final void onEnd() {
		BaseDialogFragment.DismissCallback callback = runnable.listener.dialog.callback;
		if (callback != null) {
			callback.onDismissed();
			// Cleared so that onDismiss, reached by the dismiss below, does not report it again.
			runnable.listener.dialog.callback = null;
		}
		// Allowing state loss avoids an exception if the activity has already saved its state.
		runnable.listener.dialog.dismissAllowingStateLoss();
	}
}
