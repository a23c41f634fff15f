/*
 * Makes blocking HTTP requests with HttpURLConnection, each with the 10-second connect and read
 * timeouts set in open. process sends a GET and postJson a POST with a UTF-8 JSON body. Both go
 * through request, which reads the whole body into memory and turns any non-2xx status or
 * IOException into "". downloadFile instead runs on TaskExecutor's executor: it streams the file
 * at the URL that WeaverIMClient's generator gives for the id into the cache directory, then
 * reports through the callback.
 */
package com.zalmevel.teams.net;

import com.zalmevel.teams.imlib.TaskExecutor;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.DownloadCallback;
import com.zalmevel.teams.utils.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The IM library's HTTP calls (token, resource summaries, downloads). process and postJson block: callers run
 * them on worker threads. A failed call gives "" (the callers treat an empty answer as a failure).
 */
public class HttpService {
    private static final int TIMEOUT_MILLIS = 10000;

    public static String process(String url) {
        return request(url, null);
    }

    public static String postJson(String url, String json) {
        return request(url, json);
    }

    private static String request(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            // A null body means a GET, the HttpURLConnection default. An empty string still makes
            // a POST, just with no bytes.
            if (json != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Integer division groups statuses by hundreds: 404 / 100 = 4 returns "". 204 / 100 =
            // 2 passes, and with no body it also returns "".
            if (connection.getResponseCode() / 100 != 2) {
                return "";
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, body);
            }
            return body.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            // Runs after the body is read, after the early return or after an exception, so the
            // connection is released on every path.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream, and with a non-empty buffer it never returns 0, so the
        // > 0 test only stops at the end.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** Downloads a message's file (by file id) into the cache directory on a worker thread. */
    public static void downloadFile(final String fileId, final DownloadCallback callback) {
        TaskExecutor.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The file is named by its file id, so a second download of the same id overwrites
                // the earlier file.
                File target = new File(AppUtils.getCacheDirectory(), fileId);
                HttpURLConnection connection = null;
                try {
                    connection = open(WeaverIMClient.getFileUrlGenerator().getImageOriginUrl(fileId));
                    if (connection.getResponseCode() / 100 != 2) {
                        callback.onFailed();
                        return;
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                    // Callbacks run on the worker thread, not the main thread, and before finally
                    // disconnects.
                    callback.onSuccess(target.getPath());
                } catch (IOException e) {
                    callback.onFailed();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
