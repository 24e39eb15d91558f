/*
 * Click handler that sends the owning fragment back to its previous view, whichever view was
 * clicked.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {

	public final AbstractView fragment;

    public ClickActionListener(AbstractView fragment) {
        this.fragment = fragment;
    }

    @Override
	public void onClick(View view) {
        fragment.returnToPreviousView();
	}

}
