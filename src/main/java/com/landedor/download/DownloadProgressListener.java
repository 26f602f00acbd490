/*
 * Callback through which a download reports sizes as int values.
 */
package com.landedor.download;

public interface DownloadProgressListener {
    public void onDownloadSize(int size);
}
