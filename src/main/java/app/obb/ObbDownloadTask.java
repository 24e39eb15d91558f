/*
 * Downloads the main expansion (OBB) file on a background thread while the splash activity shows
 * progress. onPreExecute keeps the screen on, opens a non-cancellable SimpleDownloadDialog sized
 * from ObbChecker.mainObbFileSize, and deletes any leftover temp file. doInBackground streams each
 * URL into download.1.0.obb, renames it to the main OBB name and prunes older versions.
 * onProgressUpdate feeds kilobyte counts to the dialog. onPostExecute clears the screen flag, then
 * either calls startDownload on the activity or, if this task is still currentTask, shows an error
 * dialog.
 */
package app.obb;

import util.StringUtils;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.callbacks7.SplashExitDialogListener;
import app.download.ObbChecker;
import app.download.SimpleDownloadDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ObbDownloadTask extends AsyncTask {
    /**
     * Where the expansion files are fetched from; a setting (system property pelrirel.cdn.url)
     * points it at another server, such as the stand-in game server of a run under Robolectric.
     */
    public static final String CDN_URL = System.getProperty("pelrirel.cdn.url", "https://cdn.assets.example/");
    /**
     * Only cleared in this class; a failure is reported only while this task is still the one
     * stored here.
     */
    public static ObbDownloadTask currentTask;
    public final String fileName;
    public final SplashActivity activity;
    /**
     * Starts true and turns false on a non-200 reply or any exception; onPostExecute picks its
     * path from this flag, not from the returned string.
     */
    public boolean downloadSucceeded;

    public ObbDownloadTask(SplashActivity currentActivity) {
        this.downloadSucceeded = true;
        this.activity = currentActivity;
        // Captured at construction, so the name this task writes stays fixed even if
        // ObbChecker.mainObbFileName changes later.
        this.fileName = ObbChecker.mainObbFileName;
    }

    /**
     * Deletes files in the OBB folder whose second dot-separated part is a number below
     * ObbChecker.obbVersion, sparing the current main file. Example: with obbVersion 12,
     * "main.10.game.obb" parses to 10 and is deleted, while "main.12.game.obb" is kept. It is
     * called only after doInBackground has ensured the folder exists.
     */
    public final void deleteOldDownloads() {
        String currentFileName = ObbChecker.mainObbFileName;
        String obbFolderPath = ObbChecker.getFilesDirPath(activity);
        File obbFolder = new File(obbFolderPath);
        File[] filesInFolder = obbFolder.listFiles();
        for (File file : filesInFolder) {
            String fileName = file.getName();
            String[] splitLetters = fileName.split("\\.");
            final int versionLetterIndex = 1;
            // A name with no dot has a single part and is skipped entirely.
            if (splitLetters.length > 1) {
                int fileVersion;
                int notNumeric = Integer.MAX_VALUE;
                if (TextUtils.isDigitsOnly(splitLetters[versionLetterIndex])) {
                    fileVersion = Integer.parseInt(splitLetters[versionLetterIndex]);
                } else {
                    // A non-numeric version part maps to Integer.MAX_VALUE, which is never below
                    // obbVersion, so such files are never deleted.
                    fileVersion = notNumeric;
                }
                // The current name is read again from ObbChecker here, not taken from the task's
                // stored fileName.
                if (!currentFileName.equals(fileName) && fileVersion < ObbChecker.obbVersion) {
                    file.delete();
                    Log.d("Deleted Files", fileName + " is downloaded");
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] urls) {
        String fileName = this.fileName;
        Log.d("DownloadUtility", "Starting to download obb file...");

        int count;
        // execute(url) hands the url in an Object[]: this task is a raw AsyncTask.
        Object[] urlList = urls;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        long downloadedSize = 0L;

        int i = 0;
        try {
            while (i < urlList.length) {
                URL url = new URL((String) urlList[i]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Asking for the response code waits for the reply. For example, a 404 returns
                // "Server returned HTTP 404 Not Found"; the finally block still closes and
                // disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    String errorMessage = "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    this.downloadSucceeded = false;
                    return errorMessage;
                }

                input = connection.getInputStream();
                String rootFolder = ObbChecker.getFilesDirPath(this.activity);
                // The temp name is fixed, and onPreExecute removes any leftover copy before this
                // run begins.
                String fileTempName = rootFolder + "download.1.0.obb";
                String fileName1 = rootFolder + fileName;
                File obbFolder = new File(rootFolder);
                if (!obbFolder.exists()) {
                    // mkdir creates only the last folder level.
                    obbFolder.mkdir();
                }

                // download into a temporary file, then move it to its final name
                output = new FileOutputStream(fileTempName);
                byte[] data = new byte[4096];

                while((count = input.read(data)) != -1) {
                    downloadedSize += (long)count;
                    // Progress is counted in units of 1000 bytes, the same unit as the dialog
                    // total. For example, after 2,500,000 bytes the dialog receives 2500.
                    this.publishProgress(new Integer[]{(int)(downloadedSize / 1000L)});
                    output.write(data, 0, count);
                }

                Log.d("Downloaded Files", fileName + " is downloaded");
                // Flushing pushes buffered bytes into the file before it is renamed.
                output.flush();

                new File(fileTempName).renameTo(new File(fileName1));

                // Pruning runs after the rename, so the new file already carries the current name
                // that the cleanup spares.
                this.deleteOldDownloads();

                ++i;
            }
        } catch (Exception downloadError) {
            // Any failure, such as a malformed URL or a write error, only clears the flag; the
            // method then returns null.
            this.downloadSucceeded = false;
            downloadError.printStackTrace();
        } finally {
            // Runs on success, on failure and on the early non-200 return alike.
            try {
                if (output != null) {
                    output.close();
                }

                if (input != null) {
                    input.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // FLAG_KEEP_SCREEN_ON
        this.activity.getWindow().addFlags(128);
        SplashActivity activity = this.activity;
        FragmentManagerWrapper fragmentManager = activity.getSafeFragmentManager();
        // Thousands of bytes, the same unit as the progress values; for example, 150,000,000 bytes
        // gives 150000.
        long sizeKb = ObbChecker.mainObbFileSize / 1000L;
        SimpleDownloadDialog dialog = new SimpleDownloadDialog();
        dialog.total = sizeKb;
        // Stored on the activity so onProgressUpdate and onPostExecute reach the dialog through
        // it.
        activity.waitDialog = dialog;
        dialog.setCancelable(false);
        activity.waitDialog.show(fragmentManager, "obb_download_dialog");
        String filesDirPath = ObbChecker.getFilesDirPath(activity);
        File downloadFile = new File(StringUtils.combinePath(filesDirPath, "download.1.0.obb"));
        // Removes a partial temp file left by an earlier run before the new download starts.
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] progress) {
        // publishProgress in doInBackground always passes an Integer[], so this cast holds; only
        // the first value, the kilobytes so far, is shown.
        Integer[] progressVal = (Integer[]) progress;
        super.onProgressUpdate(progressVal);
        this.activity.waitDialog.updateProgress(progressVal[0]);
    }

    @Override
    public final void onPostExecute(Object result) {
        String result1 = (String) result;
        // Clears the keep-screen-on flag that onPreExecute set, whatever the outcome.
        this.activity.getWindow().clearFlags(128);
        if (this.downloadSucceeded) {
            SplashActivity activity = this.activity;
            activity.getIntent();
            // On success control goes back to the activity's startDownload, and the dialog is not
            // dismissed here.
            activity.startDownload();
        } else if (currentTask == this) {
            // A failed download closes its dialog and says so, unless a network change has
            // already dropped the task and told the player; the task is released so a new splash
            // can start the download again.
            currentTask = null;
            this.activity.waitDialog.dismiss();
            MessageDialog errorDialog = DialogFactory.createError(this.activity.getString(R.string.asset_download_state_failed));
            errorDialog.addDismissListener(new SplashExitDialogListener(this.activity));
            errorDialog.show(this.activity.getSafeFragmentManager(), "error_dialog");
        }
    }
}
