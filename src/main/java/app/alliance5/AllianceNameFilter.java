/*
 * Rejects a whole typed or pasted chunk unless all its characters are letters, digits or
 * underscores: "" drops the chunk, null keeps it.
 */
package app.alliance5;

import android.text.InputFilter;
import android.text.Spanned;

public final class AllianceNameFilter implements InputFilter {

	@Override
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '_')) {
				return "";
			}
		}
		return null;
	}
}
