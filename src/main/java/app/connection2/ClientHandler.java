/*
 * Dispatches main-thread messages for a GoogleApiClientImpl: id 1 flushes under the client's lock,
 * id 2 calls flushAll, and any other id is logged and ignored.
 */
package app.connection2;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.base.MainThreadHandler;

import java.util.concurrent.locks.Lock;

public final class ClientHandler extends MainThreadHandler
{
	public final GoogleApiClientImpl client;

	public ClientHandler(GoogleApiClientImpl client, Looper looper)
	{
		super(looper);
		this.client = client;
	}

	@Override
	public final void handleMessage(Message message) {
		int i = message.what;
		GoogleApiClientImpl client = this.client;
		if (i != 1) {
			if (i != 2) {
				StringBuilder sb = new StringBuilder(31);
				sb.append("Unknown message id: ");
				sb.append(i);
				Log.w("GoogleApiClientImpl", sb.toString());
				return;
			}
			GoogleApiClientImpl.flushAll(client);
			return;
		}
		// The check and the flush share one lock hold, so no other thread can change the client
		// between them.
		Lock lock = client.lock;
		lock.lock();
		try {
			if (client.isFlushNeeded()) {
				client.flushNow();
			}
		} finally {
			lock.unlock();
		}
	}
}
