/*
 * Rebuilds a CompletionEvent from a Parcel by reading header ints until the data position reaches
 * the end returned by SafeParcelReader.v. Field ids 2 through 9 fill, in order, a DriveId, a
 * string, two ParcelFileDescriptors, a MetadataBundle, a string list, an int and an IBinder. These
 * are passed to the constructor in that same id order.
 */
package drive.events.creators;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.util.ArrayList;

public final class CompletionEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList strings = null;
        IBinder binder = null;
        int intValue = 0;
        MetadataBundle metadata = null;
        ParcelFileDescriptor firstDescriptor = null;
        ParcelFileDescriptor secondDescriptor = null;
        DriveId driveId = null;
        String text = null;
        int end = SafeParcelReader.v(parcel);

        while (parcel.dataPosition() < end) {
            int header;
            // The low 16 bits of each header select the field, so 0x00100007 reads the string
            // list. A repeated id replaces the earlier value.
            switch ((header = parcel.readInt()) & '\uffff') {
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    text = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Ids 4 and 5 both hold ParcelFileDescriptors, and only the id tells which
                    // constructor slot each one fills. Swapping them would swap the two
                    // descriptors in the event.
                    firstDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 5:
                    secondDescriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 6:
                    metadata = SafeParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                    break;
                case 7:
                    strings = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    intValue = SafeParcelReader.q(parcel, header);
                    break;
                case 9:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                default:
                    // Unmatched ids go to SafeParcelReader.u with their header. Any of the eight
                    // fields that never appears stays null, or 0 for intValue.
                    SafeParcelReader.u(parcel, header);
            }
        }

        SafeParcelReader.l(parcel, end);
        // Arguments follow field ids 2 through 9 in order, and every field is passed as read,
        // including nulls.
        return new CompletionEvent(driveId, text, firstDescriptor, secondDescriptor, metadata, strings, intValue, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        // The returned array holds size null slots, and a negative size throws
        // NegativeArraySizeException.
        return new CompletionEvent[size];
    }
}
