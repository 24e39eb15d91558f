package org.pelrirel.android.v6.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

import app.ui.helpers.AppHelper;

public final class FileUtils {

    /**
     * Queries only the "_data" column and returns its value from the first row, or null when the
     * cursor is null or empty; the cursor is always closed, even when the column lookup throws.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns the directory at the given path, creating it if it doesn't
     * exist. If it can't be created, retries with the path cut off at its
     * last dot.
     *
     * @param path The path of the directory.
     */
    public static File ensureDirectory(String path) {
        // If mkdirs fails and the path has no dot, lastIndexOf returns -1 and substring throws;
        // each retry cuts at the last dot, e.g. "a/b.c.d" tries "a/b.c" and then "a/b".
        File directory = new File(path);
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                int end = path.lastIndexOf(".");
                return ensureDirectory(path.substring(0, end));
            }
        }

        return directory;
    }

    /**
     * Given a directory and a file name return a file object which points to a
     * location inside the directory and has the given name. The name might be
     * altered if a file with such name already exists. If this is the case a
     * suffix is appended to the name witch is comprised of "(n)" where n is the
     * number of duplicate file names. ("gdevfile(5).png" for example)
     *
     * @param dir  The dir in which to find or create the file.
     * @param name The name of the file.
     * @return The actual File object.
     */
    public static File getUniqueFile(File dir, String name, int count) {
        // Count 0 tries the plain name first; a name without a dot gets the suffix at its end
        // once count is above 0.
        String potentialName = name;
        if (count > 0) {
            String message = AppHelper.concatIntAndStrings(count, "(", ")");
            int point = name.lastIndexOf(".");
            if (point < 0) {
                point = name.length();
            }

            // The "(n)" suffix goes before the last dot, so with count 2 "x.png" becomes
            // "x(2).png".
            potentialName = name.substring(0, point) + message
                    + name.substring(point);
        }

        File potentialFile = new File(dir, potentialName);
        if (!potentialFile.exists()) {
            return potentialFile;
        }

        // Each step recurses with the original name, so suffixes never stack; the recursion depth
        // grows with the number of existing duplicates.
        return getUniqueFile(dir, name, count + 1);

    }
}
