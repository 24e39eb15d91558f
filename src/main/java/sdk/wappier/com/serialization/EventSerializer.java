/*
 * Turns one stored event into the flat JSON object that the batch upload sends. It merges the
 * event's own fields with app and device details read from static SDK state and android.os.Build.
 * Keys are short codes. JSONObject.put drops a key whose value is null, so any optional or unset
 * field is simply absent from the result. It keeps no state and is called once per event while
 * EventSender builds a batch.
 */
package sdk.wappier.com.serialization;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.wappier.com.Wappier;
import sdk.wappier.com.database.Event2;

public class EventSerializer {

    public static JSONObject toJson(Event2 event) {

        JSONObject wrappedEvent = new JSONObject();

        try {

            wrappedEvent.put("t", event.getType());

            wrappedEvent.put("ac", event.getAction());

            wrappedEvent.put("tm", event.getTime());

            // Putting null removes the key, so "rv" appears only when revenue is non-empty, and a
            // revenue string such as "4.99" is sent as the number 4.99.
            wrappedEvent.put("rv", null);
            if (!TextUtils.isEmpty(event.getRevenue())) {

                wrappedEvent.put("rv", Double.valueOf(event.getRevenue()));
            }

            // Same pattern: "pt" is present only when a product type is set.
            wrappedEvent.put("pt", null);
            if (!TextUtils.isEmpty(event.getProductType())) {

                wrappedEvent.put("pt", event.getProductType());
            }

            wrappedEvent.put("cc", event.getCurrencyCode());

            // receipt ID
            if (!TextUtils.isEmpty(event.getReceiptId())) {

                wrappedEvent.put("receipt_id", event.getReceiptId());
            }

            wrappedEvent.put("dt", event.getDownloadTimestamp());

            wrappedEvent.put("ft", event.getFirstTimestamp());

            wrappedEvent.put("u", event.getUuid());

            // add app package name
            wrappedEvent.put("ap", event.getPackageName());

            // add the event timestamp
            wrappedEvent.put("ts", event.getTimestamp());

            // add the id provided from the database
            wrappedEvent.put("id", event.getId());

            // add receipt field
            if (!TextUtils.isEmpty(event.getPurchaseData())) {

                wrappedEvent.put("purchaseData", event.getPurchaseData());
            }

            // add the platform
            wrappedEvent.put("platform", "android");

            wrappedEvent.put("sdk_version", "1.3.4");
            wrappedEvent.put("app_version", Wappier.sAppVersion);

            // add longitude and latitude
            JSONObject location = new JSONObject();
            // Coordinates are sent as strings made by String.valueOf, inside a nested "location"
            // object.
            location.put("longitude", String.valueOf(Wappier.getInstance().sLongitude));
            location.put("latitude", String.valueOf(Wappier.getInstance().sLatitude));

            wrappedEvent.put("location", location);

            // Device details are grouped under "build"; carrier, language and country come from
            // static SDK fields and are left out when null.
            JSONObject build = new JSONObject();
            build.put("brand", Build.BRAND);
            build.put("model", Build.MODEL);
            build.put("osVersion", Build.VERSION.RELEASE);
            build.put("carrier", Wappier.sCarrier);
            build.put("lang", Wappier.sLanguage);
            build.put("country", Wappier.sCountryCode);

            wrappedEvent.put("build", build);

            wrappedEvent.put("macAddress", Wappier.sMACAddress);
            wrappedEvent.put("deviceId", Wappier.sDeviceId);
            wrappedEvent.put("androidId", Wappier.sAndroidId);
            wrappedEvent.put("campaign", Wappier.sCampaign);

            // A null or empty referrer becomes the marker "noReferrer", so the key is filled even
            // when no referrer was recorded.
            if (TextUtils.isEmpty(event.getReferrer())) {
                wrappedEvent.put("referrer", "noReferrer");
            } else {
                wrappedEvent.put("referrer", event.getReferrer());
            }
        } catch (JSONException e) {

            // On a JSONException the trace is printed and the partly filled object is still
            // returned, holding every key put before the failure.
            e.printStackTrace();
        }

        return wrappedEvent;
    }
}
