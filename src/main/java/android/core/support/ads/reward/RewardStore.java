/*
 * Keeps one row per placement id in the SQLite table records, with columns in the fixed order
 * placement_id, load_count, click_count, start_time, daily_count. findRecord reads a row into a
 * RewardRecord by those column positions, and insertRecord and updateRecord write all five fields
 * through values(). Callers choose between insert and update: findRecord returns null when no row
 * exists, and a second insert of the same id conflicts with the primary key.
 */
package android.core.support.ads.reward;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One record per placement of the capped networks: how often it loaded and was clicked, when its cooldown began and
 * its show count.
 */
public class RewardStore extends SQLiteOpenHelper {

    private static final String TABLE = "records";
    private static RewardStore instance;
    private final Context context;

    public static class RewardRecord {
        public String placementId;
        public int loadCount;
        public int clickCount;
        public long startTime;
        public int dailyCount;
    }

    private RewardStore(Context context) {
        // Database version 1, so onCreate runs only when the database file is first created.
        super(context, "ad_records.db", null, 1);
        this.context = context;
    }

    public static synchronized RewardStore from(Context context) {
        // A new helper is made only when none exists or the application context differs; the store
        // always holds the application context, never the activity passed in.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RewardStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (placement_id TEXT PRIMARY KEY, load_count INTEGER, click_count INTEGER,"
                + " start_time INTEGER, daily_count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public RewardRecord findRecord(String placementId) {
        try (Cursor c = getReadableDatabase().query(TABLE, null, "placement_id = ?", new String[]{placementId},
                null, null, null)) {
            // No row for the id yields null rather than an empty record.
            if (!c.moveToFirst()) {
                return null;
            }
            RewardRecord record = new RewardRecord();
            // Columns are read by index, relying on a query with null columns returning them in
            // table order.
            record.placementId = c.getString(0);
            record.loadCount = c.getInt(1);
            record.clickCount = c.getInt(2);
            record.startTime = c.getLong(3);
            record.dailyCount = c.getInt(4);
            return record;
        }
    }

    public void insertRecord(RewardRecord record) {
        getWritableDatabase().insert(TABLE, null, values(record));
    }

    public void updateRecord(RewardRecord record) {
        // Updating an id that has no row changes nothing; it does not insert one.
        getWritableDatabase().update(TABLE, values(record), "placement_id = ?", new String[]{record.placementId});
    }

    private static ContentValues values(RewardRecord record) {
        ContentValues values = new ContentValues();
        values.put("placement_id", record.placementId);
        values.put("load_count", record.loadCount);
        values.put("click_count", record.clickCount);
        values.put("start_time", record.startTime);
        values.put("daily_count", record.dailyCount);
        return values;
    }
}
