/*
 * Lists the buildings a slot can be changed to, with one row per UpgradeInfo in the
 * BuildingListData model. createModel supplies a BuildingOptionsController. Each row shows a zone
 * background, an overlay icon chosen from the reason code, a name and a short description. Tapping
 * a row passes the item and this view's arguments to the controller's selectOption.
 */
package org.pelrirel.android.seasons.view.zones;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.shared.model.entity.BuildingListData;
import org.pelrirel.shared.model.entity.UpgradeInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.control.BasePresenter;
import org.pelrirel.android.seasons.control.controller.BuildingOptionsController;
import org.pelrirel.android.seasons.view.AbstractListView;
import org.pelrirel.android.seasons.view.zones.military.MilitaryBuildingTabHost;

public class ChangeBuildingOptionsView extends AbstractListView {

	@Override
	protected Object[] getItems() {
		return getItemsArray();
	}

	@Override
	public BasePresenter createModel() {
		return refreshItems();
	}

	@Override
	protected void bindItem(View view, int position, Object item) {
		bindBuildingItem(view, position, (UpgradeInfo) item);

	}

	@Override
	protected void onItemSelected(View view, int position, Object item) {
		onBuildingClicked(view, position, (UpgradeInfo) item);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.list_item_building;
	}

	/**
	 * Copies the model's option list into an array of the same size. model must already be a
	 * BuildingListData, or the cast throws ClassCastException.
	 */
	protected UpgradeInfo[] getItemsArray() {
		List<UpgradeInfo> buildings = ((BuildingListData) model).getOptions();
		UpgradeInfo[] buildingArray = new UpgradeInfo[buildings.size()];
		buildings.toArray(buildingArray);
		return buildingArray;
	}
	
	protected void bindBuildingItem(View view, int position, UpgradeInfo item) {
		ImageView imageView = (ImageView) view
				.findViewById(R.id.building_image);
		imageView.setBackgroundResource(ZoneNames.getBackgroundResource(item.getBuildingType().getType()));
		// The overlay stays transparent when isAvailable() is true or the reason is 7. Otherwise
		// getBuildingIcon picks an icon from the reason code.
		boolean locked = item.isAvailable();
		if (item.getReason() == 7) {
			locked = true;
		}
		if (locked) {
			imageView.setImageDrawable(new ColorDrawable(
					android.graphics.Color.TRANSPARENT));
		} else {
			imageView.setImageResource(getBuildingIcon(item.getReason()));
		}
		TextView textView = (TextView) view.findViewById(R.id.building_names);
		limitTextSize(textView, 12);
		String buildingName = MilitaryBuildingTabHost.getBuildingNameByCode(getContext(), 
				item.getBuildingType().getType());
		// An empty name from the code lookup falls back to the name carried by the building type.
		if (buildingName.equals("")) {
			buildingName = item.getBuildingType().getName();
		}
		textView.setText(buildingName);
		TextView textView1 = (TextView) view
				.findViewById(R.id.building_description);
		String desc = item.getBuildingType().getShortDescription();
		textView1.setText(desc);
	}
	
	/**
	 * Each call returns a new BuildingOptionsController, which createModel hands back as the
	 * presenter.
	 */
	public BuildingOptionsController refreshItems() {
		return new BuildingOptionsController();
	}

	@Override
	protected boolean shouldShowHeader() {
		return true;
	}
	
	@Override
	protected String getTitle() {
		return getString(R.string.view_title_change);
	}
	
	protected void onBuildingClicked(View v, int position, UpgradeInfo item) {
		// presenter is expected to be the BuildingOptionsController created through refreshItems,
		// or the cast throws.
		BuildingOptionsController builtingOptionsController = (BuildingOptionsController) presenter;
		builtingOptionsController.selectOption(item, getArguments());
	}
	
	@Override
	public boolean shouldShowExtras() {
		return false;
	}
	
	@Override
	public boolean shouldShowActions() {
		return false;
	}
	
	/**
	 * Reason 2 maps to the gold icon and 3 or 4 to the worker icon. Any other code, 0 included,
	 * keeps the transparent lock image.
	 */
	private int getBuildingIcon(int code) {
		int icon = R.drawable.img_lock_transparent;
		switch (code) {
		case 2:
			icon = R.drawable.goldforreason;
			break;
		case 3:
		case 4:
			icon = R.drawable.worker;
			break;
		default:
			break;
		}
		return icon;
	}
}
