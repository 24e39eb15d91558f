// Stand-in for the Wappier SDK 1.3.4 class missing from the tree (sdk.wappier.com.database.EventDatabase): the events table, in the column order EventSender reads.
package sdk.wappier.com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventDatabase extends SQLiteOpenHelper {
    private static EventDatabase instance;

    private EventDatabase(Context context) {
        super(context, "wappier_events.db", null, 1);
    }

    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new EventDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, action TEXT, time TEXT,"
                + " revenue TEXT, product_type TEXT, currency_code TEXT, receipt_id TEXT, purchase_data TEXT,"
                + " download_timestamp TEXT, first_timestamp TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
