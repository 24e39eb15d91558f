package socialprofile;

/**
 * Told when an AuthFlow has ended the user's session with its provider.
 */
public interface AuthListener {

	void onSuccess(Object result);
}
