package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Drawn number identified by its kind and its short value.
 */
public final class DrawNumber implements Parcelable
{
    public static final Creator<DrawNumber> CREATOR = new Creator<DrawNumber>()
    {
        @Override
        public DrawNumber createFromParcel(Parcel source)
        {
            return  new DrawNumber(source);
        }

        @Override
        public DrawNumber[] newArray(int size)
        {
            return  new DrawNumber[size];
        }
    };

    private NumberType      kind;
    
    private short           number;

    
    private DrawNumber(Parcel source)
    {
        this.kind     = source.readParcelable(NumberType.class.getClassLoader());
        // The number travels as an int and is narrowed back to short. Values set through setNumber
        // always fit.
        this.number   = (short) source.readInt();
    }
    
    public DrawNumber()
    {
        super();
    }

    public DrawNumber   copy()
    {
        // Copies field by field. The kind is an enum constant, so sharing it is the same as
        // copying it.
        DrawNumber  copy    = new DrawNumber();
        copy.kind     = kind;
        copy.number   = number;
        return  copy;
    }

    public NumberType getType()
    {
        return  kind;
    }
    
    public short getNumber()
    {
        return  number;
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

        if ( ! (obj instanceof DrawNumber)) {
            return  false;
        }
        
        // Enum constants are single instances, so comparing kind by reference is enough.
        return  kind == ((DrawNumber)obj).kind && number == ((DrawNumber)obj).number;
    }

    public void setType(NumberType kind)
    {
        this.kind = kind;
    }
    
    @Override
    public int hashCode()
    {
        // Kind must not be null. Example: SPECIAL (2) with number 5 and NORMAL (1) with number 6
        // both hash to 7 but are not equal.
        return  kind.getCode()+number;
    }

    public void setNumber(short number)
    {
        this.number = number;
    }

    @Override
    public int describeContents()
    {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order must match the parcel constructor: kind first, then number.
        dest.writeParcelable(kind, flags);
        dest.writeInt(number);
    }
}
