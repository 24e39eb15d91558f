/*
 * Vassal dialog for a vassal of an ally. Each getter reads straight from the AllyVassalEntity
 * data, and the buttons are send-message plus bookmark when the entity allows it.
 */
package vassalviews;

import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;

public class AllyVassalDialog extends VassalDialog<AllyVassalEntity> {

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
		// 23: send message, 15: bookmark
		addButton(23, getString(R.string.dormelix_send_message));
		// Only the bookmark button depends on the entity; the send-message button is always added
		// first.
		if (data.isCanAddBookmark()) {
			addButton(15, getString(R.string.dormelix_bookmark));
		}
		return buttons4;
	}

	@Override
	public final String getAllianceName() {
		return data.getAllianceName();
	}

	@Override
	public final int getAllianceId() {
		return data.getAllianceId();
	}

	@Override
	public final int getOwnerId() {
		// The owner is the entity's user, with id and name taken from its user fields.
		return data.getUserId();
	}

	@Override
	public final String getOwnerName() {
		return data.getUserName();
	}

	@Override
	public final int getVassalId() {
		return data.getVassalId();
	}

	@Override
	public final String getName() {
		return data.getVassalName();
	}

}
