/*
 * Stores ruler records in SQLite through one cached open helper bound to the application context.
 * Inserting, updating, listing, checking names and deleting all go through getDbHelper. Each write
 * stamps the row's time with the current clock.
 */
package util;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.fenvaro.dalledor1.R;

import model.RulerRecord;

/**
 * The records store: table ruler in ruler.db, keyed by name.
 */
public final class ContextUtils {
    private static SQLiteOpenHelper dbHelper;
    /**
     * Kept so getDbHelper can tell when a different application context asks and rebuild the
     * helper.
     */
    private static Context dbContext;

    private ContextUtils() {
    }

    public static Application getApplication(Context context) {
        return (Application) context.getApplicationContext();
    }

    public static synchronized SQLiteOpenHelper getDbHelper(Context context) {
        // The helper is rebuilt, after closing the old one, only on the first call or when the
        // application context differs.
        if (dbHelper == null || dbContext != context.getApplicationContext()) {
            if (dbHelper != null) {
                dbHelper.close();
            }
            dbContext = context.getApplicationContext();
            // Schema version 1 with an empty onUpgrade; any column change needs a version bump and
            // upgrade code.
            dbHelper = new SQLiteOpenHelper(context.getApplicationContext(), "ruler.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // name is UNIQUE, so inserting a name that already exists fails.
                    db.execSQL("CREATE TABLE ruler(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE NOT NULL, model TEXT,"
                            + " type INTEGER, w REAL, h REAL, unit TEXT, time INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return dbHelper;
    }

    private static ContentValues values(String name, String json, int type, float w, float h, String unit) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("model", json);
        values.put("type", type);
        values.put("w", w);
        values.put("h", h);
        values.put("unit", unit);
        // Every insert and update sets time to now, so updating a record also refreshes its time.
        values.put("time", System.currentTimeMillis());
        return values;
    }

    public static boolean insertModel(Context context, String name, String json, int type, float w, float h, String unit) {
        // SQLiteDatabase.insert returns -1 on failure, including a duplicate name, which becomes
        // false here.
        return getDbHelper(context).getWritableDatabase().insert("ruler", null, values(name, json, type, w, h, unit)) != -1;
    }

    public static boolean updateModel(Context context, String name, String json, int type, float w, float h, String unit) {
        // RulerActivity passes its modelName, which is null when no model_name extra came in.
        if (name == null) {
            return false;
        }
        // Matches on name and rewrites it with the same value; false when no row has that name.
        return getDbHelper(context).getWritableDatabase()
                .update("ruler", values(name, json, type, w, h, unit), "name=?", new String[]{name}) > 0;
    }

    public static boolean isNameRepeated(Context context, String name) {
        try (Cursor cursor = getDbHelper(context).getReadableDatabase()
                .rawQuery("SELECT 1 FROM ruler WHERE name=?", new String[]{name})) {
            // True when at least one row has this name.
            return cursor.moveToFirst();
        }
    }

    public static List<RulerRecord> getRulers(Context context) {
        List<RulerRecord> list = new ArrayList<>();
        try (Cursor cursor = getDbHelper(context).getReadableDatabase()
                .rawQuery("SELECT id, name, model, type, w, h, unit, time FROM ruler", null)) {
            while (cursor.moveToNext()) {
                RulerRecord record = new RulerRecord();
                record.id = cursor.getLong(0);
                record.name = cursor.getString(1);
                record.model = cursor.getString(2);
                record.type = cursor.getInt(3);
                record.w = cursor.getFloat(4);
                record.h = cursor.getFloat(5);
                record.unit = cursor.getString(6);
                record.time = cursor.getLong(7);
                list.add(record);
            }
        }
        return list;
    }

    public static boolean deleteRecords(Context context, String... names) {
        // With null or no names it returns before touching the database.
        if (names == null || names.length == 0) {
            return false;
        }
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // One placeholder per name, for example three names give "name IN (?,?,?)"; the result
            // is true when at least one row was deleted.
            marks.append(i == 0 ? "?" : ",?");
        }
        return getDbHelper(context).getWritableDatabase().delete("ruler", "name IN (" + marks + ")", names) > 0;
    }

    /**
     * A default record name: the type's label and the current date and time.
     */
    public static String defaultEditValue(Context context, int type) {
        int label;
        switch (type) {
            // Type 1 and type 2 have their own labels; any other value, including 0, gets the
            // protractor label.
            case 1 -> label = R.string.bubble_level_ruler;
            case 2 -> label = R.string.bubble_level_ruler_2d;
            default -> label = R.string.protractor;
        }
        // The pattern is the year, month and day, an underscore, then hours, minutes and seconds
        // on a 24-hour clock; Locale.US keeps the digits ASCII whatever the device language.
        return context.getString(label) + " " + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
