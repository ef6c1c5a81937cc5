package storage.items;

import lottery.Lottery;
import app.lottery.DrawSlot;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Which tickets TicketDao.query reads: lotteries, a ticket id, a date they cover, draw slots they
 * play, only active ones, and a draw id they were scored for.
 */
public final class ItemQuery {
	private final List<Lottery> lotteries;
	private final List<DrawSlot> slots;
	private final long ticketId;
	private final LocalDate date;
	private final boolean activeOnly;
	private final long drawId;

	private ItemQuery(Builder builder) {
		// Lists are copied from the builder, so later changes to the builder leave queries already
		// built unchanged.
		lotteries = new ArrayList<>(Builder.readLotteries(builder));
		ticketId = Builder.readTicketId(builder);
		date = Builder.readDate(builder);
		slots = new ArrayList<>(Builder.readSlots(builder));
		activeOnly = Builder.readActiveOnly(builder);
		drawId = Builder.readDrawId(builder);
	}

	public boolean isActiveOnly() {
		return activeOnly;
	}

	public long getDrawId() {
		return drawId;
	}

	public List<Lottery> getLotteries() {
		// A fresh copy is returned, as for slots, so callers cannot change the query.
		return new ArrayList<>(lotteries);
	}

	public List<DrawSlot> getSlots() {
		return new ArrayList<>(slots);
	}

	public long getTicketId() {
		return ticketId;
	}

	public LocalDate getDate() {
		return date;
	}

	public static class Builder {
		private final List<Lottery> lotteries = new ArrayList<>();
		private final List<DrawSlot> slots = new ArrayList<>();

		/**
		 * -1 marks a ticket or draw id that was never set, and date stays null until set.
		 */
		private long ticketId = -1;
		private LocalDate date = null;
		/**
		 * Inactive tickets are included unless setActiveOnly(true) is called.
		 */
		private boolean activeOnly = false;
		private long drawId = -1;

		/**
		 * Nothing is checked here; any combination of fields, including none, builds a query.
		 */
		public ItemQuery build() {
			return new ItemQuery(this);
		}

		public Builder setActiveOnly(boolean activeOnly) {
			this.activeOnly = activeOnly;
			return this;
		}

		public Builder setDrawId(long drawId) {
			this.drawId = drawId;
			return this;
		}

		public Builder addLottery(Lottery lottery) {
			this.lotteries.add(lottery);
			return this;
		}

		public Builder addSlot(DrawSlot slot) {
			this.slots.add(slot);
			return this;
		}

		public Builder setTicketId(long ticketId) {
			this.ticketId = ticketId;
			return this;
		}

		public Builder setDate(LocalDate date) {
			this.date = date;
			return this;
		}

		static boolean readActiveOnly(Builder builder) {
			return builder.activeOnly;
		}

		static long readDrawId(Builder builder) {
			return builder.drawId;
		}

		static List<Lottery> readLotteries(Builder builder) {
			return builder.lotteries;
		}

		static List<DrawSlot> readSlots(Builder builder) {
			return builder.slots;
		}

		static long readTicketId(Builder builder) {
			return builder.ticketId;
		}

		static LocalDate readDate(Builder builder) {
			return builder.date;
		}
	}
}
