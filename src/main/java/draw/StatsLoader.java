/*
 * Loads lottery statistics that match a StatsQuery on a background thread by running a
 * LotteryStatsDao against a readable database.
 */
package draw;

import android.content.Context;

import app.db.DatabaseHelper;
import app.db.stats.LotteryStatsDao;
import stats.LotteryStats;
import loader.BaseLoader;

import java.util.List;

public class StatsLoader extends BaseLoader<List<LotteryStats>> {
    private final DatabaseHelper database;
    private final StatsQuery filter;

    public StatsLoader(Context context, StatsQuery filter) {
        super(context);
        // The database helper is obtained through the application context, not through the context
        // passed in.
        database = DatabaseHelper.getInstance(context.getApplicationContext());
        this.filter = filter;
    }

    @Override
    protected List<LotteryStats> loadInBackground() {
        // A new DAO is built on each load over the database returned by getReadableDatabase.
        LotteryStatsDao statsDao = new LotteryStatsDao(database.getReadableDatabase());
        return statsDao.loadStats(filter);
    }
}
