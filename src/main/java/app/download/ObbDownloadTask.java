/*
 * Downloads a list of pack files in the background, one after another, while a non-cancelable
 * dialog shows kilobytes received against the expected total. Each file is streamed into a fixed
 * temporary file in the app's files directory and then renamed to its pack name. After that, other
 * files of the same pack are deleted and the pack's number is recorded in a ViewConfig. The screen
 * stays on from onPreExecute until onPostExecute, which dismisses the dialog and passes success or
 * failure to the listener through RealmLoadAction.
 */
package app.download;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.view.DownloadResultListener;

import util.StringUtils;

public final class ObbDownloadTask extends AsyncTask<String, Integer, String> {

    public interface Listener {}
    public final BaseActivity activity;
    public final String[] urls;
    public final Listener listener;
    /**
     * May be null from the constructor; getViewConfig creates it on first use.
     */
    public ChooseRealmEntity.ViewConfig viewConfig;
    public SimpleDownloadDialog progressDialog;
    /**
     * Starts true and becomes false on a non-200 response or any exception; RealmLoadAction reads
     * it to pick the outcome.
     */
    public boolean success = true;
    public final long sizeKb;


    public ObbDownloadTask(BaseActivity activity, DownloadResultListener listener, String[] urls, long sizeB, ChooseRealmEntity.ViewConfig viewConfig) {
        this.activity = activity;
        this.listener = listener;
        this.urls = urls;
        // Uses 1000, not 1024, to match the units published in doInBackground: 2,500,000 bytes
        // gives 2500.
        this.sizeKb = sizeB / 1000;
        this.viewConfig = viewConfig;
    }


    /**
     * A file is deleted when it is not obbFileName itself and obbFileName begins with the file's
     * first two parts. For units.4.obb, a file named units.4.bak gives units.4 and is deleted,
     * while units.3.obb gives units.3 and stays.
     */
    public void deleteOldFiles(String obbFileName) {
        String filesDirPath = ObbChecker.getFilesDirPath(activity);
        File packageDir = new File(filesDirPath);
        for (File file : packageDir.listFiles()) {
            String name = file.getName();
            // Keeps the first two dot-separated parts, so "units.3.obb" gives "units.3"; a name
            // with no dot is no pack and is left.
            if (name.indexOf('.') < 0) {
                continue;
            }
            String staticName = name.split("\\.")[0] + "." + name.split("\\.")[1];
            if (!obbFileName.equals(name) && obbFileName.startsWith(staticName)) {
                file.delete();
                Log.d("Deleted Files", name + " is downloaded");
            }
        }
    }

    @Override
    @SuppressLint("Wakelock")
    public final void onPreExecute() {
        super.onPreExecute();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog = new SimpleDownloadDialog();
        progressDialog.total = sizeKb;
        progressDialog.setCancelable(false);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        progressDialog.show(fragmentManager, "dialog_download_progress");

        String path = ObbChecker.getFilesDirPath(activity);
        // Removes a temporary file left behind by an earlier run before downloading starts.
        File file = new File(StringUtils.concat(path, "download.1.1.obb"));
        if (file.exists()) {
            file.delete();
        }
    }

    public ChooseRealmEntity.ViewConfig getViewConfig() {
        if (viewConfig == null) {
            viewConfig = new ChooseRealmEntity.ViewConfig();
        }

        return viewConfig;
    }

    /**
     * The first dot-separated part names the pack and the second gives its number, so
     * "units.3.obb" sets units to 3. An unknown first part changes nothing. A missing or
     * non-numeric second part throws, and the catch in doInBackground turns that into failure.
     */
    public void applyConfig(String fileName) {
        String[] config = fileName.split("\\.");
        if (config[0].equals("village")) {
            getViewConfig().setVillage(Integer.parseInt(config[1]));
        }
        if (config[0].equals("global_map")) {
            getViewConfig().setGlobalMap(Integer.parseInt(config[1]));
        }
        if (config[0].equals("great_people")) {
            getViewConfig().setPeopleFaces(Integer.parseInt(config[1]));
        }
        if (config[0].equals("animation_view")) {
            getViewConfig().setAnimationView(Integer.parseInt(config[1]));
        }
        if (config[0].equals("quest")) {
            getViewConfig().setQuests(Integer.parseInt(config[1]));
        }
        if (config[0].equals("developments")) {
            getViewConfig().setDevelopments(Integer.parseInt(config[1]));
        }
        if (config[0].equals("units")) {
            getViewConfig().setUnits(Integer.parseInt(config[1]));
        }
    }

    @Override
    public final String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        String actualPath;
        String tmpPath;
        String name;
        try {
            // Counted across all files and never reset, so progress is cumulative against the
            // single sizeKb total.
            long total = 0;
            for (int i = 0; i < sUrl.length; i++) {
                // Rewrite url for https protocol support
                String url = sUrl[i].replace("http:", "https:");
                URL obbUrl = new URL(url);
                connection = (HttpURLConnection) obbUrl.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // onPostExecute ignores the returned text; only the flag set here decides the
                    // outcome.
                    success = false;
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                input = connection.getInputStream();
                String filesDirPath = ObbChecker.getFilesDirPath(activity);
                tmpPath = filesDirPath + "download.1.1.obb";
                // The target name comes from the urls field at the same index as the downloaded
                // URL, so urls and the execute arguments must line up in length and order.
                actualPath = filesDirPath + urls[i];
                // Checked before anything is written. A name that resolves outside the directory
                // throws IOException, which is caught as a failure.
                File file = resolveInside(filesDirPath, actualPath);
                // download the file
                output = new FileOutputStream(tmpPath);

                byte data[] = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Published once per read of up to 4096 bytes, in thousands of bytes: a total
                    // of 1,234,567 publishes 1234.
                    publishProgress((int) (total / 1000));
                    output.write(data, 0, count);
                }
                name = urls[i];
                Log.d("Downloaded Files", name + " is downloaded");

                output.flush();
                output.close();
                output = null;
                File tmpFile = new File(tmpPath);
                // Moves the finished temporary file onto the checked pack path.
                tmpFile.renameTo(file);
                input.close();
                input = null;
                connection.disconnect();
                connection = null;

                // Old files are removed and the config is updated only after this file has been
                // fully written and renamed.
                deleteOldFiles(urls[i]);
                applyConfig(urls[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
            return null;
        } finally {
            // Closes whatever an early return or exception left open; on the normal path these
            // fields were already nulled, so nothing is closed twice.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
                ignored.printStackTrace();
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }


    /**
     * Canonical paths resolve ".." and symlinks before the prefix test. With base /data/files,
     * "/data/files/../x" becomes /data/x and is rejected. The base directory itself also fails,
     * because the separator is appended.
     */
    private static File resolveInside(String baseDir, String path) throws IOException {
        File base = new File(baseDir).getCanonicalFile();
        File file = new File(path).getCanonicalFile();
        if (!file.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid file name: " + path);
        }
        return file;
    }

    @Override
    public final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        // The dialog compares this value with the total set from sizeKb in onPreExecute.
        progressDialog.updateProgress(progress[0]);
    }

    @Override
    public final void onPostExecute(String result) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // RealmLoadAction runs once the dialog is dismissed and reports the result to the
            // listener.
            activity.getSafeFragmentManager().dismissFragmentSafely(progressDialog, new RealmLoadAction(this));
        }
    }
}
