package links;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens a page of the game outside the app: in the named app when it is installed, otherwise in
 * the browser.
 */
public final class ExternalLinkOpener {

    public static void open(Context context, String packageName, Uri appUri, Uri webUri) {
        Uri uri = webUri;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            uri = appUri;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: the web page opens instead.
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
