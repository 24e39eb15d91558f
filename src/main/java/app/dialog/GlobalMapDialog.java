/*
 * Base for global-map dialogs that use a shared layout with an extra row of buttons. setupButtons
 * asks the createButtons hook for buttons, adds each one to the container and records it in
 * buttons2. hideDividerIfNeeded hides the divider when buttons2 is empty, so it only reflects the
 * buttons after setupButtons has run. showSpecialResource shows an icon chosen by a numeric code.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.mvc.controller.Controller;

public class GlobalMapDialog<E extends Serializable, C extends Controller> extends LoadingDialogBase<E, C> {

	public LinearLayout buttonsContainer2;

	/**
	 * Only grows: each setupButtons call appends to it, and nothing clears it.
	 */
	public final ArrayList<GlobalMapButton> buttons2 = new ArrayList<>();

	@Override
	public final void hideDividerIfNeeded() {
		// With no buttons the divider above the empty row is removed.
		if (buttons2.size() == 0) {
			rootLayout.findViewById(R.id.div2).setVisibility(View.GONE);
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.global_map_base_dialog_layout;
	}

	@Override
	public void onContentCreated(View inflatedContent) {
		applyContentPadding();
	}

	@Override
	public final void setupButtons() {
		buttonsContainer2 = (LinearLayout) rootLayout.findViewById(R.id.global_map_buttons_container);
		List<GlobalMapButton> buttons = createButtons();
		// A null list from createButtons means no buttons; the divider then gets hidden.
		if (buttons != null) {
			for (GlobalMapButton button : buttons) {
				buttonsContainer2.addView(button);
				buttons2.add(button);
			}
		}
	}

	@Override
	public Bundle buildArguments() {
		return new Bundle();
	}

	/**
	 * Subclasses override this to supply their buttons; the default of null leaves the row empty.
	 */
	public List<GlobalMapButton> createButtons() {
		return null;
	}

	public final void showSpecialResource(int code) {
		ImageView resourceImageView = (ImageView) rootLayout.findViewById(R.id.resource_img);
		resourceImageView.setVisibility(View.VISIBLE);

		Bitmap resourceIcon;
		// The int code is formatted in decimal; for example, code 5 gives
		// special_resource/special_resource_5.png before the global-map path is applied.
		String url = String.format("special_resource/special_resource_%1$s.png", code);
		url = BitmapHelper.getGlobalMapImage(url);
		try {
			// The screen density in dpi is passed as the decode width.
			int width = ScreenUtils.getDensityDpi();
			resourceIcon = BitmapHelper.decodeImage(url, width, null, false);
		} catch (IOException e) {
			Log.e("dialog", "Could not decode drawable", e);
			// When decoding fails, a null bitmap is set, so the view stays visible but empty.
			resourceIcon = null;
		}
		resourceImageView.setImageBitmap(resourceIcon);
	}
}
