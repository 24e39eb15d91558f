/*
 * Handles the create button on the alliance creation screen. It plays the sound effect, reads the
 * name field and asks the alliance controller to create an alliance with that name.
 */
package createalliance;

import android.view.View;

import app.alliance3.AllianceActionController;

public final class CreateAllianceClickListener implements View.OnClickListener {
    public final CreateAllianceFragment fragment;

    public CreateAllianceClickListener(CreateAllianceFragment createAllianceFragment) {
        fragment = createAllianceFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateAllianceFragment fragment = this.fragment;
        fragment.playSoundFx();
        // The text is read at tap time and passed on untrimmed. It can be empty, because the input
        // filter limits only which characters are typed.
        String allianceName = fragment.allianceNameField.getText().toString();
        ((AllianceActionController) CreateAllianceFragment.getControllerOf(fragment)).createAlliance(allianceName);
    }
}
