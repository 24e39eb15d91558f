package app.profile2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Array adapter over a fixed item array: rows are inflated from {@link #getLayoutRes(int)} when
 * no view can be recycled, then filled by {@link #bindView}. All rows share item type 0 unless a
 * subclass overrides {@link #getItemViewType(int)}.
 */
public abstract class ItemArrayAdapter extends ArrayAdapter<Object> {
    private final LayoutInflater inflater;

    public ItemArrayAdapter(Context context, Object[] items) {
        super(context, 0, items == null ? new Object[0] : items);
        inflater = LayoutInflater.from(context);
    }

    /** Layout of a row of the given item type. */
    public abstract int getLayoutRes(int itemType);

    /** Fills a row; the view is freshly inflated or recycled from a row of the same type. */
    public abstract void bindView(View view, Object item, int position, int itemType, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(getLayoutRes(itemType), parent, false);
        }
        bindView(view, getItem(position), position, itemType, parent);
        return view;
    }
}
