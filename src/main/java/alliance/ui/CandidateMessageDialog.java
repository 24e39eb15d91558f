/*
 * Shows a candidate's free-text message above accept, decline and report buttons, aligned right or
 * left by LocaleManager.rtl. Every click goes to the superclass handler and then closes the
 * dialog.
 */
package alliance.ui;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.util.LocaleManager;

public class CandidateMessageDialog extends org.pelrirel.android.v6.dialog.MessageDialog {

	public String message;

	@Override
	public final List<Button> getCustomButtons() {
		ArrayList<Button> buttons = new ArrayList<>();

		addButton(R.string.alliance_accept, 102, R.drawable.button_positive_selector, buttons);
		addButton(R.string.alliance_decline, 103, R.drawable.button_negative_selector, buttons);
		// Resource 0 skips the background, so the report button keeps the default Button look.
		addButton(R.string.profile_desctioption_report, 104, 0, buttons);

		return buttons;
	}

	/**
	 * Buttons are appended in call order, so the list reads accept, decline, report; only a
	 * positive resource id is applied.
	 */
	public final void addButton(@StringRes int text, int id, @DrawableRes int backgroundResId, ArrayList buttons) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setId(id);
		if (backgroundResId > 0)
			button.setBackgroundResource(backgroundResId);
		buttons.add(button);
	}

	@Override
	public final void onContentCreated(View contentView) {
		final ViewGroup contentLayout = (ViewGroup) contentView.findViewById(R.id.view_to_insert_non_scrollable);

		TextView textView = new TextView(getContext());
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		if (LocaleManager.rtl) {
			textView.setGravity(Gravity.RIGHT);
		} else {
			textView.setGravity(Gravity.LEFT);
		}

		contentLayout.addView(textView);
		contentLayout.setVisibility(View.VISIBLE);

		// message is read here, when the content is built, so it must be set before then; a null
		// message shows empty text.
		textView.setText(message);
	}

	@Override
	public final void onClick(View v) {
		super.onClick(v);
		dismiss();
	}

	@Override
	public final SoundButton createButton(String text, int id, boolean changeWeight, Drawable backgroundDrawable) {
		SoundButton soundButton = super.createButton(text, id, changeWeight, backgroundDrawable);
		// A null drawable leaves the superclass background in place.
		if (backgroundDrawable != null) {
			soundButton.setBackground(backgroundDrawable);
		}
		return soundButton;
	}


}
