/*
 * Rebuilds a zzb from a Parcel by scanning header ints up to the end returned by
 * SafeParcelReader.v. The zze built through zze.CREATOR under field id 3 is kept and handed to the
 * zzb constructor.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;

public final class ParentEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zze spaceEvent = null;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // The low 16 bits pick the field, and only id 3 is read. Every other id goes to
            // SafeParcelReader.u, so if id 3 never appears, zzb receives null.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 3:
                    spaceEvent = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zzb(spaceEvent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots start null.
        return new zzb[size];
    }
}
