/*
 * Handles the buttons of a splash screen download dialog. It chooses between a download from a
 * fixed URL and the expansion downloader service, based on the activity's cdnDownloadStarted flag.
 */
package app.callbacks7;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.download.ObbChecker;
import app.obb.ObbDownloadTask;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class SplashDialogListener implements MessageDialog.ButtonListener {

    public final SplashActivity activity;

    public SplashDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle item, int buttonType) {
        SplashActivity a = this.activity;

        switch (buttonType) {
            // With the URL download chosen, this button finishes the activity. Otherwise, it sets
            // download flags to 0 and asks the downloader service to pause. Without a service
            // client, nothing happens.
            case 112: {
                if (a.cdnDownloadStarted) {
                    a.finish();
                } else {
                    IDownloaderService messengerClient = a.messengerClient;

                    if (messengerClient != null) {
                        messengerClient.setDownloadFlags(0);
                        a.messengerClient.requestPauseDownload();
                    }
                }

                break;
            }

            case 111: {
                if (a.cdnDownloadStarted) {
                    // The static current task makes a repeat press reuse the running download
                    // instead of starting a second one.
                    if (ObbDownloadTask.currentTask == null) {
                        ObbDownloadTask.currentTask = new ObbDownloadTask(a);
                        String obbUrl = "https://files.example/" + ObbChecker.mainObbFileName;
                        ObbDownloadTask.currentTask.execute(obbUrl);
                    }
                    // The dialog tagged for cellular confirmation is dismissed if present. Without
                    // it, only the dialog passed in is closed below.
                    DialogFragment cdnDialog = (MessageDialog) a.getSupportFragmentManager().findFragmentByTag("cellular_confirmation_dialog");
                    if (cdnDialog != null) {
                        cdnDialog.dismiss();
                    }
                } else {
                    // Without the URL download, flags are set to 1 and the service is asked to
                    // continue.
                    IDownloaderService messengerClient = a.messengerClient;

                    if (messengerClient != null) {
                        messengerClient.setDownloadFlags(1);
                        a.messengerClient.requestContinueDownload();
                    }
                }

                break;
            }

            default:
                break;
        }

        // Every button type, including unhandled ones, closes the dialog that was clicked.
        dialog.dismiss();
    }
}
