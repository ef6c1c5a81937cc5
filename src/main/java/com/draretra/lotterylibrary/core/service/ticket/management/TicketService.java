/*
 * Applies ticket changes on the IntentService worker thread. Each intent carries a change type, a
 * ticket and calculators, and onHandleIntent routes it to insert, update or delete. Insert and
 * update write the ticket in one non-exclusive transaction. They then reload the ticket by the
 * returned id, fetch complete draws with prize breakdowns in its date range, store winnings per
 * coupon and per line, and refresh the stored totals. Delete removes the ticket and then refreshes
 * the totals of its draws. The calculators live in fields set by onHandleIntent, so they are in
 * place before saveResults reads them.
 */
package com.draretra.lotterylibrary.core.service.ticket.management;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.calc.DrawCalculator;
import calculator.ExtraCalculator;

import app.changes.ChangeException;
import app.changes.ChangeHolder;
import app.changes.ChangeType;

import app.db.DatabaseHelper;

import filter.DrawFilter;

import app.model.Draw;

import db.draw.DrawDao;

import model.BallSelection;

import org.greenrobot.eventbus.EventBus;

import app.lottery.Coupon;
import app.lottery.DrawSlot;
import app.lottery.Weekday;

import storage.items.ItemQuery;

import app.ticket.db.TicketDao;

import evaluation.BetEvaluation;
import app.winning.BetResultRecord;
import evaluation.ExtraResult;
import app.winning.ExtraWinning;

import app.db.winning.DrawWinningDao;
import app.db.winning.ExtraWinningDao;

import java.util.List;

public class TicketService extends IntentService {

    private static final String TAG = TicketService.class.getName();

    /**
     * Read from the intent at the start of each onHandleIntent call, and reported in both the
     * success event and the error event.
     */
    private ChangeType action;
    private DrawCalculator drawCalculator;
    /**
     * May be null, and saveResults then writes no extra winnings.
     */
    private ExtraCalculator extraCalculator;

    public TicketService() {
        // Used to name the worker thread, important only for debugging.
        super(TAG);
    }

    /**
     * Shared by insert and update. It reloads the ticket by the id the DAO returned, then loads
     * its draws and writes the winnings, all on the caller's database and transaction.
     */
    private void processTicket(TicketDao dao, long insertResult, SQLiteDatabase db) {
        app.lottery.Draw ticket = loadTicket(dao, insertResult);
        DrawDao drawDao = new DrawDao(db);
        List<Draw> draws = loadDraws(ticket, drawDao);
        saveResults(ticket, draws, db, dao, drawDao);
    }

    /**
     * Finds the draws in the ticket's date range first, then deletes the ticket and asks the draw
     * DAO to recompute winnings for exactly those draws.
     */
    private void deleteTicket(app.lottery.Draw ticket) {
        SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        DrawDao drawDao = new DrawDao(db);
        List<Draw> draws = loadDraws(ticket, drawDao);
        TicketDao dao = new TicketDao(db);
        dao.delete(ticket);
        drawDao.updateWinnings(draws);
    }

    private List<Draw> loadDraws(app.lottery.Draw ticket, DrawDao drawDao) {
        DrawFilter filter = new DrawFilter
                .Builder()
                .lottery(ticket.getGame())
                .completeOnly(true)
                .startDate(ticket.getStartDate())
                .endDate(ticket.getEndDate())
                .withPrizeBreakdown(true)
                .build();
        return drawDao.find(filter);
    }

    /**
     * The first row of the id query is used. An empty result makes get(0) throw, and
     * onHandleIntent turns that into an error event.
     */
    private app.lottery.Draw loadTicket(TicketDao dao, long insertResult) {
        ItemQuery query = new ItemQuery
                .Builder()
                .setTicketId(insertResult)
                .build();
        List<app.lottery.Draw> tickets = dao.query(query);
        return tickets.get(0);
    }

    /**
     * The insert and every winnings write commit together only if processTicket returns normally.
     * Any exception skips setTransactionSuccessful, so endTransaction rolls all of it back.
     */
    private void insertTicket(app.lottery.Draw ticket) {
        SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        try
        {
            db.beginTransactionNonExclusive();
            TicketDao dao = new TicketDao(db);
            long insertResult = dao.insert(ticket);
            processTicket(dao, insertResult, db);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * A draw gets rows only if it is active and its weekday matches one of the ticket's slots. It
     * then gets one winnings row per coupon and, when an extra calculator is set, one extra row
     * per line. The record objects are reused, and their fields are overwritten before each
     * insert. Every loaded draw, matched or not, goes to the final total refresh.
     */
    private void saveResults(app.lottery.Draw ticket, List<Draw> draws, SQLiteDatabase db, TicketDao dao, DrawDao drawDao) {
        DrawWinningDao drawWinningDao = new DrawWinningDao(db);
        BetResultRecord betResult = new BetResultRecord();
        ExtraWinningDao extraWinningDao = new ExtraWinningDao(db);
        ExtraWinning extraWinning = new ExtraWinning();
        for (Draw draw : draws) {
            // Builds a slot from the draw's weekday so that contains can compare it with the
            // ticket's slots.
            Weekday dayOfWeek = Weekday.fromNumber(draw.getDate().getDayOfWeek());
            DrawSlot drawSlot = new DrawSlot(dayOfWeek);
            if (ticket.getSlots().contains(drawSlot) && draw.isActive()) {
                betResult.setDrawId(draw.getId());
                for (Coupon coupon : ticket.getCoupons()) {
                    BetEvaluation result =
                            drawCalculator.calculate(draw, ticket, coupon, this);
                    betResult.setTicketId(ticket.getId());
                    betResult.setGridId(coupon.getId());
                    betResult.setRankDetails(result.getRankDetails());
                    betResult.setAmount(result.getAmount());
                    drawWinningDao.insertWinning(betResult);
                }
                extraWinning.setDrawId(draw.getId());

                if (extraCalculator != null) {
                    for (BallSelection line : ticket.getLines()) {
                        ExtraResult result = extraCalculator.calculate(draw, line);
                        extraWinning.setTicketId(ticket.getId());
                        extraWinning.setExtraId(line.getId());
                        extraWinning.setAmount(result.getAmount());
                        extraWinningDao.insertExtra(extraWinning);
                    }
                }
            }
        }
        dao.updateWinnings(ticket);
        drawDao.updateWinnings(draws);
    }

    /**
     * Same transactional flow as insertTicket, except that replace supplies the id used to reload
     * the ticket.
     */
    private void updateTicket(app.lottery.Draw ticket) {
        SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        try
        {
            db.beginTransactionNonExclusive();
            TicketDao dao = new TicketDao(db);
            long updateResult = dao.replace(ticket);
            processTicket(dao, updateResult, db);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * The IntentService calls this method from the default worker thread with
     * the intent that started the service. When this method returns, IntentService
     * stops the service, as appropriate.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Unpack parameters.
            action = (ChangeType) intent.getSerializableExtra("action_key");
            drawCalculator = intent.getParcelableExtra("draw_calculator_key");
            extraCalculator = intent.getParcelableExtra("extra_calculator_key");

            //ticket data
            app.lottery.Draw ticket = intent.getParcelableExtra("ticket_key");

            // A missing action makes the switch throw, which ends in the error event. Any other
            // action does nothing but still posts the success event.
            switch (action) {
                case INSERT:
                    insertTicket(ticket);
                    break;
                case UPDATE:
                    updateTicket(ticket);
                    break;
                case DELETE:
                    deleteTicket(ticket);
                    break;
                default:
                    break;
            }
            // Reached only when the chosen operation returned normally. Any exception goes to the
            // catch instead and is posted as a ChangeException.
            EventBus.getDefault().post(new ChangeHolder(action));
        } catch (Exception e) {
            EventBus.getDefault().post(new ChangeException(action, e));
        }
    }
}
