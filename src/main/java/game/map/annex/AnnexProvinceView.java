/*
 * Shows a province's details: an optional special-resource panel, a terrain description, a list of
 * terrain bonuses, and four resource costs checked against the province's stock. Subclasses supply
 * all of the data through the abstract getters, which updateContent reads. The costs come from
 * ItemStats in a fixed mapping: capacity to wood, cost to iron, bonus to stone and level to gold.
 * Any cost above the matching stock is shown in red and disables actionButton. setResourceCount
 * formats each number and applies its color.
 */
package game.map.annex;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.ItemAdapter;
import app.adapters.TerrainBonus;
import app.mvc.controller.Controller;
import app.model2.ItemStats;

import app.ui.pages.ActivityTerrainBonusProvider;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class AnnexProvinceView<S extends BaseEntity, C extends Controller>
		extends AbstractView<S, C> {

	public View specialResourceLayout;
	public TextView terrainDescription;
	public ListView bonusesList;
	public TextView woodCount;
	public TextView ironCount;
	public TextView stoneCount;
	public TextView goldCount;
	public IOButton actionButton;

	public abstract boolean hasSpecialResource();

	public abstract String getSpecialResourceName();

	public abstract int getSpecialResourceImageId();

	public abstract String getSpecialResourceDescription();

	public abstract String getTerrainDescription();

	public abstract TerrainBonus[] getBonuses();

	public abstract ItemStats getTerrain();

	public abstract AnnexProvinceEntity.Resources getProvinceResources();

	@Override
	public void initViews(View view) {
		specialResourceLayout = view
				.findViewById(R.id.special_resource_layout);
		terrainDescription = (TextView) view
				.findViewById(R.id.terrain_description);
		bonusesList = (ListView) view
				.findViewById(R.id.terrain_bonuses_list);
		woodCount = (TextView) view.findViewById(R.id.wood_count);
		ironCount = (TextView) view.findViewById(R.id.iron_count);
		stoneCount = (TextView) view.findViewById(R.id.stone_count);
		goldCount = (TextView) view.findViewById(R.id.gold_count);
	}

	@Override
	public void updateContent() {
		// The panel is hidden when there is no special resource, so its child views are filled
		// only when it is visible.
		if (!hasSpecialResource()) {
			specialResourceLayout.setVisibility(View.GONE);
		} else {
			specialResourceLayout.setVisibility(View.VISIBLE);
			((TextView) specialResourceLayout
					.findViewById(R.id.special_resource_name))
							.setText(getSpecialResourceName());
			((TextView) specialResourceLayout
					.findViewById(R.id.special_resource_description))
							.setText(getSpecialResourceDescription());
			((ImageView) specialResourceLayout
					.findViewById(R.id.resource_img))
							.setImageResource(GameIconResolver.getSpecialResourceIcon(
									getSpecialResourceImageId()));
		}

		terrainDescription.setText(getTerrainDescription());
		ItemAdapter<TerrainBonus> adapter = new ItemAdapter<>(
				getActivity(),
				new ActivityTerrainBonusProvider(getActivity()),
				getBonuses());
		bonusesList.setAdapter(adapter);

		ItemStats terrain = getTerrain();
		// With no terrain, the four cost views keep whatever text and color they already had.
		if (terrain != null) {
			// Costs the province cannot afford are shown in red and disable the action
			AnnexProvinceEntity.Resources manor = getProvinceResources();
			int neutralColor = getResources().getColor(R.color.TextColorInDefaultBackground);
			int redColor = getResources().getColor(R.color.TextColorRed);
			int cost;
			// The color is reset to neutral before each resource so that a red shortfall does not
			// carry over to the next count.
			int color = neutralColor;
			cost = terrain.getCapacity();
			// A null stock means nothing is compared, so every cost stays neutral and the button
			// is left as it is. For example, with 300 wood against a capacity of 500, the wood
			// count turns red and the button is disabled.
			if (manor != null && manor.getWood() < cost) {
				// This method only ever disables the button; none of the four checks enables it
				// again.
				actionButton.setEnabled(false);
				color = redColor;
			}
			setResourceCount(woodCount, cost, color);
			color = neutralColor;
			cost = terrain.getCost();
			if (manor != null && manor.getIron() < cost) {
				actionButton.setEnabled(false);
				color = redColor;
			}
			setResourceCount(ironCount, cost, color);
			color = neutralColor;
			cost = terrain.getBonus();
			if (manor != null && manor.getStone() < cost) {
				actionButton.setEnabled(false);
				color = redColor;
			}
			setResourceCount(stoneCount, cost, color);
			color = neutralColor;
			cost = terrain.getLevel();
			if (manor != null && manor.getGold() < cost) {
				actionButton.setEnabled(false);
				color = redColor;
			}
			setResourceCount(goldCount, cost, color);
		}
	}

	/**
	 * Formats the count with NumberUtils.groupingFormat and sets both the text and the color.
	 * Being static, it needs no view instance.
	 */
	public static void setResourceCount(TextView textView, int newCount,
			int newTextColor) {
		textView.setText(NumberUtils.groupingFormat.format(Integer.valueOf(newCount)));
		textView.setTextColor(newTextColor);
	}
}
