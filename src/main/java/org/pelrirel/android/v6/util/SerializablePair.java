package org.pelrirel.android.v6.util;

import java.io.Serializable;

/**
 * Two values kept together in a Serializable entity.
 */
public class SerializablePair<F, S> implements Serializable {
	private static final long serialVersionUID = 1L;
	public final F first;
	public final S second;

	public SerializablePair(F first, S second) {
		this.first = first;
		this.second = second;
	}
}
