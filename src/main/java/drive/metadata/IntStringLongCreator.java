/*
 * Rebuilds a zzq from a safe-parcel encoded Parcel, reading a String from field 2, a long from
 * field 3 and an int from field 4.
 */
package drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.internal.zzq;

public final class IntStringLongCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // Defaults used when a field is absent: -1 for the int, 0 for the long and null for the
        // String.
        int i = -1;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        i = SafeParcelReader.readInt(parcel, readInt);
                    }
                } else {
                    j = SafeParcelReader.readLong(parcel, readInt);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is int, String, long, unlike the field ids; fields 2="a" and 4=7 with no
        // field 3 give zzq(7, "a", 0).
        return new zzq(i, str, j);
    }

    public final Object[] newArray(int size) {
        return new zzq[size];
    }
}
