/*
 * Handles the result of connecting to the Play install referrer service for the splash login
 * screen. On a successful setup it reads the referrer string into referrerData[0] and parses it as
 * URL-encoded parameters. It saves the pid and utm_invitecode values and the raw referrer into the
 * default shared preferences. The connection is then closed, and a background thread gets a device
 * id and stores it in AbstractView.lastDialogTag. SplashLoginFragment.sendInitialData is then
 * called on the main thread with the constructor's values. Setup codes other than OK do nothing.
 */
package login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.DeviceUtils;

public final class ReferrerCampaignListener implements InstallReferrerStateListener {
    public final String campaignName;
    public final Map extraParams;
    public final String sourceName;
    public final double amount;
    public final String referrerKey;
    /**
     * Slot 0 is written here and read again when sendInitialData is posted, so the caller's array
     * also sees the referrer.
     */
    public final String[] referrerData;
    public final SplashLoginFragment owner;
    public final InstallReferrerClient referrerClient;

    public ReferrerCampaignListener(SplashLoginFragment owner, String[] referrerData, InstallReferrerClient referrerClient, String campaignName,
                                    HashMap extraParams, String sourceName, double amount, String referrerKey) {
        this.owner = owner;
        this.referrerData = referrerData;
        this.referrerClient = referrerClient;
        this.campaignName = campaignName;
        this.extraParams = extraParams;
        this.sourceName = sourceName;
        this.amount = amount;
        this.referrerKey = referrerKey;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            Log.d("ReferrerUtil", " Install referrer setup finished successfully.");
            try {
                referrerData[0] = referrerClient.getInstallReferrer().getInstallReferrer();
                // For example, "pid=abc&utm_invitecode=X1" yields the pairs pid=abc and
                // utm_invitecode=X1.
                List params = URLEncodedUtils.parse(referrerData[0], Charset.forName("UTF-8"));
                for (Object param : params) {
                    NameValuePair pair = (NameValuePair) param;
                    if (pair.getName().equals("pid")) {
                        String value = pair.getValue();
                        // Missing or empty values are skipped, so an earlier stored value is not
                        // overwritten.
                        if (value != null && !value.isEmpty()) {
                            PelriRelV6App app = PelriRelV6App.instance;
                            Log.d("Campaign name",  "name: " + value);
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
                            editor.putString("refferer_campaign_name", value);
                            // commit writes synchronously on the callback's thread.
                            editor.commit();
                        }
                    }
                    if (pair.getName().equals("utm_invitecode")) {
                        String value = pair.getValue();
                        if (value != null && !value.isEmpty()) {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit();
                            editor.putString("refferer_campaign_invite_code", value);
                            editor.commit();
                        }
                    }
                }
                Context context = PelriRelV6App.instance;
                String realreferrerData = this.referrerData[0];
                // The raw referrer is stored even when neither pid nor utm_invitecode is present.
                if (realreferrerData != null) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("refferer_data_uri", realreferrerData);
                    editor.commit();
                }

            } catch (RemoteException ex) {
                ex.printStackTrace();
            } finally {
                referrerClient.endConnection();
                // The device id lookup runs off the main thread, and sendInitialData is then
                // posted to a Handler on the main looper.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        AbstractView.lastDialogTag = DeviceUtils.getDeviceId2(PelriRelV6App.instance, false);
                        String encoded = com.google.android.gms.internal.measurement.b0_2.n(AbstractView.lastDialogTag);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                SplashLoginFragment.sendInitialData(owner, campaignName, (HashMap) extraParams,
                                        sourceName, amount, encoded, AbstractView.lastDialogTag, referrerKey, referrerData[0]);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Disconnects are ignored and no reconnect is attempted.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {}
}
