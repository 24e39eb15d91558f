/*
 * Routes button results from a message dialog back to the governor/general tab view that opened
 * it.
 */
package app.greatpeople.profile;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DialogResultAdapter implements MessageDialog.ButtonListener {
    public final GeneralGovernorTabView.TabClickListener owner;

    public DialogResultAdapter(GeneralGovernorTabView.TabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle params, int result) {
        // Result 111 runs the static skill reset on the owner's outer view, 112 dismisses the
        // dialog, and any other result is ignored.
        switch (result) {
            case 111:
                GeneralGovernorTabView.onResetSkillsClick(owner.outerView);
                break;
            case 112:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

}
