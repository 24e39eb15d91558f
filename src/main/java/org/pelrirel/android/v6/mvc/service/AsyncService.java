package org.pelrirel.android.v6.mvc.service;

import java.io.Serializable;

/**
 * Marker of the server service interfaces that AsyncServiceFactory turns into proxies.
 */
public interface AsyncService {

	/**
	 * Receives the events of one service call: start, finish, then the parsed result or a failure.
	 */
	interface AsyncServiceCallback {
		void onServiceCallStart();

		void onServiceCallFinish();

		void onServiceCallFailed();

		<E extends Serializable> void onServiceResult(E result);
	}
}
