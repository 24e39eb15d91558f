/*
 * Builds the action buttons of the ally/enemy holding dialog by overriding the base class's empty
 * add hooks. Each hook adds a button only when availableActions is non-null and its matching flag
 * is set; availableActions stays null until createButtons copies it from data. The number passed
 * to each GlobalMapButton becomes the view id that the base onClick switches on: 18 attack, 20
 * spy, 15 bookmark, 29 invite and 28 diplomacy.
 */
package allyenemy;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;

public class AllyEnemyHoldingActionsDialog extends AllyEnemyHoldingDialog {
    @Override
    public final void addAttackButton(ArrayList result) {
        if (availableActions != null && availableActions.isCanAttack()) {
            GlobalMapButton attackButton = new GlobalMapButton(getActivity(), getString(R.string.dialog_attack), this, 18);
            result.add(attackButton);
        }
    }

    @Override
    public final void addSpyButton(ArrayList result) {
        if (availableActions != null && availableActions.isCanSpy()) {
            GlobalMapButton spyBtn = new GlobalMapButton(getActivity(), getString(R.string.dialog_spy), this, 20);
            // The button is only built when isCanSpy() is true, so it is always added in the
            // enabled state.
            spyBtn.setEnabled(availableActions.isCanSpy());
            result.add(spyBtn);
        }
    }

    @Override
    public final void addMessageButton(ArrayList result) {
        // Delegates to the base hook, which adds the id 23 message button, but only when the
        // static flag b0_2.b is false and sending messages is allowed.
        if (availableActions != null && !b0_2.b && availableActions.isCanSendMessage()) {
            super.addMessageButton(result);
        }
    }

    @Override
    public final void addBookmarkButton(ArrayList result) {
        if (availableActions != null && availableActions.isCanAddBookmark()) {
            GlobalMapButton addBookmark = new GlobalMapButton(getActivity(), getString(R.string.dialog_bookmark), this, 15);
            result.add(addBookmark);
        }
    }

    @Override
    public final void addInviteButton(ArrayList result) {
        if (availableActions != null && availableActions.isCanInvite()) {
            GlobalMapButton inviteBtn = new GlobalMapButton(getActivity(), getString(R.string.dialog_invite), this, 29);
            result.add(inviteBtn);
        }
    }

    @Override
    public final void addDiplomacyButton(ArrayList result) {
        if (availableActions != null && availableActions.isCanChangeAllianceRelation()) {
            GlobalMapButton diplomacyBtn = new GlobalMapButton(getActivity(), getString(R.string.dialog_diplomacy), this, 28);
            result.add(diplomacyBtn);
        }
    }
}
