/*
 * Click handler that calls loadBuyDiamonds on the fragment's controller for any clicked view,
 * without reading the view.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.View;

public final class ControllerClickListener implements View.OnClickListener {

	public final AbstractView fragment;

    public ControllerClickListener(AbstractView fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View view) {
		fragment.controller.loadBuyDiamonds();
	}

}
