/*
 * Builds a vertical password entry widget in code: a masked single-line input on top and, below
 * it, a row holding a check box and its label. The constructor creates each child and then calls
 * updateLayout. updateLayout sets gravity, margins and the order of check box and label from the
 * static LocaleManager.rtl flag. onLocaleChanged runs it again and reloads the label text, so a
 * language switch redoes the row. Check box changes go to a CheckedChangeListener given this
 * field, and setPasswordHidden drives them by flipping the check state.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import listeners.CheckedChangeListener;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.util.LocaleManager;

public class CustomPasswordField extends LinearLayout implements
		PelriRelV6App.LocaleListener {

	/**
	 * All four children are created once in the constructor and exposed directly. passwordInput
	 * and checkBoxRow are children of this layout, while the check box and label are placed inside
	 * checkBoxRow by updateLayout.
	 */
	public final EditTextCustomBackButton passwordInput;
	public final LinearLayout checkBoxRow;
	public final CheckBox showPasswordCheckBox;
	public final TextView showPasswordLabel;

	public CustomPasswordField(Context context, AttributeSet attrs) {
		super(context, attrs);

		setOrientation(LinearLayout.VERTICAL);

		/*
		 * password input
		 */
		passwordInput = new EditTextCustomBackButton(context);
		passwordInput.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// style setup
		Resources resources = context.getResources();
		int CUSTOM_INPUT_FIELD_PADDING = resources
				.getDimensionPixelOffset(R.dimen.custom_input_field_padding);
		passwordInput.setBackgroundResource(R.drawable.inputfield2);
		passwordInput.setEms(10);
		passwordInput.setSingleLine();
		// Input is capped at 20 characters, and typing or pasting beyond that is cut off.
		// setFilters replaces any filters the field already had.
		InputFilter filterMaxLenght = new InputFilter.LengthFilter(20);
		passwordInput.setFilters(new InputFilter[] { filterMaxLenght });
		// The field starts masked: each character is drawn as a bullet while the stored text stays
		// unchanged.
		TransformationMethod transformationMethod = PasswordTransformationMethod
				.getInstance();
		passwordInput.setTransformationMethod(transformationMethod);
		passwordInput.setPadding(CUSTOM_INPUT_FIELD_PADDING,
				CUSTOM_INPUT_FIELD_PADDING, CUSTOM_INPUT_FIELD_PADDING,
				CUSTOM_INPUT_FIELD_PADDING);

		addView(passwordInput);

		/*
		 * check box row
		 */
		checkBoxRow = new LinearLayout(context);
		checkBoxRow.setOrientation(LinearLayout.HORIZONTAL);

		// show password check box

		showPasswordCheckBox = new CheckBox(context);
		showPasswordCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		// A new check box is already unchecked, so this call changes no state and does not notify
		// the listener attached above.
		showPasswordCheckBox.setChecked(false);

		// add check box label
		showPasswordLabel = new TextView(context);
		LinearLayout.LayoutParams showPassLabelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		showPassLabelParams.gravity = Gravity.CENTER_VERTICAL;
		showPasswordLabel.setLayoutParams(showPassLabelParams);
		showPasswordLabel.setText(R.string.lable_show_password);
		if(ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.JOY_GAME)){
			showPasswordLabel.setTextColor(getResources().getColor(R.color.LoginThemeTextColor));
		}
		// The label is not added to the row here. updateLayout puts both the check box and the
		// label into the row, in reading order.
		addView(checkBoxRow);

		// arrange the check box row for the current layout direction
		updateLayout();
	}

	@Override
	public final void onLocaleChanged(Locale newLocale) {
		// The label uses the same resource id, so it is set again in order to look the string up
		// in the new locale's resources.
		updateLayout();
		showPasswordLabel.setText(R.string.lable_show_password);
	}

	/**
	 * May run many times. It builds fresh layout params on each call and clears the row before
	 * adding the views again, so the row always ends up holding exactly the check box and the
	 * label.
	 */
	public final void updateLayout() {

		/*
		 * check box
		 */
		LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		checkBoxParams.gravity = Gravity.CENTER_VERTICAL;
		// In left-to-right order the check box comes first, so its gap sits on its right, toward
		// the label. In right-to-left order the label comes first, so the gap moves to the check
		// box's left side.
		if (!LocaleManager.rtl) {
			checkBoxParams.rightMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		} else {
			checkBoxParams.leftMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		}
		showPasswordCheckBox.setLayoutParams(checkBoxParams);

		/*
		 * password field
		 */
		int gravity = !LocaleManager.rtl ? Gravity.LEFT : Gravity.RIGHT;
		passwordInput.setGravity(gravity | Gravity.CENTER_VERTICAL);

		/*
		 * check box row
		 */
		LinearLayout.LayoutParams checkBoxRowParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The row is pinned to the start side of reading and gets its outer margin on that same
		// side, mirrored for right-to-left.
		checkBoxRowParams.gravity = !LocaleManager.rtl ? Gravity.LEFT
				: Gravity.RIGHT;
		checkBoxRowParams.topMargin = getResources().getDimensionPixelOffset(
				R.dimen.password_field_cb_margin_top);
		if (!LocaleManager.rtl) {
			checkBoxRowParams.leftMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		} else {
			checkBoxRowParams.rightMargin = getResources().getDimensionPixelOffset(
					R.dimen.password_field_cb_margin_left);
		}
		checkBoxRow.setLayoutParams(checkBoxRowParams);
		// This is required before adding the views again, because a view that already has a parent
		// cannot be added a second time. Without it, a second call, such as on a locale change,
		// would throw.
		checkBoxRow.removeAllViews();
		if (!LocaleManager.rtl) {
			checkBoxRow.addView(showPasswordCheckBox);
			checkBoxRow.addView(showPasswordLabel);
		} else {
			checkBoxRow.addView(showPasswordLabel);
			checkBoxRow.addView(showPasswordCheckBox);
		}
	}

	/**
	 * Returns the field's live Editable rather than a copy, so editing it changes the shown
	 * password.
	 */
	public Editable getPassword() {
		return passwordInput.getText();
	}

	public void setPassword(CharSequence password) {
		passwordInput.setText(password);
	}

	public void setPasswordHidden(boolean hidden) {
		// hidden true unchecks the box and false checks it. The listener attached in the
		// constructor reacts only when the state actually changes.
		showPasswordCheckBox.setChecked(!hidden);
	}

	public void setTextSize(float size) {
		passwordInput.setTextSize(size);
		// The check box label text is drawn at 80% of the input size, e.g. 20 gives 16.
		showPasswordLabel.setTextSize(size * 0.8f);
	}
}
