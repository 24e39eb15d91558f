/*
 * Reacts to a choice in the defensive formation picker. It reads the chosen index, stores that
 * index as the tag of the formation edit view, and then sends the matching formation's id to the
 * deployment service. The result goes to a callback that wraps the presenter's listener.
 */
package commandcenter.deployment;

import android.os.Bundle;

import app.deployment.DeploymentPresenter;
import app.deployment.DeploymentResultCallbackFive;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;

public final class FormationPickerListener implements MessageDialog.ButtonListener {
    public final DeploymentView fragment;

    public FormationPickerListener(DeploymentView deploymentView) {
        fragment = deploymentView;
    }

    @Override
    public final void onButtonClicked(MessageDialog messageDialog, Bundle bundle, int i) {
        // The bundle must hold a PickerDialogValue under "result", and its index must lie within
        // the formations array. A missing value throws a NullPointerException, and an index
        // outside the array throws an ArrayIndexOutOfBoundsException.
        int i2 = ((PickerDialogValue) bundle.getParcelable("result")).index;
        // The tag is stored before the service call, so the edit view keeps the chosen index even
        // if the request fails.
        fragment.defensiveFormationEdit.setTag(Integer.valueOf(i2));
        int id = fragment.formations[i2].getId();
        AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class, new DeploymentResultCallbackFive(((DeploymentPresenter) DeploymentView.getController(fragment)).listener)).selectFormation(id);
    }
}
