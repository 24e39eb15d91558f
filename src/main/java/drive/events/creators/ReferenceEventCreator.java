/*
 * Rebuilds a zzr from a Parcel by scanning header ints up to the end returned by
 * SafeParcelReader.v. The zzh built through zzh.CREATOR under field id 2 is kept and passed to the
 * zzr constructor.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzr;
import com.google.android.gms.internal.drive.zzh;

public final class ReferenceEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzh reference = null;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // Only the low 16 bits of the header matter. Id 2 is the one field read and the rest
            // go to SafeParcelReader.u, so without id 2 the reference stays null.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    reference = SafeParcelReader.createParcelable(parcel, header, zzh.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zzr(reference);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start null.
        return new zzr[size];
    }
}
