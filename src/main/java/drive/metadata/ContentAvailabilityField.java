/*
 * Reads one named value from a Bundle, as an int or as a String depending on which constructor
 * built the field.
 */
package drive.metadata;

import android.os.Bundle;

import fields.BundleField;

public class ContentAvailabilityField extends BundleField {
    public final int kind;
    public ContentAvailabilityField() {
        super("contentAvailability");
        kind = 0;
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        switch (kind) {
            case 0:
                // A missing key reads as 0 here, and as null in the String case.
                return bundle.getInt(name);
            default:
                return bundle.getString(name);
        }
    }

    public ContentAvailabilityField(String s, int i) {
        super(s);
        kind = 1;
    }
}
