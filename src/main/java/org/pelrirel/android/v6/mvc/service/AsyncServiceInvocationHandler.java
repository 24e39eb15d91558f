/*
 * Turns calls on service-interface proxies into HTTP POST requests and delivers the parsed results
 * back through an AsyncServiceCallback. invoke reports the start synchronously. It then builds a
 * JSON request from the @ServiceMethod value and the @Param arguments and posts it with a client
 * shared by all handlers. The response is parsed with Gson into the method's return type. Map
 * responses are first unpacked through a key map learned from an earlier images result. Finish,
 * success and failure are posted as messages to a ResultHandler, which calls the callback on that
 * handler's looper thread. A static set of cancelled result types lets a result be dropped instead
 * of delivered.
 */
package org.pelrirel.android.v6.mvc.service;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

import json.GsonProvider;

import com.google.gson.internal.bind.JsonTreeWriter;

import com.google.gson.stream.JsonReader;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.map.HoiEntity;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public class AsyncServiceInvocationHandler implements InvocationHandler {

	private static final String TAG = "AsyncServiceInvocationH";

	private static final String IO_SESSION_COOKIE_NAME = "PHPSESSID";
	private static final String SESSION_COOKIE_FORMAT = "%s=%s; domain=%s";
	/**
	 * 25 seconds, applied to the shared client in the static block below.
	 */
	private static final int DEFAULT_CLIENT_SOCKET_TIMEOUT_MILLIS = 25 * 1000;

	/**
	 * One client serves every handler instance. Its cookie store comes from the app, so session
	 * cookies carry across all service calls.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	/**
	 * Canonical names of result types whose next successful result is to be dropped.
	 * addCancelledEntity adds to it. invoke, onFailure and ResultHandler remove entries or clear
	 * it.
	 */
	private static HashSet<String> cancelledEntities = new HashSet<>();
	/**
	 * Message codes handled by ResultHandler.handleMessage.
	 */
	private static final int MSG_REQUEST_START = 0;
	private static final int MSG_REQUEST_END = 1;
	private static final int MSG_REQUEST_SUCCESS = 2;
	private static final int MSG_REQUEST_FAILED = 3;
	private static final String PARAM_REQUEST = "request";
	private static final String PARAM_PARAMS = "params";
	private static final String PARAM_METHOD = "method";

	private ResultHandler handler;
	private AsyncService.AsyncServiceCallback callback;

	/**
	 * Static, so a key set learned by any handler is used by all of them. It is null until an
	 * images result with keys arrives, and while it is null map responses are parsed as plain
	 * JSON.
	 */
	private static SparseIntArray keyMap;

	static {
		client.setCookieStore(PelriRelV6App.cookieStore);
		client.setTimeout(DEFAULT_CLIENT_SOCKET_TIMEOUT_MILLIS);
		client.setLoggingEnabled(false);
	}


	public AsyncServiceInvocationHandler(AsyncService.AsyncServiceCallback callback) {
		this.callback = callback;
		// A Handler built with no Looper binds to the constructing thread's looper. Callback
		// events other than start therefore run on the thread that created the proxy.
		handler = new ResultHandler(callback);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// Start is reported on the caller's thread before the request is built.
		fireOnStart();

		JsonObject requestParams = new JsonObject();
		// A call without arguments sends no "params" key at all.
		if (!(args == null || args.length == 0)) {
			JsonObject paramsJson = createRequestParamMap(
					method, args);

			requestParams.add(PARAM_PARAMS, paramsJson);

		}
		Class<? extends Serializable> resultType = getResultType(method);
		// A new call for a result type marked cancelled clears the whole set, not just that entry,
		// so this call's result will be delivered.
		if (cancelledEntities != null && cancelledEntities.contains(resultType.getCanonicalName())) {
			cancelledEntities.clear();
		}

		String methodParam = getMethodParam(method);
		JsonElement methodJson = methodParam == null ? JsonNull.INSTANCE : new JsonPrimitive(
				methodParam);
		requestParams.add(PARAM_METHOD, methodJson);

		doHttpPost(requestParams, resultType, methodParam);
		// The proxy call itself always yields null; the result arrives only through the callback.
		return null;
	}

	private <E extends Serializable> void doHttpPost(JsonObject requestParams, final Class<? extends Serializable> resultType,
													 final String methodParam) {
		RequestParams params = createPostParams(requestParams);

		if (PelriRelV6App.isWww18Host) {
			Log.d(TAG, PelriRelV6App.getBaseUrl() + "[POST]" + params.toString());
		}

		String baseUrl;
		// One specific method value is sent to PelriRelV6App.defaultBaseUrl. Every other value,
		// and a missing one, goes to getBaseUrl().
		if (methodParam == null) {
			baseUrl = PelriRelV6App.getBaseUrl();
		} else if (methodParam.equals("109")) {
			baseUrl = PelriRelV6App.defaultBaseUrl;
		} else if (methodParam.equals("46")) {
			baseUrl = PelriRelV6App.getBaseUrl();
		} else {
			baseUrl = PelriRelV6App.getBaseUrl();
		}

		client.post(baseUrl, params, new AsyncHttpResponseHandler(true) {
			@Override
			public final void onFailure(int statusCode, Header[] headers, byte[] responseBody,
										Throwable error) {
				String content = responseBody != null ? new String(responseBody) : "EMPTY";
				Log.e(TAG, "Service call failed: " + content, error);
				// Removing the type here keeps a failed call from leaving a stale cancel mark that
				// would swallow a later result of that type.
				cancelledEntities.remove(resultType.getCanonicalName());
				fireOnFailure();
			}

			@Override
			public final void onStart() {

			}

			@Override
			public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String content;
				boolean dispatchContent = false;
				// Only GlobalMapEntity responses are decoded, and only once keyMap exists. The
				// body is read as a HoiEntity and unpacked by processHoi.
				if (!resultType.equals(GlobalMapEntity.class) || AsyncServiceInvocationHandler.getKeyMap() == null) {
					content = new String(responseBody);
					dispatchContent = true;
				} else {
					Gson gson = GsonProvider.getGson();
					HoiEntity hoiEntity = gson.fromJson(new JsonReader(new InputStreamReader
							(new ByteArrayInputStream(responseBody))), new TypeToken<HoiEntity>() {
					});
					if (hoiEntity != null) {
						// dispatchContent stays false here, so decoded map content is never
						// logged.
						content = decodeHoi(AsyncServiceInvocationHandler.this, hoiEntity);
					} else {
						content = new String(responseBody);
						dispatchContent = true;
					}
				}
				dispatchContent(AsyncServiceInvocationHandler.this, resultType, content, dispatchContent);
			}

			@Override
			public final void onFinish() {

			}
		});
	}

	private String getMethodParam(Method method) {
		if (!method.isAnnotationPresent(ServiceMethod.class)) {
			throw new IllegalArgumentException("Method " + method.getName() + " missing required ServiceMethod " +
					"annotation");
		}
		ServiceMethod annotation = method.getAnnotation(ServiceMethod.class);
		return annotation.value();
	}

	/**
	 * For example, a key whose fifth character is Z and whose remainder is 15 maps Z to 15. A
	 * remainder that is not a number makes Integer.valueOf throw.
	 */
	private void provideKey(GlobalMapImagesEntity mapImagesEntity) {
		String[] keys = mapImagesEntity.getChars();
		if (keys == null || keys.length == 0) {
			keyMap = null;
		} else {
			keyMap = new SparseIntArray();
			// each key holds its character at index 4 and the chunk length from index 5 on
			for (String key : keys) {
				char charValue = key.charAt(4);
				int intValue = Integer.valueOf(key.substring(5));
				keyMap.put(charValue, intValue);
			}
		}
	}

	/**
	 * A primitive or void return type is not Serializable, so calling such a method throws here.
	 */
	private Class<? extends Serializable> getResultType(Method method) {
		Class<?> returnType = method.getReturnType();
		if (!Serializable.class.isAssignableFrom(returnType)) {
			throw new IllegalArgumentException("The return type of " + method.getName() + " is not Serializable");
		}
		return (Class<? extends Serializable>) returnType;
	}

	/**
	 * Uses the adapter for the value's runtime class, not the declared parameter type. The writer
	 * follows Gson's htmlSafe and serializeNulls settings, and its own flags are restored in the
	 * finally block.
	 */
	private JsonElement serializeParamValue(Object paramValue) {
		Gson gson = GsonProvider.getGson();

		JsonElement paramTree;
		if (paramValue == null) {
			paramTree = JsonNull.INSTANCE;
		} else {
			Class type = paramValue.getClass();
			JsonTreeWriter jsonWriter = new JsonTreeWriter();
			TypeAdapter typeAdapter = gson.getAdapter(TypeToken.get(type));
			boolean oldLenient = jsonWriter.isLenient();
			jsonWriter.setLenient(true);
			boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
			jsonWriter.setHtmlSafe(gson.htmlSafe());
			boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
			jsonWriter.setSerializeNulls(gson.serializeNulls());
			try {
				typeAdapter.write(jsonWriter, paramValue);
			} catch (IOException ioException) {
				throw new JsonIOException(ioException);
			} catch (AssertionError assertionError) {
				AssertionError error = new AssertionError("AssertionError (GSON 2.10.1): " + assertionError.getMessage());
				error.initCause(assertionError);
				throw error;
			} finally {
				jsonWriter.setLenient(oldLenient);
				jsonWriter.setHtmlSafe(oldHtmlSafe);
				jsonWriter.setSerializeNulls(oldSerializeNulls);
			}
			paramTree = jsonWriter.get();
		}
		return paramTree;
	}

	/**
	 * Marks a result type so that the next successful result of that class is discarded by
	 * ResultHandler.
	 */
	public static void addCancelledEntity(Class<? extends Serializable> c) {
		if (cancelledEntities != null) {
			cancelledEntities.add(c.getCanonicalName());
		}
	}

	private JsonObject createRequestParamMap(Method method, Object[] args) {
		JsonObject map = new JsonObject();
		addArguments(map, args, method);
		return map;
	}

	private void addArguments(JsonObject paramMap, Object[] args, Method method) {
		Annotation[][] parameterAnnotations = method.getParameterAnnotations();
		for (int i = 0; i < parameterAnnotations.length; i++) {
			for (int j = 0; j < parameterAnnotations[i].length; j++) {
				if (Param.class.equals(parameterAnnotations[i][j].annotationType())) {
					Param annotation = (Param) parameterAnnotations[i][j];
					Object argumentValue = args[i];
					if (argumentValue != null) {
						String paramName = annotation.value();
						if (argumentValue instanceof Number) {
							Number numberValue = (Number) argumentValue;
							paramMap.add(paramName, new JsonPrimitive(numberValue));
						} else if (argumentValue instanceof Boolean) {
							Boolean booleanValue = (Boolean) argumentValue;
							paramMap.add(paramName, new JsonPrimitive(booleanValue));

						} else if (argumentValue instanceof String) {
							String stringValue = (String) argumentValue;
							paramMap.add(paramName, new JsonPrimitive(stringValue));
						} else {
							JsonElement json;
							json = serializeParamValue(argumentValue);
							paramMap.add(paramName, json);
						}
					}
				}
			}
		}
	}


	/**
	 * The whole request travels as one form field. For example,
	 * request={"params":{"chatId":5,"message":"hi"},"method":"9101"}.
	 */
	private RequestParams createPostParams(JsonObject paramsMap) {
		Gson gson = GsonProvider.getGson();
		StringWriter sw = new StringWriter();

		try {
			gson.toJson(paramsMap, gson.newJsonWriter(sw));

		} catch (IOException ioException) {
			throw new JsonIOException(ioException);
		}
		String requestMessage = sw.toString();

		RequestParams params = new RequestParams(PARAM_REQUEST, requestMessage);

		return params;
	}

	public void fireOnStart() {
		if (callback != null) {
			callback.onServiceCallStart();
		}
	}

	/**
	 * The end message is queued before the failure message, so the callback sees
	 * onServiceCallFinish before onServiceCallFailed.
	 */
	public void fireOnFailure() {
		fireOnFinish();

		if (callback != null) {
			sendMessage(MSG_REQUEST_FAILED, null);
		}
	}

	public void fireOnFinish() {
		if (callback != null) {
			sendMessage(MSG_REQUEST_END, null);
		}
	}

	/**
	 * The first argument is used as the message code (what), not only for the start code.
	 */
	private void sendMessage(int requestStart, Object obj) {
		Message msg = handler.obtainMessage(requestStart, obj);
		handler.sendMessage(msg);
	}

	/**
	 * Splits content into numbered 4000-character pieces. A 9000-character response logs pieces
	 * [1] and [2] of 4000 and [3] of 1000. Callers pass only content longer than 4000, because the
	 * first substring needs at least that much.
	 */
	private static void logLongContent(String content) {
		Log.d(TAG, "Response [1]: " + content.substring(0, 4000));
		int index = 4000;
		content = content.substring(index);
		int count = 2;
		while (content.length() > 4000) {
			Log.d(TAG, "Response [" + count + "]: " + content.substring(0, 4000));
			content = content.substring(index);
			count += 1;
		}
		Log.d(TAG, "Response [" + count + "]: " + content);
	}

	/**
	 * printContent only enables logging, and only on the isWww18Host flag; parsing and delivery
	 * happen either way.
	 */
	private void processContent(Class<? extends Serializable> responseType, String content, boolean printContent) {
		if (printContent) {
			if (PelriRelV6App.isWww18Host) {
				if (content != null && content.length() > 4000) {
					logLongContent(content);
				} else {
					Log.d(TAG, "Response: " + content);
				}
			}
		}
		fireOnSuccess(content, responseType);
	}

	/**
	 * Trace with keyMap {A→2} and text "AxyAzw". At p=0 the chunk is "xy" and p becomes 3. At p=3
	 * the chunk is "zw" and p becomes 6, which ends the loop. The joined text "xyzw" is then
	 * Base64-decoded. A chunk running past the end is cut at length, and a lone final character is
	 * skipped. A character missing from keyMap reads as 0 and advances p by one.
	 */
	private String processHoi(HoiEntity entity) {
		StringBuilder sb = new StringBuilder();
		char[] str = entity.getHoisatep().toCharArray();
		int p = 0;
		int length = str.length;

		// each key character gives the length of the chunk that follows it
		while (p < length - 1) {
			char index = str[p];
			int dif = p + 1 + keyMap.get(index);
			int end = dif > length ? length : dif;
			char[] buffer = Arrays.copyOfRange(str, p + 1, end);
			sb.append(buffer);
			p += keyMap.get(index) + 1;

		}
		byte[] b = Base64.decode(sb.toString(), Base64.DEFAULT);

		return new String(b);
	}

	/**
	 * The finish message is queued first, so onServiceCallFinish always precedes onServiceResult.
	 * A syntax error fails the call only for GlobalMapEntity; other types deliver null. An images
	 * result refreshes keyMap before delivery, so map calls made afterwards can be decoded.
	 */
	public <E extends Serializable> void fireOnSuccess(String content, Class<E> responseType) {
		fireOnFinish();
		if (callback != null) {
			Gson gson = GsonProvider.getGson();
			Serializable sr;
			try {
				TypeToken token = TypeToken.get(responseType);
				Object parsed = content == null ? null : gson.fromJson(new StringReader(content), token);
				sr = (Serializable) responseType.cast(parsed);
			} catch (JsonSyntaxException e) {
				if (responseType.equals(GlobalMapEntity.class)) {
					fireOnFailure();
					return;
				}
				Log.e(TAG, "Error parsing response", e);
				sr = null;
			}
			if (sr instanceof GlobalMapImagesEntity) {
				provideKey((GlobalMapImagesEntity) sr);
			}
			sendMessage(MSG_REQUEST_SUCCESS, sr);
		}
	}

	/**
	 * Static entry points used by the anonymous response handler in doHttpPost to reach this
	 * instance's private methods.
	 */
	public static void dispatchContent(AsyncServiceInvocationHandler handler, Class resultType, String content,
									   boolean shouldLogOnFailure) {
		handler.processContent(resultType, content, shouldLogOnFailure);
	}

	public static String decodeHoi(AsyncServiceInvocationHandler handler, HoiEntity entity) {
		return handler.processHoi(entity);
	}

	public static final class ResultHandler extends Handler {

		public final AsyncService.AsyncServiceCallback callback;

		public ResultHandler(AsyncService.AsyncServiceCallback callback) {
			this.callback = callback;
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_REQUEST_FAILED:
					if (callback != null) {
						callback.onServiceCallFailed();
					}
					break;
				case MSG_REQUEST_END:
					if (callback != null) {
						callback.onServiceCallFinish();
					}
					break;
				case MSG_REQUEST_SUCCESS:
					if (callback != null) {
						try {
							// A result whose class is in the cancelled set is dropped, and the
							// whole set is cleared so later results flow again.
							Serializable serializable = (Serializable) msg.obj;
							if (AsyncServiceInvocationHandler.getCancelledEntities() != null &&
									!AsyncServiceInvocationHandler.getCancelledEntities().isEmpty() &&
									(serializable != null && AsyncServiceInvocationHandler.
											getCancelledEntities().contains(
											serializable.getClass().getCanonicalName()))) {
								AsyncServiceInvocationHandler.getCancelledEntities().clear();
							} else {
								callback.onServiceResult(serializable);
							}
						} catch (Exception e) {
							e.printStackTrace();
							if (callback != null) {
								callback.onServiceCallFailed();
							}
						}
					}
					break;
			}

		}
	}

	public static HashSet getCancelledEntities() {
		return cancelledEntities;
	}

	public static SparseIntArray getKeyMap() {
		return keyMap;
	}

}
