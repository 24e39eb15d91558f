/*
 * Click handler for the new-search button: it refreshes the results view it was built for.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.callbacks.MapSearchPlayersController;

public final class NewSearchClickListener extends AbstractView<MapSearchByFilterEntity,
		MapSearchPlayersController>.SafeClickListener {
	public final MapSearchResultsView outer;

	public NewSearchClickListener(MapSearchResultsView outer) {
		// SafeClickListener is an inner class of AbstractView, so it needs an enclosing instance;
		// the results view supplies it here.
		outer.super();
		this.outer = outer;
	}

	@Override
	public final void onClickAction(View v) {
		outer.refresh();
	}
}
