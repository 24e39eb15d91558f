/*
 * Binds SpyUnit items to RecyclerView rows inflated from spy_report_unit_item. items is a plain
 * public array that callers replace, and getItemCount treats null as an empty list. The image and
 * count views are cached in UnitViewHolder, while the name view is looked up again on each bind.
 */
package app.ui.click;

import animation.BitmapDrawableWrapper;
import app.ui.helpers.AppHelper;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Shows spy report units as their name, a grouped count and an image; tapping an image hands its
 * SpyUnit to the listener via the tag.
 */
public final class SpyUnitAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener listener;
    /**
     * Assigned directly by callers. The adapter never notifies itself, so whoever replaces the
     * array must call a RecyclerView notify method for the list to update.
     */
    public SpyUnit[] items;

    public SpyUnitAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnitViewHolder viewHolder = (UnitViewHolder) holder;
        SpyUnit item = items[position];
        // The bitmap is chosen by the unit's type string and wrapped with the row's resources on
        // every bind.
        Bitmap bitmap = BitmapHelper.getUnitBitmap(item.getType(), false);
        BitmapDrawableWrapper image = new BitmapDrawableWrapper(viewHolder.itemView.getContext()
                .getResources(), bitmap);

        viewHolder.image.setImageDrawable(image);
        // The same listener is attached to every row, so the tag is how a click handler learns
        // which unit was tapped.
        viewHolder.image.setTag(item);
        viewHolder.image.setOnClickListener(listener);

        // The int count is boxed and formatted with digit grouping, so 12000 appears with a group
        // separator.
        Integer count = item.getCount();
        String stringCount = NumberUtils.groupingFormat.format(count);
        viewHolder.count.setText(stringCount);
        ((TextView) viewHolder.itemView.findViewById(R.id.unit_name)).setText(item.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppHelper.inflateView(parent, R.layout.spy_report_unit_item, parent, false);
        return new UnitViewHolder(view);
    }

    public static final class UnitViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView count;

        public UnitViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.unit_image);
            count = (TextView) itemView.findViewById(R.id.unit_count);
        }
    }
}
