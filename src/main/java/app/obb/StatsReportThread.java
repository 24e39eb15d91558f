package app.obb;

import android.content.Context;
import android.preference.PreferenceManager;

import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;

import java.io.Closeable;
import java.io.IOException;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.json.JSONObject;

public final class StatsReportThread extends Thread {
    public StatsReportThread(String inst, JSONObject data) {
    }

    @Override
    public final void run() {
        Closeable httpClient = HttpClientBuilder.create().build();
        HttpPost post = new HttpPost("https://stats.example/mms/MMobileStats/index.php");

        try {
            Context context = PelriRelV6App.instance;
            DeviceUtils.getDeviceId2(context, true);
            String appPackage = context.getPackageName();
            String version = context.getPackageManager().getPackageInfo(appPackage, 0).versionName;
            PreferenceManager.getDefaultSharedPreferences(context);
            long timestamp = System.currentTimeMillis();
            // throws a NullPointerException, which is caught below
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                try {
                    httpClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
