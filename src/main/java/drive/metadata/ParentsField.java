/*
 * Reads the parents list of DriveIds from a Bundle as a set, and holds a shared instance that the
 * registry registers as a cleaner.
 */
package drive.metadata;

import android.os.Bundle;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.internal.measurement.b0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public final class ParentsField extends ParcelableCollectionField {
    public static final b0_2 sharedInstance = new b0_2(9);

    public ParentsField() {
        super("parents", Collections.emptySet(), Arrays.asList(new String[]{"parentsExtra", "dbInstanceId", "parentsExtraHolder"}), 4100000);
        }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        return this.getParcelableCollection(bundle);
    }

        @Override
        public final Collection<DriveId> getParcelableCollection(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(name);
        if (parcelableArrayList == null) {
        return null;
        }
        // Copying into a HashSet drops duplicates and order, so [A, B, A] becomes {A, B}; a
        // missing key returns null rather than an empty set.
        return new HashSet(parcelableArrayList);
        }
}
