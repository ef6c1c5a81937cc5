package app.json;

/**
 * Serialization policies for {@link Long} values.
 */
public enum LongSerializationPolicy {
    /**
     * Each constant has an empty class body, so none overrides anything here.
     */
    DEFAULT {},
    STRING {}
}
