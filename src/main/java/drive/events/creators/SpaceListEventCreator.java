/*
 * Rebuilds a zzx from a Parcel by scanning header ints up to the end returned by
 * SafeParcelReader.v. The typed DriveSpace list under field id 2 is kept and passed to the zzx
 * constructor.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.zzx;

import java.util.ArrayList;

public final class SpaceListEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList spaces = null;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // Only the low 16 bits of the header choose the field. Every id other than 2 goes to
            // SafeParcelReader.u, so with no id 2 the list handed to zzx is null, and a repeated
            // id 2 keeps the last list.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    spaces = SafeParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zzx(spaces);
    }

    @Override
    public final Object[] newArray(int size) {
        // The returned array has size null slots, and a negative size throws
        // NegativeArraySizeException.
        return new zzx[size];
    }
}
