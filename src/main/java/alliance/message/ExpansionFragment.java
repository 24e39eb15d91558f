/*
 * Shows the message that an expansion was built: the expansion's name, its terrain type, lists of
 * terrain modifiers and governor skill bonuses, and an optional special bonus. A single view
 * factory draws rows for both lists, colouring values only for terrain modifiers. When a footer is
 * shown, its button loads the holding's village for the holding types the click handler accepts.
 */
package alliance.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.callback.ProfileController;
import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.messages.system.IExpansionItem;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class ExpansionFragment extends AbstractView<MessagesSystemExpansionEntity, ProfileController> implements View.OnClickListener {

	{
		// Set in an instance initializer, so every instance carries the go-there footer layout
		// from construction on.
		baseFooterLayout = R.layout.go_there_footer;
	}
	
	public ExpandableHeightListView terrainModifiersList;
	public TextView dalnoToTitle;
	public TextView dalnoToDescription;
	public TextView terrainTypeText;
	public TextView provinceText;
	public TextView governorSkillsText;
	public ExpandableHeightListView governorSkillsList;

	@Override
	public void initViews(View rootView) {
		// When currentType is 0 the footer is hidden and its button never gets this listener, so
		// onClick cannot fire from it.
		if(PelriRelV6App.currentType == 0) {
			hideFooter();
		} else {
			Button submitBtn = (Button) baseViewFooter.findViewById(R.id.go_to_location_btn);
			submitBtn.setOnClickListener(this);
			showFooter();
		}

		terrainModifiersList = (ExpandableHeightListView) rootView.findViewById(R.id.expansion_terrain_modifiers);
		// Both lists get zero divider height, so rows sit directly against each other.
		terrainModifiersList.setDividerHeight(0);

		governorSkillsList = (ExpandableHeightListView) rootView.findViewById(R.id.expansion_governor_skills_bonuses);
		governorSkillsList.setDividerHeight(0);

		provinceText = (TextView) rootView.findViewById(R.id.expansion_province);
		terrainTypeText = (TextView) rootView.findViewById(R.id.expansion_terrain_type);
		governorSkillsText = (TextView) rootView.findViewById(R.id.expansion_governor_skills);
		dalnoToTitle = (TextView) rootView.findViewById(R.id.special_bonus_title);
		dalnoToDescription = (TextView) rootView.findViewById(R.id.special_bonus_description);
	}

	@Override
	public void updateContent() {
		String constructionProvinceMsg = getLabel(R.string.msg_expansion_building_compleate);
		// The expansion name fills the format argument of the completed-building template.
		constructionProvinceMsg = String.format(constructionProvinceMsg, model.getExpansionName());
		provinceText.setText(constructionProvinceMsg);
		String terrainType = model.getTerrainType();
		String terrainTypeLabel = getLabel(R.string.msg_expansion_terrain);
		// The terrain line is the terrain type, a space, then the label.
		terrainTypeText.setText(terrainType + " " + terrainTypeLabel);
		// A single factory instance serves both adapters, since terrain modifiers and governor
		// bonuses are both drawn as IExpansionItem rows.
		ViewFactory f = new TerrainItemViewFactory();
		MessagesSystemExpansionEntity.TerrainModifiersItem terrainModifiers[] = model.getTerrainModifiers();
		MessagesSystemExpansionEntity.GovernorSkillBonusesItem governorSkillBonuses[] = model.getGovernorSkillBonuses();
		// A null or empty modifiers array hides the list instead of setting an empty adapter.
		if (terrainModifiers == null || terrainModifiers.length == 0) {
			terrainModifiersList.setVisibility(View.GONE);
		} else {
			ItemAdapter terrainModifiersAdapter = new ItemAdapter(getActivity(), f, terrainModifiers);
			terrainModifiersList.setAdapter(terrainModifiersAdapter);
		}
		// With no governor bonuses, both the heading and the list are hidden; otherwise the
		// heading gets its label.
		if (governorSkillBonuses == null || governorSkillBonuses.length == 0) {
			governorSkillsText.setVisibility(View.GONE);
			governorSkillsList.setVisibility(View.GONE);
		} else {
			String governorSkillsLabel = getLabel(R.string.msg_expansion_governor_skill_bonuses);
			governorSkillsText.setText(governorSkillsLabel);
			ItemAdapter governorSkillsAdapter = new ItemAdapter(getActivity(), f, governorSkillBonuses);
			governorSkillsList.setAdapter(governorSkillsAdapter);
		}
		MessagesSystemExpansionEntity.DalnoTo dalnoTo[] = model.getDalnoTo();
		// Only the first special bonus is used. A null or empty array shows no special bonus.
		if (dalnoTo != null && dalnoTo.length > 0) {
			dalnoToTitle.setText(dalnoTo[0].getTitle());
			dalnoToTitle.setVisibility(View.VISIBLE);
			dalnoToDescription.setText(dalnoTo[0].getText());
			dalnoToDescription.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_expansion;
	}

	@Override
	public void onClick(View view) {
		playSoundFx();
		// Only holding types 1 through 5 load a village, with the holding id and 1 as arguments;
		// every other type makes the click do nothing beyond the sound.
		int buildingType = model.getHoldingType();
		if (buildingType == 1 || buildingType == 2 || buildingType == 3 || buildingType == 4 || buildingType == 5) {
			int buildingId = model.getHoldingId();
			controller.loadVillage(buildingId, 1);
		}
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	@Override
	public String getTitleText() {
		return getLabel(R.string.msg_expansion);
	}

	/**
	 * Draws one expansion row as a text and a value, reusing convertView when one is given.
	 */
	public final class TerrainItemViewFactory implements ViewFactory {
		@Override
		public View createView(LayoutInflater inflater, int position, Object itemObj, View convertView, ViewGroup parent) {
			IExpansionItem t = (IExpansionItem) itemObj;
			View result;
			if (convertView == null) {
				result = inflater.inflate(R.layout.list_item_expansion, parent, false);
			} else {
				result = convertView;
			}
			TextView terrainModifier = (TextView) result.findViewById(R.id.expansion_terrain_modifier);
			TextView terrainModifierValue = (TextView) result.findViewById(R.id.expansion_terrain_modifier_value);

			terrainModifier.setText(t.getText());
			terrainModifierValue.setText(t.getValue());
			// Only terrain modifiers are coloured: green when isExpandable is true and red
			// otherwise. Governor bonus rows keep the colour their layout sets.
			if (t instanceof MessagesSystemExpansionEntity.TerrainModifiersItem) {
				if (t.isExpandable()) {
					terrainModifierValue.setTextColor(getResources().getColor(R.color.TextColorGreen));
				} else {
					terrainModifierValue.setTextColor(getResources().getColor(R.color.TextColorRed));
				}
			}
			return result;
		}
	}
}
