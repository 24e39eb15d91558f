/*
 * Sends one statistics report to STATS_URL as a URL-encoded form POST on its own thread. run
 * collects the device id, package name, version name and current time from the application
 * instance, adds the inst value and JSON data given at construction, and posts them. It then
 * closes the response and the client; any failure is printed and the report is dropped.
 */
package app.obb;

import android.content.Context;
import android.preference.PreferenceManager;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.json.JSONObject;

public final class StatsReportThread extends Thread {
    /** The stats address; a setting (system property pelrirel.stats.url) points it at another server. */
    public static final String STATS_URL = System.getProperty("pelrirel.stats.url",
            "https://stats.example/mms/MMobileStats/index.php");

    public final String inst;
    public final JSONObject data;

    /**
     * Nothing is sent until the thread is started; run does all the work.
     */
    public StatsReportThread(String inst, JSONObject data) {
        this.inst = inst;
        this.data = data;
    }

    @Override
    public final void run() {
        // A new client is built for each report and closed in the finally block whether or not the
        // post succeeds.
        Closeable httpClient = HttpClientBuilder.create().build();
        HttpPost post = new HttpPost(STATS_URL);

        try {
            // PelriRelV6App.instance must be set before run; otherwise the lookups below throw,
            // and the catch drops the report.
            Context context = PelriRelV6App.instance;
            String deviceId = DeviceUtils.getDeviceId2(context, true);
            String appPackage = context.getPackageName();
            // getPackageInfo can throw NameNotFoundException, which the catch below absorbs.
            String version = context.getPackageManager().getPackageInfo(appPackage, 0).versionName;
            PreferenceManager.getDefaultSharedPreferences(context);
            // Milliseconds since the epoch, sent as decimal text.
            long timestamp = System.currentTimeMillis();
            // The report: its kind, its data, and the device, app and time it comes from.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("inst", inst));
            // String.valueOf gives the JSON text, or "null" when no data object was given.
            params.add(new BasicNameValuePair("data", String.valueOf(data)));
            params.add(new BasicNameValuePair("deviceId", deviceId));
            params.add(new BasicNameValuePair("package", appPackage));
            params.add(new BasicNameValuePair("version", version));
            params.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
            // The form body is encoded as UTF-8.
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            ((CloseableHttpClient) httpClient).execute(post).close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                try {
                    // A failure to close is only printed, since the report has already been sent
                    // or dropped by this point.
                    httpClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
