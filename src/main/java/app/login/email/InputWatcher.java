/*
 * Sends each text-change callback to one of two field behaviours, chosen by kind. For kind 0,
 * afterTextChanged does one of two things: once the name has at least four characters it starts a
 * RegisterUserAsyncService.loadUser request, and below that it marks the name unavailable and
 * disables registration. For any other kind it normalizes an integer typed into a
 * MapSearchDetailsFragment's x field, dropping leading zeros and clamping it to -1000..1000. The
 * before- and on-change hooks dispatch the same way, but their targets are empty, so all work
 * happens after the edit.
 */
package app.login.email;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import login2.RegisterUserCallback;
import login2.TermsController;

public final class InputWatcher implements TextWatcher {

    // 0: username field of the Facebook registration, otherwise a map search coordinate field
    public final int kind;
    /**
     * Cast in afterTextChanged to FacebookRegistrationView for kind 0 and to
     * MapSearchDetailsFragment otherwise, so a mismatched pair throws ClassCastException on the
     * first edit.
     */
    public final AbstractView target;

    public InputWatcher(int kind, AbstractView target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int deleteCount, int addCount) {
        switch (kind) {
            case 0:
                beforeUsernameChange(start, deleteCount, addCount, sequence);
                break;
            default:
                beforeCoordinateChange(start, deleteCount, addCount, sequence);
                break;
        }
    }

    private void beforeUsernameChange(int start, int deleteCount, int addCount, CharSequence sequence) {
    }

    private void beforeCoordinateChange(int start, int deleteCount, int addCount, CharSequence sequence) {
    }

    private void onUsernameChange(int start, int deleteCount, int addCount, CharSequence sequence) {
    }

    private void onCoordinateChange(int start, int deleteCount, int addCount, CharSequence sequence) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
        switch (kind) {
            case 0:
                onUsernameChange(start, i1, i2, charSequence);
                break;
            default:
                onCoordinateChange(start, i1, i2, charSequence);
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                String text = editable.toString();
                FacebookRegistrationView fbView = (FacebookRegistrationView) target;
                // Names shorter than four characters never reach the service. RegisterUserCallback
                // handles the reply, using the view's params and the controller's listener.
                if (text != null && text.length() >= 4) {
                    TermsController controller = fbView.controller;
                    Bundle params = FacebookRegistrationView.getParams(fbView);
                    AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new RegisterUserCallback(params, controller.listener)).loadUser(text);
                } else {
                    // Too short: show the validation rules in red, clear usernameAvailable and
                    // disable the register button.
                    String validationText = fbView.getLabel(R.string.login_username_validate);
                    int colorId = fbView.getResources().getColor(R.color.TextColorRed);
                    fbView.validationRulesText.setTextColor(colorId);
                    fbView.validationRulesText.setText(validationText);
                    fbView.usernameAvailable = false;
                    fbView.registerButton.setEnabled(false);
                }
                return;
            default:
                text = editable.toString();
                // Empty text and a lone minus sign are left untouched so a negative number can
                // still be typed. Anything Integer.parseInt rejects, such as "12a" or a value
                // beyond int range, is ignored.
                if (text != null && !text.equals("") && !text.equals("-")) {
                    int number;
                    try {
                        number = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    boolean cond = text.startsWith("0");
                    org.pelrirel.android.v6.mvc.view.map.search.MapSearchDetailsFragment sr = (org.pelrirel.android.v6.mvc.view.map.search.MapSearchDetailsFragment) target;
                    // Strip leading zeros
                    if ((cond || text.startsWith("-0")) && text.length() > 1) {
                        // Rewriting with the parsed value drops the zeros: "007" becomes "7",
                        // "-05" becomes "-5" and "-0" becomes "0". A single "0" is excluded by the
                        // length check.
                        sr.xEditText.setText(String.valueOf(number));
                    }

                    // Out-of-range values are replaced by the nearest bound, e.g. "2500" becomes
                    // "1000" and "-4000" becomes "-1000".
                    if (number < -1000) {
                        sr.xEditText.setText(String.valueOf(-1000));
                    }

                    if (number > 1000) {
                        sr.xEditText.setText(String.valueOf(1000));
                    }

                    // Puts the cursor after the last character of whatever text the field now
                    // holds, so typing continues at the end after a rewrite.
                    int length = ((sr.xEditText.getText().toString().length()));
                    sr.xEditText.setSelection(length, length);
                }
                return;
        }
    }

}
