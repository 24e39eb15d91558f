/*
 * Decides whether the expansion (OBB) file this build needs is already on the device. A static
 * block picks one version and byte size, depending on FeatureFlag.isEnabled(), and records them in
 * obbFiles. hasObbFiles looks for each entry by name, first in the OBB directory and then in the
 * app's files directory. A file counts only if its length equals the expected size exactly.
 */
package app.download;

import app.ui.helpers.AppHelper;

import android.content.Context;

import java.io.File;

import org.pelrirel.android.v6.util.FeatureFlag;

public final class ObbChecker {
    public static final class ObbFile {
        public ObbFile(int ver, long sz) {
            version = ver;
            size = sz;
        }
        public final int version;
        public final long size;
    }

    public static final int obbVersion;
    public static final String mainObbFileName;
    public static final long mainObbFileSize;
    public static final ObbFile obbFiles[];

    static {
        obbVersion = FeatureFlag.isEnabled() ? 30414600 : 32914000;
        mainObbFileName = AppHelper.concatIntAndStrings(obbVersion, "main.", ".org.pelrirel.android.seasons.obb");
        // The expected size is chosen from the version just picked, so the two values stay in
        // step.
        mainObbFileSize = obbVersion == 30414600 ? 60621551L : 47799133L;
        obbFiles = new ObbFile[] {
            new ObbFile(obbVersion, mainObbFileSize)
        };
    }

    public static String getFilesDirPath(Context ctx) {
        // The path ends with a separator so a file name can be appended directly.
        return ctx.getFilesDir().getPath() + File.separator;
    }

    public static boolean hasObbFiles(Context ctx) {
        for (ObbFile file : obbFiles) {
            final long newMainFileSize = file.size;
            final String packageName = ctx.getPackageName();
            final String newMainFileName = "main." + file.version + "." + packageName + ".obb";
            try {
                File file2 = new File(ctx.getObbDir().getPath() + File.separator + newMainFileName);
                // A copy of the wrong length, such as a partial download, counts as missing.
                if (file2.exists() && file2.canRead() && file2.length() == newMainFileSize) {
                    continue;
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Fall back to a copy in the app's files directory
            try {
                File file3 = new File(getFilesDirPath(ctx) + newMainFileName);
                // Unlike the OBB directory check, this one does not test readability.
                if (file3.exists() && file3.length() == newMainFileSize) {
                    continue;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Reached when neither location holds a matching file or a check threw; the first
            // missing entry ends the scan.
            return false;
        }

        return true;
    }
}
