package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import org.pelrirel.android.seasons.R;

/**
 * The clouds curtain drawn over the screen while the village and the map swap: once it covers the
 * screen it tells its ready callback, and playCloseAnimation opens it again. A close asked for
 * before the curtain was found (pendingClose) is played as soon as it is shown.
 */
public class CurtainDialog extends BaseDialogFragment {

	public static boolean pendingClose;

	public int mode;
	public int horizontalGravity;
	public int verticalGravity;
	public ReadyCallback readyCallback;
	public View curtain;
	private DismissCallback pendingCallback;

	public static CurtainDialog newInstance(int mode, int horizontalGravity, int verticalGravity, ReadyCallback readyCallback) {
		pendingClose = false;
		CurtainDialog dialog = new CurtainDialog();
		dialog.setCancelable(false);
		dialog.setStyle(STYLE_NO_FRAME, R.style.CloudsDialog);
		dialog.mode = mode;
		dialog.horizontalGravity = horizontalGravity;
		dialog.verticalGravity = verticalGravity;
		dialog.readyCallback = readyCallback;
		return dialog;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(inflater.getContext());
		// Placeholder for the clouds art: one solid sky-grey sheet.
		curtain = new View(inflater.getContext());
		curtain.setBackgroundColor(Color.rgb(207, 216, 220));
		root.addView(curtain, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, horizontalGravity | verticalGravity));
		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// The curtain covers the screen now: the screen below may load.
		if (readyCallback != null) {
			ReadyCallback ready = readyCallback;
			readyCallback = null;
			ready.onReady();
		}
		if (pendingClose) {
			pendingClose = false;
			DismissCallback callback = pendingCallback;
			pendingCallback = null;
			playCloseAnimation(callback != null ? callback : new ChainedDismissCallback(this, null));
		}
	}

	/** Fades the curtain out, then tells the callback. */
	public void playCloseAnimation(final DismissCallback callback) {
		if (curtain == null) {
			pendingCallback = callback;
			pendingClose = true;
			return;
		}
		curtain.animate().alpha(0f).setDuration(500).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onDismissed();
				}
			}
		});
	}
}
