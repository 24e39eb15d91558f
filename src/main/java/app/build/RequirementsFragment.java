/*
 * Builds the body of a requirements dialog from its arguments bundle. onCreateView lets the parent
 * create the view, then appends rows to missing_req_layout in a fixed order: missing resources, an
 * optional availability note between two dividers, required items, and an other-requirements text.
 * The IRequirements getters supply the parent dialog with each item's icon id, count and name.
 * addMissingResources also records position for later use.
 */
package app.build;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.mvc.entity.build.IRequirements;
import org.pelrirel.android.v6.util.NumberUtils;

import app.dialog.ItemDetailDialog;

/**
 * Requirements dialog listing missing resources, an availability note, required buildings and
 * other requirements. It has no forked form: the item dialog is no requirements dialog, and its
 * callers use this one as an ItemDetailDialog.
 */
public class RequirementsFragment<E extends IRequirements> extends ItemDetailDialog {
	/** The resource-pack tab to open for the missing resources listed; see addMissingResources. */
	public int position;

	/**
	 * Both flags are read from the arguments in onCreateView. allianceContext selects the alliance
	 * wording of the missing resources title, and inTutorial is only stored here.
	 */
	public boolean allianceContext;
	public boolean inTutorial;

	@Override
	public final int getLayoutViewId() {
		return 0;
	}

	@Override
	public final int getItemIconId(Serializable item) {
		return ((IRequirements) item).getId();
	}

	@Override
	public final int getItemCount(Serializable item) {
		// The requirement's level is what the parent shows as the item count.
		return ((IRequirements) item).getLevel();
	}

	@Override
	public final String getItemName(Serializable item) {
		return ((IRequirements) item).getName();
	}

	@Override
	public final void bindItemDetails(SizeLimitedRelativeLayout view, Bundle arguments) {
		// No additional description to show
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		Bundle arguments = getArguments();
		// This must be set before addMissingResources runs, because the section title is chosen
		// from it.
		allianceContext = arguments.getBoolean("alliance_context", false);
        inTutorial = arguments.getBoolean("is_in_tutorial", false);

		LinearLayout layout = (LinearLayout)v.findViewById(R.id.missing_req_layout);
		long wood = arguments.getLong("missing_wood");
		long stone = arguments.getLong("missing_stone");
		long iron = arguments.getLong("missing_iron");
		long gold = arguments.getLong("missing_gold");
		// Missing amounts default to 0 when absent. missing_as_negative is passed as showAlways,
		// so even with no shortfall the section can still appear with a gold row.
		addMissingResources(layout,wood,stone,iron,gold,arguments.getBoolean("missing_as_negative", false));

		String availableAt = arguments.getString("available_after");
        // The note and both of its dividers are added only when available_after is set.
        if (availableAt != null) {
            int dimension5 = (int) this.getResources().getDimension(R.dimen.dp5);
            View view;
            LinearLayout.LayoutParams lp;
            TextView text;

            // Create first separator
            view = inflater.inflate(R.layout.component_base_divider, layout, false);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, dimension5, 0, dimension5);
            view.setLayoutParams(lp);
            layout.addView(view);

            text = new TextView(this.getActivity());
            text.setText(availableAt);
            text.setTextColor(this.getResources().getColor(R.color.TextColorInDefaultBackground));
            text.setTextSize(12.0F);
            layout.addView(text);

            // Create second separator
            int offset = -(int) this.getResources().getDimension(R.dimen.dp10);
            view = inflater.inflate(R.layout.component_base_divider, layout, false);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, offset, 0, dimension5);

            view.setLayoutParams(lp);
            layout.addView(view);
        }

		IRequirements[] reqs = (IRequirements[])arguments.getSerializable("item_reqs");
		// A null or empty array skips the whole required buildings section, title included.
		if (reqs != null && reqs.length != 0) {

			addSectionTitle(layout,R.string.required_buildings);

			// Add the other required buildings
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = 5;
			for (IRequirements req : reqs) {
				// Each requirement becomes one row through the parent's addItemView, in array
				// order.
				addItemView(layout,req);
			}
		}

		// Add other requirements
		if (arguments.getBoolean("has_other_requirements")) {
			// Only reached when has_other_requirements is true; the title is added before the
			// description text.
			String otherReqsDescription = arguments.getString("other_requirements_description");
			addSectionTitle(layout,R.string.other_requirements);

			// Create text field
			TextView txt = new TextView(getActivity());
			txt.setText(otherReqsDescription);
			txt.setGravity(Gravity.LEFT);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// These margins are raw pixels, not dimension resources, so they do not scale with
			// screen density.
			params.setMargins(10,5,5,5);
			txt.setLayoutParams(params);
			layout.addView(txt);
		}

		return v;
	}

	public final void addSectionTitle(LinearLayout layout, int titleResourceId) {
		TextView txt = new TextView(getActivity());
		txt.setText(titleResourceId);
		txt.setTextColor(getActivity().getResources().getColor(R.color.TextColorInDefaultBackground));
		txt.setTextSize(16);
		// Padding is in raw pixels, while the text size of 16 is in sp.
		txt.setPadding(0,15,0,15);
		layout.addView(txt);
	}

	public final void addResourceCost(LinearLayout layout, long count, int image, boolean showAlways) {
		// A row is added only for a positive count, unless showAlways is set. The count is shown
		// with grouping separators and the icon on the right.
		if (count > 0 || showAlways) {
			// p is the gap in pixels between the text and the icon.
			int p = 10;
			TextView res = new TextView(getActivity());
			res.setCompoundDrawablesWithIntrinsicBounds(0,0,image,0);
			res.setCompoundDrawablePadding(p);
			res.setText(NumberUtils.groupingFormat.format(count));
			res.setGravity(Gravity.RIGHT);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.setMargins(5, 5, 5, 5);
			res.setLayoutParams(params);
			layout.addView(res);
		}
	}

	public void addMissingResources(LinearLayout layout, long wood, long stone, long iron, long gold, boolean showAlways) {
        // Rows are added only if at least one resource is short. The list order is wood, stone,
        // iron, gold, which differs from the position numbering.
        if (gold > 0 || iron > 0 || stone > 0 || wood > 0) {
            // The resource-pack tab of the largest shortfall (0 wood, 1 iron, 2 stone, 3 gold),
            // as MissingResourcesDialog picks it.
            long maxMissing = Math.max(Math.max(wood, iron), Math.max(stone, gold));
            // Ties favour gold, then stone, then iron. For example, wood 100, iron 300, stone 300
            // and gold 50 give a maximum of 300. Gold is not 300 but stone is, so position becomes
            // 2.
            position = maxMissing == gold ? 3 : maxMissing == stone ? 2 : maxMissing == iron ? 1 : 0;
            addSectionTitle(layout, allianceContext ? R.string.insufficient_resources_for_alliance : R.string.insufficient_resources);

            // Each call skips a zero or negative amount, so only the short resources get a row.
            addResourceCost(layout, wood, R.drawable.img_res_wood, false);
            addResourceCost(layout, stone, R.drawable.img_res_stone, false);
            addResourceCost(layout, iron, R.drawable.img_res_iron, false);
            addResourceCost(layout, gold, R.drawable.img_res_gold, false);
        } else if(showAlways ) {
            addSectionTitle(layout, allianceContext ? R.string.insufficient_resources_for_alliance : R.string.insufficient_resources);
            addResourceCost(layout, gold, R.drawable.img_res_gold, true);
        }
    }
}
