package draw;

import lottery.Lottery;

import java.util.ArrayList;
import java.util.List;

public final class StatsQuery {
    private final List<Lottery> items;
    private final boolean enabled;
    private final boolean active;

    /**
     * Both flags default to false and the item list starts empty; build() is allowed with no items
     * at all.
     */
    public static class StatsRequestBuilder {
        private final List<Lottery> items = new ArrayList<>();
        private boolean enabled = false;
        private boolean active = false;

        public StatsQuery build() {
            return new StatsQuery(this);
        }

        public StatsRequestBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public StatsRequestBuilder addItem(Lottery lottery) {
            this.items.add(lottery);
            return this;
        }

        public StatsRequestBuilder setActive(boolean active) {
            this.active = active;
            return this;
        }

        static boolean getEnabled(StatsRequestBuilder builder) {
            return builder.enabled;
        }

        static List<Lottery> getItems(StatsRequestBuilder builder) {
            return builder.items;
        }

        static boolean getActive(StatsRequestBuilder builder) {
            return builder.active;
        }
    }

    private StatsQuery(StatsRequestBuilder builder) {
        // The list is taken by reference, not copied, so items added to the builder after build()
        // also show up in this query.
        this.items = StatsRequestBuilder.getItems(builder);
        this.enabled = StatsRequestBuilder.getEnabled(builder);
        this.active = StatsRequestBuilder.getActive(builder);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns a copy, so callers cannot change this query's items through the returned list.
     */
    public List<Lottery> getItems() {
        return new ArrayList<>(items);
    }

    public boolean isActive() {
        return active;
    }
}
