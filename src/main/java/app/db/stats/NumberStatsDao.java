/*
 * Stores and reads per-number counts that belong to one stats row. insertStats writes each
 * NumberStat under the statId given at construction, storing its type as a numeric code. loadStats
 * reads a stats row's numbers, ordered by type and then by number, and appends them to its number
 * list. As in the jackpot DAO, loadStats overwrites the shared statId, so a later insert on the
 * same instance uses the last loaded id.
 */
package app.db.stats;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import stats.LotteryStats;
import stats.NumberStat;
import database.BaseDao;
import java.util.List;
import converter.DateConverter;
import model.NumberType;

public class NumberStatsDao extends BaseDao<NumberStat> {

    /**
     * Parent stats._id; it is -1 until set by the constructor or by loadStats.
     */
    private long statId;

    public NumberStatsDao(SQLiteDatabase db, long statId) {
        super(db);
        this.statId = statId;
    }

    public NumberStatsDao(SQLiteDatabase db) {
        // Intended for loading, since loadStats replaces the -1 before querying.
        this(db,-1);
    }


    /**
     * The type code read from the row is turned back into a NumberType, and the last_seen millis
     * into a date value.
     */
    private NumberStat readNumberStat(Cursor cursor) {
        NumberStat number = new NumberStat();

        number.setNumber(cursor.getShort(cursor.getColumnIndexOrThrow("number")));
        number.setNumberType(NumberType.fromCode(cursor.getShort(cursor.getColumnIndexOrThrow("number_type"))));
        number.setSeenCount(cursor.getInt(cursor.getColumnIndexOrThrow("seen_count")));
        number.setLastSeen(DateConverter.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("last_seen"))));

        return number;
    }


    public static void createTable(SQLiteDatabase db) {
        String query;
        // The key (stat_id, number_type, number) lets one value appear once per type, so the same
        // number can have both a normal and a special row.
        query = "CREATE TABLE stats_number (" +
                "stat_id INTEGER NOT NULL, " +
                "number_type INTEGER NOT NULL, " +
                "number INTEGER NOT NULL, " +
                "seen_count INTEGER NOT NULL, " +
                "last_seen INTEGER NOT NULL, " +
                "PRIMARY KEY (stat_id,number_type,number)," +
                "FOREIGN KEY(stat_id) REFERENCES stats(_id) ON DELETE CASCADE ON UPDATE RESTRICT" +
        ");";

        db.execSQL(query);
    }


    public void insertStats(List<NumberStat> stats) {
        String statement;
        statement =
                "INSERT INTO stats_number(stat_id, number_type, number, seen_count, last_seen) " +
                "VALUES (?, ?, ?, ?, ?);";

        // The compiled statement is closed by try-with-resources after all rows, or when an
        // execute throws.
        try (SQLiteStatement prepared = db.compileStatement(statement)) {
            for(NumberStat number: stats){
                prepared.clearBindings();

                prepared.bindLong(1, statId);
                // The code stored here must be one that NumberType.fromCode can map back when the
                // row is read.
                prepared.bindLong(2, number.getNumberType().getCode());
                prepared.bindLong(3, number.getNumber());
                prepared.bindLong(4, number.getSeenCount());
                prepared.bindLong(5, DateConverter.toStoredValue(number.getLastSeen()));

                prepared.execute();
            }
        }
    }





    public void loadStats(LotteryStats stats) {
        // Switches this instance to the given stats row before the id is bound as the query
        // argument.
        statId = stats.getId();

        String[] columns =
                new String[]{
                        "number_type",
                        "number",
                        "seen_count",
                        "last_seen",
                };

        String selection = "stat_id = ?";
        String[] selectionArgs =
                new String[]{
                        String.valueOf(statId)
                };

        String groupBy = null;
        String having = null;
        // Groups numbers by type, then sorts each group by ascending value, e.g. type 0 numbers 1,
        // 5, 12 before any type 1 numbers.
        String orderBy = "number_type ASC, number ASC ";

        Cursor cursor = null;
        try {
            cursor = db.query(
                    "stats_number",
                    columns,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    orderBy );
            // No rows leaves the list unchanged; found rows are appended, not substituted.
            if (cursor.moveToFirst()) {
                do {
                    NumberStat number = readNumberStat(cursor);
                    stats.getNumberStats().add(number);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
