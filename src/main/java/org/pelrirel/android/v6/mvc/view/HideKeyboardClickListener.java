/*
 * Click handler that hides the soft keyboard for whichever view holds focus in the fragment's
 * activity, then calls onOutsideClick.
 */
package org.pelrirel.android.v6.mvc.view;

import android.app.Activity;
import android.view.View;

public final class HideKeyboardClickListener implements View.OnClickListener {

	public final AbstractView fragment;

    public HideKeyboardClickListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(View view) {
        Activity activity = fragment.getActivity();
        // The activity is null once the fragment is detached, and no view may hold focus; either
        // case skips hiding but still reaches onOutsideClick.
        if (activity != null) {
			View focusedView = activity.getCurrentFocus();
            if (focusedView != null) fragment.hideKeyboardFor(focusedView);
        }
        fragment.onOutsideClick();
	}

}
