/*
 * Manages the parent stats table, which holds one summary row per lottery. insertLotteryStats
 * writes that row first, then passes its generated id to JackpotStatsDao and NumberStatsDao so
 * they can write the child rows. loadStats reads stats rows for a query's lotteries and, on
 * request, fills each one's jackpot and number lists through the same two DAOs. It reads only when
 * the query names exactly one lottery.
 */
package app.db.stats;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import lottery.Lottery;
import stats.LotteryStats;
import com.draretra.lotterylibrary.core.exception.CoreLotteryLibException;
import database.BaseDao;
import java.util.ArrayList;
import java.util.List;
import draw.StatsQuery;
import converter.DateConverter;

public class LotteryStatsDao extends BaseDao<LotteryStats> {

    public LotteryStatsDao(SQLiteDatabase db) {
        super(db);
    }


    /**
     * The ids are joined straight into the SQL text; for lotteries 3 and 7 this gives "WHERE
     * lottery_id IN (3,7)". An empty list adds no WHERE clause, so every stats row is selected.
     */
    private String buildSelectQuery(StatsQuery query){
        String sql =  "SELECT _id, lottery_id, stats_from, processed_count, last_update_stats, last_update_local" +
                           " FROM stats";

        if(query.getLotteries().size()>0)
            sql += " WHERE lottery_id IN (" + joinLotteryIds(query.getLotteries()) +")";

        return sql;
    }


    /**
     * indexOf finds the list entry equal to a probe Lottery built from the stored id; if no entry
     * matches, indexOf gives -1 and get throws.
     */
    private LotteryStats readLotteryStats(Cursor cursor, List<Lottery> lotteries){
        //find the right lottery from list
        short lotteryId = cursor.getShort(cursor.getColumnIndexOrThrow("lottery_id"));
        Lottery lottery = lotteries.get(lotteries.indexOf( new Lottery(lotteryId,"")));

        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

        LotteryStats stats = new LotteryStats(lottery,id);

        stats.setStatsFrom(DateConverter.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("stats_from"))));
        stats.setProcessedCount(cursor.getInt(cursor.getColumnIndexOrThrow("processed_count")));
        stats.setLastUpdateStats(DateConverter.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("last_update_stats"))));
        stats.setLastUpdateLocal(DateConverter.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow("last_update_local"))));

        return stats;
    }






    /**
     * Comma-separates ids without a trailing comma, e.g. 3, 7, 9 becomes "3,7,9".
     */
    private String joinLotteryIds(List<Lottery> lotteries){
        StringBuilder b = new StringBuilder();
        for(Lottery lottery: lotteries){
            if(b.length() > 0) b.append(",");
            b.append(lottery.getId());
        }
        return b.toString();
    }


    public static void createTable(SQLiteDatabase db) {
        String query;
        // UNIQUE (lottery_id) allows a single stats row per lottery, and the child tables point at
        // _id.
        query = "CREATE TABLE stats (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "lottery_id INTEGER NOT NULL, " +
                "stats_from INTEGER NOT NULL, " +
                "processed_count INTEGER NOT NULL DEFAULT 0, " +
                "last_update_stats INTEGER NOT NULL, " +
                "last_update_local INTEGER NOT NULL, " +

                "UNIQUE (lottery_id)" +
        ");";

        db.execSQL(query);
    }




    /**
     * Child jackpot and number rows go through their ON DELETE CASCADE keys, which SQLite applies
     * only when foreign key support is on for the connection.
     */
    public void deleteAll() {
        db.delete("stats", null, null);
    }

    public void deleteByLotteryId(short lotteryId) {
        String whereClause = "lottery_id = ? ";
        db.delete("stats", whereClause, new String[]{String.valueOf(lotteryId)});
    }

    /**
     * The parent row has to be inserted first, because the child DAOs need its generated id as
     * their stat_id.
     */
    public long insertLotteryStats(LotteryStats stat) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("lottery_id", stat.getLottery().getId());
        contentValues.put("stats_from", DateConverter.toStoredValue(stat.getStatsFrom()));
        contentValues.put("processed_count", stat.getProcessedCount());
        contentValues.put("last_update_stats", DateConverter.toStoredValue(stat.getLastUpdateStats()));
        contentValues.put("last_update_local", DateConverter.toStoredValue(stat.getLastUpdateLocal()));

        // Throws instead of returning -1, for example on a second row for the same lottery, so no
        // children get written under an invalid id.
        long id = db.insertOrThrow("stats",null,contentValues);

        //insert jackpot stats
        new JackpotStatsDao(db,id)
                .insertStats(stat.getJackpotStats());

        //insert number stats
        new NumberStatsDao(db,id)
                .insertStats(stat.getNumberStats());


       return id;
    }


    /**
     * Inserts each entry separately; an exception stops the loop, and entries already inserted
     * stay.
     */
    public void insertAllLotteryStats(List<LotteryStats> stats) {
        for(LotteryStats stat: stats)
            insertLotteryStats(stat);
    }


    /**
     * Any other lottery count prints a stack trace and returns an empty list, so callers cannot
     * tell that case apart from "no stats stored".
     */
    public List<LotteryStats> loadStats(StatsQuery query) {
        //expecting to read the for one lottery only at the time
        if(query.getLotteries().size()== 1) {
            List<LotteryStats> results = new ArrayList<>();
            Cursor cursor = null;

            String statement = buildSelectQuery(query);

            try {
                cursor = db.rawQuery(statement,null);

                if (cursor.moveToFirst()) {
                    // Both child DAOs are created once and reused for every row, because their
                    // loadStats sets their statId from each row in turn.
                    JackpotStatsDao jackpotStatsDao = new JackpotStatsDao(db);
                    NumberStatsDao numberStatsDao = new NumberStatsDao(db);


                    do {
                        // The query's own lottery list is used to resolve lottery_id back to a
                        // Lottery object.
                        LotteryStats stat = readLotteryStats(cursor,query.getLotteries());

                        if(query.isWithJackpotStats())
                            jackpotStatsDao.loadStats(stat);

                        if(query.isWithNumberStats())
                            numberStatsDao.loadStats(stat);

                        results.add(stat);

                    } while (cursor.moveToNext());
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return results;
        }
        else{
            //make sure that we read only one lottery  the time
            try {
                // The exception is thrown and caught straight away, so its only effect is the
                // printed stack trace.
                throw new CoreLotteryLibException("Read function is working for one lottery only.The List implementation is just in case we need to read more that one lottery at the time.");
            } catch (CoreLotteryLibException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }
    }
}
