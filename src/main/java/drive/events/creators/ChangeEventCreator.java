/*
 * Rebuilds a ChangeEvent from a Parcel. Header ints are read until the data position reaches the
 * end returned by SafeParcelReader.v. Each header's field id chooses where the value goes, with id
 * 2 for a DriveId and id 3 for an int change type, and both values then go to the ChangeEvent
 * constructor.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeEvent;

public final class ChangeEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int changeType = 0;
        DriveId driveId = null;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // Only the low 16 bits of the header pick the field, so 0x00040003 selects case 3.
            // Fields may arrive in any order, and a repeated id overwrites the earlier value.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    changeType = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    // Ids without a case go to SafeParcelReader.u with their full header. Fields
                    // never seen keep null or 0.
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new ChangeEvent(driveId, changeType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChangeEvent[size];
    }
}
