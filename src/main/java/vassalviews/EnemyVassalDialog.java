/*
 * Shows the global-map dialog for another player's vassal. Distance, points, alliance, owner and
 * names are read straight from the entity, and the action buttons are built from the entity's
 * available actions. The buttons are appended to the base class's list, and the base onClick
 * routes each one by its action id.
 */
package vassalviews;

import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;

public class EnemyVassalDialog extends VassalDialog<EnemyVassalEntity> {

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
		// When the entity carries no available actions, these defaults apply: no bookmark, but
		// turning into a vassal and spying are offered.
		boolean canAddBookmark = false;
		boolean canTurnIntoVassal = true;
		boolean canSpy = true;

		EnemyVassalEntity.AvailableActions available = data.getAvailableActions();
		if (available != null) {
			canAddBookmark = available.isCanAddBookmark();
			canTurnIntoVassal = available.isCanTurnIntoVassal();
			canSpy = available.isCanSpy();
		}
		// 25: turn into vassal, 20: spy, 23: send message, 15: bookmark
		if (canTurnIntoVassal) {
			addButton(25, getString(R.string.map_enemy_dormelix_take_away));
		}
		if (canSpy) {
			addButton(20, getString(R.string.dormelix_spy));
		}
		// Send message has no flag and is added in every case, so the dialog always has at least
		// this button.
		addButton(23, getString(R.string.dormelix_send_message));
		if (canAddBookmark) {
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
