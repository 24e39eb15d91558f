/*
 * Abstract RecyclerView adapter that shows each section as a header row followed by its items,
 * with subclasses supplying counts, view types and binding per section and item. getItemCount
 * rebuilds sectionMap, the map from header positions to sections, so view types and binding depend
 * on it having run after the data changed. resolvePosition turns a flat position into a section
 * and item index. onBindViewHolder and the grid span lookup make header rows span the full width.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class SectionedRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	public abstract int getSectionCount();

	public abstract int getSectionItemCount(int section);

	public abstract void onBindItem(RecyclerView.ViewHolder holder, int section, int item);

	public abstract void onBindSectionHeader(VH holder, int section);

	@IntRange(from = 0, to = Integer.MAX_VALUE)
	public int getSectionItemType(int section) {
		// View type for header rows; -2 unless a subclass overrides it.
		return -2;
	}

	@IntRange(from = 0, to = Integer.MAX_VALUE)
	public abstract int getSectionItemViewType(int section);

	// Maps the adapter position of each section header to its section index
	public final ArrayMap<Integer, Integer> sectionMap;

	/**
	 * Finds the last header position below the given one; ArrayMap orders entries by key hash,
	 * which for an Integer is its value, so headers are seen in ascending order and the scan stops
	 * at the first one not below. Example: headers at 0 and 3 resolve position 5 to section index
	 * sectionMap.get(3) and item 1.
	 */
	public final int[] resolvePosition(final int position) {
		synchronized (sectionMap) {
			Integer displayedPos = -1;
			for (final Integer currentDisplayedPos : sectionMap.keySet()) {
				if (position > currentDisplayedPos) {
					displayedPos = currentDisplayedPos;
				} else {
					break;
				}
			}
			final Integer section = sectionMap.get(displayedPos);
			return new int[]{section, position - displayedPos - 1};
		}
	}

	public SectionedRecyclerAdapter() {
		super();
		sectionMap = new ArrayMap<>();
	}

	@Override
	public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// A grid manager regenerates its own params, so headers span the row through the lookup.
		if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
			final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
			final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
			grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(final int position) {
					// Header rows take the whole span count; other rows keep the span from the
					// lookup that was set before.
					return sectionMap.get(position) != null ? grid.getSpanCount() : previous.getSpanSize(position);
				}
			});
		}
	}

	@Override
	public final int getItemCount() {
		sectionMap.clear();
		int total = 0;
		for (int current = 0; current < getSectionCount(); current++) {
			final int currentSectionCount = getSectionItemCount(current);
			// Sections with no items get no header and no entry in sectionMap. Example: counts 2,
			// 0 and 3 put headers at 0 (section 0) and 3 (section 2), for a total of 7.
			if (currentSectionCount > 0) {
				sectionMap.put(total, current);
				total += currentSectionCount + 1;
			}
		}
		return total;
	}

	@Override
	@Deprecated
	public final int getItemViewType(final int position) {
		if (sectionMap.get(position) != null) {
			return getSectionItemType(sectionMap.get(position));
		}

		final int section = resolvePosition(position)[0];
		return getSectionItemViewType(section);
	}

	@Override
	@Deprecated
	public final void onBindViewHolder(final VH holder, final int position) {
		final ViewGroup.LayoutParams newLayoutParams;
		StaggeredGridLayoutManager.LayoutParams layoutParams = null;
		if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
			// Grid params are replaced by new staggered params of parent width and wrapped height;
			// staggered params are reused; either kind is flagged full span only for headers, and
			// other params are left as they are.
			layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
					StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
		} else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
			layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
		}

		if (sectionMap.get(position) != null) {
			if (layoutParams != null) {
				layoutParams.setFullSpan(true);
			}
			onBindSectionHeader(holder, sectionMap.get(position));
		} else {
			if (layoutParams != null) {
				layoutParams.setFullSpan(false);
			}
			final int[] sectionItem = resolvePosition(position);
			onBindItem(holder, sectionItem[0], sectionItem[1]);
		}

		newLayoutParams = layoutParams;

		if (newLayoutParams != null) {
			holder.itemView.setLayoutParams(newLayoutParams);
		}
	}

}
