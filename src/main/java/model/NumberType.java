/*
 * A Parcelable enum of number kinds, each carrying a short code: NORMAL is 1, SPECIAL is 2 and
 * REFUND is 3. A static map filled once from values() lets fromCode turn a code back into its
 * constant. Only the code crosses a parcel: it is written as an int and read back, narrowed to
 * short, and looked up.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum NumberType implements Parcelable
{
    /**
     * Each constant supplies describeContents itself, because the enum body does not define it.
     */
    NORMAL((short)  1)
            {
                @Override
                public int describeContents()
                {
                    return 0;
                }
            },
    
    SPECIAL((short) 2)
            {
                @Override
                public int describeContents()
                {
                    return 0;
                }
            },
    
    REFUND((short) 3)
            {
                @Override
                public int describeContents()
                {
                    return 0;
                }
            };

    private static final Map<Short, NumberType>    byCode  = new HashMap<>();

    public static final Parcelable.Creator<NumberType>  CREATOR = new Creator<NumberType>()
    {
        @Override
        public NumberType createFromParcel(Parcel source)
        {
            return  NumberType.fromCode((short) source.readInt());
        }

        @Override
        public NumberType[] newArray(int size)
        {
            return  new NumberType[size];
        }
    };

    static {
        // The enum constants already exist when this block runs, so every code gets its entry.
        for (NumberType numberType : NumberType.values()) {
            byCode.put(numberType.code, numberType);
        }
    }

    public static NumberType fromCode(short code)
    {
        // Returns null for a code with no constant, such as 0 or 4.
        return  byCode.get(code);
    }

    private short   code;

    private NumberType(short code)
    {
        this.code   = code;
    }

    public short getCode()
    {
        return  code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The CREATOR reads this int back and narrows it to short before the lookup.
        dest.writeInt(code);
    }
}
