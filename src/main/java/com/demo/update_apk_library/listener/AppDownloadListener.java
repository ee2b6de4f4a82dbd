package com.demo.update_apk_library.listener;

/**
 * Callbacks for the download lifecycle. downloading reports progress against max, and
 * downloadComplete passes the saved file's path.
 */
public interface AppDownloadListener {
    /**
     * download start
     */
    void downloadStart();

    /**
     * downloading
     *
     * @param max
     * @param progress
     */
    void downloading(long max, long progress);

    /**
     * download complete
     * @param path
     */
    void downloadComplete(String path);

    /**
     * download fail
     * @param msg
     */
    void downloadFail(String msg);

    /**
     * re-download
     */
    void reDownload();

    /**
     * pause
     */
    void pause();
}
