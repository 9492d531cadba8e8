/*
 * Carries out the update library's GET, POST and file download requests on a new background thread
 * per call, with HttpUtils doing the connection work. Each outcome is posted back to the main
 * thread through HttpUtils.runOnMain, so callbacks can touch views. Downloads stream the body to
 * disk in 8 KB chunks and post progress after every chunk.
 */
package com.common.myapplibrary.update;

import android.content.Context;

import com.common.myapplibrary.httpclient.HttpUtils;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * update-app's HttpManager on HttpURLConnection; callbacks arrive on the main thread.
 */
public class UpdateAppHttpUtil implements HttpManager {
    // HttpManager is Serializable: the context must not be written out.
    private transient Context context;

    public UpdateAppHttpUtil(Context context) {
        this.context = context;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        send(() -> HttpUtils.read(HttpUtils.open(HttpUtils.withQuery(url, params))), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        send(() -> HttpUtils.postForm(url, params), callBack);
    }

    /**
     * Exactly one of onResponse or onError runs per request; any exception the request throws,
     * checked or not, becomes onError with the exception's toString text.
     */
    private static void send(Callable<String> request, Callback callBack) {
        new Thread(() -> {
            try {
                String res = request.call();
                HttpUtils.runOnMain(() -> callBack.onResponse(res));
            } catch (Exception e) {
                HttpUtils.runOnMain(() -> callBack.onError(String.valueOf(e)));
            }
        }).start();
    }

    /**
     * Saves url as path/fileName, reporting progress as a 0..1 fraction of the total length.
     */
    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // onBefore runs on the calling thread, before any bytes are requested.
        callback.onBefore();
        new Thread(() -> {
            try {
                HttpURLConnection conn = HttpUtils.open(url);
                // getContentLength gives -1 when the server sends no length; progress then stays 0
                // and total is reported as -1. With total 1,000,000, the first 8192-byte chunk
                // reports 0.008192.
                long total = conn.getContentLength();
                File file = new File(path, fileName);
                // Creates missing parent folders so FileOutputStream can open the file.
                file.getParentFile().mkdirs();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    float progress = total > 0 ? done / (float) total : 0;
                    HttpUtils.runOnMain(() -> callback.onProgress(progress, total));
                }
                out.close();
                in.close();
                conn.disconnect();
                HttpUtils.runOnMain(() -> callback.onResponse(file));
            } catch (IOException e) {
                HttpUtils.runOnMain(() -> callback.onError(String.valueOf(e)));
            }
        }).start();
    }
}
