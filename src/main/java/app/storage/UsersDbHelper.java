/*
 * Opens the SQLite database with the file name below at schema version 2; both hooks are empty, so
 * creating it or moving from version 1 changes no schema.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public final class UsersDbHelper extends SQLiteOpenHelper {
    public UsersDbHelper(@Nullable Context context) {
        super(context, "__hs_db_helpshift_users", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
