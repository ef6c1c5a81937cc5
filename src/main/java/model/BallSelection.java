/*
 * A parcelable value pairing a fixed numeric id with a mutable key, label and optional
 * ExtraWinning target. Equality and hashing use the key and label but ignore the id and target, so
 * two selections with different ids can be equal. The private parcel constructor and writeToParcel
 * must read and write the fields in the same order, or the fields shift on restore.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.winning.ExtraWinning;

public class BallSelection implements Parcelable
{
    public static final Creator<BallSelection>  CREATOR     = new Creator<BallSelection>()
    {
        @Override
        public BallSelection createFromParcel(Parcel source)
        {
            return  new BallSelection(source);
        }

        @Override
        public BallSelection[] newArray(int size)
        {
            return  new BallSelection[size];
        }
    };
    
    /**
     * Final, so it is set only by the constructors or read back from a parcel; setters cannot
     * change it.
     */
    private final long          id;
    private       String        key;

    private       String        label;

    /**
     * Never set by either public constructor, so it stays null until setTarget is called.
     */
    private       ExtraWinning  target;

    private BallSelection(Parcel source)
    {
        // Reads id, key, label and target in the same order that writeToParcel writes them.
        this.id     = source.readLong();
        this.key    = source.readString();
        this.label  = source.readString();
        this.target = source.readParcelable(ExtraWinning.class.getClassLoader());
    }

    public BallSelection()
    {
        // A default instance has id -1 and empty key and label strings.
        this(-1L, "", "");
    }

    public BallSelection(long    id,
                         String  key,
                         String  label)
    {
        super();
        this.id         = id;
        this.key        = key;
        this.label      = label;
    }

    public String getKey()
    {
        return  key;
    }

    public ExtraWinning getTarget()
    {
        return  target;
    }

    public long getId()
    {
        return  id;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == null) {
            return  false;
        }

        if (obj == this) {
            return  true;
        }

        if ( ! (obj instanceof BallSelection)) {
            return  false;
        }

        // Key must be non-null on this instance for the comparison to run.
        return  key.equals(((BallSelection)obj).key) &&
                label.equals(((BallSelection)obj).label);
    }

    public String getLabel()
    {
        return  label;
    }

    @Override
    public int hashCode()
    {
        // Hashes only the key, repeated: key "ab" hashes as "abab". Equal selections share a key,
        // so their hashes match; selections differing only in label collide.
        return  (key+key).hashCode();
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setTarget(ExtraWinning target)
    {
        this.target = target;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    @Override
    public int describeContents()
    {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(id);
        dest.writeString(key);
        dest.writeString(label);
        // The target is written last, after the three plain fields.
        dest.writeParcelable(target, flags);
    }
}
