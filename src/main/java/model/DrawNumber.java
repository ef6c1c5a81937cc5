package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Drawn number identified by its kind and short code.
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
    
    private short           code;

    
    private DrawNumber(Parcel source)
    {
        this.kind   = source.readParcelable(NumberType.class.getClassLoader());
        // Code travels as an int and is narrowed back to short. Values set through setCode always
        // fit.
        this.code   = (short) source.readInt();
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
        copy.kind   = kind;
        copy.code   = code;
        return  copy;
    }

    public NumberType getType()
    {
        return  kind;
    }
    
    public short getNumber()
    {
        return  code;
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
        return  kind == ((DrawNumber)obj).kind && code == ((DrawNumber)obj).code;
    }

    public void setType(NumberType kind)
    {
        this.kind = kind;
    }
    
    @Override
    public int hashCode()
    {
        // Kind must not be null. Example: SPECIAL (2) with code 5 and NORMAL (1) with code 6 both
        // hash to 7 but are not equal.
        return  kind.getCode()+code;
    }

    public void setNumber(short code)
    {
        this.code = code;
    }

    @Override
    public int describeContents()
    {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order must match the parcel constructor: kind first, then code.
        dest.writeParcelable(kind, flags);
        dest.writeInt(code);
    }
}
