package app.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the full-screen animation dialogs, with the callbacks they report to.
 */
public abstract class BaseDialogFragment extends DialogFragment {

	/**
	 * Told when the dialog has gone. Implementations name the call onDismissed, onClosed or
	 * onDismiss; the dialog calls onDismissed, which reaches whichever is implemented.
	 */
	public interface DismissCallback {
		default void onDismissed() {
			onClosed();
		}

		default void onClosed() {
			onDismiss();
		}

		default void onDismiss() {
		}
	}

	/**
	 * Told when the dialog is shown and its content ready; implementations name the call onReady
	 * or run.
	 */
	public interface ReadyCallback {
		default void onReady() {
			run();
		}

		default void run() {
		}
	}
}
