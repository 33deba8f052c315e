/*
 * Builds the prayers database from a bundled SQL script the first time it is opened, then serves
 * the whole list and single prayer texts from it. Each query opens a readable database, reads its
 * cursor, then closes the cursor and the helper, so no connection stays open between calls.
 */
package com.cyretor.stjosephprayers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the prayers from the database, which is built at its first open
 * from assets/prayers.sql (one statement a line).
 * @see SQLiteOpenHelper
 */
public class SQLiteDataBaseHelper extends SQLiteOpenHelper {
    private Context mContext;

    public SQLiteDataBaseHelper(Context context) {
        // The file is prayers.db at version 1, and onCreate runs only when that file does not yet
        // exist.
        super(context, "prayers.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(mContext.getAssets().open("prayers.sql"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped, and every other line must be one complete statement
                // because execSQL runs exactly one.
                if (line.trim().length() > 0) {
                    db.execSQL(line);
                }
            }
            reader.close();
        } catch (IOException e) {
            // Rethrown unchecked because onCreate cannot declare IOException, so a missing or
            // unreadable script makes the first open fail.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return every prayer, in id order
     */
    public ArrayList<SJPPrayer> getPrayers() {
        ArrayList<SJPPrayer> prayers = new ArrayList<SJPPrayer>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, prayer FROM prayers ORDER BY id", null);
        while (cursor.moveToNext()) {
            prayers.add(new SJPPrayer(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        // Closing the helper releases the database after every call, and the next
        // getReadableDatabase opens it again.
        close();
        return prayers;
    }

    /**
     * @param id the prayer's id
     * @return the text of that prayer, or null when there is none
     */
    public String getPrayer(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT prayer FROM prayers WHERE id = ?",
                new String[] { String.valueOf(id) });
        String prayer = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        close();
        return prayer;
    }
}
