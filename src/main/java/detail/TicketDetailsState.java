package detail;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;

import com.draretra.calvoro.R;

import java.util.List;

import org.joda.time.LocalDate;

import app.jackpot.calendar.DrawCounter;
import app.lottery.Coupon;
import app.lottery.Draw;
import app.lottery.DrawSlot;
import app.lottery.Weekday;
import app.country.CountryProvider;
import format.DateFormatter;
import model.BallSelection;

/**
 * State of the ticket editor: the ticket being edited, its grids and extras as observable lists,
 * and what the editor shows. The first two check boxes pick the Tuesday and Friday draws, the
 * third one the result notification. Every change is reported as a change of the whole object.
 */
public class TicketDetailsState extends BaseObservable {

    /**
     * Cap on both grids and extras; once a list reaches it, its add button is hidden.
     */
    private static final int MAX_ITEMS = 12;

    public final ObservableArrayList<Coupon> coupons = new ObservableArrayList<>();
    public final ObservableArrayList<BallSelection> extras = new ObservableArrayList<>();

    private final Context context;
    private final CountryProvider countryInfo;
    private Draw ticket;
    private boolean loading = true;

    public TicketDetailsState(Context context, CountryProvider countryInfo) {
        this.context = context;
        this.countryInfo = countryInfo;
    }

    public Draw getTicket() {
        return ticket;
    }

    public void setTicket(Draw ticket) {
        this.ticket = ticket;
        refresh();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyChange();
    }

    public boolean isValid() {
        // Needs a ticket with at least one grid and at least one of the two draw days ticked.
        return ticket != null && !ticket.getCoupons().isEmpty() && (playsOn(Weekday.TUESDAY) || playsOn(Weekday.FRIDAY));
    }

    public String getTicketName() {
        return ticket == null ? "" : ticket.getNote();
    }

    /**
     * Requires a ticket; with none set, this and the other setters and add, update and remove
     * methods throw NullPointerException.
     */
    public void setName(String name) {
        ticket.setNote(name);
        notifyChange();
    }

    public String getDetailText() {
        return ticket == null ? "" : DateFormatter.formatDate(context, ticket.getStartDate());
    }

    public void setStartDate(LocalDate date) {
        // The count is read before the start moves, so the ticket keeps its number of draws, e.g.
        // 4 draws stay 4 from the new date.
        int count = getDrawingsCount();
        ticket.setStartDate(date);
        setDrawingsCount(count);
    }

    public int getDrawingsCount() {
        return ticket == null ? 0
                : DrawCounter.countDraws(ticket.getStartDate(), ticket.getEndDate(), playsOn(Weekday.TUESDAY), playsOn(Weekday.FRIDAY));
    }

    /**
     * Moves the end date to the first day on which the ticket counts the given number of draws;
     * with no draw day ticked it stays on the start date.
     */
    public void setDrawingsCount(int count) {
        LocalDate end = ticket.getStartDate();
        // The day check ends the loop when no day is ticked, as the count could then never rise; a
        // count the start date already reaches leaves end there.
        while ((playsOn(Weekday.TUESDAY) || playsOn(Weekday.FRIDAY))
                && DrawCounter.countDraws(ticket.getStartDate(), end, playsOn(Weekday.TUESDAY), playsOn(Weekday.FRIDAY)) < count) {
            // One day at a time, so end lands on the first day that reaches count.
            end = end.plusDays(1);
        }
        ticket.setEndDate(end);
        notifyChange();
    }

    public boolean isTuesdayChecked() {
        return playsOn(Weekday.TUESDAY);
    }

    public void setTuesdayChecked(boolean checked) {
        setPlaysOn(Weekday.TUESDAY, checked);
    }

    public boolean isFridayChecked() {
        return playsOn(Weekday.FRIDAY);
    }

    public void setFridayChecked(boolean checked) {
        setPlaysOn(Weekday.FRIDAY, checked);
    }

    public boolean isNotificationChecked() {
        // With no ticket the box reads as unticked.
        return ticket != null && ticket.isActive();
    }

    public void setNotificationEnabled(boolean enabled) {
        ticket.setActive(enabled);
        notifyChange();
    }

    /** Warning under the day boxes: the ticket plays no draw day. */
    public boolean isNoDrawDayWarningVisible() {
        return ticket != null && !playsOn(Weekday.TUESDAY) && !playsOn(Weekday.FRIDAY);
    }

    /** Hint of the grid section while the ticket has no grid. */
    public boolean isNoGridHintVisible() {
        return ticket != null && ticket.getCoupons().isEmpty();
    }

    /** Hint under the notification box while it is ticked. */
    public boolean isNotificationHintVisible() {
        return isNotificationChecked();
    }

    /** Title of the extras section: the joker game of the country, empty where there is none. */
    public String getInfoText() {
        // Only these three countries have an extras section; for all others it is hidden.
        switch (countryInfo.getCountry()) {
            case SLOVAKIA:
                return context.getString(R.string.lbl_draw_detail_joker_slovakia_header);
            case FINLAND:
                return context.getString(R.string.lbl_draw_detail_joker_finland_header);
            case ICELAND:
                return context.getString(R.string.lbl_draw_detail_joker_iceland_header);
            default:
                return "";
        }
    }

    public boolean isPrimaryFabVisible() {
        return !getInfoText().isEmpty() && extras.size() < MAX_ITEMS;
    }

    public boolean isSecondaryFabVisible() {
        return coupons.size() < MAX_ITEMS;
    }

    public void addGrid(Coupon grid) {
        ticket.addCoupon(grid);
        refresh();
    }

    public void updateGrid(Coupon grid) {
        replace(ticket.getCoupons(), grid);
    }

    public void removeGrid(Coupon grid) {
        ticket.getCoupons().remove(grid);
        refresh();
    }

    public void addExtra(BallSelection extra) {
        ticket.addLine(extra);
        refresh();
    }

    public void updateExtra(BallSelection extra) {
        replace(ticket.getLines(), extra);
    }

    public void removeExtra(BallSelection extra) {
        ticket.getLines().remove(extra);
        refresh();
    }

    /**
     * Finds the stored item by equals and puts the given one in its place; an item not found
     * changes nothing, but the lists are still rebuilt.
     */
    private <T> void replace(List<T> items, T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.set(index, item);
        }
        refresh();
    }

    private boolean playsOn(Weekday day) {
        // A new slot is compared with the stored ones, so this relies on DrawSlot equality per
        // day.
        return ticket != null && ticket.getSlots().contains(new DrawSlot(day));
    }

    private void setPlaysOn(Weekday day, boolean plays) {
        // Removing before adding means ticking an already ticked day does not add a second slot
        // for it.
        ticket.getSlots().remove(new DrawSlot(day));
        if (plays) {
            ticket.addSlot(new DrawSlot(day));
        }
        notifyChange();
    }

    /**
     * Rebuilds both observable lists from the ticket, so list observers see every change; with no
     * ticket both stay empty.
     */
    private void refresh() {
        coupons.clear();
        extras.clear();
        if (ticket != null) {
            coupons.addAll(ticket.getCoupons());
            extras.addAll(ticket.getLines());
        }
        notifyChange();
    }
}
