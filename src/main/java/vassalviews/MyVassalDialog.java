/*
 * Global-map dialog for the player's own vassal. It records the vassal's id in the app-wide
 * selection set and hides owner and alliance details by returning null names. It offers a single
 * button that goes to the vassal.
 */
package vassalviews;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;

public class MyVassalDialog extends VassalDialog<MyVassalEntity> {

	@Override
	public final void onContentCreated(View rootView) {
		int vassalId = data.getId();
		
		// The shared set is created lazily, and a LinkedHashSet keeps ids in the order they were
		// first opened.
		if (PelriRelV6App.selectedIds == null) {
			PelriRelV6App.selectedIds = new LinkedHashSet<Integer>();
		}
		// add returns false for an id already present, so reopening the same vassal leaves the
		// dirty flag unchanged.
		if (PelriRelV6App.selectedIds.add(vassalId)) {
        	PelriRelV6App.selectedIdsDirty = true;
		}
		
		super.onContentCreated(rootView);
	}

	@Override
	public final int getDistance() {
		return data.getDistance();
	}

	@Override
	public final int getAlliancePoints() {
		return data.getPoints();
	}

	@Override
	public final List<GlobalMapButton> createButtons() {
		// 19: go to the vassal
		addButton(19, getString(R.string.dormelix_go_there));
		return buttons4;
	}

	@Override
	public final String getAllianceName() {
		return null;
	}

	@Override
	public final int getAllianceId() {
		return 0;
	}

	@Override
	public final int getOwnerId() {
		return 0;
	}

	@Override
	public final String getOwnerName() {
		return null;
	}

	@Override
	public final int getVassalId() {
		return data.getId();
	}

	@Override
	public final String getName() {
		return data.getName();
	}

	/**
	 * Overrides the base lowercasing, so the title shows the vassal name with its original case.
	 */
	@Override
	public final String getNameLowerCase() {
		return getName();
	}

}
