package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter over an array of items; the ViewFactory builds or reuses the view of each.
 */
public class ItemAdapter<T> extends BaseAdapter {
	public final LayoutInflater inflater;
	public final ViewFactory<T> viewFactory;
	public T[] items;

	public ItemAdapter(Context context, ViewFactory<T> viewFactory, T[] items) {
		this.inflater = LayoutInflater.from(context);
		this.viewFactory = viewFactory;
		this.items = items;
	}

	/** A list showing this adapter shows the new items. */
	public void setItems(T[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public T getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return viewFactory.createView(inflater, position, items[position], convertView, parent);
	}
}
