/*
 * Parses a JSON string into an instance of the given result type off the main thread and hands it
 * to the callback on the UI thread. It uses the shared Gson from GsonProvider. A syntax error is
 * logged and yields null, so the callback then receives null. When no callback was given, the
 * parsed result is dropped.
 */
package org.pelrirel.android.v6.mvc.service;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import json.GsonProvider;

public class ResultAsyncInvocationHandler<E extends Serializable> extends
		AsyncTask<Void, Void, E> {

	private static final String TAG = "AsyncServiceInvocationH";

	private String content;

	private Class<E> resultType;

	private AsyncService.AsyncServiceCallback callback;

	public ResultAsyncInvocationHandler(String content, Class<E> resultType,
			AsyncService.AsyncServiceCallback callback) {
		super();
		this.content = content;
		this.resultType = resultType;
		this.callback = callback;
	}

	@Override
	protected E doInBackground(Void... params) {
		Gson gson = GsonProvider.getGson();
		E result = null;
		try {
			result = gson.fromJson(content, resultType);
		} catch (JsonSyntaxException jse) {
			Log.e(TAG, "Error parsing response", jse);
		}
		return result;
	}

	@Override
	protected void onPostExecute(E result) {
		if (callback != null) {
			callback.onServiceResult(result);
		}
	}

}
