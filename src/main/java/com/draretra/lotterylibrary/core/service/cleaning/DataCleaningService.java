/*
 * Background service that deletes stored draws, ticket winnings, statistics and jackpots, for one
 * lottery or for all, in one database transaction, and reports the outcome on the default EventBus
 * as an error or a success event.
 */
package com.draretra.lotterylibrary.core.service.cleaning;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import cleaning.DataCleaningErrorEvent;
import cleaning.DataCleaningSuccessEvent;

import app.db.DatabaseHelper;

import db.draw.DrawDao;

import app.db.stats.LotteryStatsDao;

import ticketwinningdao.TicketWinningDao;
import jackpotdao.JackpotDao;

import org.greenrobot.eventbus.EventBus;

public class DataCleaningService extends IntentService {
	private static final String serviceName = DataCleaningService.class.getName();

	public DataCleaningService() {
		super(serviceName);
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		// A missing extra falls back to -1, which selects the clean-all branch below.
		final short lotteryId = intent.getShortExtra("lottery_id_key", (short) -1);

		final SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
		boolean cleaned = false;
		try {
			// All four tables are cleared in one transaction, so a failure leaves none of them
			// partly cleaned.
			db.beginTransactionNonExclusive();
			// All four DAOs wrap the same database handle, so their deletes join the open
			// transaction.
			final DrawDao drawDao = new DrawDao(db);
			final TicketWinningDao ticketWinningDao = new TicketWinningDao(db);
			final LotteryStatsDao lotteryStatsDao = new LotteryStatsDao(db);
			final JackpotDao jackpotDao = new JackpotDao(db);

			// -1 means no lottery given: clean everything
			if (lotteryId == -1) {
				drawDao.deleteAll();
				ticketWinningDao.deleteAll();
				lotteryStatsDao.deleteAll();
				jackpotDao.deleteAll();
			} else {
				drawDao.deleteByLottery(lotteryId);
				ticketWinningDao.deleteByLotteryId(lotteryId);
				lotteryStatsDao.deleteByLotteryId(lotteryId);
				jackpotDao.deleteByLotteryId(lotteryId);
			}

			db.setTransactionSuccessful();
			cleaned = true;

		} catch (final Exception ex) {
			// The error event goes out before endTransaction; without setTransactionSuccessful the
			// work is rolled back, and no success event follows since cleaned stays false.
			EventBus.getDefault().post(new DataCleaningErrorEvent(ex));
		} finally {
			db.endTransaction();
		}
		// Success is posted once endTransaction has committed the work.
		if (cleaned) {
			EventBus.getDefault().post(new DataCleaningSuccessEvent());
		}
	}
}
