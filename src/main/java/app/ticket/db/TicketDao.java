/*
 * Persists a ticket across the ticket table and its child tables. insert writes the ticket row
 * first, then its draw slots, grids, extras and options under the new id through the other DAOs.
 * load rebuilds the same graph row by row. query and loadAlertsDue only build a WHERE clause with
 * positional arguments for load. The stored winnings are a cent total that updateWinnings
 * recomputes from the draw and extra winning tables.
 */
package app.ticket.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import app.db.winning.DrawWinningDao;
import app.db.winning.ExtraWinningDao;
import app.lottery.Coupon;
import app.lottery.Draw;
import app.lottery.DrawSlot;
import converter.BooleanConverter;
import converter.DateConverter;
import converter.MoneyConverter;
import database.BaseDao;
import lottery.Lottery;
import model.BallSelection;
import storage.items.ItemQuery;

/**
 * Played tickets with their grids, extras, options and draw slots. A ticket's winnings are the
 * sum, in cents, of its draw and extra winnings.
 */
public class TicketDao extends BaseDao<Draw> {

    public TicketDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ticket (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "lottery_id INTEGER NOT NULL, " +
                "note TEXT DEFAULT '', " +
                "start_date INTEGER NOT NULL, " +
                "end_date INTEGER NOT NULL, " +
                "winnings INTEGER NOT NULL DEFAULT 0, " +
                "active INTEGER NOT NULL DEFAULT 1, " +
                "alerted INTEGER NOT NULL DEFAULT 0);");
    }

    /**
     * Selects by lottery ids, a ticket id and a draw id; with a draw id, only the tickets scored
     * for that draw, with that draw's winnings on their grids and extras.
     */
    public List<Draw> query(ItemQuery query) {
        // Starting from the always-true "1" lets each condition be appended as " AND ...", whether
        // none or all of them apply.
        StringBuilder where = new StringBuilder("1");
        List<String> args = new ArrayList<>();
        if (!query.getLotteries().isEmpty()) {
            where.append(" AND lottery_id IN (");
            for (Lottery lottery : query.getLotteries()) {
                where.append(args.isEmpty() ? "?" : ",?");
                args.add(String.valueOf(lottery.getId()));
            }
            where.append(")");
        }
        // -1 means "no ticket filter"; the draw id below uses the same sentinel.
        if (query.getTicketId() != -1) {
            where.append(" AND _id = ?");
            args.add(String.valueOf(query.getTicketId()));
        }
        // Keeps tickets whose start-to-end period covers the date. Both placeholders get the same
        // stored value.
        if (query.getDate() != null) {
            where.append(" AND start_date <= ? AND end_date >= ?");
            args.add(String.valueOf(DateConverter.toStoredValue(query.getDate())));
            args.add(String.valueOf(DateConverter.toStoredValue(query.getDate())));
        }
        // Each slot adds its own EXISTS, so a ticket must take part in every given slot, not just
        // one of them.
        for (DrawSlot slot : query.getSlots()) {
            where.append(" AND EXISTS (SELECT 1 FROM ticket_participation p WHERE p.ticket_id = ticket._id AND p.day = ? AND p.time = ?)");
            args.add(slot.getDay().getName());
            args.add(String.valueOf(slot.getTime().getCode()));
        }
        if (query.isActiveOnly()) {
            where.append(" AND active = 1");
        }
        // Keeps only tickets that already have a winning row for this draw, that is, tickets
        // scored for it.
        if (query.getDrawId() != -1) {
            where.append(" AND EXISTS (SELECT 1 FROM draw_winning w WHERE w.ticket_id = ticket._id AND w.draw_id = ?)");
            args.add(String.valueOf(query.getDrawId()));
        }
        // The arguments were appended in the same order as their placeholders, which positional
        // binding requires.
        return load(where.toString(), args.toArray(new String[0]), query.getLotteries(), query.getDrawId());
    }

    /**
     * Tickets of the lottery that end by the given date and were not alerted yet.
     */
    public List<Draw> loadAlertsDue(Lottery lottery, LocalDate to) {
        List<Lottery> lotteries = new ArrayList<>();
        lotteries.add(lottery);
        // Includes tickets whose end date is already past, not only those ending soon, as long as
        // alerted is still 0.
        return load("lottery_id = ? AND alerted = 0 AND end_date <= ?", new String[]{
                String.valueOf(lottery.getId()), String.valueOf(DateConverter.toStoredValue(to))}, lotteries, -1);
    }

    /**
     * Issues one UPDATE per ticket. A ticket with no stored row just updates zero rows.
     */
    public void markAlerted(List<Draw> tickets) {
        ContentValues values = new ContentValues();
        values.put("alerted", 1);
        for (Draw ticket : tickets) {
            db.update("ticket", values, "_id = ?", new String[]{String.valueOf(ticket.getId())});
        }
    }

    public long insert(Draw ticket) {
        return insert(ticket, -1);
    }

    /**
     * Deletes the stored ticket (its children and winnings cascade) and writes it again under the
     * same id.
     */
    public long replace(Draw ticket) {
        delete(ticket);
        // Reusing the old id keeps the ticket's identity. Its grids and extras get new
        // autoincrement ids, and its winnings stay at 0 until updateWinnings runs.
        return insert(ticket, ticket.getId());
    }

    public void delete(Draw ticket) {
        db.delete("ticket", "_id = ?", new String[]{String.valueOf(ticket.getId())});
    }

    public void updateWinnings(Draw ticket) {
        // Both sums are in cents. For example, 1250 from draw winnings plus 300 from extras stores
        // 1550.
        long total = new DrawWinningDao(db).sumAmountByTicket(ticket.getId())
                + new ExtraWinningDao(db).sumAmountByTicket(ticket.getId());
        ContentValues values = new ContentValues();
        values.put("winnings", total);
        db.update("ticket", values, "_id = ?", new String[]{String.valueOf(ticket.getId())});
    }

    public void updateWinningsAll(List<Draw> tickets) {
        for (Draw ticket : tickets) {
            updateWinnings(ticket);
        }
    }

    private long insert(Draw ticket, long id) {
        ContentValues values = new ContentValues();
        // With -1, SQLite assigns the next AUTOINCREMENT id; any other value forces that id, as
        // replace does.
        if (id != -1) {
            values.put("_id", id);
        }
        values.put("lottery_id", ticket.getGame().getId());
        values.put("note", ticket.getNote());
        values.put("start_date", DateConverter.toStoredValue(ticket.getStartDate()));
        values.put("end_date", DateConverter.toStoredValue(ticket.getEndDate()));
        values.put("active", BooleanConverter.toDatabase(ticket.isActive()));
        // alerted and winnings are left at their defaults of 0, so a replaced ticket counts as not
        // alerted again. The children need this id, so the ticket row is written first; if it
        // fails, insertOrThrow throws before any child is written.
        long ticketId = db.insertOrThrow("ticket", null, values);
        new TicketParticipationDao(db).insertAll(ticketId, ticket.getSlots());
        new TicketGridDao(db).insertAll(ticketId, ticket.getCoupons());
        new TicketExtraDao(db).insertAll(ticketId, ticket.getLines());
        new TicketOptionDao(db).insertAll(ticketId, ticket.getExtraList());
        return ticketId;
    }

    private List<Draw> load(String where, String[] args, List<Lottery> lotteries, long drawId) {
        List<Draw> tickets = new ArrayList<>();
        DrawWinningDao drawWinningDao = new DrawWinningDao(db);
        ExtraWinningDao extraWinningDao = new ExtraWinningDao(db);
        try (Cursor cursor = db.query("ticket", new String[]{"_id", "lottery_id", "note", "start_date",
                "end_date", "winnings", "active"}, where, args, null, null, "start_date DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                Lottery lottery = new Lottery(cursor.getShort(1), "");
                // indexOf compares by equals against the caller's lotteries. On a match, the
                // caller's instance is used; otherwise the ticket gets this placeholder with an
                // empty name.
                int index = lotteries.indexOf(lottery);
                Draw ticket = new Draw(index >= 0 ? lotteries.get(index) : lottery, cursor.getLong(0));
                ticket.setNote(cursor.getString(2));
                ticket.setStartDate(DateConverter.fromMillis(cursor.getLong(3)));
                ticket.setEndDate(DateConverter.fromMillis(cursor.getLong(4)));
                ticket.setAmount(MoneyConverter.fromCents(cursor.getLong(5)));
                ticket.setActive(BooleanConverter.fromDatabase(cursor.getInt(6)));
                // Each ticket runs its own queries for slots, grids (and, per grid, numbers and
                // options), extras and options.
                new TicketParticipationDao(db).load(ticket.getId(), ticket.getSlots());
                ticket.getCoupons().addAll(new TicketGridDao(db).load(ticket.getId()));
                new TicketExtraDao(db).load(ticket.getId(), ticket.getLines());
                new TicketOptionDao(db).load(ticket.getId(), ticket.getExtraList());
                // Only with a draw id: each grid and extra gets that draw's winning filled in, and
                // the ticket amount becomes that draw's sum instead of the stored total.
                if (drawId != -1) {
                    for (Coupon grid : ticket.getCoupons()) {
                        drawWinningDao.findWinning(grid, drawId);
                    }
                    for (BallSelection extra : ticket.getLines()) {
                        extraWinningDao.findExtra(extra, drawId);
                    }
                    ticket.setAmount(MoneyConverter.fromCents(drawWinningDao.sumAmountByTicketAndDraw(ticket.getId(), drawId)
                            + extraWinningDao.sumAmountByTicketAndDraw(ticket.getId(), drawId)));
                }
                tickets.add(ticket);
            }
        }
        return tickets;
    }
}
