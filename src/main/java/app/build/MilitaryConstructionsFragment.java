/*
 * Military constructions screen, build category 4. Towers, moat and curtain wall open a quantity
 * picker, and confirming it queues the build through service 4. Great towers are first checked
 * against the available diamonds, and every other item goes through the base build path.
 */
package app.build;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class MilitaryConstructionsFragment extends BuildingScreen implements ConstructionPickerDialog.OnConstructionConfirmedListener {

	@Override
	public final String getTitleText() {
		return getString(R.string.military_constructions);
	}

	@Override
	public final int getBuildCategory() {
		return 4;
	}
	
	@Override
	public final void buildItem(int position, BuildScreenEntity.ItemsItem item) {
		int itemId = item.getId2();
		if(itemId == BuildScreenEntity.BuildingType.TOWERS.getId()
				|| itemId == BuildScreenEntity.BuildingType.MOAT.getId()
				|| itemId == BuildScreenEntity.BuildingType.CURTAIN_WALL.getId()
				) {
			
			// The picker reports back through onConfirm, and its dismiss listener clears this
			// screen's actionInProgress flag when it closes.
			ConstructionPickerDialog d = ConstructionPickerDialog.newInstance(item);
			d.listener = this;
			d.addDismissListener(new PickerDismissListener2(this));
			d.show(getFragmentManager(), "construction_build_picker_dialog");
		}
		else {
			if(itemId == BuildScreenEntity.BuildingType.GREAT_TOWERS.getId() ) {
				long costDiamonds = item.getDiamonds();
				long myDiamonds = model.getAvailableDiamonds();
				// A shortfall shows the not-enough-diamonds dialog and returns before the base
				// build starts; equal amounts are allowed.
				if(costDiamonds > myDiamonds) {
					showNotEnoughDiamondsDialog((int) costDiamonds, myDiamonds);
					return;
				}
			}
			super.buildItem(position, item);
		}
	}

	// implementation of OnConstructionConfirmedListener
	
	@Override
	public final void onConfirm(int quantity, BuildScreenEntity.ItemsItem item ) {
		// pendingQueueCount is raised before service 4 is asked to build quantity units of the
		// item's type.
		pendingQueueCount++;
		controller.getService(4).buildItem(4, item.getId2(), quantity);
	}
}
