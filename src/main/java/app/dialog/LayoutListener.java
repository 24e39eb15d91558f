/*
 * On a global layout, posts a ShowAnimationRunnable for this dialog to run 70 ms later.
 */
package app.dialog;

import android.os.Handler;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final BuyDiamondsDialog dialog;

	public LayoutListener( BuyDiamondsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onGlobalLayout() {
		// The Handler binds to the calling thread's looper; layout callbacks run on the UI thread,
		// so the runnable runs there too.
		new Handler().postDelayed(new ShowAnimationRunnable(this), 70);
	}
}
