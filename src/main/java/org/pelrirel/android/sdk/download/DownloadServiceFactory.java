/*
 * Creates a DownloadServiceImpl for the given context each time it is called.
 */
package org.pelrirel.android.sdk.download;

import android.content.Context;

public final class DownloadServiceFactory {

    private DownloadServiceFactory() {
    }

    public static DownloadService getDownloadService(Context context) {
        return new DownloadServiceImpl(context);
    }

}
