package app.alliance5;

import android.view.View;

import peltero.TalraDorController;

/**
 * Sends the typed alliance name to the controller when the create button is pressed.
 */
public final class TalraDorClickListener implements View.OnClickListener {

	public final TalraDorFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param fragment
	 *            Reference to {@link TalraDorFragment}.
	 */
	public TalraDorClickListener(TalraDorFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.playSoundFx();
		// The name is passed as typed, possibly empty; the input filter only limits which
		// characters can appear.
		String name = fragment.nameInput.getText().toString();
		// The controller is reached through the fragment's static accessor and cast; it must be a
		// TalraDorController.
		TalraDorController controller = (TalraDorController) TalraDorFragment
				.getController(fragment);
		controller.fenvaRa(name);
	}
}
