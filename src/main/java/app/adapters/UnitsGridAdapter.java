/*
 * Feeds a grid with alliance castle units, one cell per list entry, showing the unit icon above
 * its count and a garrison label for units in garrison. Cells are recycled through a holder stored
 * in each view's tag. The context must be a FragmentActivity, since it is cast to Activity and
 * FragmentActivity.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import animation.BitmapDrawableWrapper;

public final class UnitsGridAdapter extends BaseAdapter {

    /**
     * Caches the two label lookups so recycled cells skip findViewById.
     */
    public static final class UnitViewHolder {
        public TextView countText, positionText;
    }

    public final Context context;
    /**
     * The caller's list itself, so getCount reflects later changes to it.
     */
    public final List<AllianceCastleEntity.UnitsItem> units;
    public final int layoutId;

    public UnitsGridAdapter(FragmentActivity ctx, ArrayList<AllianceCastleEntity.UnitsItem> items) {
        new ArrayList<>();
        layoutId = R.layout.holder_units_grid_view;
        context = ctx;
        units = items;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        UnitViewHolder holder;

        if (view == null) {
            // attachToRoot is false because the grid adds the returned view itself.
            view = ((Activity) context).getLayoutInflater().inflate(layoutId, container, false);
            holder = new UnitViewHolder();
            holder.countText = (TextView) view.findViewById(R.id.tvCount);
            holder.positionText = (TextView) view.findViewById(R.id.tvPossition);
            view.setTag(holder);
        } else {
            // Recycled views carry the holder set when they were first inflated.
            holder = (UnitViewHolder)view.getTag();
        }

        AllianceCastleEntity.UnitsItem unitsItem = units.get(position);

        Bitmap unitBitmap = BitmapHelper.getUnitBitmap(unitsItem.getType(), false);
        BitmapDrawableWrapper drawableLeft = new BitmapDrawableWrapper(((FragmentActivity) context).getResources(), unitBitmap);
        // The second slot is the top drawable, so the icon sits above the count.
        holder.countText.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        holder.countText.setText(String.valueOf(unitsItem.getCount()));

        if(unitsItem.isInGarrison()) {
            holder.positionText.setText(R.string.alliance_possesions_garrison);
        } else {
            // Cleared explicitly because a recycled cell may still show a garrison label.
            holder.positionText.setText("");
        }


        return view;
    }
}
