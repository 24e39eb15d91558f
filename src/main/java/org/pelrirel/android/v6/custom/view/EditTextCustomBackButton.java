/*
 * EditText that turns a back key release into the hosting activity's back action, even while the
 * soft keyboard is showing, unless backButtonDisabled is set.
 */
package org.pelrirel.android.v6.custom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextCustomBackButton extends EditText {

	public EditTextCustomBackButton(Context context) {
		super(context);
	}

	public EditTextCustomBackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EditTextCustomBackButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * When true, back key events pass through to the normal pre-IME dispatch.
	 */
	public boolean backButtonDisabled;
	/** Set by the login form on its password field. */
	public boolean loginMode;

	@Override
	public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Consume the back key event before the IME handles it
        if (!backButtonDisabled && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // The context must be an Activity, or this cast fails. Only the key release starts the
            // back action; the key press passes through to the default handling. Returning true
            // stops the keyboard from also receiving the event.
            Activity activity = (Activity) getContext();
            activity.onBackPressed();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
