/*
 * Tracks focus changes for the hire tutorial. The handler's focusPending always holds the latest
 * focus state, and viewRef holds, weakly, the last view that gained focus.
 */
package app.tutorial2;

import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import app.model.province.CurrentResourcesFragment;
import app.helpshift.TaskRunnable;

public final class HireFocusChangeListener implements View.OnFocusChangeListener {

	public final HireTutorialHandler handler;
	public final HireTutorialStep step;
	public final CurrentResourcesFragment fragment;

	public HireFocusChangeListener(HireTutorialHandler handler, HireTutorialStep step,
			CurrentResourcesFragment fragment) {
		this.handler = handler;
		this.step = step;
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(final View v, boolean hasFocus) {
		handler.focusPending = hasFocus;
		View prevView = null;
		if (handler.viewRef != null) {
			prevView = handler.viewRef.get();
		}
		// When the same view changes focus again, a TaskRunnable for this step is posted 300 ms
		// later on a Handler bound to the current thread's looper. A different view replaces the
		// reference only when it is gaining focus.
		if (prevView != null && prevView.equals(v)) {
			Handler h = new Handler();
			h.postDelayed(new TaskRunnable(handler, step, 1, fragment), 300);
		} else {
			if (hasFocus) {
				handler.viewRef = new WeakReference<>(v);
			}
		}
	}
}
