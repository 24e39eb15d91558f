package app.connection2;

import java.lang.ref.WeakReference;

/**
 * Keeps a weak reference to a {@link GoogleApiClientImpl} and calls
 * {@link GoogleApiClientImpl#flushAll} on it from {@link #f()} while it is still reachable.
 */
public final class ClientReference extends com.google.gson.internal.i
{
	public final WeakReference<GoogleApiClientImpl> clientRef;

	public ClientReference(GoogleApiClientImpl client) {
		// A weak reference lets the client be collected while this object stays alive.
		clientRef = new WeakReference<>(client);
	}

	@Override
	public final void f() {
		GoogleApiClientImpl client = clientRef.get();
		// Once the client has been collected there is nothing to flush.
		if (client == null) {
			return;
		}
		GoogleApiClientImpl.flushAll(client);
	}
}
