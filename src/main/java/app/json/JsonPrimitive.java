package app.json;

import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

/**
 * A class representing a Json primitive value. A primitive value
 * is either a String, a Number or a Boolean.
 */
public final class JsonPrimitive extends JsonElement {
    /**
     * Holds the Boolean, Number or String passed to a constructor, after
     * Preconditions.checkNotNull has seen it.
     */
    private final Object value;

    /**
     * Create a primitive containing a boolean value.
     *
     * @param bool the value to create the primitive with.
     */
    public JsonPrimitive(Boolean bool) {
        value = $Gson$Preconditions.checkNotNull(bool);
    }

    /**
     * Create a primitive containing a Number.
     *
     * @param number the value to create the primitive with.
     */
    public JsonPrimitive(Number number) {
        value = $Gson$Preconditions.checkNotNull(number);
    }

    /**
     * Create a primitive containing a String value.
     *
     * @param string the value to create the primitive with.
     */
    public JsonPrimitive(String string) {
        value = $Gson$Preconditions.checkNotNull(string);
    }

    /**
     * The value is immutable, so the copy is this primitive itself.
     */
    @Override
    public JsonPrimitive deepCopy() {
        return this;
    }

    /**
     * Check whether this primitive contains a boolean value.
     *
     * @return true if this primitive contains a boolean value, false otherwise.
     */
    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    /**
     * A Boolean is returned as is; any other value is true only when its string form is "true" in
     * any case, so a Number always gives false.
     */
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return (Boolean) value;
        } else {
            // Check to see if the value as a String is "true" in any case.
            return Boolean.parseBoolean(getAsString());
        }
    }

    /**
     * Check whether this primitive contains a Number.
     *
     * @return true if this primitive contains a Number, false otherwise.
     */
    public boolean isNumber() {
        return value instanceof Number;
    }

    public Number getNumber() {
        // A String value is wrapped in a LazilyParsedNumber so the numeric getters can work on
        // text such as "12".
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    /**
     * Check whether this primitive contains a String value.
     *
     * @return true if this primitive contains a String value, false otherwise.
     */
    public boolean isString() {
        return value instanceof String;
    }

    public double getAsDouble() {
        // Non-number values are parsed from their string form; a Boolean gives "true" or "false",
        // which Double.parseDouble rejects with NumberFormatException.
        return isNumber() ? getNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public int getAsInt() {
        // A Number is truncated by intValue, e.g. 1.9 gives 1, but a String such as "1.9" makes
        // Integer.parseInt throw NumberFormatException.
        return isNumber() ? getNumber().intValue() : Integer.parseInt(getAsString());
    }

    public long getAsLong() {
        return isNumber() ? getNumber().longValue() : Long.parseLong(getAsString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getAsString() {
        if (isNumber()) {
            return getNumber().toString();
        } else if (isBoolean()) {
            return ((Boolean) value).toString();
        } else { //isString
            return (String) value;
        }
    }


    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }

        // Integral types hash from their long value, so Integer 1 and Long 1 hash alike, as equals
        // treats them.
        if (isIntegralNumber(this)) {
            long value = getNumber().longValue();
            return (int) (value ^ (value >>> 32));
        } else if (value instanceof Number) {
            long value = Double.doubleToLongBits(getNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        } else {
            return value.hashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }

        // Integral values compare as long, so Integer 5 equals Long 5 even though the boxed types
        // differ.
        if (isIntegralNumber(this) && isIntegralNumber(other)) {
            return getNumber().longValue() == other.getNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            final double thisVal = getNumber().doubleValue();
            final double otherVal = other.getNumber().doubleValue();
            // Java's NaN is never == NaN, so two NaN primitives count as equal only through this
            // explicit check.
            return thisVal == otherVal || (Double.isNaN(thisVal) && Double.isNaN(otherVal));
        }
        // Mixed kinds fall through to Object.equals, so the String "1" never equals the Number 1.
        return value.equals(other.value);
    }

    /**
     * Returns true if the {@code value} of the given {@code primitive} is an
     * {@linkplain java.math.BigInteger} or one of the primitive integer type
     * wrappers.
     *
     * @param primitive the primitive to query
     * @return true if the {@code value} of the given {@code primitive} is an
     * {@linkplain java.math.BigInteger} or one of the primitive integer type
     * wrappers.
     */
    private static boolean isIntegralNumber(JsonPrimitive primitive) {
        // Float, Double, BigDecimal and any other Number subclass return false and are compared as
        // doubles.
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        final Number number = (Number) primitive.value;
        return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                || number instanceof Short || number instanceof Byte;
    }
}
