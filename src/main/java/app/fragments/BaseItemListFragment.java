/*
 * Builds the list adapter as a CountdownLoader whose per-row hooks are routed to the three
 * abstract row methods. getSecondsLeft returns getRowId, hasTimer returns isRowSelectable, and
 * each tick calls onRowChanged with the row and the milliseconds. View types come from
 * getItemViewType2 and getViewTypeCount2.
 */
package app.fragments;

import app.adapters.CountdownLoader;
import app.adapters.ItemAdapter;
import app.mvc.controller.Controller;

import java.io.Serializable;

/**
 * List fragment whose rows are shown through a countdown adapter.
 */

public abstract class BaseItemListFragment<E extends Serializable, C extends Controller, LI extends Serializable>
		extends BaseListFragment<E, C, LI> implements CountdownLoader.FinishListener<LI> {

	public abstract long getRowId(LI row);

	public abstract void onRowChanged(LI row, long milis);

	public abstract boolean isRowSelectable(LI row);

	@Override
	public final ItemAdapter<LI> createAdapter() {
		// This fragment is passed as the FinishListener, together with the inherited items and
		// adapterCallback.
		CountdownLoader<LI> adapter = new CountdownLoader<LI>(getActivity(), adapterCallback, items, this) {

			@Override
			public final long getSecondsLeft(LI row) {
				// A row's countdown length is whatever the subclass returns from getRowId.
				return getRowId(row);
			}

			@Override
			public final boolean hasTimer(LI row) {
				return isRowSelectable(row);
			}

			@Override
			public final void onTick(long milis, Object data) {
				// The tick data is cast to LI without a check.
				onRowChanged((LI) data, milis);
			}

			@Override
			public final int getItemViewType(int position) {
				return getItemViewType2(position);
			}

			@Override
			public final int getViewTypeCount() {
				return getViewTypeCount2();
			}
		};
		return adapter;
	}
}
