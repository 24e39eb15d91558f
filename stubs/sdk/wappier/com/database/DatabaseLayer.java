// Stand-in for the Wappier SDK 1.3.4 class missing from the tree (sdk.wappier.com.database.DatabaseLayer): stores each tracked event as a row for EventSender.
package sdk.wappier.com.database;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONObject;

public class DatabaseLayer {
    private EventDatabase database;

    public void init(Context context) {
        database = EventDatabase.getInstance(context);
    }

    /** The referrer is not stored: EventSender sets it when it sends. */
    public void trackFirstRun(String downloadTimestamp, String firstRunTimestamp, String referrer) {
        ContentValues row = event("FIRST_RUN");
        row.put("download_timestamp", downloadTimestamp);
        row.put("first_timestamp", firstRunTimestamp);
        insert(row);
    }

    public void trackOpen(String referrer) {
        insert(event("OPEN"));
    }

    public void trackTime(String timeSpent, String referrer) {
        ContentValues row = event("TIME_SPENT");
        row.put("time", timeSpent);
        insert(row);
    }

    public void trackAction(String action, String referrer) {
        ContentValues row = event("ACTION");
        row.put("action", action);
        insert(row);
    }

    public void trackPurchase(double price, String currencyCode, String orderId, JSONObject verification,
            String productType, String referrer) {
        ContentValues row = event("PURCHASE");
        row.put("revenue", String.valueOf(price));
        row.put("product_type", productType);
        row.put("currency_code", currencyCode);
        row.put("receipt_id", orderId);
        row.put("purchase_data", verification.toString());
        insert(row);
    }

    private static ContentValues event(String type) {
        ContentValues row = new ContentValues();
        row.put("type", type);
        row.put("timestamp", String.valueOf(System.currentTimeMillis()));
        return row;
    }

    private void insert(ContentValues row) {
        database.getWritableDatabase().insert("events", null, row);
    }
}
