/*
 * Uploads stored events in batches and deletes the rows the server answers for, running on the
 * thread EventManager starts. Nothing is sent until a referrer is recorded or "no_gplay" is set.
 * Each pass reads up to 50 oldest rows, fills referrer and download time from preferences,
 * serializes them and posts them as one JSON array. The per-event replies decide which rows go and
 * update the registration and resend state kept in static SDK fields. The loop ends when the table
 * is empty or a reply clears send.
 */
package sdk.wappier.com.sync;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.wappier.com.Wappier;
import sdk.wappier.com.database.Event2;
import sdk.wappier.com.logging.Logger2;
import sdk.wappier.com.network.HttpClient;
import sdk.wappier.com.network.HttpResponse;
import sdk.wappier.com.serialization.EventSerializer;

/**
 * Holds only the owner and callback; all database, URL and preference access goes through the
 * owner's fields.
 */
class EventSender implements Runnable {

    final EventManager owner;
    final FlushListener callback;

    public EventSender(final EventManager owner, final FlushListener callback) {

        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Runs before every pass, so rows deleted by the previous batch lower the count and end the
     * loop once the table is empty.
     */
    private int countStoredEvents() {

        SQLiteDatabase db = owner.database.getWritableDatabase();

        String countQuery = "SELECT count(*) FROM events";

        Cursor cursor = db.rawQuery(countQuery, null);

        cursor.moveToFirst();
        int count = cursor.getInt(0);

        cursor.close();

        Logger2.debug("Total events stored at database: " + String.valueOf(count));

        return count;

    }

    @Override
    public void run() {

        // Events wait until a referrer has been saved or the "no_gplay" flag says none will come;
        // until then the method returns without sending.
        boolean gotReferrer = owner.preferences.getBoolean("referrer_set", false);
        boolean no_google_play = owner.preferences.getBoolean("no_gplay", false);

        if (!gotReferrer && !no_google_play) {

            Logger2.debug("Referrer not set yet");
            return;

        }

        // Cleared when a reply or failure should end the run after the current batch.
        boolean send = true;
        int batch_number = 0;

        while (countStoredEvents() > 0 && send) {

            batch_number++;

            Logger2.info("Batch number " + String.valueOf(batch_number));
            // store them in a buffer ArrayList
            ArrayList<Event2> eventBuffer = new ArrayList<>();
            Event2 event;

            SQLiteDatabase db = owner.database.getWritableDatabase();

            // Takes the 50 lowest ids, so the oldest rows go first and any row left undeleted is
            // read again next pass.
            String selectQuery = "SELECT  * FROM events ORDER BY id ASC LIMIT 50";

            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    event = new Event2();

                    // Columns are read by position, so this order must match the events table: id,
                    // type, action, time, revenue, product type, currency, receipt id, purchase
                    // data, download timestamp, first timestamp, timestamp.
                    event.setId(Integer.parseInt(cursor.getString(0)));
                    event.setType(cursor.getString(1));
                    event.setAction(cursor.getString(2));
                    event.setTime(cursor.getString(3));           // time
                    event.setRevenue(cursor.getString(4));
                    event.setProductType(cursor.getString(5));
                    event.setCurrencyCode(cursor.getString(6));
                    event.setReceiptId(cursor.getString(7));
                    event.setPurchaseData(cursor.getString(8));
                    event.setDownloadTimestamp(cursor.getString(9));
                    event.setFirstTimestamp(cursor.getString(10));
                    event.setTimestamp(cursor.getString(11));

                    // check if the 'thirdPartyStore' is enabled before
                    // overwriting event referrer field
                    if (no_google_play) {

                        event.setReferrer("thirdPartyStore");

                    } else {

                        // The referrer is not read from the row; it comes from preferences, with
                        // "noReferrer" when none is saved.
                        String referrerLink = owner.preferences.getStringOrDefault("referrer", "noReferrer");
                        event.setReferrer(referrerLink);
                    }

                    // this is only for the FIRST_RUN event
                    if ("FIRST_RUN".equals(event.getType()) && event.getDownloadTimestamp() == null) {

                        // Only FIRST_RUN rows without a stored download time get the value saved
                        // under "downloaded timestamp".
                        String downloaded = owner.preferences.getString("downloaded timestamp");
                        event.setDownloadTimestamp(downloaded);

                    }

                    eventBuffer.add(event);

                } while (cursor.moveToNext());
            }

            cursor.close();

            Logger2.info("Sending database events...");

            // If the select returns nothing, nothing is posted and send stays true, so the loop
            // just re-checks the count.
            if (eventBuffer.size() > 0) {

                JSONArray jsonArray = new JSONArray();

                for (Event2 evt : eventBuffer) {

                    evt.setPackageName(Wappier.getInstance().sPackageName);
                    evt.setUuid(Wappier.getInstance().mUUID);
                    jsonArray.put(EventSerializer.toJson(evt));
                }

                Logger2.info(owner.url);

                HttpResponse response = HttpClient.post(owner.url, jsonArray.toString());

                // A null response ends the run at once and deletes nothing, so the batch is
                // retried on a later flush.
                if (response == null) {
                    Logger2.debug("Network response is null");
                    return;
                }

                if (response.statusCode == 200) {

                    String responseString = response.body;
                    // an empty answer ends batching; the rows stay for a later flush
                    if (TextUtils.isEmpty(responseString)) {
                        send = false;
                        continue;
                    }
                    try {

                        Logger2.debug("Response: " + responseString);
                        JSONArray serverResponseArray = new JSONArray(responseString);

                        // Each element answers one event by clientId. For
                        // [{"success":{"clientId":"12"}},{"error":{"code":904,"clientId":"13"}}],
                        // row 12 is deleted and the device marked registered, then row 13 is
                        // deleted, the device marked unregistered and send cleared.
                        for (int index = 0; index < serverResponseArray.length(); index++) {
                            JSONObject jsonResponse = serverResponseArray.getJSONObject(index);
                            if (jsonResponse.has("success")) {
                                jsonResponse = jsonResponse.getJSONObject("success");
                                if (jsonResponse.has("clientId")) {

                                    String clientId = jsonResponse.getString("clientId");
                                    if (!TextUtils.isEmpty(clientId)) {
                                        Logger2.info("Deleting event with id: " + clientId);
                                        // clientId is matched against the id column, the same id
                                        // EventSerializer writes under "id".
                                        db.delete("events", "id = ?", new String[] {clientId});
                                        if (!Wappier.sDeviceRegistered) {
                                            Wappier.sDeviceRegistered = true;
                                            Wappier.sSessionHandler.putBoolean("is device registered", true);
                                        }
                                        continue;
                                    }
                                }
                            } else if (jsonResponse.has("error")) {
                                jsonResponse = jsonResponse.getJSONObject("error");
                                if (jsonResponse.has("code") && jsonResponse.has("clientId")) {
                                    int errorCode = jsonResponse.getInt("code");
                                    String clientId = jsonResponse.getString("clientId");

                                    if (jsonResponse.has("non_user_allow_events")) {
                                        boolean storeNotReged = Boolean.parseBoolean(jsonResponse.getString("non_user_allow_events"));
                                        Wappier.sSessionHandler.putBoolean("store_not_reged", storeNotReged);
                                    }
                                    // Code 904 marks the device unregistered and saves a resend
                                    // delay (the server's value or 3,600,000 ms) plus the current
                                    // time; unlike other errors it does not continue, so it
                                    // reaches send = false.
                                    if (errorCode == 904) {
                                        Logger2.info("User not found. Deleting event with id: " + clientId);
                                        Wappier.sDeviceRegistered = false;
                                        Wappier.sSessionHandler.putBoolean("is device registered", false);
                                        // server tells us how long to wait before sending this event again
                                        if (jsonResponse.has("resendAfter")) {
                                            long resendAfter = jsonResponse.getLong("resendAfter");
                                            // save at SharedPreferences
                                            Wappier.sSessionHandler.putLong("resend after period", resendAfter);
                                        } else {
                                            Wappier.sSessionHandler.putLong("resend after period", 3600000);   //by default set to one hour
                                        }
                                        Wappier.sSessionHandler.putLong("sent timestamp", System.currentTimeMillis());
                                        // get the event id and remove from database
                                        db.delete("events", "id = ?", new String[]{clientId});
                                    } else {
                                        Logger2.info("Deleting event with id: " + clientId);
                                        // Any other error code just drops the row and moves on to
                                        // the next answer.
                                        db.delete("events", "id = ?", new String[]{clientId});
                                        continue;
                                    }
                                }
                            }
                            // Reached by a 904, by answers lacking clientId or code, or by
                            // elements with neither key; the run then ends after this batch.
                            send = false;
                        }

                        // every answer handled, go on with the next batch
                        continue;

                    } catch (JSONException e) {

                        // An unparsable reply falls through to send = false below; deletes made
                        // before the failure stay done.
                        e.printStackTrace();
                    }
                }
                else {

                    // Any status other than 200 deletes nothing and ends the run through send =
                    // false below.
                    Logger2.info("quillon server is unavailable. Is it up?");
                }

                send = false;
            }
            else {
                Logger2.debug("No more events to send");
            }
        }

        // Reached when the loop ends; the callback runs on this background thread.
        callback.onCompletedFlush();
    }
}
