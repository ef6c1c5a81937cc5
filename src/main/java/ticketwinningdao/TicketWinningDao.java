package ticketwinningdao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.BaseDao;

/**
 * Clears the winnings stored on tickets once the draws they came from are deleted (the winning
 * rows themselves go with the draws through ON DELETE CASCADE).
 */
public class TicketWinningDao extends BaseDao<Void> {

    public TicketWinningDao(SQLiteDatabase db) {
        super(db);
    }

    public void deleteAll() {
        // A null where clause resets winnings on every ticket row to 0; rows are kept.
        db.update("ticket", cleared(), null, null);
    }

    public void deleteByLotteryId(short lotteryId) {
        // Only tickets of the given lottery are reset.
        db.update("ticket", cleared(), "lottery_id = ?", new String[]{String.valueOf(lotteryId)});
    }

    private static ContentValues cleared() {
        ContentValues values = new ContentValues();
        values.put("winnings", 0);
        return values;
    }
}
