/*
 * Backs the expandable list of army templates, where each row is a saved preset or an EmptyPreset
 * placeholder and row 0 starts expanded. The host fills the presets list and then notifies the
 * adapter. bindViewHolder fills either the empty view with a create button or the full view, which
 * holds the name, cargo, pillage, formation and a nested four-column grid of unit counts served by
 * ArmyAdapter. The row, create and delete listeners are rebuilt on every bind from the fastExpand
 * flag. Expanding and collapsing rotate the arrow between 180 and 0 degrees, and the host is cast
 * to TemplatesFragment for scrolling and clicks.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.template;

import app.ui.helpers.AppHelper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.commandcenter.template.SpeedScroller;

import adapters.ExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.Unit;
import animation.BitmapDrawableWrapper;

public final class TemplatesAdapter extends ExpandableAdapter<RecyclerView.ViewHolder> {
	/**
	 * May be null; smoothScrollTo and every click listener check it before casting it to
	 * TemplatesFragment.
	 */
	public final TemplatesHost listener;
	/**
	 * Assigned directly by the host. getExpandedHeight and bindViewHolder read it without a null
	 * check, while getItemCount returns 0 while it is null.
	 */
	public ArrayList<ArmyPresets.Preset> presets;

	public TemplatesAdapter(TemplatesHost listener) {
		// Row 0 is the expanded row until another is expanded.
		expandedPosition = 0;
		this.listener = listener;
	}

	// Base height plus 150 for every started row of four units.
	@Override
	public int getExpandedHeight(int position) {
		// For example, seven unit types give ceil(7 / 4.0) = 2 rows, so the height is 300 + 300 =
		// 600. A null preset or configuration gives 300.
		ArmyPresets.Preset preset = presets.get(position);
		int addition = 0;
		if (preset != null && preset.getArmyConfiguration() != null)
			addition = (int) (Math.ceil(preset.getArmyConfiguration().size() / 4.0) * 150);
		return 300 + addition;
	}

	@Override
	public void onItemExpandEnd(@NonNull View view, RecyclerView.ViewHolder holder, int position, boolean isExpanding) {
		TemplateViewHolder c_ = (TemplateViewHolder) holder;
		super.onItemExpandEnd(view, c_, position, isExpanding);
		// Without animation the arrow is snapped to its end angle here; with animation the expand
		// animators have already rotated it there.
		c_.arrow.setRotation(isExpanding ? 180 : 0);
	}

	@Override
	public void smoothScrollTo(int position, boolean fastExpand) {
		if (listener != null) {
			TemplatesFragment fragment = (TemplatesFragment) listener;
			Context context = fragment.getContext();
			// Scrolling happens only for a fast expand with an attached context and recycler; in
			// any other case the call does nothing.
			if (fastExpand && context != null && fragment.recyclerView != null) {
				RecyclerView.SmoothScroller smoothScroller = new SpeedScroller(context);
				smoothScroller.setTargetPosition(position);
				fragment.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
			}
		}
	}

	@Override
	public int getItemCount() {
		if (presets == null)
			return 0;
		return presets.size();
	}

	@Override
	public View bindViewHolder(RecyclerView.ViewHolder holder, int position, boolean fastExpand, boolean fromTime) {
		TemplateViewHolder c_ = (TemplateViewHolder) holder;
		ArmyPresets.Preset preset = presets.get(position);
		// fastExpand becomes the listener's select flag. A row bound with true therefore collapses
		// on click, and a row bound with false expands.
		c_.section.setOnClickListener(new ArmyItemClickListener(this, fastExpand, position));
		if (preset instanceof EmptyPreset) {
			c_.fullView.setVisibility(View.GONE);
			c_.emptyView.setVisibility(View.VISIBLE);
			c_.templateName.setTextColor(ContextCompat.getColor(c_.itemView.getContext(), R.color.TextColorWhite));
			// Placeholder titles are formatted with position + 1, so row 2 is shown with the
			// number 3.
			c_.templateName.setText(c_.itemView.getContext().getString(R.string.template_name, position + 1));
			// The create button is active only after a fast-expand bind; otherwise its listener is
			// cleared so a recycled holder does not keep an earlier one.
			if (fastExpand)
				c_.createButton.setOnClickListener(new CreateTemplateClickListener(this));
			else
				c_.createButton.setOnClickListener(null);
		} else {
			c_.fullView.setVisibility(View.VISIBLE);
			c_.emptyView.setVisibility(View.GONE);
			c_.templateName.setTextColor(ContextCompat.getColor(c_.itemView.getContext(), R.color.TextColorGold));
			c_.templateName.setText(preset.getPresetName());
			String cargo = NumberUtils.groupingFormat.format(preset.getCargo());
			c_.cargoValue.setText(cargo);
			String formation = preset.getFormationName();
			c_.formationText.setText(formation);
			String pillage = NumberUtils.groupingFormat.format(preset.getPillage());
			c_.pillageValue.setText(pillage);
			// The nested grid and delete button are refreshed only on a fast-expand bind.
			// Otherwise the delete listener is cleared and the grid keeps whatever data the holder
			// had before.
			if (fastExpand) {
				HashMap<String, Integer> counts = preset.getArmyConfiguration();
				final ArmyAdapter adapter = c_.armyAdapter;
				// With a null configuration the grid keeps its previous counts and names but is
				// still notified.
				if (counts != null) {
					adapter.counts = counts;
					// A fresh SparseArray keyed by each unit code's Unit ordinal keeps the grid in
					// enum order, because SparseArray keeps its keys sorted and valueAt walks them
					// in ascending order.
					adapter.unitNames = new SparseArray<>();
					for (Map.Entry<String, Integer> entry : counts.entrySet()) {
						String key = entry.getKey();
						int index = Unit.fromCode(key).ordinal();
						adapter.unitNames.put(index, key);
					}
				}
				adapter.notifyDataSetChanged();
				c_.deleteButton.setOnClickListener(new DeleteTemplateClickListener(this, preset));
			} else {
				c_.deleteButton.setOnClickListener(null);
			}
		}
		return c_.expandedGroup;
	}

	@Override
	public ArrayList getExpandAnimators(RecyclerView.ViewHolder holder, int position) {
		TemplateViewHolder c_ = (TemplateViewHolder) holder;
		ArrayList animators = new ArrayList();
		// Rotates the arrow from its current angle to 180 degrees, the same end angle
		// onItemExpandEnd sets.
		animators.add(ObjectAnimator.ofFloat(c_.arrow, View.ROTATION, 180));
		return animators;
	}

	@Override
	public ArrayList getCollapseAnimators(RecyclerView.ViewHolder holder, int position) {
		TemplateViewHolder c_ = (TemplateViewHolder) holder;
		ArrayList animators = new ArrayList();
		// Collapsing rotates the arrow back to 0 degrees, the angle onItemExpandEnd sets when
		// collapsing.
		animators.add(ObjectAnimator.ofFloat(c_.arrow, View.ROTATION, 0));
		return animators;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View root = AppHelper.inflateView(parent, R.layout.template_list_item, parent, false);
		return new TemplateViewHolder(root);
	}

	/**
	 * Declares no methods; the adapter and listeners cast it to TemplatesFragment for everything
	 * they use.
	 */
	public interface TemplatesHost {

	}

	/**
	 * Shows one icon and count per unit type of a template, taking the order from unitNames and
	 * the numbers from counts.
	 */
	public static final class ArmyAdapter extends RecyclerView.Adapter {
		public HashMap<String, Integer> counts;
		public SparseArray<String> unitNames;

		@Override
		public int getItemCount() {
			// Both fields must be set before any cell shows. The size comes from unitNames, so
			// every name in it must also be a key in counts.
			if (unitNames == null || counts == null)
				return 0;
			return unitNames.size();
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			ArmyViewHolder b_ = (ArmyViewHolder) holder;
			String unitName = unitNames.valueAt(position);
			Context context = b_.itemView.getContext();
			Bitmap unitBitmap = BitmapHelper.getUnitBitmap(unitName, false);
			BitmapDrawableWrapper drawable = new BitmapDrawableWrapper(context.getResources(), unitBitmap);
			b_.icon.setImageDrawable(drawable);
			// Unboxing needs an entry for this name; bindViewHolder builds unitNames from the keys
			// of counts, so the two match.
			int count = counts.get(unitName);
			String formattedCount = NumberUtils.groupingFormat.format(count);
			b_.count.setText(formattedCount);
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View root = AppHelper.inflateView(parent, R.layout.template_army_item, parent, false);
			return new ArmyViewHolder(root);
		}
	}

	/**
	 * Looks up the row's views once and builds the row's own nested army grid, which
	 * bindViewHolder refills on fast-expand binds.
	 */
	public static final class TemplateViewHolder extends RecyclerView.ViewHolder {
		public final ArmyAdapter armyAdapter;
		public final TextView cargoValue;
		public final IOButton createButton;
		public final IOButton deleteButton;
		public final TextView formationText;
		public final View arrow;
		public final View emptyView;
		public final View expandedGroup;
		public final View fullView;
		public final TextView pillageValue;
		public final View section;
		public final TextView templateName;

		public TemplateViewHolder(View itemView) {
			super(itemView);
			section = itemView.findViewById(R.id.section);
			templateName = itemView.findViewById(R.id.template_name);
			arrow = itemView.findViewById(R.id.arrow);
			expandedGroup = itemView.findViewById(R.id.expanded_group);
			RecyclerView armyRecycler = itemView.findViewById(R.id.army_recycler);
			// The inner grid takes no part in nested scrolling, so scroll gestures go to the outer
			// list.
			armyRecycler.setNestedScrollingEnabled(false);
			// Change animations are off so the notifyDataSetChanged in bindViewHolder updates
			// cells without a crossfade.
			armyRecycler.getItemAnimator().setChangeDuration(0);
			((SimpleItemAnimator) armyRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
			// The four columns match the divisor of 4 used in getExpandedHeight.
			armyRecycler.setLayoutManager(new RTLGridLayoutManager(itemView.getContext(), 4));
			armyAdapter = new ArmyAdapter();
			armyRecycler.setAdapter(armyAdapter);
			cargoValue = itemView.findViewById(R.id.cargo_value);
			pillageValue = itemView.findViewById(R.id.pillage_value);
			deleteButton = itemView.findViewById(R.id.delete);
			fullView = itemView.findViewById(R.id.full);
			emptyView = itemView.findViewById(R.id.empty);
			createButton = itemView.findViewById(R.id.create);
			formationText = itemView.findViewById(R.id.formation);
		}
	}

	/**
	 * Marks a free slot. bindViewHolder detects it with instanceof and reads none of its preset
	 * fields.
	 */
	public static class EmptyPreset extends ArmyPresets.Preset {
	}

	public static final class ArmyViewHolder extends RecyclerView.ViewHolder {
		public final TextView count;
		public final ImageView icon;

		public ArmyViewHolder(View itemView) {
			super(itemView);
			icon = itemView.findViewById(R.id.imageViewIcon);
			count = itemView.findViewById(R.id.textViewSelectedCount);
		}
	}
}
