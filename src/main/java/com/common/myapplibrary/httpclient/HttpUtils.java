/*
 * Blocking HttpURLConnection helpers: a request starts from a connection carrying timeouts and the
 * stored token, takes its parameters as a url-encoded query or form body, and ends by reading the
 * reply as text and disconnecting. The network calls block, so callers run them on a worker thread
 * and post results back through runOnMain.
 */
package com.common.myapplibrary.httpclient;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.myapplibrary.utils.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Shared plumbing of the library's HTTP calls: connection with the login token, form encoding, body reading.
 */
public class HttpUtils {

    public static void runOnMain(Runnable r) {
        // A new Handler on the main looper each call; r runs later even when the caller is already
        // on the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Opens url, adding the "token" header when a login token is stored.
     */
    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect and 30 s for each read before a SocketTimeoutException.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        String token = (String) SharedPreferencesUtils.getParam("u_token", "");
        if (!TextUtils.isEmpty(token)) {
            conn.setRequestProperty("token", token);
        }
        return conn;
    }

    public static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Pairs follow the map's iteration order; URLEncoder turns spaces into '+', so
                // {q=a b} gives "q=a+b", and a null value becomes the text "null".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    public static String withQuery(String url, Map<String, String> params) throws IOException {
        String query = encode(params);
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static String postForm(String url, Map<String, String> params) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        conn.getOutputStream().write(encode(params).getBytes("UTF-8"));
        return read(conn);
    }

    /**
     * Body as UTF-8 text; an HTTP error status throws IOException.
     */
    public static String read(HttpURLConnection conn) throws IOException {
        try {
            // getResponseCode sends the request if needed and waits for the status, so a status of
            // 400 or above ends here without reading the body.
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
