/*
 * When a message dialog closes, it calls enableLayout on the deployment view it was built with; it
 * keeps no other state and ignores which dialog closed.
 */
package commandcenter.deployment;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogDismissListener implements MessageDialog.DismissListener {
    public final DeploymentView fragment;

    public DialogDismissListener(DeploymentView deploymentView) {
        this.fragment = deploymentView;
    }

    @Override
    public final void onDismissed(DialogInterface dialogInterface) {
        this.fragment.enableLayout();
    }
}
