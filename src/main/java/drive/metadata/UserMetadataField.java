/*
 * Reads a UserMetadata parcelable whose five related keys are the given prefix joined to fixed
 * suffixes.
 */
package drive.metadata;

import com.google.android.gms.drive.UserMetadata;

import java.util.Arrays;
import java.util.Collections;

public final class UserMetadataField extends ParcelableField<UserMetadata> {
    public UserMetadataField(String prefix) {
        super(prefix, Arrays.asList(qualifyKey(prefix, "permissionId"), qualifyKey(prefix, "displayName"), qualifyKey(prefix, "picture"), qualifyKey(prefix, "isAuthenticatedUser"), qualifyKey(prefix, "emailAddress")), Collections.emptyList(), 6000000);
    }

    public static String qualifyKey(String prefix, String suffix) {
        // The capacity is exact: prefix x and suffix picture give 1 + 1 + 7 = 9 chars, x.picture.
        StringBuilder builder = new StringBuilder(prefix.length() + 1 + suffix.length());
        builder.append(prefix).append(".").append(suffix);
        return builder.toString();
    }
}
