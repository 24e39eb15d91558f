package permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import org.pelrirel.android.v6.dialog.MessageDialog;

/**
 * Tells why the denied permissions are needed. Its button asks for them again, or, once the system
 * no longer shows the request (showRationale false), opens the app's settings.
 */
public class PermissionRetryDialog extends MessageDialog {
    public boolean showRationale;
    public ArrayList<String> permissions;
    public int requestCode;

    @Override
    public void onClick(View v) {
        playClickSound();
        Activity activity = getActivity();
        if (activity != null) {
            if (showRationale) {
                ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
            } else {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            }
        }
        dismiss();
    }
}
