/*
 * Shows one table line per LeveledResource: getView inflates the line layout only when no recycled
 * view is given, then writes the level, the production, upkeep, stock and capacity as abbreviated
 * numbers, and the cost as a formatted duration. Counts and items come from the lines list, not
 * from the ArrayAdapter's own storage, which the super call leaves empty.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.NumberUtils;
import app.model5.LeveledResource;

public final class TechCalcTableAdapter extends ArrayAdapter {

	public final ArrayList<LeveledResource> lines;
	public final LayoutInflater inflater;

	public TechCalcTableAdapter(Context context, ArrayList<LeveledResource> lines) {
		// The 0 layout resource goes unused, since getView inflates its own layout.
		super(context, 0);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lines = lines;
	}

	@Override
	public int getCount() {
		// The list is stored as passed, so changes to it show after the next notifyDataSetChanged.
		return lines.size();
	}

	@Override
	public Object getItem(int position) {
		return lines.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LeveledResource line = lines.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tech_calc_table_line, null);
		}
		int level = line.getLevel();
		long production = line.getProduction();
		long upkeep = line.getUpkeep();
		long stock = line.getStock();
		long capacity = line.getCapacity();
		long cost = line.getCost();
		((TextView) convertView.findViewById(R.id.level)).setText(String.format("%d", level));
		((TextView) convertView.findViewById(R.id.wood)).setText(NumberUtils.formatAbbreviated(production));
		((TextView) convertView.findViewById(R.id.iron)).setText(NumberUtils.formatAbbreviated(upkeep));
		((TextView) convertView.findViewById(R.id.stone)).setText(NumberUtils.formatAbbreviated(stock));
		((TextView) convertView.findViewById(R.id.gold)).setText(NumberUtils.formatAbbreviated(capacity));
		((TextView) convertView.findViewById(R.id.time)).setText(NumberUtils.formatDuration(getContext(), cost));
		return convertView;
	}
}
