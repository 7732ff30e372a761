// Stands in for OkGo's DownloadManager: delete cancels a download and removes its file, clear forgets all tasks.
package com.lzy.okgo.db;

import com.lzy.okserver.OkDownload;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Here this cancels the download and deletes its file. OkGo's DownloadManager only drops the
     * stored record.
     */
    public void delete(String tag) {
        OkDownload.getInstance().getTask(tag).remove();
    }

    public void clear() {
        OkDownload.getInstance().tasks.clear();
    }
}
