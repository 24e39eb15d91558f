package navigation;

/**
 * Parks the navigation request that arrives for a screen whose activity is still opening:
 * targetViewClass names that screen, pendingRequest holds its request until the screen takes it.
 */
public final class ListenerChain {

	private static final ListenerChain instance = new ListenerChain();

	public Object targetViewClass;
	public Object pendingRequest;

	public static ListenerChain getInstance() {
		return instance;
	}
}
