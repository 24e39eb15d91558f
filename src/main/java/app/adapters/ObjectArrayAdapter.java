/*
 * Base recycler adapter that keeps its rows as a plain object array; subclasses give one layout id
 * used for every row, wrap each inflated view in a holder, and fill a holder from its item.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler adapter over an array of items: rows are inflated from getItemLayoutId, their holders
 * made by createViewHolder and filled by bindViewHolder.
 */
public abstract class ObjectArrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public Object[] items;

	public ObjectArrayAdapter() {
	}

	public ObjectArrayAdapter(Object[] items) {
		this.items = items;
	}

	public void setItems(Object[] items) {
		this.items = items;
		// Every row is rebound, since any slot of the new array may differ.
		notifyDataSetChanged();
	}

	public abstract int getItemLayoutId();

	public abstract RecyclerView.ViewHolder createViewHolder(View inflated);

	public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object item);

	@Override
	public int getItemCount() {
		// A null array, as the no-argument constructor leaves it, counts as zero rows.
		return items != null ? items.length : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
		return createViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder(holder, items[position]);
	}
}
