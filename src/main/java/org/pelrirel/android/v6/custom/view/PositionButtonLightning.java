package org.pelrirel.android.v6.custom.view;

/**
 * Starts a diamond-style button's shine once it has been laid out (posted with a delay, so the
 * button has its size when the overlay is placed).
 */
public final class PositionButtonLightning implements Runnable {
	public final IOButton button;

	public PositionButtonLightning(IOButton button) {
		this.button = button;
	}

	@Override
	public final void run() {
		// A button that went away or was hidden meanwhile gets no shine.
		if (button.getWindowToken() != null && button.getVisibility() == IOButton.VISIBLE) {
			button.startShineAnimation();
		}
	}
}
