/*
 * Holds back the fragment's search until typing pauses, using the fragment's handler and
 * searchRunnable.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {

	public final MapSearchPlayersAndAlliancesFragment fragment;

	public SearchTextWatcher(MapSearchPlayersAndAlliancesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Restart the delay so the search runs only after typing pauses
		fragment.handler.removeCallbacks(fragment.searchRunnable);
		// Example: typing a, b and c quickly cancels the first two posts, so one search runs 2000
		// ms after c.
		fragment.handler.postDelayed(fragment.searchRunnable, 2000);
	}
}
