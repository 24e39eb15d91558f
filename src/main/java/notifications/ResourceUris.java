package notifications;

import android.content.Context;
import android.net.Uri;

/**
 * Turns a raw resource id into an android.resource Uri; holds no state.
 */
public final class ResourceUris {

    public ResourceUris() {
    }

    /*
     * Builds a resource Uri from the resource id, or returns null when the id is 0
     */
    public static Uri buildResourceUri(int resourceId, Context context) {
        // Zero is never a valid resource id, so it means "not configured" and callers fall back to
        // defaults.
        if (resourceId == 0) {
            return null;
        }
        String packageName = context.getPackageName();
        return Uri.parse("android.resource://" + packageName + "/" + resourceId);
    }
}
