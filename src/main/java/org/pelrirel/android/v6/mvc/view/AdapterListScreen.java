/*
 * Builds the list adapter as a CountdownLoader whose per-item hooks call back into this screen:
 * getItemId supplies the seconds left, isSelectable decides which items have a timer, each tick
 * goes to onItemSelected, and view types come from getItemViewType2 and getViewTypeCount2. The
 * screen also registers itself as the loader's finish listener.
 */
package org.pelrirel.android.v6.mvc.view;

import java.io.Serializable;

import app.adapters.CountdownLoader;
import app.adapters.ItemAdapter;
import app.mvc.controller.Controller;

public abstract class AdapterListScreen<E extends Serializable, C extends Controller, F> extends
		BaseListViewFragment<E, C, F> implements CountdownLoader.FinishListener<F> {

	@Override
	public final ItemAdapter<F> createAdapter() {
		return new CountdownLoader<F>(getActivity(), adapterCallback, items, this) {
			@Override
			public final long getSecondsLeft(F item) {
				return AdapterListScreen.this.getItemId(item);
			}

			@Override
			public final boolean hasTimer(F item) {
				return isSelectable(item);
			}

			@Override
			public final void onTick(long timeLeft, Object senderTag) {
				AdapterListScreen.this.onItemSelected(timeLeft, senderTag);
			}

			@Override
			public final int getItemViewType(int position) {
				return getItemViewType2(position);
			}

			@Override
			public final int getViewTypeCount() {
				return getViewTypeCount2();
			}

			@Override
			public final boolean isEnabled(int position) {
				// Every row shares the screen-wide itemsEnabled flag, so clearing it disables all
				// rows at once, whatever their position.
				return AdapterListScreen.this.itemsEnabled;
			}
		};
	}

	public abstract long getItemId(F item);

	public abstract boolean isSelectable(F item);

	public abstract void onItemSelected(long timeLeft, Object senderTag);
}
