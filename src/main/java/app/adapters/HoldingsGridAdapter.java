package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.pelrirel.android.v6.mvc.entity.village.TypedVillageUnit;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * The grid of one holdings group (provinces, colonies, vassals, posts): one cell per holding,
 * tagged with the holding so the grid's click listener knows which one was chosen; holdings that
 * are not active are shown faded.
 */
public final class HoldingsGridAdapter extends BaseAdapter {
	public final Context context;
	public final TypedVillageUnit[] items;
	/** The type of the village now shown (VillageEntity.getVillageType()). */
	public final int villageType;

	public HoldingsGridAdapter(Context context, TypedVillageUnit[] items, int villageType) {
		this.context = context;
		this.items = items;
		this.villageType = villageType;
	}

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
		return items[position].getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		TypedVillageUnit unit = items[position];
		cell.setGravity(Gravity.CENTER);
		cell.setText(LocaleManager.format("%d", unit.getLevel()));
		cell.setAlpha(unit.isActive() ? 1f : 0.5f);
		cell.setTag(unit);
		return cell;
	}
}
