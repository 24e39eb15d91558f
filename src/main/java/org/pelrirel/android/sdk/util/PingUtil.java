package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

/**
 * Utility class for reporting network latency for a specific URL
 */
public final class PingUtil {
	private static final String TAG = PingUtil.class.getSimpleName();

	private PingUtil() {
	}

	/**
	 * Finds the latency of the socket connection
	 * 
	 * @param urlString
	 *            is a {@code String} as the connection endpoint
	 * @param context
	 *            is the context needed to check for available network
	 *            connection. A network connection is necessary.
	 * @return latencty in milliseconds or -1, depending on the results of the
	 *         test
	 */
	public static long getLatency(String urlString, Context context) {
		// -1 is returned when the URL is null, there is no connection, or the task fails.
		long latency = -1;
		if (urlString != null && ConnectionUtil.hasInternetConnection(context)) {
			try {
				PingTask task = new PingTask();
				task.execute(urlString);
				// Blocks the calling thread until the task completes, so calling this on the main
				// thread stalls the UI.
				latency = task.get(); // block until request is finished
			} catch (InterruptedException e) {
				Log.e(TAG, "Thread interrupted while performing ping on " + urlString, e);
			} catch (ExecutionException e) {
				Log.e(TAG, "Exception while pinging " + urlString, e);
			}
		}
		return latency;
	}

	/**
	 * AsyncTask subclass needed for accessing the network off the main thread
	 */
	private static class PingTask extends AsyncTask<String, Void, Long> {

		@Override
		protected Long doInBackground(String... params) {
			return measureLatency(params);
		}

		protected Long measureLatency(String... urls) {
			long latency = -1;
			Socket socket = null;
			String host = null;
			try {
				Uri urlObject = Uri.parse(urls[0]);
				host = urlObject.getHost();
				long startTime = System.currentTimeMillis();
				// The port is always 80 whatever scheme the URL has; only the connect time is
				// measured.
				socket = new Socket(host, 80);
				latency = System.currentTimeMillis() - startTime;
			} catch (UnknownHostException e) {
				Log.e(TAG, "Unkowno host " + host);
			} catch (IOException e) {
				Log.e(TAG, "Error while trying to establish connection to " + host);
			} finally {
				if (socket != null) {
					try {
						// The socket is only used to time the connection, so it is closed right
						// away.
						socket.close();
					} catch (IOException e) {
						// can be ignored
					}
				}
			}
			return latency;
		}
	}
}
