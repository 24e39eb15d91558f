/*
 * Opens the SQLite database with the file name below at schema version 1; both hooks are empty, so
 * creating or upgrading it adds no tables.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class KeyValueDbHelper extends SQLiteOpenHelper {
    public KeyValueDbHelper(Context context) {
        super(context, "__hs__db_support_key_values", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
