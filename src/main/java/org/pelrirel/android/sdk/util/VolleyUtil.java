package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Helper class for creating Volley network objects
 * 
 */
public final class VolleyUtil {

	private VolleyUtil() {
	}

	/**
	 * Provide Volley with a default HttpStack which it will use to obtain
	 * network data.
	 * 
	 * @param context
	 *            is the {@link Context} used to retrieve information about the
	 *            package
	 * @return a specific implementation of the {@link HttpStack} based on the
	 *         Android version
	 */
	public static HttpStack getHttpStack(Context context) {
		// The user agent is only used by the stack for versions before API level 9
		String userAgent = "volley/0";
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			// On success the user agent becomes packageName/versionCode, for example
			// com.example/12.
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		HttpStack stack;
		// API 9 and later use HttpURLConnection; older versions use AndroidHttpClient with the
		// user agent.
		if (Build.VERSION.SDK_INT >= 9) {
			stack = new HurlStack();
		} else {
			stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
		}
		return stack;
	}

	/**
	 * Obtain a started {@link RequestQueue} instance to be used for requests.
	 * Creates the disk cache for responses, creates the default {@link HttpStack} based on the current version,
	 * and delivers the responses using an {@link ExecutorDelivery} which uses the {@link Handler}
	 * passed.
	 * @param context is the {@link Context} from which the disk cache folder is retrieved.
	 * @param handler is the {@link Handler} used by the delivery to return the responses to the caller.
	 * @return a new {@link RequestQueue} instance.
	 */
	public static RequestQueue getRequestQueue(Context context, Handler handler) {
		File cacheDir = new File(context.getCacheDir(), "volley");
		HttpStack stack = VolleyUtil.getHttpStack(context);
		Network network = new BasicNetwork(stack);
		// Four network dispatcher threads share the disk cache; responses are posted through the
		// given handler.
		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, 4, new ExecutorDelivery(handler));
		// The queue is started here, so callers can add requests immediately and must stop it
		// themselves.
		queue.start();
		return queue;
	}
}
