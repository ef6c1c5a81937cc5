/*
 * Holds a string key and a string value that can be copied, compared and sent through a Parcel.
 * Two pairs are equal only when both key and value are equal.
 */
package app.lottery;

import android.os.Parcel;
import android.os.Parcelable;

public final class KeyValue implements Parcelable {

    public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<>() {

        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    private String key;
    private String value;

    @SuppressWarnings("WeakerAccess")
    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue() {
        this("", "");
    }

    public KeyValue copy() {
        KeyValue kv = new KeyValue();
        kv.key = key;
        kv.value = value;
        return kv;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof KeyValue)) return false;
        return key.equals(((KeyValue) o).key) && value.equals(((KeyValue) o).value);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int hashCode() {
        // Only the key, appended to itself, feeds the hash, so pairs with the same key share a
        // hash whatever their values, and equal pairs always hash alike.
        return (this.key + this.key).hashCode();
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Key then value; the Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    private KeyValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }
}
