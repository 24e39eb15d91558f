/*
 * Cleans up after a button leaves the window: on detach it removes the stored global layout
 * listener from the button's view tree observer, then unregisters itself, so the cleanup runs
 * once.
 */
package app.tutorial2;

import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.custom.view.IOButton;

public final class ButtonDetachListener2 implements View.OnAttachStateChangeListener {

	public final IOButton button;
	public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

	public ButtonDetachListener2(IOButton button, NpcButtonLayoutListener layoutListener) {
		this.button = button;
		this.layoutListener = layoutListener;
	}

	@Override
	public final void onViewAttachedToWindow(View view) {
	}

	@Override
	public final void onViewDetachedFromWindow(View view) {
		// Both the observer lookup and the unregistering use the stored button, not the view
		// argument.
		View buttonView = this.button;
		ViewTreeObserver vto = buttonView.getViewTreeObserver();
		vto.removeOnGlobalLayoutListener(this.layoutListener);
		buttonView.removeOnAttachStateChangeListener(this);
	}
}
