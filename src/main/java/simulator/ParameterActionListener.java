/*
 * Resets one side's parameters when the action dialog confirms choice 6. Each value is written
 * back through the fragment, and then only that side's list is refreshed.
 */
package simulator;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

/**
 * Carries out the action picked in the parameters tab's ActionSelectDialog: 6 (clear all) sets
 * every parameter of the side back to its lowest allowed value.
 */
public final class ParameterActionListener implements MessageDialog.ButtonListener {
    public final ParametersFragment fragment;
    public final boolean left;

    public ParameterActionListener(ParametersFragment fragment, boolean isLeft) {
        this.fragment = fragment;
        left = isLeft;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        // Both tests must pass, so button 111 with any other action does nothing. A missing
        // "choosen_action" extra reads as 0 from Bundle.getInt, which is not 6.
        if (buttonId == 111 && extras.getInt("choosen_action") == 6) {
            // The left side walks the inverted list and the right side the plain one, both chosen
            // by attackerSide and swapped.
            for (ParametersModel model : left
                    ? fragment.getInvertedParameterList(fragment.attackerSide, fragment.swapped)
                    : fragment.getParameterList(fragment.attackerSide, fragment.swapped)) {
                model.setValue(model.getMinValue());
                // Each model is saved right after its reset, so every parameter in the list is
                // saved once.
                fragment.saveParameter(left, model);
            }
            if (left) {
                fragment.updateAttackerList();
            } else {
                fragment.updateDefenderList();
            }
        }
    }
}
