/*
 * Rebuilds a zze from a Parcel by scanning header ints up to the end returned by
 * SafeParcelReader.v. Id 2 gives an int, id 3 a boolean and id 4 a typed list of DriveSpace.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.zze;

import java.util.ArrayList;

public final class SpaceEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList spaces = null;
        int intValue = 0;
        boolean flag = false;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // The low 16 bits select the field, and fields may come in any order. A repeated id
            // overwrites the earlier value.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    intValue = SafeParcelReader.q(parcel, header);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    spaces = SafeParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
                    break;
                default:
                    // Unmatched ids go to SafeParcelReader.u. Missing fields stay null, 0 or
                    // false.
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        // The constructor order differs from the id order: the list from id 4 comes first, then
        // the int from id 2, then the boolean from id 3.
        return new zze(spaces, intValue, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start null.
        return new zze[size];
    }
}
