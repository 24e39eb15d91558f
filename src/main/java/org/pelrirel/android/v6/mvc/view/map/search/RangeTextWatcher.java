/*
 * Keeps the number typed into the details fragment's xEditText inside 0 to 2000 and removes
 * leading zeros. It does this by rewriting the text and moving the cursor to the end.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.text.Editable;
import android.text.TextWatcher;

public final class RangeTextWatcher implements TextWatcher {
	public final MapSearchDetailsFragment fragment;

	public RangeTextWatcher(MapSearchDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String i = s.toString();
		// An empty field or a lone "-" is treated as unfinished input and left alone; text that
		// does not parse as an int is ignored.
		if (i == null || i.equals("") || i.equals("-")) {
			return;
		}
		int inputValue;
		try {
			inputValue = Integer.parseInt(i);
		} catch (NumberFormatException e) {
			return;
		}

		// Setting the text calls this watcher again, but the replacement is already in range and
		// has no leading zero, so the nested call only moves the cursor. For example, "007"
		// becomes "7", "-5" becomes "0" and "3000" becomes "2000".
		if (i.startsWith("0") && i.length() > 1) {
			fragment.xEditText.setText(String.valueOf(inputValue));
		}

		if (inputValue < 0) {
			fragment.xEditText.setText(String.valueOf(0));
		}

		if (inputValue > 2000) {
			fragment.xEditText.setText(String.valueOf(2000));
		}

		// After a rewrite, this moves the cursor to the end of the new text.
		int length = fragment.xEditText.getText().toString().length();
		fragment.xEditText.setSelection(length, length);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
