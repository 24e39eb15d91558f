/*
 * Acts as a TextWatcher for two unrelated screens, chosen by mode. In mode 0 the target is a
 * PollsView, and each text change refreshes its characters-left counter. Any other mode treats the
 * target as a MapSearchPlayersFragment and normalizes its y-coordinate field after each edit. Each
 * branch casts target, so the mode passed in must match the target's type.
 */
package app.polls;

import android.text.Editable;
import android.text.TextWatcher;

import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.mapsearch.MapSearchPlayersFragment;

public final class PollsTextWatcher implements TextWatcher {
    public final int mode;
    public final AbstractView target;

    public PollsTextWatcher(int i, AbstractView view) {
        this.mode = i;
        this.target = view;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                return;
            default:
                MapSearchPlayersFragment mapSearchPlayersFragment = (MapSearchPlayersFragment) this.target;
                String trim = s.toString();
                // An empty field or a lone "-" is left as it is, so a negative number can be typed
                // one character at a time.
                if (trim != null && !trim.equals("") && !trim.equals("-")) {
                    try {
                        int parseInt = Integer.parseInt(trim);
                        // Drops leading zeros by writing back the parsed value. For example, "007"
                        // becomes "7" and "-05" becomes "-5".
                        if ((trim.startsWith("0") || trim.startsWith("-0")) && trim.length() > 1) {
                            mapSearchPlayersFragment.yEdit.setText(String.valueOf(parseInt));
                        }
                        // Clamps the value to the range -1000 to 1000. For example, "1500" is
                        // rewritten as "1000".
                        if (parseInt < -1000) {
                            mapSearchPlayersFragment.yEdit.setText(String.valueOf(-1000));
                        }
                        if (parseInt > 1000) {
                            mapSearchPlayersFragment.yEdit.setText(String.valueOf(1000));
                        }
                        // setText moves the caret, so it is put back at the end of whatever text
                        // is now in the field.
                        int length = mapSearchPlayersFragment.yEdit.getText().toString().length();
                        mapSearchPlayersFragment.yEdit.setSelection(length, length);
                        return;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mapSearchPlayersFragment.yEdit.setText("0");
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                PollsView.updateCharsLeft((PollsView) this.target);
                return;
            default:
                return;
        }
    }
}
