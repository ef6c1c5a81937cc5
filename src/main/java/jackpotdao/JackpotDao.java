/*
 * Stores and reads announced jackpots in the jackpot table, keyed by lottery id and draw date.
 * Dates and amounts go through DateConverter and MoneyConverter when written and when read, so
 * amounts are stored as whole cents. The database handle comes from BaseDao through the
 * constructor.
 */
package jackpotdao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import converter.DateConverter;
import converter.MoneyConverter;
import database.BaseDao;
import lottery.Lottery;
import pricing.Quote;

/**
 * The announced jackpot of each lottery per draw date (amounts in cents).
 */
public class JackpotDao extends BaseDao<Quote> {

    public JackpotDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        // The composite primary key allows one row per lottery and date, and insertAll's replace
        // policy depends on that key.
        db.execSQL("CREATE TABLE jackpot ("
                + "lottery_id INTEGER NOT NULL, "
                + "draw_date INTEGER NOT NULL, "
                + "amount INTEGER NOT NULL, "
                + "PRIMARY KEY (lottery_id,draw_date));");
    }

    /**
     * A jackpot fetched again for the same lottery and date replaces the stored one.
     */
    public void insertAll(List<Quote> jackpots) {
        // Each quote is written separately; an empty list writes nothing.
        for (Quote quote : jackpots) {
            ContentValues values = new ContentValues();
            values.put("lottery_id", quote.getLottery().getId());
            values.put("draw_date", DateConverter.toStoredValue(quote.getDate()));
            values.put("amount", MoneyConverter.toCents(quote.getAmount()));
            db.insertWithOnConflict("jackpot", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void deleteAll() {
        db.delete("jackpot", null, null);
    }

    public void deleteByLotteryId(short lotteryId) {
        // The id is bound as a string, and SQLite converts it to the INTEGER column's type before
        // comparing.
        db.delete("jackpot", "lottery_id = ?", new String[]{String.valueOf(lotteryId)});
    }

    public List<Quote> loadLatest(Lottery lottery) {
        List<Quote> quotes = new ArrayList<>();
        try (Cursor cursor = db.query("jackpot", new String[]{"draw_date", "amount"}, "lottery_id = ?",
                new String[]{String.valueOf(lottery.getId())}, null, null, "draw_date DESC", "1")) {
            while (cursor.moveToNext()) {
                Quote quote = new Quote(lottery);
                quote.setDate(DateConverter.fromMillis(cursor.getLong(0)));
                quote.setAmount(MoneyConverter.fromCents(cursor.getLong(1)));
                quotes.add(quote);
            }
        }
        return quotes;
    }
}
