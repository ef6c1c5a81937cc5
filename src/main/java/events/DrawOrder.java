package events;

/**
 * Which draws the draw feed returns relative to the given date; the value replaces [ORDER] in
 * the draw URL.
 */
public enum DrawOrder {
    /**
     * The only order; its lowercase text is what goes into the URL.
     */
    AFTER("after");

    private final String value;

    DrawOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
