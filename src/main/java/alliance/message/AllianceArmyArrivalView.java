/*
 * Shows an alliance army-arrival system message. The shared donation-view base renders the message
 * text and a unit grid from the entity's army. A click passes the entity's holding id and holding
 * type to the unit action handler.
 */
package alliance.message;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

public class AllianceArmyArrivalView extends AllianceDonationView2<MessagesSystemAllianceArmyArrivalEntity> {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.msg_alliance);
	}

	@Override
	public final void updateContent() {
		showMessage();
		showDonatedUnits(model.getArmy());
	}

    @Override
    public final void onClick(View v) {
        onUnitActionClick(model.getHoldingId(), model.getHoldingType());
    }
}
