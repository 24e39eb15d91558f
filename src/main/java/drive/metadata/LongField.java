/*
 * Reads a named long from a Bundle, 0 when the key is missing.
 */
package drive.metadata;

import android.os.Bundle;

import fields.BundleField;

public class LongField extends BundleField {
    public LongField(String s) { super(s); }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        return bundle.getLong(name);
    }
}
