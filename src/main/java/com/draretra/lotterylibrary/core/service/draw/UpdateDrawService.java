/*
 * Downloads a lottery's draw results, stores them and computes ticket winnings. onHandleIntent
 * builds the request URL from the intent and the latest stored draw, reads the calculators from
 * the intent, then fetchDraws gets a JSON array through Volley, Gson maps it to DrawJsonModel
 * objects and the convert methods to Draw objects, and saveDraws replaces incomplete draws and
 * stores winnings in one transaction. keepDraws then trims old draws, and the outcome goes out as
 * a sticky EventBus event. The fields carry state between these steps, so buildUrl must run before
 * anything reading lottery or lastDrawDate.
 */
package com.draretra.lotterylibrary.core.service.draw;

import android.app.IntentService;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.calc.DateCalculator;
import app.calc.DrawCalculator;

import calculator.ExtraCalculator;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.draretra.calvoro.R;
import com.draretra.lotterylibrary.core.gson.LocalDateConverter;
import com.draretra.lotterylibrary.core.service.draw.jsonModel.AdditionalGameJsonModel;
import com.draretra.lotterylibrary.core.service.draw.jsonModel.AdditionalGamePrizeBreakdownJsonModel;
import com.draretra.lotterylibrary.core.service.draw.jsonModel.DrawExtraJsonModel;
import com.draretra.lotterylibrary.core.service.draw.jsonModel.DrawJsonModel;
import com.draretra.lotterylibrary.core.service.draw.jsonModel.DrawNumberJsonModel;
import com.draretra.lotterylibrary.core.service.draw.jsonModel.DrawPrizeBreakdownJsonModel;

import app.db.DatabaseHelper;

import app.model.BetLine;
import app.model.Draw;

import db.draw.DrawDao;

import evaluation.BetEvaluation;
import app.winning.BetResultRecord;
import evaluation.ExtraResult;
import app.winning.ExtraWinning;

import events.DrawOrder;
import events.UpdateDrawErrorEvent;
import events.UpdateDrawSuccessEvent;

import filter.DrawFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import lottery.Lottery;

import model.BallSelection;
import model.DrawNumber;
import model.NumberType;

import org.joda.time.LocalDate;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import prize.Prize;
import prize.PrizeGroup;

import app.lottery.Coupon;
import app.lottery.DrawSlot;
import app.lottery.Weekday;

import storage.items.ItemQuery;

import app.ticket.db.TicketDao;

import app.db.winning.DrawWinningDao;
import app.db.winning.ExtraWinningDao;

public class UpdateDrawService extends IntentService {
	private static final String serviceName = UpdateDrawService.class.getName();
	/**
	 * Set in onHandleIntent from intent extras; a null date calculator disables keepDraws and a
	 * null extra calculator skips extra winnings.
	 */
	private DateCalculator drawDateCalculator;
	private DrawCalculator drawCalculator;
	private ExtraCalculator extraCalculator;
	private Lottery lottery;
	/**
	 * Latest stored draw date as read in buildUrl, before new draws are saved; null when none is
	 * stored.
	 */
	private LocalDate lastDrawDate;

	public UpdateDrawService() {
		super(serviceName);
	}

	private void convertAdditionalGames(final AdditionalGameJsonModel[] jsonAdditionalGames, final List<PrizeGroup> additionalGames) {
		// A null array throws at this check, and the exception ends up as an error event in
		// onHandleIntent.
		if (jsonAdditionalGames.length > 0) {
			for (final AdditionalGameJsonModel jsonAdditionalGame : jsonAdditionalGames) {
				final PrizeGroup prizeGroup = new PrizeGroup();
				prizeGroup.setCode(jsonAdditionalGame.gameCode);
				prizeGroup.setValue(jsonAdditionalGame.resultValue);
				// Each JSON game becomes one PrizeGroup with one Prize per breakdown entry,
				// appended to the draw's list.
				for (final AdditionalGamePrizeBreakdownJsonModel jsonAdditionalGamePrizeBreakdown : jsonAdditionalGame.prizeBreakdown) {
					final Prize prize = new Prize();
					prize.setAmount(jsonAdditionalGamePrizeBreakdown.amount);
					prize.setRank(jsonAdditionalGamePrizeBreakdown.rank);
					prize.setNbWinner(jsonAdditionalGamePrizeBreakdown.winners);
					prizeGroup.getPrizes().add(prize);
				}
				additionalGames.add(prizeGroup);
			}
		}
	}

	private void convertExtras(final DrawExtraJsonModel[] jsonDrawExtras, final List<BallSelection> extras) {
		if (jsonDrawExtras.length > 0) {
			for (final DrawExtraJsonModel jsonDrawExtra : jsonDrawExtras) {
				// A comma-separated value gives one selection per piece, all keyed by the same
				// code: code K with value "a,b" yields (K, "a") and (K, "b"); spaces are kept and
				// split drops trailing empty pieces.
				final String[] numbers = jsonDrawExtra.value.split(",");
				for (final String number : numbers) {
					final BallSelection extra = new BallSelection();
					extra.setKey(jsonDrawExtra.code);
					extra.setLabel(number);
					extras.add(extra);
				}
			}
		}
	}

	private void convertNumbers(final DrawNumberJsonModel[] jsonDrawNumbers, final List<DrawNumber> numbers) {
		if (jsonDrawNumbers.length > 0) {
			for (final DrawNumberJsonModel jsonDrawNumber : jsonDrawNumbers) {
				// Each JSON entry lists several numbers of one type, so each number gets its own
				// DrawNumber: type 2 with [3, 9] yields two SPECIAL numbers.
				for (final short value : jsonDrawNumber.number) {
					final DrawNumber number = new DrawNumber();
					number.setNumber(value);
					// Type codes other than 1, 2 and 3 leave the type unset, yet the number is
					// still added.
					switch (jsonDrawNumber.type) {
					case 1:
						number.setType(NumberType.NORMAL);
						break;

					case 2:
						number.setType(NumberType.SPECIAL);
						break;

					case 3:
						number.setType(NumberType.REFUND);
						break;
					}
					numbers.add(number);
				}
			}
		}
	}

	private void convertPrizes(final DrawPrizeBreakdownJsonModel[] jsonDrawPrizeBreakdowns, final List<BetLine> lines) {
		if (jsonDrawPrizeBreakdowns.length > 0) {
			for (final DrawPrizeBreakdownJsonModel jsonPrize : jsonDrawPrizeBreakdowns) {
				final BetLine line = new BetLine();
				line.setAmount(jsonPrize.amount);
				line.setRank(jsonPrize.rank);
				line.setQuantity(jsonPrize.winners);
				// The per-country winner count is stored in the line's bonus field.
				line.setBonus(jsonPrize.winnersCountry);
				lines.add(line);
			}
		}
	}

	private List<app.lottery.Draw> loadTicketsForDate(final TicketDao ticketDao, final LocalDate date) {
		// Joda numbers weekdays 1 for Monday to 7 for Sunday; the query asks for active tickets of
		// this lottery for that date and weekday slot.
		final DrawSlot drawSlot = new DrawSlot(Weekday.fromNumber(date.getDayOfWeek()));
		return ticketDao.query(new ItemQuery.Builder().addLottery(lottery).setDate(date).addSlot(drawSlot).setActiveOnly(true).build());
	}

	private List<Draw> convertDraws(final List<DrawJsonModel> jsonDraws) {
		final List<Draw> draws = new ArrayList<>();
		// A null list from Gson gives an empty result; isComplete becomes the draw's active flag,
		// which storeWinnings checks.
		if (jsonDraws != null) {
			for (final DrawJsonModel jsonDraw : jsonDraws) {
				final Draw draw = new Draw(lottery);
				draw.setDate(jsonDraw.drawDate);
				draw.setActive(jsonDraw.isComplete);

				convertNumbers(jsonDraw.drawNumbers, draw.getNumbers());
				convertPrizes(jsonDraw.drawPrizes, draw.getBetLines());
				convertExtras(jsonDraw.drawExtra, draw.getExtras());
				convertAdditionalGames(jsonDraw.drawAdditionalGames, draw.getPrizeGroups());

				draws.add(draw);
			}
		}
		return draws;
	}

	private List<Draw> loadNewDraws(final DrawDao drawDao) {
		// New draws are those after the last stored date: from the next day on. A null date
		// passes no bound. Prize tables are loaded for the draw calculator.
		LocalDate date = lastDrawDate;
		if (date != null) {
			date = date.plusDays(1);
		}
		// Runs inside the saveDraws transaction, so the draws just inserted are visible to this
		// query.
		return drawDao.find(new DrawFilter.Builder().lottery(lottery).completeOnly(true).startDate(date).withPrizeBreakdown(true).build());
	}

	private void storeTicketWinnings(
		final app.lottery.Draw ticket,
		final Draw draw,
		final BetResultRecord betResult,
		final DrawWinningDao drawWinningDao,
		final ExtraWinning extraWinning,
		final ExtraWinningDao extraWinningDao
		) {
		// The two record objects are reused for every ticket and line: ticket and draw ids are set
		// once here, and grid or extra id and amount are overwritten before each insert.
		betResult.setTicketId(ticket.getId());
		betResult.setDrawId(draw.getId());
		extraWinning.setTicketId(ticket.getId());
		extraWinning.setDrawId(draw.getId());
		for (final Coupon line : ticket.getCoupons()) {
			// One winning row per coupon line, with the rank details and amount the draw
			// calculator reports for it.
			final BetEvaluation betEvaluation = drawCalculator.calculate(draw, ticket, line, this);
			betResult.setGridId(line.getId());
			betResult.setRankDetails(betEvaluation.getRankDetails());
			betResult.setAmount(betEvaluation.getAmount());
			drawWinningDao.insertWinning(betResult);
		}
		if (extraCalculator != null) {
			for (final BallSelection extra : ticket.getLines()) {
				final ExtraResult extraResult = extraCalculator.calculate(draw, extra);
				extraWinning.setExtraId(extra.getId());
				extraWinning.setAmount(extraResult.getAmount());
				extraWinningDao.insertExtra(extraWinning);
			}
		}
	}

	private void storeWinnings(final DrawDao drawDao, final SQLiteDatabase db) {
		final TicketDao ticketDao = new TicketDao(db);
		final DrawWinningDao drawWinningDao = new DrawWinningDao(db);
		final ExtraWinningDao extraWinningDao = new ExtraWinningDao(db);

		final List<Draw> draws = loadNewDraws(drawDao);
		final BetResultRecord betResult = new BetResultRecord();
		final ExtraWinning extraWinning = new ExtraWinning();

		for (final Draw draw : draws) {
			// Inactive draws get no ticket winnings but are still passed to updateWinnings below.
			if (!draw.isActive()) {
				continue;
			}

			final List<app.lottery.Draw> tickets = loadTicketsForDate(ticketDao, draw.getDate());
			for (final app.lottery.Draw ticket : tickets) {
				storeTicketWinnings(ticket, draw, betResult, drawWinningDao, extraWinning, extraWinningDao);
				// Coupons and lines are emptied once their winnings are stored, so
				// updateWinningsAll receives tickets with empty child lists.
				ticket.getCoupons().clear();
				ticket.getLines().clear();
			}
			ticketDao.updateWinningsAll(tickets);
			tickets.clear();
		}
		drawDao.updateWinnings(draws);
	}

	private void saveDraws(final List<Draw> draws) {
		final SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
		final DrawDao drawDao = new DrawDao(db);
		try {
			db.beginTransactionNonExclusive();
			// Incomplete draws go before the insert, and the winnings pass shares the transaction,
			// so a failure anywhere rolls back deletes, inserts and winnings together.
			drawDao.deleteIncomplete(lottery.getId());
			drawDao.insertAll(draws);
			storeWinnings(drawDao, db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private LocalDate getLastDrawDate() {
		final SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
		final DrawDao drawDao = new DrawDao(db);
		final List<Draw> latestDraw = drawDao.find(new DrawFilter.Builder().lottery(lottery).latestOnly(true).build());
		// A null or empty result means no draw is stored yet and gives null; the filter does not
		// require complete draws.
		return latestDraw != null && latestDraw.size() > 0 ? latestDraw.get(0).getDate() : null;
	}

	private String buildUrl(final Intent intent) {
		// Sets the lottery field as a side effect, before getLastDrawDate needs it.
		lottery = intent.getParcelableExtra("lottery_key");
		lastDrawDate = getLastDrawDate();

		String url = getString(R.string.draw_url);
		// With no stored draw, the order and date placeholders are blanked; otherwise an order
		// extra is required, and a missing one throws and becomes an error event.
		if (lastDrawDate == null) {
			url = url.replace("[ORDER]", "");
			url = url.replace("[DATE]", "");
		} else {
			final DrawOrder order = (DrawOrder) intent.getSerializableExtra("order_key");
			url = url.replace("[ORDER]", Objects.requireNonNull(order).getValue());
			// The date is written as eight digits, year then month then day.
			url = url.replace("[DATE]", lastDrawDate.toString("yyyyMMdd"));
		}

		final String countryCode = intent.getStringExtra("country_code_key");
		// A missing country or region code blanks its placeholder instead of leaving the bracketed
		// text in the URL.
		if (countryCode == null) {
			url = url.replace("[COUNTRY_CODE]", "");
		} else {
			url = url.replace("[COUNTRY_CODE]", countryCode);
		}

		final String regionCode = intent.getStringExtra("region_code_key");
		if (regionCode == null) {
			url = url.replace("[REGION_CODE]", "");
		} else {
			url = url.replace("[REGION_CODE]", regionCode);
		}
		url = url.replace("[LOTTERY_CODE]", lottery.getCode());

		return url;
	}

	private void keepDraws(final Intent intent) {
		if (drawDateCalculator != null) {
			final int drawCountToKeep = intent.getIntExtra("draw_keep_draw_count_key", -1);
			// A missing extra gives -1, and any count of zero or less keeps every draw.
			if (drawCountToKeep > 0) {
				// Read again here, after saveDraws, so it reflects the draws just fetched.
				final LocalDate date = getLastDrawDate();
				if (date != null) {
					// The calculator steps back whole weeks, and a week holds two draws.
					final LocalDate dateAfterDelete = drawDateCalculator.calculate(date, drawCountToKeep / 2);
					final SQLiteDatabase db = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
					final DrawDao drawDao = new DrawDao(db);
					try {
						db.beginTransactionNonExclusive();
						// Deletes draws dated before the computed date in a separate transaction;
						// a failure is rolled back and swallowed, so trimming never turns a
						// finished update into an error event.
						drawDao.deleteBefore(lottery.getId(), dateAfterDelete);
						db.setTransactionSuccessful();
					} catch (final Exception ex) {
						// Ignore
					} finally {
						db.endTransaction();
					}
				}
			}
		}
	}

	private List<DrawJsonModel> parseDraws(final JSONArray json) {
		final Gson gson = new GsonBuilder()
				.registerTypeAdapter(LocalDate.class, new LocalDateConverter())
				.create();
		// The anonymous TypeToken subclass keeps the List<DrawJsonModel> element type, which a
		// plain class literal loses to erasure; the JSONArray is turned back into text for Gson to
		// parse.
		final Type type = new TypeToken<List<DrawJsonModel>>() {}.getType();
		return gson.fromJson(json.toString(), type);
	}

	private List<Draw> parseResponse(final JSONArray response) {
		return convertDraws(parseDraws(response));
	}

	private boolean fetchDraws(final RequestQueue queue, final String url, final boolean ignoreError)
			throws ExecutionException, InterruptedException {
		try {
			// The future is both success and error listener, and get blocks this worker thread
			// until Volley answers; a failed request surfaces as ExecutionException.
			final RequestFuture<JSONArray> future = RequestFuture.newFuture();
			final Request<JSONArray> request = new JsonArrayRequest(
				url, future,
				future
				);
			// A 4000 ms timeout, one retry and backoff multiplier 1: Volley grows the timeout by
			// itself times the multiplier, so the retry waits 8000 ms.
			final DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
				4000,
				1,
				1.0F
				);

			request.setRetryPolicy(retryPolicy);
			queue.add(request);
			final JSONArray response = future.get();
			// A failure while saving is not an ExecutionException, so it skips the retry in
			// onHandleIntent and propagates straight to its catch blocks.
			saveDraws(parseResponse(response));

		} catch (final ExecutionException ex) {
			if (!ignoreError) {
				throw ex;
			}

			return false;

		}
		return true;
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		RequestQueue queue = null;
		try {
			// buildUrl must come first: it sets lottery and lastDrawDate, which the fetch and save
			// steps read.
			final String url = buildUrl(intent);
			queue = Volley.newRequestQueue(this);
			drawCalculator = intent.getParcelableExtra("draw_calculator_key");
			extraCalculator = intent.getParcelableExtra("extra_calculator_key");
			drawDateCalculator = intent.getParcelableExtra("draw_date_calculator_key");

			// First attempt swallows a request failure, the second one reports it
			if (!fetchDraws(queue, url, true)) {
				// Up to two fetchDraws calls, each with Volley's own retry, are made; if the
				// second also fails, its ExecutionException is posted as an error.
				fetchDraws(queue, url, false);
			}
			keepDraws(intent);

			EventBus.getDefault().postSticky(new UpdateDrawSuccessEvent());
		} catch (final InterruptedException e) {
			EventBus.getDefault().postSticky(new UpdateDrawErrorEvent(e));

		} catch (final ExecutionException e) {
			EventBus.getDefault().postSticky(new UpdateDrawErrorEvent(e));
		} catch (final Exception e) {
			EventBus.getDefault().postSticky(new UpdateDrawErrorEvent(e));
		} finally {
			// Ends the queue's dispatcher threads.
			if (queue != null) {
				queue.stop();
			}
		}
	}
}
