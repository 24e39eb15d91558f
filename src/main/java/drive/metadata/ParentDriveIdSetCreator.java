package drive.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.internal.ParentDriveIdSet;
import com.google.android.gms.drive.metadata.internal.zzq;

import java.util.ArrayList;

public final class ParentDriveIdSetCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id; only field 2, the list of zzq
            // entries, is kept.
            if ((char) readInt != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                arrayList = SafeParcelReader.createTypedList(parcel, readInt, zzq.CREATOR);
            }
        }
        // Throws if reading stopped short of or past the declared object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // arrayList stays null when field 2 is absent.
        return new ParentDriveIdSet(arrayList);
    }

    public final Object[] newArray(int size) {
        return new ParentDriveIdSet[size];
    }
}
