/*
 * Rebuilds a zzv from a Parcel by scanning header ints up to the end returned by
 * SafeParcelReader.v. The typed list of zzh stored under field id 3 is kept and passed to the zzv
 * constructor.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzv;
import com.google.android.gms.internal.drive.zzh;

import java.util.ArrayList;

public final class ListEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList references = null;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // Id 3 is the only one read, so an id 2 header goes to the default branch like any
            // unknown id. Without id 3, references stays null.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 3:
                    // A later id 3 replaces any list read earlier.
                    references = SafeParcelReader.createTypedList(parcel, header, zzh.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zzv(references);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzv[size];
    }
}
