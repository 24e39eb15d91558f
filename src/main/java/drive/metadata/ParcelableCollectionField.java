/*
 * Reads a named list of Parcelables from a Bundle; subclasses change the result by overriding
 * getParcelableCollection.
 */
package drive.metadata;

import android.os.Bundle;
import android.os.Parcelable;

import fields.CollectionField;

import java.util.Collection;

public class ParcelableCollectionField<T extends Parcelable> extends CollectionField {
    public ParcelableCollectionField(String s, Collection q, Collection w, int i) { super(s, q, w, i);
    }

    @Override
    public Object readFromBundle(Bundle bundle) {
        return this.getParcelableCollection(bundle);
    }

    public Collection<T> getParcelableCollection(Bundle bundle) {
        // Returns the Bundle's list as it is, or null when the key is missing.
        return bundle.getParcelableArrayList(name);
    }
}
