/*
 * Rebuilds an AppVisibleCustomProperties from a safe-parcel encoded Parcel, reading one list of
 * zzc entries from field 2 and skipping any other field.
 */
package drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.google.android.gms.drive.metadata.internal.zzc;

import java.util.ArrayList;

public final class AppVisibleCustomPropertiesCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int are the field id; unknown ids are skipped using
            // the size encoded in the same header.
            if ((char) readInt != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, readInt, zzc.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // With no field 2 in the parcel the list stays null and is passed on as null.
        return new AppVisibleCustomProperties(arrayList);
    }

    public final Object[] newArray(int size) {
        return new AppVisibleCustomProperties[size];
    }
}
