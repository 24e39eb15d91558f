/*
 * Reads a named boolean from a Bundle, false when the key is missing.
 */
package drive.metadata;

import android.os.Bundle;

import fields.BundleField;

import java.util.Set;

public class ExplicitlyTrashedField extends BundleField {
    public ExplicitlyTrashedField(String s, int i) { super(s); }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        return bundle.getBoolean(this.name);
    }

    /**
     * This form fixes the name to isExplicitlyTrashed and hands both sets to the base class.
     */
    public ExplicitlyTrashedField(Set query, Set set) {
        super("isExplicitlyTrashed", query, set);
    }
}
