package permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permissions the splash screen needs before the download starts.
 */
public final class PermissionHelper {

    /**
     * @return true when every permission is already granted (an empty list is); otherwise the
     * missing ones are requested and the answer arrives in onRequestPermissionsResult with
     * requestCode
     */
    public static boolean checkOrRequest(Activity activity, ArrayList<String> permissions, int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
