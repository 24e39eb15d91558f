/*
 * Rebuilds a MetadataBundle from a safe-parcel encoded Parcel whose field 2 holds a Bundle; other
 * fields are skipped.
 */
package drive.metadata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

public final class MetadataBundleCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int i = parcel.readInt();
            // The field id is the low 16 bits of the header int.
            if ((char) i != 2) {
                SafeParcelReader.skipUnknownField(parcel, i);
            } else {
                bundle = SafeParcelReader.createBundle(parcel, i);
            }
        }
        // Throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Without field 2 the MetadataBundle is built around null.
        return new MetadataBundle(bundle);
    }

    public final Object[] newArray(int size) {
        return new MetadataBundle[size];
    }
}
