/*
 * When a message dialog closes, it re-enables the deployment view's layout and then hides its
 * content. The two steps run in that order and on the same view.
 */
package commandcenter.deployment;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class DismissListener implements MessageDialog.DismissListener {
    public final DeploymentView fragment;

    public DismissListener(DeploymentView deploymentView) {
        this.fragment = deploymentView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        AbstractView view = this.fragment;
        view.enableLayout();
        view.hideContent();
    }
}
