/*
 * Background service that deletes one lottery's draws after a given date in a transaction, then
 * posts a sticky success or error event on the default EventBus.
 */
package com.draretra.lotterylibrary.core.service.draw;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHelper;

import db.draw.DrawDao;

import events.DeleteDrawErrorEvent;
import events.DeleteDrawSuccessEvent;

import lottery.Lottery;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

import converter.DateConverter;

public class DeleteDrawService extends IntentService {
	private static final String serviceName = DeleteDrawService.class.getName();
	/**
	 * Filled by readExtras and read by deleteDraw, so readExtras must run first.
	 */
	private Lottery lottery;
	private LocalDate dateAfterDelete;

	public DeleteDrawService() {
		super(serviceName);
	}

	private void deleteDraw() {
		final SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
		final DrawDao drawDao = new DrawDao(db);
		try {
			db.beginTransactionNonExclusive();
			drawDao.deleteAfter(lottery.getId(), dateAfterDelete);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void readExtras(final Intent intent) {
		lottery = intent.getParcelableExtra("lottery_key");
		// A missing date extra reaches the converter as -1 milliseconds.
		dateAfterDelete = DateConverter.fromMillis(intent.getLongExtra("date_after_delete_key", -1L));
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		try {
			readExtras(intent);
			deleteDraw();
			// Sticky posting keeps the event for subscribers that register after the service has
			// finished.
			EventBus.getDefault().postSticky(new DeleteDrawSuccessEvent());
		} catch(final Exception e) {
			// Any failure, in reading extras or in the delete, becomes an error event; by then the
			// transaction has been rolled back.
			EventBus.getDefault().postSticky(new DeleteDrawErrorEvent(e));
		}
	}
}
