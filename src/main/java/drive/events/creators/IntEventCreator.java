/*
 * Rebuilds a zzt from a Parcel by scanning header ints up to the end returned by
 * SafeParcelReader.v and keeping the int found under field id 2.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzt;

public final class IntEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int intValue = 0;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // The low 16 bits of the header are the field id. Every id other than 2 goes to
            // SafeParcelReader.u, and with no id 2 the value passed on stays 0.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    intValue = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zzt(intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array has size null slots.
        return new zzt[size];
    }
}
