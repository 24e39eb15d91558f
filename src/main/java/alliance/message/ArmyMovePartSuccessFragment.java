/*
 * Shows only the units of an army that was moved: the footer and message line are hidden,
 * showMessage is left empty and clicks do nothing.
 */
package alliance.message;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;

public class ArmyMovePartSuccessFragment extends AllianceDonationView2<MessagesSystemArmyMovePartSuccessEntity> {
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // Hides the footer and the message text once the inherited views exist, so only the unit
        // list stays visible.
        hideFooter();
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void updateContent() {
        showDonatedUnits(model.getArmy());
    }

    @Override
    public void showMessage() {
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.system_message_moved_army);
    }
}
