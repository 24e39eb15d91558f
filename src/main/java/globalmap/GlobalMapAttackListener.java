package globalmap;

import app.attack.dialog.AttackFragment;

/**
 * The attack screen's callback in the global-map NPC flow: the map shows its own copy of the attack
 * footer and mirrors the attack screen's footer into it.
 */
public abstract class GlobalMapAttackListener implements AttackFragment.AttackCallback {
	/** The attack screen whose footer is mirrored. */
	public AttackFragment attackView;

	/** Redraws the mirrored footer from attackView. */
	public abstract void refreshFooter();

	/** Enables or disables the mirrored footer's "all" button. */
	public abstract void setAllButtonEnabled(boolean enabled);
}
