/*
 * Shows the player's buildings as a list of construction entries, each row drawn from an
 * UpgradeInfo taken out of the BuildingListData model. The list base class gets the items from
 * getItems, binds each row through bindBuildingView and reports taps to onBuildingSelected. A row
 * shows a zone background for the building id, plus an overlay picked from the status when the
 * building is not available. A tap writes the building name into this view's arguments and hands
 * the building and that bundle to ConstructionController.openBuilding.
 */
package org.pelrirel.android.seasons.view.construction;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.BuildingListData;
import org.pelrirel.common.model.entity.UpgradeInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.ConstructionController;
import org.pelrirel.android.seasons.view.AbstractListView;
import org.pelrirel.android.seasons.view.zones.ZoneNames;

public class ConstructionHomeView extends AbstractListView {

	@Override
	protected Object[] getItems() {
		// The items are cast back to UpgradeInfo when rows are bound and clicked, so this array
		// must hold only UpgradeInfo.
		return getBuildingArray();
	}

	@Override
	public BasePresenter createAdapterModel() {
		// Each call builds a new ConstructionController; no data is loaded here.
		return refreshItems();
	}

	@Override
	protected void bindListItem(View listItem, int position, Object item) {
		bindBuildingView(listItem, position, (UpgradeInfo) item);
	}

	@Override
	protected void onListItemClick(View view, int position, Object obj) {
		onBuildingSelected(view, position, (UpgradeInfo) obj);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.list_item_building;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.construction);
	}

	protected UpgradeInfo[] getBuildingArray() {
		// The model must be a BuildingListData, or the cast throws ClassCastException.
		List<UpgradeInfo> buildings = ((BuildingListData) model).getBuildings();
		UpgradeInfo[] buildingArray = new UpgradeInfo[buildings.size()];
		// The array is presized, so toArray fills it in list order; an empty list gives an empty
		// array and no rows.
		buildings.toArray(buildingArray);
		return buildingArray;
	}

	protected void bindBuildingView(View view, int position,
			UpgradeInfo building) {
		ImageView imageView = (ImageView) view
				.findViewById(R.id.building_image);
		// The background depends only on the building id and is set whether or not the building is
		// available; the image set below is drawn over it.
		imageView.setBackgroundResource(ZoneNames.getBackgroundResId(building
				.getBuilding().getId()));
		if (building.isAvailable()) {
			// A transparent drawable replaces any overlay image set earlier on this same view.
			imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		} else {
			int imageResId = getBuildingImageResId(building.getStatus()
					.intValue());
			imageView.setImageResource(imageResId);
		}
		TextView tv = (TextView) view.findViewById(R.id.building_names);
		applyTextSize(tv, 12);
		tv.setText(building.getBuilding().getName());
		tv = (TextView) view.findViewById(R.id.building_description);
		tv.setText(building.getBuilding().getShortDescription());
	}

	/**
	 * Maps a status code to an overlay: 2 gives goldforreason, 3 and 4 give worker, and any other
	 * code, such as 1 or 7, gives the lock image.
	 */
	private int getBuildingImageResId(int toShow) {
		int resId;
		switch (toShow) {
		case 2:
			resId = R.drawable.goldforreason;
			break;
		case 3:
		case 4:
			resId = R.drawable.worker;
			break;
		default:
			resId = R.drawable.img_lock_transparent;
		}
		return resId;
	}

	public ConstructionController refreshItems() {
		return new ConstructionController();
	}

	protected void onBuildingSelected(View view, int position, UpgradeInfo obj) {
		Bundle args = getArguments();
		// The name goes into the Bundle this fragment already holds, and that Bundle is passed on;
		// ConstructionView reads its title from the same key, building_name.
		args.putString("building_name", obj.getBuilding().getName());
		((ConstructionController) controller).openBuilding(obj, args);
	}

}
