/*
 * Loads the backend's draws into the test database with UpdateDrawService, then saves one ticket
 * through TicketService and checks how it was scored. The ticket covers a single Friday and holds
 * one grid plus a Slovak joker. It is sent with an INSERT action, a EUR DrawCalculator and a
 * TicketPrizeResolver. An Answers subscriber on the default bus counts the ChangeHolder events the
 * save posts, and TicketDao reads back the stored ticket and its amount.
 */
package com.draretra.lotterylibrary.core.service.ticket.management;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.changes.ChangeHolder;
import app.changes.ChangeType;
import app.db.TestDatabase;
import app.lottery.Coupon;
import app.lottery.Draw;
import app.lottery.DrawSlot;
import app.lottery.Weekday;
import app.tables.DrawCalculator;
import app.ticket.db.TicketDao;
import backend.LocalBackend;
import com.draretra.lotterylibrary.core.service.draw.UpdateDrawService;
import events.DrawOrder;
import lottery.Lottery;
import lottery.calvoro.TicketPrizeResolver;
import model.BallSelection;
import model.DrawNumber;
import model.NumberType;
import storage.items.ItemQuery;

@RunWith(RobolectricTestRunner.class)
public class TicketServiceTest {
    private static final Lottery LOTTERY = new Lottery((short) 20, "CALVORO");

    @Rule
    public final LocalBackend backend = new LocalBackend();

    public static class Answers {
        final List<ChangeHolder> changes = new ArrayList<>();

        @Subscribe
        public void onChange(ChangeHolder change) {
            changes.add(change);
        }
    }

    /**
     * Builds one picked number of the given type; the int is narrowed to short, so only small ball
     * values fit.
     */
    private static DrawNumber number(NumberType type, int value) {
        DrawNumber n = new DrawNumber();
        n.setType(type);
        n.setNumber((short) value);
        return n;
    }

    @Test
    public void savedTicketIsScoredAgainstTheStoredDrawsAndAnswered() throws Exception {
        SQLiteDatabase db = TestDatabase.open();
        Intent update = new Intent().putExtra("lottery_key", LOTTERY).putExtra("order_key", DrawOrder.AFTER)
                .putExtra("country_code_key", "SVK");
        UpdateDrawService updater = Robolectric.buildIntentService(UpdateDrawService.class).create().get();
        // ClassParameter.from names Intent as the parameter type, so the reflective lookup finds
        // onHandleIntent(Intent) on the draw service.
        LocalBackend.runIdling(() -> ReflectionHelpers.callInstanceMethod(updater, "onHandleIntent", ClassParameter.from(Intent.class, update)));
        // The first draw, 2020-01-03 (a Friday): 4 10 21 26 42 + 2 9, Slovak joker 583705.
        Draw ticket = new Draw(LOTTERY, -1);
        ticket.setStartDate(new LocalDate(2020, 1, 3));
        ticket.setEndDate(new LocalDate(2020, 1, 3));
        ticket.addSlot(new DrawSlot(Weekday.FRIDAY));
        Coupon grid = new Coupon();
        for (int n : new int[]{4, 10, 21, 26, 42}) {
            grid.addLine(number(NumberType.NORMAL, n));
        }
        grid.addLine(number(NumberType.SPECIAL, 2));
        // Of the stars 2 and 7, only 2 matches the drawn 2 9, which gives the 5 + 1 in the
        // expected prize.
        grid.addLine(number(NumberType.SPECIAL, 7));
        ticket.addCoupon(grid);
        // "000705" shares only its last three digits, 705, with the drawn 583705.
        ticket.addLine(new BallSelection(-1, "JOKER_SLOVAKIA_CALVORO", "000705"));
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        Intent save = new Intent()
                .putExtra("action_key", ChangeType.INSERT)
                .putExtra("ticket_key", ticket)
                .putExtra("draw_calculator_key", new DrawCalculator(Currency.getInstance("EUR")))
                .putExtra("extra_calculator_key", new TicketPrizeResolver());
        // The finally block unregisters the subscriber even if handling throws, so it doesn't keep
        // collecting events in later tests.
        try {
            Robolectric.buildIntentService(TicketService.class).create().get().onHandleIntent(save);
        } finally {
            EventBus.getDefault().unregister(answers);
        }

        assertEquals(1, answers.changes.size());
        List<Draw> saved = new TicketDao(db).query(new ItemQuery.Builder().build());
        assertEquals(1, saved.size());
        // 5 + 1 wins the first draw's rank 2 (536 113), the joker's last three digits its rank 4 (100).
        assertEquals(new BigDecimal("536213.00"), saved.get(0).getAmount());
    }
}
