/*
 * Base screen that is its own click listener; it passes only the clicked view's id to
 * onViewClicked and never handles the back press itself.
 */
package org.pelrirel.android.v6.mvc.view;

import android.view.View;

import java.io.Serializable;

import app.mvc.controller.Controller;

public abstract class ClickableScreen<S extends Serializable, C extends Controller> extends AbstractView<S, C> implements
		View.OnClickListener {

	@Override
	public final void onClick(View view) {
		onViewClicked(view.getId());
	}

	public abstract void setupContent();

	public abstract void onViewClicked(int viewId);

	@Override final public boolean handlesBack() {
		return false;
	}
}
