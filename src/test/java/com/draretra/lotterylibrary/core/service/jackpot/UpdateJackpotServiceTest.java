/*
 * Runs the jackpot update service with a LocalBackend rule in place and checks that it posts a
 * sticky UpdateJackpotSuccessEvent and stores the backend's latest jackpot. The test opens the
 * test database, clears sticky events, and builds an intent carrying the lottery and a EUR
 * currency. It calls onHandleIntent through LocalBackend.runIdling, then reads the newest quote
 * back through JackpotDao.
 */
package com.draretra.lotterylibrary.core.service.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.TestDatabase;
import app.error.UpdateJackpotSuccessEvent;
import backend.LocalBackend;
import jackpotdao.JackpotDao;
import lottery.Lottery;
import pricing.Quote;

@RunWith(RobolectricTestRunner.class)
public class UpdateJackpotServiceTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");

    @Rule
    public final LocalBackend backend = new LocalBackend();

    @Test
    public void updateStoresTheBackendsJackpotsAndAnswersSticky() throws Exception {
        SQLiteDatabase db = TestDatabase.open();
        // Sticky events stay on the default bus across tests, so clearing them first means only an
        // event posted by this run can satisfy the assertNotNull below.
        EventBus.getDefault().removeAllStickyEvents();
        Intent intent = new Intent().putExtra("lottery_key", LOTTERY).putExtra("intent_currency_key", "EUR");
        UpdateJackpotService service = Robolectric.buildIntentService(UpdateJackpotService.class).create().get();

        LocalBackend.runIdling(() -> service.onHandleIntent(intent));

        assertNotNull(EventBus.getDefault().getStickyEvent(UpdateJackpotSuccessEvent.class));
        Quote latest = new JackpotDao(db).loadLatest(LOTTERY).get(0);
        assertEquals(new LocalDate(2020, 5, 8), latest.getDate());
        // compareTo ignores BigDecimal scale, so a stored 42000000.00 still matches 42000000.
        assertEquals(0, new BigDecimal("42000000").compareTo(latest.getAmount()));
    }
}
