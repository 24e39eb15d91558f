/*
 * Base fragment that keeps dialogs by tag, hides its animated views before showing one, and brings
 * the views back once a dialog closes. A dialog shown through showDialog gets dismissListener, so
 * its dismissal calls refresh, which runs runPendingUpdate. That plays the show animation through
 * hidingHelper and then calls onViewsRestored, or calls it at once. Subclasses supply the animated
 * view ids and the restore step. The fragment also owns one countdown timer, created lazily and
 * cancelled when the view is destroyed.
 */
package org.pelrirel.android.v6.mvc.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import utils.ArrayUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public abstract class DialogHostFragment<E extends Serializable, C extends Controller> extends AbstractView<E, C> {
	
	public UIHidingHelper hidingHelper = new UIHidingHelper();
	public CountdownTimer countdownTimer;
	/**
	 * Created in onCreate, so it is null before that point.
	 */
	public LinkedList<Object> pendingQueue;
	/**
	 * Dialogs by tag; showActionDialog casts every value to MessageDialog.
	 */
	public final HashMap<String, Object> dialogs = new HashMap<>();
	public final UIHidingHelper.AnimationEndListener refreshListener = new UIHidingHelper.AnimationEndListener() {
		@Override
		public void onAnimationEnd() {
			onViewsRestored();
		}
	};
	public final MessageDialog.DismissListener dismissListener = new MessageDialog.DismissListener() {

		@Override
		public void onDismissed(DialogInterface dialog) {
			refresh(params);
		}

	};
	
	@Override
	public void showActionDialog(String title, ImperiaView.ActionCallback callback) {
        // Each added dialog is dismissed, and dismissListener is removed first so this dismissal
        // does not trigger refresh and restore the hidden views. The title and callback are not
        // read.
        Iterator it = this.dialogs.entrySet().iterator();
        while (it.hasNext()) {
        	MessageDialog messageDialog = (MessageDialog) ((Map.Entry) it.next()).getValue();
            if (messageDialog.isAdded()) {
            	messageDialog.dismissListeners.remove(dismissListener);
            	messageDialog.dismiss();
            }
        }
    }
	
	public abstract Integer[] getAnimatedViewIds();

	public abstract void onViewsRestored();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pendingQueue = new LinkedList<Object>();
	}
	
	@Override
	public void onDestroyView() {
		// Cancelling and dropping the timer here means the next startCountdown after the view is
		// recreated builds a new timer and listener bound to the new TextView.
		if(countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		super.onDestroyView();
	}
	
	public interface FragmentReadyListener {
		void onFragmentReady(AbstractView<? extends Serializable, ? extends Controller> fragment);
	}
	
	public interface CompletionCallback {
		void onFinished();
	}
	
	public final void addDialog(Class clazz, String tag, Serializable data) {
		LoadingDialogBase dialog = DialogFactory.instantiateWithData(
				clazz,
				data,
				controller,
				null,
				null);
		// The dismiss listener makes closing this dialog run refresh with the fragment's params; a
		// later addDialog with the same tag replaces this entry.
		dialog.addDismissListener(dismissListener);
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME,
				R.style.TransparentDialog);
		dialogs.put(tag, dialog);
	}
	
	public final MessageDialog findDialog(String tag) {
		return (MessageDialog) dialogs.get(tag);
	}
	
	@Override
	public void refresh(Bundle params) {
		super.refresh(params);
		runPendingUpdate();
	}
	
	public void runPendingUpdate() {
		// When showAll returns false the listener is invoked directly here, so onViewsRestored
		// runs whether or not the helper calls it back.
		if(!hidingHelper.showAll(refreshListener)) {
			refreshListener.onAnimationEnd();
		}
		
		enableLayout();
	}
	
	public final boolean showDialogByTag(Bundle params, String tag) {
		MessageDialog dialog = (MessageDialog) dialogs.get(tag);
		return showDialog(dialog, tag, params);
	}
	
	public final boolean showDialog(final MessageDialog dialog, final String tag,
            Bundle params) {
		// Rejects a missing dialog, one already added, one still flagged resumed by an earlier
		// call, or a tag already present in the child fragment manager; false tells the caller
		// nothing was scheduled.
		if (dialog == null || dialog.isAdded() || dialog.resumed) {
			return false;
        } else if (getChildFragmentManager().findFragmentByTag(tag) != null) {
			return false;
        } else {
        	// Setting resumed before the exit animation keeps a second call during the animation
        	// from showing the same dialog twice.
        	dialog.resumed = true;
        	dialog.addDismissListener(dismissListener);
			if (params != null) dialog.setArguments(params);
			// shown once the exit animation has ended, or at once when nothing is animated
			UIHidingHelper.AnimationEndListener dialogShowProxy = new UIHidingHelper.AnimationEndListener() {
				@Override
				public void onAnimationEnd() {
					try {
						dialog.show(DialogHostFragment.this.getChildFragmentManager(), tag);
					} catch (IllegalStateException e) {
						Log.e(ArrayUtils.logTag(DialogHostFragment.this), e.getMessage());
						dialog.resumed = false;
					}
				}
			};
			// Same fallback as runPendingUpdate: without a running exit animation the dialog is
			// shown at once.
			if (!hidingHelper.runAnimations(
					UIHidingHelper.AnimationType.EXIT, dialogShowProxy, getAnimatedViewIds())) {
				dialogShowProxy.onAnimationEnd();
			}
			// True only means showing was scheduled; the show itself may still fail inside the
			// callback.
			return true;
		}
	}
	
	/**
	 * One timer is reused across calls while the view exists. The listener binds the view and
	 * callback of the first call after the view is created, and later calls reuse them.
	 */
	public final void startCountdown(long durationInSeconds, int tickInterval, final TextView view, final CompletionCallback callback) {
		// For example 90 seconds becomes 90000 ms for the first text and for the task; zero or
		// negative shows "-:-" and starts nothing, leaving any running timer as it is.
		if(durationInSeconds > 0) {
			final long durationInMillis = durationInSeconds * 1000;
			view.setText(AppUtils.formatDuration(durationInMillis, true, true));
			if(countdownTimer == null) {
				CountdownTimer.CountdownListener listener = new CountdownFinishListener(view, callback);	
				countdownTimer = new CountdownTimer(listener);
			}
			countdownTimer.reset(tickInterval);
			CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(durationInMillis, tickInterval, view);
			countdownTimer.start(task);
		} else {
			view.setText("-:-");
		}
	}
	
}
