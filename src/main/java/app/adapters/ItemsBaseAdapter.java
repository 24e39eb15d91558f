package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter over an array of items: each row is inflated from getItemLayout and filled by
 * bindView with the item, its position and its display position (the row number shown).
 */
public abstract class ItemsBaseAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public Object[] items;

	public ItemsBaseAdapter(Context context, Object[] items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(Object[] items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public abstract int getItemLayout(int position);

	public abstract void bindView(View view, Object item, int position, int displayPosition, ViewGroup parent);

	@Override
	public int getCount() {
		return items != null ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(getItemLayout(position), parent, false);
		}
		bindView(view, getItem(position), position, position, parent);
		return view;
	}
}
