/*
 * Shows a province header, with its name and an arrival timer, above a grid of legions. setLegions
 * stores the list, builds a fresh LegionAdapter and fills the header. Grid clicks go through
 * onItemClick, which toggles the row's selection mark or passes the legion to the
 * GridItemClickListener. The three flags are read when rows are drawn, on clicks and inside
 * setLegions, so they must be set before those happen. getAvailableLegions puts the adapter into
 * selection mode and returns the usable legions, and exitSelectionMode turns selection mode off.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.common.model.entity.Legion;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.view.battles.LegionUtils;

/**
 * Shows province name, troops command timer and grid view
 */
public class HeaderWithGridViewLayout extends RelativeLayout implements
		AdapterView.OnItemClickListener {

	private TextView timeToComeView;
	private TextView provinceNameView;
	private GridView legionsGrid;
	/**
	 * The same list handed to the adapter. onItemClick indexes it by grid position, so the two
	 * must stay in the same order.
	 */
	private List<Legion> legions;
	private RelativeLayout headerLayout;

	public interface GridItemClickListener {
		void onLegionClicked(Legion legion);
	}

	/**
	 * Called without a null check on clicks, so it must be set before any click reaches
	 * onLegionSelected or hits a sleeping legion.
	 */
	private GridItemClickListener gridItemClickListener;
	/**
	 * Read only in setLegions, and only to hide the header. Setting it back to false does not show
	 * the header again.
	 */
	private boolean dontShowHeader;
	private boolean legionClickDisabled;
	/**
	 * When true, a legion with timeToCome > 0 shows the months left, is drawn in gray, and ignores
	 * selection clicks.
	 */
	private boolean shouldCheckForTurns;

	public HeaderWithGridViewLayout(Context context) {
		super(context);
		initViews();
	}

	public HeaderWithGridViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HeaderWithGridViewLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@TargetApi(21)
	public HeaderWithGridViewLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	/**
	 * Caches the grid, name, timer and header views. In edit mode these fields stay null, and
	 * setLegions and the selection methods use them without checks.
	 */
	private void initViews() {
		if (!isInEditMode()) {
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout rootView = (RelativeLayout) layoutInflater.inflate(
					R.layout.custom_header_with_grid, this, true);
			legionsGrid = (GridView) rootView
					.findViewById(R.id.province_legions_list);
			legionsGrid.setOnItemClickListener(this);
			provinceNameView = (TextView) rootView
					.findViewById(R.id.province_name_grid);
			timeToComeView = (TextView) rootView
					.findViewById(R.id.time_to_come_to_province);
			headerLayout = (RelativeLayout) rootView
					.findViewById(R.id.header);

		}
	}

	/**
	 * Reads its own list rather than the ArrayAdapter storage. That is why super gets resource id
	 * 0, and getView inflates its rows itself.
	 */
	private class LegionAdapter extends ArrayAdapter<Legion> {
		private List<Legion> legions;
		private LayoutInflater inflater;
		private Context context;
		/**
		 * Set by getAvailableLegions and exitSelectionMode. While true, each redraw shows the mark
		 * on every row that is not sleeping.
		 */
		private boolean selectionMode;

		public LegionAdapter(Context context, List<Legion> legions) {
			super(context, 0);
			this.legions = legions;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list gives an empty grid instead of failing.
			return legions == null ? 0 : legions.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every visibility this method sets has to be set again on each
			// call. The color filter applied when the count is zero or less is cleared otherwise, so
			// a recycled row does not stay gray.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.legion_view_commandcenter,
						null);
			}
			
			// TROOP
			Legion lastLegion = legions.get(position);
			String legionID = lastLegion.getLegionId();
			int legionLevel = lastLegion.getLevel();
			int legionCount = lastLegion.getCount();
			// Resolves the status text and the blue image for this legion's level.
			int statusID = LegionUtils.getStatusStringRes(legionID);
			int value2 = LegionUtils
					.getLegionImageRes(
							legionID,
							LegionUtils.LegionColor.BLUE,
							legionLevel);
			ImageView legionRank = (ImageView) convertView
					.findViewById(R.id.img_legion_rank);
			legionRank.setImageResource(LegionUtils
					.getRankImageRes(lastLegion.getRank()));
			legionRank.setVisibility(View.VISIBLE);
			TextView status = (TextView) convertView
					.findViewById(R.id.tv_status);
			status.setText(getContext().getResources().getString(statusID));

			ImageView legion = (ImageView) convertView
					.findViewById(R.id.img_legion);
			legion.setImageResource(value2);
			
			legion.setBackgroundColor(getResources().getColor(
					R.color.Transperant));

			// A saturation of 0 grays out legions that have no troops left. The else branch clears
			// the filter, so a recycled row from such a legion regains its color.
			if (legionCount <= 0) {
				float setToDarken = 0;// Float btw 1-0
				legion.setColorFilter(createGrayscaleFilter(setToDarken));
			} else {
				legion.clearColorFilter();
			}
			

			TextView countText = (TextView) convertView
					.findViewById(R.id.tv_count);
			countText.setText(String.valueOf(legionCount));
			
			
			// A missing tradition counts as 0, which hides the circle.
			int militaryTrad;
			if (lastLegion.getMilitaryTradition() != null) {
				militaryTrad = lastLegion.getMilitaryTradition();
			} else {
				militaryTrad = 0;
			}
			TextView militaryText = (TextView) convertView
					.findViewById(R.id.military_tradition_circle);
			ImageView grayLine = (ImageView) convertView
					.findViewById(R.id.grey_line);
			grayLine.setVisibility(View.VISIBLE);

			// With a tradition the count is left-aligned beside the circle. Without one it is
			// centered, and its padding is reset to zero.
			if (militaryTrad > 0) {
				militaryText.setVisibility(View.VISIBLE);
				militaryText.setText(militaryTrad + "");
				LegionUtils.applyMilitaryTraditionStyle(militaryText);
				countText.setGravity(Gravity.LEFT);
			} else {
				militaryText.setVisibility(View.GONE);
				countText.setGravity(Gravity.CENTER);
				countText.setPadding(0, 0, 0, 0);
			}

			ImageView sleepCheck = (ImageView) convertView
					.findViewById(R.id.check_legion_in_grid);
			// The sleep icon is hidden first and shown again only for sleeping legions.
			sleepCheck.setVisibility(View.GONE);
			ImageView selectedIndicator = (ImageView) convertView
					.findViewById(R.id.mark);
			// Sleeping takes precedence over selection mode: a sleeping legion never shows the
			// selection mark.
			if (lastLegion.isSleeping()) {
				sleepCheck.setImageResource(R.drawable.army_sleep);
				sleepCheck.setVisibility(View.VISIBLE);
				sleepCheck.bringToFront();

				selectedIndicator.setVisibility(View.GONE);
			} else if (selectionMode) {
				if (selectedIndicator.getVisibility() == View.GONE) {
					selectedIndicator.setVisibility(View.VISIBLE);
					selectedIndicator.bringToFront();
				}
			} else {
				if (selectedIndicator.getVisibility() == View.VISIBLE) {
					selectedIndicator.setVisibility(View.GONE);
				}
			}
			int timeToCome = lastLegion.getTimeToCome();
			// Legions still on their way show the months left, are grayed out and lose the
			// selection mark. The turns label is hidden for all other legions.
			if (timeToCome > 0 && shouldCheckForTurns) {
				TextView turnsLeft = (TextView) convertView
						.findViewById(R.id.turns_left_legion_in_grid);
				String monthLabel = null;
				// Only a value of exactly 1 uses the singular month label.
				if (timeToCome > 1) {
					monthLabel = context.getString(R.string.months_province);
				} else {
					monthLabel = context.getString(R.string.month);
				}
				String timeLeft = timeToCome + " " + monthLabel;
				turnsLeft.setText(timeLeft);
				turnsLeft.setVisibility(View.VISIBLE);
				turnsLeft.bringToFront();
				turnsLeft.setTextColor(Color.WHITE);
				// Grays the image even when the count is positive, and removes any mark selection
				// mode just set.
				legion.setColorFilter(createGrayscaleFilter(0));
				selectedIndicator.setVisibility(GONE);
			} else {
				convertView.findViewById(R.id.turns_left_legion_in_grid)
						.setVisibility(View.GONE);
			}

			return convertView;
		}

		public void setSelectionMode(boolean selectionMode) {
			this.selectionMode = selectionMode;
		}

		public List<Legion> getLegions() {
			return legions;
		}

	};

	/**
	 * Does nothing while clicks are disabled. A sleeping legion goes straight to the listener
	 * without toggling its mark. Example: with timeToCome 2, the click is ignored when
	 * shouldCheckForTurns is true, and the legion is selected when it is false.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!legionClickDisabled) {
			Legion legion = legions.get(position);
			if (!legion.isSleeping()) {
				boolean shouldBreakForTurns = shouldCheckForTurns && legion.getTimeToCome().intValue() > 0;
				if (!shouldBreakForTurns) {
					onLegionSelected(view, legion);
				}
			} else {
				gridItemClickListener.onLegionClicked(legion);
			}
		}
	}

	/**
	 * Toggles the mark on the clicked row's own view, then forces it hidden if the count is zero
	 * or less. The listener is told in every case. In selection mode a later redraw shows the mark
	 * again.
	 */
	private void onLegionSelected(View view, Legion legion) {
		ImageView selectedIndicator = (ImageView) view.findViewById(R.id.mark);
		if (selectedIndicator != null) {
			if (selectedIndicator.getVisibility() == View.GONE) {
				selectedIndicator.setVisibility(View.VISIBLE);
				selectedIndicator.bringToFront();
			} else if (selectedIndicator.getVisibility() == View.VISIBLE) {
				selectedIndicator.setVisibility(View.GONE);
			}
		}
		if (selectedIndicator != null && legion.getCount().intValue() <= 0) {
			selectedIndicator.setVisibility(View.GONE);
		}
		gridItemClickListener.onLegionClicked(legion);
	}

	public GridItemClickListener getOnGridItemClicked() {
		return gridItemClickListener;
	}

	public void setOnGridItemClicked(GridItemClickListener gridItemClickListener) {
		this.gridItemClickListener = gridItemClickListener;
	}

	public void setDontShowHeader(boolean dontShowHeader) {
		this.dontShowHeader = dontShowHeader;
	}

	public void setLegionClickDisabled(boolean legionClickDisabled) {
		this.legionClickDisabled = legionClickDisabled;
	}

	public void setShouldCheckForTurns(boolean shouldCheckForTurns) {
		this.shouldCheckForTurns = shouldCheckForTurns;
	}

	/**
	 * The argument is a saturation: 0 gives grayscale and 1 leaves the colors unchanged.
	 */
	private ColorMatrixColorFilter createGrayscaleFilter(float settings) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(settings); // 0 means grayscale
		ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
		return cf;
	}

	/**
	 * Replaces the adapter on each call, which also clears selection mode. The timer appears only
	 * for a positive value; for example 3 shows "3", and 0 hides it.
	 */
	public void setLegions(List<Legion> legions, String provinceName, int timeToCome) {
		this.legions = legions;
		LegionAdapter adapter = new LegionAdapter(getContext(), legions);
		legionsGrid.setAdapter(adapter);
		provinceNameView.setText(provinceName);
		if (timeToCome > 0) {
			timeToComeView.setVisibility(View.VISIBLE);
			timeToComeView.setText(String.valueOf(timeToCome));
		} else {
			timeToComeView.setVisibility(View.GONE);
		}
		if (dontShowHeader) {
			provinceNameView.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs setLegions to have run first, because it casts the grid's adapter. The redraw shows
	 * marks on rows that are not sleeping. The returned list leaves out sleeping legions and those
	 * still on the way, whatever shouldCheckForTurns is, but keeps legions whose count is zero.
	 */
	public List<Legion> getAvailableLegions() {
		LegionAdapter adapter = (LegionAdapter) legionsGrid.getAdapter();
		adapter.setSelectionMode(true);
		adapter.notifyDataSetChanged();
		List<Legion> availableLions = new LinkedList<>();
		for (Legion legion : adapter.getLegions()) {
			if (!legion.isSleeping() && legion.getTimeToCome().intValue() <= 0) {
				availableLions.add(legion);
			}
		}
		return availableLions;
	}
	
	/**
	 * Turns selection mode off. The redraw hides the marks on rows that are not sleeping.
	 */
	public void exitSelectionMode() {
		LegionAdapter adapter = (LegionAdapter) legionsGrid.getAdapter();
		adapter.setSelectionMode(false);
		adapter.notifyDataSetChanged();
	}

}
