package app.connection2;

/**
 * Listener notified when an operation completes.
 */
public interface CompletionListener
{
	/**
	 * Takes no arguments, so any outcome must be carried by the implementer.
	 */
	void onComplete();
}
