/*
 * Rebuilds a zzo from a Parcel. Header ints are read until the data position reaches the end
 * returned by SafeParcelReader.v. Id 2 gives a DataHolder, id 3 a boolean and id 4 an int, and
 * these pass to the zzo constructor in that order.
 */
package drive.events.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.events.zzo;

public final class DataHolderEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        DataHolder holder = null;
        boolean flag = false;
        int intValue = 0;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // Only the low 16 bits of the header choose the field, so 0x00040004 selects the int.
            // Fields may come in any order, and a repeated id keeps only its last value.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    holder = SafeParcelReader.createParcelable(parcel, header, DataHolder.CREATOR);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    intValue = SafeParcelReader.q(parcel, header);
                    break;
                default:
                    // Ids without a case go to SafeParcelReader.u. A missing field leaves holder
                    // null, flag false or intValue 0.
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        return new zzo(holder, flag, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzo[size];
    }
}
