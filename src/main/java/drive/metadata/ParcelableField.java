/*
 * Reads one named Parcelable from a Bundle as a ReflectedParcelable.
 */
package drive.metadata;

import android.os.Bundle;

import com.google.android.gms.common.internal.ReflectedParcelable;

import fields.BundleField;

import java.util.Collection;

public abstract class ParcelableField<T extends ReflectedParcelable> extends BundleField {
    public ParcelableField(String s, Collection<String> keys, Collection<String> otherKeys, int i) {
        super(s, keys, otherKeys);
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // Null when the key is missing; a stored value of another type makes the cast throw
        // ClassCastException.
        return (ReflectedParcelable) bundle.getParcelable(this.name);
    }
}
