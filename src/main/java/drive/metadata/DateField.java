/*
 * Reads a named long from a Bundle as a Date.
 */
package drive.metadata;

import android.os.Bundle;

import fields.BundleField;

import java.util.Date;

public class DateField extends BundleField {
    public DateField(String s, int i) { super(s); }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // A missing key reads as 0, so the Date is the epoch.
        return new Date(bundle.getLong(this.name));
    }
}
