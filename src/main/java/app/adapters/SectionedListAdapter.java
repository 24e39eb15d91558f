/*
 * Flattens an ordered map of section keys to child adapters into one ListView list, where each
 * section contributes a header row followed by its child rows. Sections appear in map insertion
 * order, and header views come from headerAdapter by section ordinal. Each position method walks
 * the sections with a running offset, mapping positions as in getCount's example.
 */
package app.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;

import org.pelrirel.android.seasons.R;

/**
 * Adapter for creating sectioned List view.
 */
public final class SectionedListAdapter extends BaseAdapter {

	/**
	 * Iteration follows insertion order; each key is what getItem returns for that section's
	 * header row.
	 */
	public final LinkedHashMap<Object, Adapter> sections;
	public final ArrayAdapter<String> headerAdapter;
	/**
	 * Relays a change or invalidation to this adapter's own observers.
	 */
	public final SectionObserver observer;

	public final class SectionObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			SectionedListAdapter.this.notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			SectionedListAdapter.this.notifyDataSetInvalidated();
		}
	}

	public SectionedListAdapter(FragmentActivity activity) {
		sections = new LinkedHashMap<>();
		headerAdapter = new ArrayAdapter<>(activity, R.layout.component_missions_list_view_headers);
		observer = new SectionObserver();
	}

	@Override
	public int getCount() {
		int total = 0;
		for (final Adapter adapter : sections.values()) {
			// Each section adds one header row. Example: sections of 2 and 3 items give 7 rows: 0
			// header, 1 and 2 first section, 3 header, 4 to 6 second section.
			total += (adapter.getCount() + 1);
		}
		return total;
	}

	@Override
	public Object getItem(int position) {
		int current = 0;
		for (final Object sectionName : sections.keySet()) {
			final Adapter adapter = sections.get(sectionName);
			final int size = adapter.getCount() + 1;
			if (position == current) {
				return sectionName;
			}
			if (position < current + size) {
				// Subtracting the header leaves the child index; position 5 in the example above
				// maps to child 1 of the second section.
				return adapter.getItem(position - current - 1);
			}
			current += size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(final int position) {
		int current = 0;
		int offset = 1; // Add section header views
		for (Object sectionName : sections.keySet()) {
			final Adapter adapter = sections.get(sectionName);
			final int size = adapter.getCount() + 1;
			if (position == current) {
				return 0;
			}
			if (position < current + size) {
				// Child types are shifted past the header type and past every earlier section's
				// types, so types from different sections never collide. Example: a first section
				// with 2 types uses 1 and 2, and the next section starts at 3.
				return (offset + adapter.getItemViewType(position - current - 1));
			}
			current += size;
			offset += adapter.getViewTypeCount();
		}

		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int current = 0, currentHeader = 0;
		for (Object sectionName : sections.keySet()) {
			Adapter adapter = sections.get(sectionName);
			int size = adapter.getCount() + 1;
			if (position == current) {
				// currentHeader counts the sections passed, so headerAdapter needs one entry per
				// section in the same order.
				return headerAdapter.getView(currentHeader, convertView, parent);
			}
			if (position < current + size) {
				return adapter.getView(position - current - 1, convertView, parent);
			}
			current += size;
			currentHeader++;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		int total = 1;  // Add section header views
		for (final Adapter adapter : sections.values()) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public boolean isEnabled(int position) {
		if (getItemViewType(position) == 0) {  // Section header
			return false;
		}
		if (position == 0) {
			throw new IllegalArgumentException("Position 0 is section");
		}
		int current = 0;
		for (Object sectionName : sections.keySet()) {
			// isEnabled needs each child to be a BaseAdapter for this cast.
			BaseAdapter adapter = (BaseAdapter) sections.get(sectionName);
			int size = adapter.getCount() + 1;
			if (position < current + size) {
				return adapter.isEnabled(position - current - 1);
			}
			current += size;
		}
		return false;
	}
}
