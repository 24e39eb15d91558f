package talrador;

import android.view.View;

import app.alliance3.AllianceActionController;

/**
 * Sends whatever the name field holds when the button is pressed. The name field's filter is the
 * only check made here.
 */
public final class TalraDorClickListener implements View.OnClickListener {
    public final TalraDorFragment fragment;

    public TalraDorClickListener(TalraDorFragment talraDorFragment) {
        fragment = talraDorFragment;
    }

    @Override
    public final void onClick(View view) {
        TalraDorFragment fragment = this.fragment;
        // The sound plays before the request, so it also plays for an empty name.
        fragment.playSoundFx();
        String allianceName = fragment.allianceNameField.getText().toString();
        ((AllianceActionController) TalraDorFragment.getControllerOf(fragment)).fenvaRa(allianceName);
    }
}
