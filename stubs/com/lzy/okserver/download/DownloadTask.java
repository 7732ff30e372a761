// Stands in for OkServer's DownloadTask: runs one okhttp call into a file, reporting to its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadTask {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Progress progress = new Progress();
    private final Set<DownloadListener> listeners = new CopyOnWriteArraySet<>();
    private final Call call;
    private final File file;

    public DownloadTask(String tag, Call call, File file) {
        progress.tag = tag;
        this.call = call;
        this.file = file;
        OkDownload.getInstance().tasks.put(tag, this);
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        post(0);
        // OkHttp lets a Call be enqueued once, so start works once per task. OkServer can also
        // pause a task and resume it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                progress.exception = e;
                if (!c.isCanceled()) post(2);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response; InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    progress.totalSize = r.body().contentLength();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        progress.currentSize += n;
                        // Posts after every buffer read, where OkServer throttles progress updates
                        // to a refresh interval.
                        post(1);
                    }
                    post(3);
                } catch (IOException e) {
                    onFailure(c, e);
                }
            }
        });
    }

    /**
     * Always deletes the file, like OkServer's remove(true). Its plain remove() keeps the file.
     */
    public void remove() {
        call.cancel();
        file.delete();
        post(4);
    }

    private void post(final int event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners) {
                    if (event == 0) l.onStart(progress);
                    else if (event == 1) l.onProgress(progress);
                    else if (event == 2) l.onError(progress);
                    else if (event == 3) l.onFinish(file, progress);
                    else l.onRemove(progress);
                }
            }
        });
    }
}
