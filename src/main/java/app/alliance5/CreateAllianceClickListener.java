/*
 * Click handler for the create button: it plays the sound, reads the already filtered name from
 * the fragment's input and asks the fragment's controller to create the alliance.
 */
package app.alliance5;

import android.view.View;

import createjoin.CreateAllianceController;

public final class CreateAllianceClickListener implements View.OnClickListener {

	public final CreateAllianceFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param fragment
	 *            Reference to {@link CreateAllianceFragment}.
	 */
	public CreateAllianceClickListener(CreateAllianceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.playSoundFx();
		String name = fragment.nameInput.getText().toString();
		// The cast holds because the fragment is typed with CreateAllianceController as its
		// controller.
		CreateAllianceController controller = (CreateAllianceController) CreateAllianceFragment
				.getController(fragment);
		controller.createAlliance(name);
	}
}
