package createalliance;

import android.text.InputFilter;
import android.text.Spanned;

public final class UsernameInputFilter implements InputFilter {
    // Rejects the whole input if it contains anything but letters, digits or underscores.
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        char c;
        // Only the inserted range from i up to i2 is checked; text already in the field is not
        // checked again.
        while (i < i2) {
            c = charSequence.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return "";
            }
            i++;
        }
        // Null tells the framework to keep the input unchanged.
        return null;
    }
}
