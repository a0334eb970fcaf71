/*
 * Rebuilds a ParcelRecord from a parcel that holds a header followed by tagged fields, reading
 * until the end position given by the header. Each field's header int is cast to char, which keeps
 * its low 16 bits as the field id: 1 is the string, 2 is the long and 3 is the int. Unknown ids
 * are skipped and the end position is checked afterwards. Fields that never appear keep null or 0.
 */
package com.calvotro.ihour;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override
    // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFieldReader.readHeader(parcel);
        String str = null;
        long longValue = 0;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = ParcelFieldReader.readString(parcel, readInt);
                    break;
                case 2:
                    longValue = ParcelFieldReader.readLong(parcel, readInt);
                    break;
                case 3:
                    i = ParcelFieldReader.readInt(parcel, readInt);
                    break;
                default:
                    ParcelFieldReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelFieldReader.checkEnd(parcel, end);
        // The constructor takes the string, the int and then the long, which is not the order of
        // the field ids.
        return new ParcelRecord(str, i, longValue);
    }

    @Override
    // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
