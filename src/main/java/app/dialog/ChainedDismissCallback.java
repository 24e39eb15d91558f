package app.dialog;

/**
 * Dismisses the curtain once its close animation has ended, then tells the next callback.
 */
public final class ChainedDismissCallback implements BaseDialogFragment.DismissCallback {

	public final CurtainDialog curtain;
	public final BaseDialogFragment.DismissCallback next;

	public ChainedDismissCallback(CurtainDialog curtain, BaseDialogFragment.DismissCallback next) {
		this.curtain = curtain;
		this.next = next;
	}

	@Override
	public void onDismissed() {
		// Allowing state loss: the animation may end after the activity saved its state.
		curtain.dismissAllowingStateLoss();
		if (next != null) {
			next.onDismissed();
		}
	}
}
