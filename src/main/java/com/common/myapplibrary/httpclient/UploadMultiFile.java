/*
 * Builds a multipart/form-data body by hand on one HttpURLConnection: text fields first, then each
 * file as a part under the same key, then the closing boundary, and reads the reply through the
 * shared HTTP helpers. Each call runs on its own new thread and reports back on the main thread.
 */
package com.common.myapplibrary.httpclient;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * multipart/form-data upload of files under one form key (plus optional text fields); the reply body or the
 * error reaches the listener on the main thread.
 */
public class UploadMultiFile {
    private Context context;
    private OnResultLisener lisener;

    public UploadMultiFile(Context context) {
        this.context = context;
    }

    public void setOnResultLisener(OnResultLisener lisener) {
        this.lisener = lisener;
    }

    /**
     * The listener must be set before the thread finishes; only IOException reaches UoloadFail.
     */
    public void MultiUploadfile(String url, Map<String, String> params, String fileKey, List<String> filePaths) {
        new Thread(() -> {
            try {
                String res = upload(url, params, fileKey, filePaths);
                HttpUtils.runOnMain(() -> lisener.UploadSuccess(res));
            } catch (IOException e) {
                HttpUtils.runOnMain(() -> lisener.UoloadFail(e));
            }
        }).start();
    }

    private String upload(String url, Map<String, String> params, String fileKey, List<String> filePaths)
            throws IOException {
        // A random UUID boundary is very unlikely to occur inside the field values or file bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = HttpUtils.open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Each field part is "--boundary", a Content-Disposition line with the name, an
                // empty line, the value and CRLF.
                write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + e.getValue() + "\r\n");
            }
        }
        for (String path : filePaths) {
            File file = new File(path);
            // The type comes from the file extension, for example "a.png" gives image/png; unknown
            // names fall back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n");
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // CRLF ends the file bytes so the next boundary starts on its own line.
            write(out, "\r\n");
        }
        // The trailing "--" marks the last boundary; read then sends the body and disconnects.
        write(out, "--" + boundary + "--\r\n");
        return HttpUtils.read(conn);
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }

    public interface OnResultLisener {
        void UploadSuccess(String result);

        void UoloadFail(IOException e);
    }
}
