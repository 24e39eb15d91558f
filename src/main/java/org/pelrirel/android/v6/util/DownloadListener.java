/*
 * Empty interface; FileDownloadTask casts its listener to AssetDownloadCallback.
 */
package org.pelrirel.android.v6.util;

public interface DownloadListener {
}
