package events;

/**
 * The counts of normal and special numbers picked in GenerateGridDialogFragment.
 */
public final class GenerateGridEvent {
    private final int normalCount;
    private final int specialCount;

    /**
     * Both counts are final, fixed when the event is created.
     */
    public GenerateGridEvent(int normalCount, int specialCount) {
        this.normalCount = normalCount;
        this.specialCount = specialCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public int getSpecialCount() {
        return specialCount;
    }
}
