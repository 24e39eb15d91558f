/*
 * Downloads a URL into a file on a background thread and publishes percent progress. Back on the
 * main thread it shows a success or failure message. It then hides the progress and refreshes the
 * view of the MusicDownloadClickListener that owns the listener. The background result "" means
 * success and null means failure.
 */
package org.pelrirel.android.v6.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.profile2.MusicDownloadClickListener;
import app.profile2.MusicDownloadClickListener.AssetDownloadCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import toast.MessageToaster;

public final class FileDownloadTask extends AsyncTask<String, Integer, String> {

    /**
     * When set, this must be an AssetDownloadCallback, because onPostExecute casts it. When null,
     * no UI update happens.
     */
    public DownloadListener listener;

    @Override
    public final String doInBackground(String... linkAndFile) {
        try {
            String link = linkAndFile[0];
            String dir = linkAndFile[1];
            String fileName = linkAndFile[2];
            if (fileName == null) {
                fileName = link.substring(link.lastIndexOf("/") + 1);
            }
            InputStream input = null;
            OutputStream output = null;
            URL url = new URL(link);
            // The connection is used only for the content length; the bytes are read through a
            // second stream from url.openStream().
            URLConnection connection = url.openConnection();
            connection.connect();
            int fileLength = connection.getContentLength();

            input = new BufferedInputStream(url.openStream());
            try {
                File directory = FileUtils.ensureDirectory(dir);
                File file = FileUtils.getUniqueFile(directory, fileName, 0);
                output = new FileOutputStream(file.getAbsolutePath());
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent equals total*100/fileLength, computed in long so large files do not
                    // overflow. For example, 512 of 2048 bytes gives 25. A content length of 0
                    // throws ArithmeticException, which is caught and reported as failure. An
                    // unknown length of -1 gives negative values.
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
            } finally {
                try {
                    if (output != null) {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            }
            return "";
        } catch (Exception ignored) {

        }
        // Reached after any exception, signalling failure to onPostExecute.
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        if (listener != null) {
            if (result == null) {
                MusicDownloadClickListener clickListener = ((AssetDownloadCallback) listener).owner;
                MessageToaster.showMessage(clickListener.view.getActivity(), R.string.asset_download_state_failed, 1);
                AbstractView view = clickListener.view;
                view.hideProgress();
                view.refresh();
            } else {
                MusicDownloadClickListener clickListener = ((AssetDownloadCallback) listener).owner;
                Context activity = clickListener.view.getActivity();
                MessageToaster.showText(activity, activity.getResources().getText(R.string.asset_download_state_success));
                AbstractView view = clickListener.view;
                view.hideProgress();
                view.refresh();
            }
        }
    }
}
