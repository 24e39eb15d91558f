/*
 * Reads the ownerNames string list from a Bundle.
 */
package drive.metadata;

import android.os.Bundle;

import androidx.annotation.Nullable;

import fields.CollectionField;

import java.util.Collections;

public final class OwnerNamesField extends CollectionField {
    public OwnerNamesField() {
        super("ownerNames", Collections.singleton("ownerNames"), Collections.emptySet(), 4300000);
    }

    @Override
    @Nullable
    public final Object readFromBundle(Bundle bundle) {
            // Returns null when the key is missing, hence the Nullable result.
            return bundle.getStringArrayList(this.name);
    }
}
