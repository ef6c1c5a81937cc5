package storage.items;

import lottery.Lottery;
import app.lottery.DrawSlot;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Build an query argument for data query.
 */
public final class ItemQuery {
	private final List<Lottery> items;
	private final List<DrawSlot> sections;
	private final long startMillis;
	private final LocalDate date;
	private final boolean enabled;
	private final long endMillis;

	private ItemQuery(Builder builder) {
		// Lists are copied from the builder, so later changes to the builder leave queries already
		// built unchanged.
		items = new ArrayList<>(Builder.readItems(builder));
		startMillis = Builder.readStartMillis(builder);
		date = Builder.readDate(builder);
		sections = new ArrayList<>(Builder.readSections(builder));
		enabled = Builder.readEnabled(builder);
		endMillis = Builder.readEndMillis(builder);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public long getEndMillis() {
		return endMillis;
	}

	public List<Lottery> getItems() {
		// A fresh copy is returned, as for sections, so callers cannot change the query.
		return new ArrayList<>(items);
	}

	public List<DrawSlot> getSections() {
		return new ArrayList<>(sections);
	}

	public long getStartMillis() {
		return startMillis;
	}

	public LocalDate getDate() {
		return date;
	}

	public static class Builder {
		private final List<Lottery> items = new ArrayList<>();
		private final List<DrawSlot> sections = new ArrayList<>();

		/**
		 * -1 marks a start or end time that was never set, and date stays null until set.
		 */
		private long startMillis = -1;
		private LocalDate date = null;
		/**
		 * Queries are disabled unless setEnabled(true) is called.
		 */
		private boolean enabled = false;
		private long endMillis = -1;

		/**
		 * Nothing is checked here; any combination of fields, including none, builds a query.
		 */
		public ItemQuery build() {
			return new ItemQuery(this);
		}

		public Builder setEnabled(boolean enabled) {
			this.enabled = enabled;
			return this;
		}

		public Builder setEndMillis(long endMillis) {
			this.endMillis = endMillis;
			return this;
		}

		public Builder addItem(Lottery item) {
			this.items.add(item);
			return this;
		}

		public Builder addSection(DrawSlot section) {
			this.sections.add(section);
			return this;
		}

		public Builder setStartMillis(long startMillis) {
			this.startMillis = startMillis;
			return this;
		}

		public Builder setDate(LocalDate date) {
			this.date = date;
			return this;
		}

		static boolean readEnabled(Builder builder) {
			return builder.enabled;
		}

		static long readEndMillis(Builder builder) {
			return builder.endMillis;
		}

		static List<Lottery> readItems(Builder builder) {
			return builder.items;
		}

		static List<DrawSlot> readSections(Builder builder) {
			return builder.sections;
		}

		static long readStartMillis(Builder builder) {
			return builder.startMillis;
		}

		static LocalDate readDate(Builder builder) {
			return builder.date;
		}
	}
}
