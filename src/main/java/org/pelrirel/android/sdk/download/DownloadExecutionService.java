/*
 * Downloads one URL into a private app file on a background thread and reports the outcome to a
 * DownloadService.Callback. A client binds, gets this instance through LocalBinder.getService,
 * then calls startDownload. The AsyncTask checks connectivity, compares the content length with
 * free internal storage, and streams the body to disk. The background step returns either the file
 * path or one of three marker strings. notifyResult, on the main thread, maps each marker to a
 * DownloadServiceException failure type, then sets finished and asks the service to stop.
 */
package org.pelrirel.android.sdk.download;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.pelrirel.android.sdk.util.ConnectionUtil;
import org.pelrirel.android.sdk.util.StorageUtil;

public class DownloadExecutionService extends Service {

    private static final String logTag = DownloadExecutionService.class.getSimpleName();
    /**
     * Created in onCreate and returned to every binding client; it exposes this object directly,
     * so it only works for clients in the same process.
     */
    private LocalBinder binder;
    /**
     * Only notifyResult sets this, and nothing clears it.
     */
    private boolean finished;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * fileName is the URL to fetch and targetFileName is the private file to write. Each call runs
     * its own task with its own callback.
     */
    void startDownload(String fileName, String targetFileName, DownloadService.Callback callback) {
        DownloadTask downloadTask = new DownloadTask(callback);
        downloadTask.execute(fileName, targetFileName);
    }

    boolean isFinished() {
        return finished;
    }

    private class DownloadTask extends AsyncTask<String, Void, String> {

        private DownloadService.Callback callback;

        private DownloadTask(DownloadService.Callback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; params holds the URL followed by the target file name.
            return downloadFile(params);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread with the path or marker returned by downloadFile.
            notifyResult(result);
        }

        protected String downloadFile(String... params) {
            // Every branch below assigns either a file path or one of the markers
            // "no_internet_connection", "no_connection" or "insufficient_storage", so the result
            // is never null.
            String filePath = null;
            if (ConnectionUtil.hasInternetConnection(DownloadExecutionService.this)) {
                HttpURLConnection connection = openConnection(params[0]);
                if (connection == null) {
                    Log.w(logTag, "No connection available. Aborting download");
                    filePath = "no_connection";
                } else {
                    // The content length is -1 when the server sends none, so the storage check
                    // then passes whenever free space is non-negative. For example, 5,000,000
                    // bytes needed with 4,000,000 free goes to the insufficient-storage branch.
                    long contentLength = connection.getContentLength();
                    long availableStorage = StorageUtil.getAvailableInternalMemory();
                    if (availableStorage > contentLength) {
                        String targetFileName = params[1];
                        // Any existing file with this name is deleted before writing, and its path
                        // is what gets reported on success.
                        File targetFile = getTargetFile(targetFileName);
                        // A failed or partial read or write is reported as a connection failure.
                        if (writeToFile(targetFileName, connection)) {
                            Log.d(logTag, "File downloaded");
                            filePath = targetFile.getPath();
                        } else {
                            filePath = "no_connection";
                        }
                    } else {
                        Log.w(logTag, "Insufficient storage space. Needed: " + contentLength + ", available: " + availableStorage);
                        filePath = "insufficient_storage";
                    }
                }
            } else {
                Log.w(logTag, "No Internet connection available");
                filePath = "no_internet_connection";
            }
            return filePath;
        }

        public HttpURLConnection openConnection(String path) {
            HttpURLConnection connection = null;
            try {
                // Creating the connection object sends no request; the network work happens later
                // in getContentLength and getInputStream. Null is returned if the URL is malformed
                // or opening fails.
                URL url = new URL(path);
                connection = (HttpURLConnection) url.openConnection();
            } catch (MalformedURLException e) {
                Log.e(logTag, "Could not download file. Malformed URL", e);
            } catch (IOException e) {
                Log.e(logTag, "Could not establish a connection", e);
            }
            return connection;
        }

        private boolean writeToFile(String targetFileName, HttpURLConnection connection) {
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                in = new BufferedInputStream(connection.getInputStream());
                // openFileOutput writes into the same private directory that getFileStreamPath
                // resolves, and MODE_PRIVATE replaces any existing content.
                out = new BufferedOutputStream(openFileOutput(targetFileName, MODE_PRIVATE));
                byte[] buffer = new byte[8192];
                int count = -1;
                int progress = 0;
                long contentLength = connection.getContentLength();
                while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                    progress += count;
                    out.write(buffer, 0, count);
                }
                out.flush();
                // Progress is reported once, after the whole body is written; for example, 24,576
                // bytes read against a length of 24,576 gives 100.
                callback.onDownloadProgress((int) ((float) progress / contentLength * 100));
                return true;
            } catch (IOException e) {
                Log.e(logTag, "Could not download file", e);
                return false;
            } finally {
                // Output is closed before input; the buffered bytes were flushed above, so close
                // errors are ignored.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
                if (connection != null) {
                    // The connection is disconnected on success and on failure alike, after both
                    // streams are closed.
                    connection.disconnect();
                }
            }
        }

        private File getTargetFile(String targetFileName) {
            File targetFile = getFileStreamPath(targetFileName);
            String filePath = targetFile.getPath();

            if (targetFile.exists()) {
                targetFile.delete();
                Log.d(logTag, "File " + filePath + " already exists and was deleted");
            } else {
                Log.d(logTag, "Downloading file to " + filePath);
            }
            return targetFile;
        }

        protected void notifyResult(String result) {
            if (callback != null) {
                if ("no_internet_connection".equals(result)) {
                    DownloadServiceException e = new DownloadServiceException("Download failed",
                            DownloadServiceException.FailureType.NO_INTERNET_CONNECTION);
                    callback.onDownloadFailed(e);
                } else if ("no_connection".equals(result)) {
                    DownloadServiceException e = new DownloadServiceException("Download failed",
                            DownloadServiceException.FailureType.CONNECTION_FAILURE);
                    callback.onDownloadFailed(e);
                } else if ("insufficient_storage".equals(result)) {
                    DownloadServiceException e = new DownloadServiceException("Download failed",
                            DownloadServiceException.FailureType.INSUFFICIENT_STORAGE);
                    callback.onDownloadFailed(e);
                } else {
                    callback.onDownloadComplete(result);
                }
            }
            // This also happens when no callback was given. stopSelf does not end the service
            // while clients are still bound.
            finished = true;
            stopSelf();
        }

    }

    class LocalBinder extends Binder {

        /**
         * Lets a bound client call startDownload and isFinished directly on the service.
         */
        DownloadExecutionService getService() {
            return DownloadExecutionService.this;
        }
    }

}
