/*
 * Base for tutorial dialogs. Subclasses build the layout in createLayout, and the base adds touch
 * interception, a click sound, an optional close button, and a scroll to the bottom 3.5 seconds
 * after layout. The window starts not focusable and becomes focusable once shown, after it copies
 * the activity's system UI flags. A VisibilityListener hears onShown on each resume and
 * onDismissed after dismissal, and dismissal also cancels a pending scroll. onCreate creates
 * handler and onCreateView creates soundFx, so onDismiss and acknowledge depend on those having
 * run.
 */
package app.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.SoundFxComponent;
import org.pelrirel.android.v6.custom.view.group.TouchInterceptingRelativeLayout;
import org.pelrirel.android.v6.util.ViewUtils;

public abstract class BaseTutorialDialog extends DialogFragment
	implements TouchInterceptingRelativeLayout.OnInterceptTouchListener {

	public interface VisibilityListener {
		void onShown();

		void onDismissed();
	}

	public VisibilityListener listener;
	public Handler handler;
	/**
	 * Posted 3500 ms after layout; the null check covers a subclass whose createLayout never
	 * assigned scrollView.
	 */
	public final Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			if (scrollView != null) {
				scrollView.scrollToBottom();
			}
		}
	};
	public SoundFxComponent soundFx;
	public boolean userInteracted = false;
	public CustomScrollView scrollView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		TouchInterceptingRelativeLayout root = createLayout(inflater);
		root.setOnInterceptTouchEventListener(this);

		soundFx = new SoundFxComponent(getActivity(), null);

		// Schedules the auto-scroll from the root's next global layout, unless userInteracted is
		// already true, in which case nothing is posted.
		ViewUtils.onNextGlobalLayout(root, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!userInteracted) {
                    handler.postDelayed(autoScrollTask, 3500);
                }
            }
        });

		// The close button is optional in subclass layouts; only this button runs the onClose
		// hook, and it does so before dismiss.
		ImageButton x = root.findViewById(R.id.close_ib);
		if (x != null){
			x.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClose();
					dismiss();
				}
			});
		}

		return root;
	}

	public abstract TouchInterceptingRelativeLayout createLayout(LayoutInflater inflater);

	@Override
	public final void setupDialog(final Dialog dialog, int style) {
		super.setupDialog(dialog, style);

		Window w = dialog.getWindow();
		// While "Not Focusable", taps outside and the BACK button are passed to the Activity.
		w.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Once shown, the dialog copies the activity's system UI visibility flags onto its own
		// decor view, then clears FLAG_NOT_FOCUSABLE so the dialog can take focus.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				Window w = dialog.getWindow();
				if (w != null) {
					Activity activity = getActivity();
					if (activity != null) {
						w.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
					}
					w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}
			}
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Cancels a pending auto-scroll so it cannot run after dismissal; handler is non-null
		// because onCreate has run.
		handler.removeCallbacks(autoScrollTask);
		if (listener != null) {
			listener.onDismissed();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, not only the first show, so a listener may receive onShown more
		// than once.
		if (this.listener != null) {
			this.listener.onShown();
		}
	}

	/**
	 * soundFx is set only in onCreateView, so a call before the view exists throws
	 * NullPointerException.
	 */
	public final void acknowledge() {
		soundFx.playSound();
	}

	public void onClose() {

	}
}
