/*
 * Rebuilds a zzc from a safe-parcel encoded Parcel: field 2 holds a CustomPropertyKey, field 3 a
 * String, and other fields are skipped.
 */
package drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.metadata.internal.zzc;

public final class CustomPropertyKeyCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CustomPropertyKey customPropertyKey = null;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    str = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                customPropertyKey = SafeParcelReader.createParcelable(parcel, readInt, CustomPropertyKey.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields may come in any order or not at all; a missing field leaves its value null, and a
        // repeated one keeps the last value read.
        return new zzc(customPropertyKey, str);
    }

    public final Object[] newArray(int size) {
        return new zzc[size];
    }
}
