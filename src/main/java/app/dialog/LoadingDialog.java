/*
 * Transparent, untitled dialog fragment that plays a looping image animation while work runs. The
 * window starts out not focusable. Once it is shown, it copies the activity's system UI visibility
 * and only then becomes focusable, so it appears with the same bar state as the activity. The
 * animation is started through a post once the view exists. It is stopped and detached in
 * onDestroy.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import org.pelrirel.android.seasons.R;

public class LoadingDialog extends DialogFragment {

	public AnimationDrawable loadingAnimation;

	@NonNull
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Keeps the window unfocusable until onShow has copied the activity's system UI flags.
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public final void onShow(DialogInterface dialogInterface) {
				Window window = dialog.getWindow();
				// Without an activity or window the flags are not copied, and the window stays
				// unfocusable.
				if (window != null && getActivity() != null) {
					window.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
					window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}
			}
		});
		return dialog;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View loadingLayout = inflater.inflate(R.layout.dialog_loading_indication, container);

		ImageView loadingImage = (ImageView) loadingLayout.findViewById(R.id.loading_view);
		// The image's drawable must be an AnimationDrawable, or this cast throws.
		loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		// The start is posted to run once the view is attached; an AnimationDrawable started
		// earlier may stay on its first frame.
		loadingImage.post(new Runnable() {
			@Override
			public final void run() {
				loadingAnimation.start();
			}
		});

		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// The title feature has to be requested before the content is set, which the
				// fragment does after onCreateView returns.
				window.requestFeature(Window.FEATURE_NO_TITLE);

				//make background transparent
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
		}
		return loadingLayout;
	}

	@Override
	public final void onDestroy() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			// Clearing the callback drops the drawable's reference to its view, so the drawable no
			// longer holds it after destroy.
			loadingAnimation.setCallback(null);
		}
		super.onDestroy();
	}
}
