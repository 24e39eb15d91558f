package simulator;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

/**
 * Applies the value picked in ParametersDialog or typed in ValueInputDialog (both leave it as the
 * model's selected value) to the parameter and refreshes its row.
 */
public final class ParameterValueListener implements MessageDialog.ButtonListener {
    public final ParametersFragment fragment;
    public final ParametersModel model;
    public final boolean left;
    public final ParametersFragment.ParametersAdapter adapter;
    public final int position;

    public ParameterValueListener(ParametersFragment fragment, ParametersModel model, boolean left,
            ParametersFragment.ParametersAdapter adapter, int position) {
        this.fragment = fragment;
        this.model = model;
        this.left = left;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle extras, int buttonId) {
        // Only button 111 applies; -1 means nothing was selected.
        if (buttonId == 111 && model.getSelectedValue() != -1) {
            model.setValue(model.getSelectedValue());
            fragment.saveParameter(left, model);
            adapter.notifyItemChanged(position);
        }
    }
}
