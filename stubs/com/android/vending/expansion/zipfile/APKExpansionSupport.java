// Stand-in for the Play APK expansion zip library (com.android.vending.expansion.zipfile.APKExpansionSupport): opens the expansion files found in the app's obb folder.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {
    /**
     * The main file, then the patch file over it, from the shared expansion folder
     * Android/obb/PACKAGE; null when neither is on disk.
     */
    public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
        ZipResourceFile zip = null;
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + ctx.getPackageName());
        String[] names = {"main." + mainVersion, "patch." + patchVersion};
        for (String name : names) {
            File file = new File(dir, name + "." + ctx.getPackageName() + ".obb");
            if (file.isFile()) {
                if (zip == null) {
                    zip = new ZipResourceFile();
                }
                zip.addPatchFile(file.getPath());
            }
        }
        return zip;
    }
}
