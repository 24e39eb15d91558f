/*
 * Shows one image from a URL across the whole screen. onCreate switches the dialog to a frameless
 * fullscreen theme. onCreateView builds a URLImageView that matches its parent, centers the image
 * inside it, and loads the url argument into it.
 */
package app.profile2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class FullscreenImageDialog extends MessageDialog {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int mStyle = DialogFragment.STYLE_NO_FRAME;
		int mTheme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
		// setStyle has to run in onCreate, before the dialog is created, or the style and theme
		// are not applied.
		setStyle(mStyle, mTheme);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimationsMain;
		URLImageView imageView = new URLImageView(getActivity(), null);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Callers must supply arguments with the image address under the key url.
		String picUrl = getArguments().getString("url");
		getActivity();
		imageView.loadImage(-1, -1, picUrl);
		return imageView;
	}

}
