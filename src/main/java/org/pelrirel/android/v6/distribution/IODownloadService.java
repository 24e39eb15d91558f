/*
 * Download service built on the expansion downloader library and linked to its own alarm receiver.
 */
package org.pelrirel.android.v6.distribution;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class IODownloadService extends DownloaderService {
    // Replace with the app's own 20 key bytes.
    public static final byte[] KEY_BYTES = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Names the receiver class that the downloader's alarms target, which ties this service to
     * IODownloadAlarmReceiver.
     */
    @Override
    public final String getAlarmReceiverClassName() {
        return IODownloadAlarmReceiver.class.getName();
    }
}
