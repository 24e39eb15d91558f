/*
 * Keeps an edit field's integer text within min and max by rewriting the text after each change.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

public class IntRangeTextWatcher implements TextWatcher {

    public int min;

    public int max;

    public boolean updating;

    public IntRangeTextWatcher(int max) {
        this.min = 0;
        this.max = max;
        updating = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        int value;

        // Rewriting the Editable fires this callback again. The flag makes that nested call do
        // nothing.
        if (!updating) {
            updating = true;

            try {
                // Empty or non-numeric text counts as 0; a value beyond int range counts as the nearest int bound.
                value = (s != null) ? Integer.parseInt(s.toString()) : 0;
            } catch (NumberFormatException e) {
                value = s.toString().matches("[-+]?\\d+")
                        ? (s.toString().startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE) : 0;
            }

            // Leading zeros are dropped. For example, with a max of 100, "0150" is parsed as 150,
            // rewritten to "150" and then clamped to "100". Empty text, or a lone "-", counts as 0
            // and stays as typed.
            if (s.toString().startsWith("0")) {
                s.clear();
                s.append(String.format("%d", value));
            }

            if (value > max) {
                s.clear();
                s.append(String.format("%d", max));
            } else if (value < min) {
                s.clear();
                s.append(String.format("%d", min));
            }
            updating = false;
        }
    }
}
