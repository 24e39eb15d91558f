package listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import org.pelrirel.android.v6.custom.view.CustomPasswordField;

/**
 * The "show password" check box: checked shows the password as typed, unchecked masks it again.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final CustomPasswordField field;

	public CheckedChangeListener(CustomPasswordField field) {
		this.field = field;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		field.passwordInput.setTransformationMethod(isChecked
				? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		// The cursor stays at the end of the text after the switch.
		field.passwordInput.setSelection(field.passwordInput.getText().length());
	}
}
