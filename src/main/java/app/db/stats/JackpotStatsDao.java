/*
 * Stores and reads the jackpot rows that belong to one row of the stats table. insertStats writes
 * each JackpotStat under the statId given at construction, storing the date through DateConverter
 * and the amount as cents. loadStats reads the rows for a LotteryStats id, largest amount first,
 * and appends them to that object's jackpot list. The statId field is shared between the two:
 * loadStats overwrites it, so a later insertStats on the same instance writes under the last
 * loaded id.
 */
package app.db.stats;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import stats.LotteryStats;
import stats.JackpotStat;
import database.BaseDao;
import java.util.List;
import converter.DateConverter;
import converter.MoneyConverter;

public class JackpotStatsDao extends BaseDao<JackpotStat> {

    /**
     * Id of the parent stats row; it stays -1 from the one-argument constructor until loadStats
     * replaces it.
     */
    private long statId;


    public JackpotStatsDao(SQLiteDatabase db, long statId) {
        super(db);
        this.statId = statId;
    }

    public JackpotStatsDao(SQLiteDatabase db) {
        // LotteryStatsDao uses this form only for loading, where loadStats sets the id before it
        // is read.
        this(db,-1);
    }


    /**
     * Columns are looked up by name, so the cursor must project date, amount and location; stored
     * millis and cents are turned back into model values.
     */
    private JackpotStat readJackpotStat(Cursor cursor){
        long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
        long amount = cursor.getLong(cursor.getColumnIndexOrThrow("amount"));
        String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));

        return new JackpotStat(
                DateConverter.fromMillis(date),
                MoneyConverter.fromCents(amount),
                location
        );
    }



    public static void createTable(SQLiteDatabase db) {
        String query;
        // The key (stat_id, date, amount) allows one row per date and amount for each stats row,
        // so a repeated pair makes the insert throw a constraint exception.
        query = "CREATE TABLE stats_jackpot (" +
                    "stat_id INTEGER NOT NULL, " +
                    "date INTEGER NOT NULL, " +
                    "amount INTEGER NOT NULL, " +
                    "location TEXT NOT NULL DEFAULT '', " +

                    "PRIMARY KEY (stat_id,date,amount)," +
                    "FOREIGN KEY(stat_id) REFERENCES stats(_id) ON DELETE CASCADE ON UPDATE RESTRICT" +
        ");";

        db.execSQL(query);
    }

    public void insertStats(List<JackpotStat> stats) {
        String statement;

        statement = "INSERT INTO stats_jackpot(stat_id, date, amount, location) " +
                "VALUES (?, ?, ?, ?);";

        // One compiled statement is reused for every row, and try-with-resources closes it even if
        // an execute throws partway through the list.
        try (SQLiteStatement prepared = db.compileStatement(statement)) {
            for(JackpotStat stat: stats){
                // Resets the previous row's values before the new ones are bound.
                prepared.clearBindings();

                prepared.bindLong(1, statId);
                prepared.bindLong(2, DateConverter.toStoredValue(stat.getDate()));
                prepared.bindLong(3, MoneyConverter.toCents(stat.getAmount()));
                // Android's bindString rejects null, so every stat needs a non-null location.
                prepared.bindString(4, stat.getLocation());

                prepared.execute();
            }
        }
    }

    public void loadStats(LotteryStats stat) {
        // Replaces the constructor's id, which makes this instance reusable across several stats
        // rows.
        statId = stat.getId();

        String[] columns =
                new String[]{
                        "date",
                        "amount",
                        "location"
                };

        String selection = "stat_id = ?";
        String[] selectionArgs =
                new String[]{
                        String.valueOf(statId)
                };

        String groupBy = null;
        String having = null;
        String orderBy = "amount DESC, date DESC ";

        Cursor cursor = null;
        try {
            cursor = db.query(
                    "stats_jackpot",
                    columns,
                    selection,
                    selectionArgs,
                    groupBy,
                    having,
                    orderBy);
            // An empty result skips the loop, and rows are appended to the existing list, so
            // loading twice into one object duplicates entries.
            if (cursor.moveToFirst()) {
                do {
                    JackpotStat jackpotStat = readJackpotStat(cursor);
                    stat.getJackpotStats().add(jackpotStat);
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs even when reading a row throws, so the cursor is never left open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
}
