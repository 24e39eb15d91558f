package events;

import java.util.HashSet;

/**
 * A primary listener plus extra listeners that others (the tutorial) add to a view's events.
 */
public abstract class ListenerChain<T> {
	public final T primary;
	public final HashSet<T> listeners = new HashSet<T>();

	public ListenerChain(T primary) {
		this.primary = primary;
	}

	public void add(T listener) {
		listeners.add(listener);
	}

	public void addListener(T listener) {
		add(listener);
	}
}
