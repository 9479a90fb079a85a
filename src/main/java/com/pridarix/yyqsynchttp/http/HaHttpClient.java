/*
 * Every public method ends in submit, which queues one task on SSExecutor. The task calls request
 * up to maxRetryCount + 1 times and reports the first success or the last error to the handler on
 * the executor thread. request opens one HttpURLConnection per try, accepts only HTTP 200 and
 * reads the whole body as UTF-8.
 */
package com.pridarix.yyqsynchttp.http;

import com.pridarix.yyqsynchttp.config.SSApp;
import com.pridarix.yyqsynchttp.das.SSDasError;
import com.pridarix.yyqsynchttp.das.SSHandler;
import com.pridarix.yyqsynchttp.logger.Logcat;
import com.pridarix.yyqsynchttp.task.SSExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends requests on SSExecutor with HttpURLConnection, each with the stored user token, and
 * answers the handler with the body (SResp entity, a String) or SSDasError.ERROR_NETWORK. A POST
 * sends what follows the first '?' of its URL as its body. A failed try is repeated up to the
 * retry count.
 */
public class HaHttpClient {
    private static final String TAG = "HaHttpClient";
    /**
     * One retry means two tries in all, because the loop runs from 0 to maxRetryCount inclusive.
     */
    private static final int DEFAULT_RETRY_COUNT = 1;
    /**
     * In milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 5000;

    public void get(String url, SSHandler handler) {
        get(url, DEFAULT_RETRY_COUNT, handler);
    }

    public void get(String url, int maxRetryCount, SSHandler handler) {
        // A null body makes request skip writing, so a GET sends no content.
        submit("GET", url, url, null, null, maxRetryCount, handler);
    }

    public void post(String url, SSHandler handler) {
        post(url, DEFAULT_RETRY_COUNT, handler);
    }

    public void post(String url, int maxRetryCount, SSHandler handler) {
        int query = url.indexOf('?');
        if (query < 0) {
            // With no query the body is an empty string rather than null, so request still opens
            // output and sets a form Content-Type.
            submit("POST", url, url, "", null, maxRetryCount, handler);
        } else {
            String body = url.substring(query + 1);
            submit("POST", url, url.substring(0, query), body, null, maxRetryCount, handler);
        }
    }

    /**
     * The action names the interface for the log; the request is the same as without it.
     */
    public void post(String url, int maxRetryCount, SSHandler handler, String action) {
        Logcat.d(TAG, "action: " + action);
        post(url, maxRetryCount, handler);
    }

    /**
     * Posts body as mime to path, with params, if any, as its query.
     */
    public void post(String path, HaHttpParams params, String body, String mime, SSHandler handler)
            throws Exception {
        // encode can throw, which is why this overload declares Exception. Here the key equals the
        // target URL, query included.
        String url = params == null ? path : path + "?" + params.encode();
        submit("POST", url, url, body, mime, DEFAULT_RETRY_COUNT, handler);
    }

    private void submit(final String method, final String key, final String url, final String body,
                        final String mime, final int maxRetryCount, final SSHandler handler) {
        SSExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                String error = null;
                // For maxRetryCount 1 this gives tries 0 and 1. A negative count skips the loop
                // and reports a null message.
                for (int i = 0; i <= maxRetryCount; i++) {
                    String result;
                    try {
                        result = request(method, url, body, mime);
                    } catch (Exception e) {
                        error = e.toString();
                        Logcat.d(TAG, url + " try " + i + ": " + error);
                        // Any exception, a non-200 status included, moves straight on to the next
                        // try with no delay.
                        continue;
                    }
                    // Runs on the executor thread, so receivers that touch views must switch to
                    // the main thread themselves.
                    handler.onSuccess(new SSHandler.SResp(key, result));
                    return;
                }
                // Reached only after every try has failed; error holds the text of the last try's
                // exception.
                handler.onFailed(new SSHandler.EResp(key, SSDasError.ERROR_NETWORK, error));
            }
        });
    }

    private String request(String method, String url, String body, String mime) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            // Read from SSApp again on every try and sent as a header on each request.
            connection.setRequestProperty("token", SSApp.getInstance().getUserToken());
            connection.setRequestProperty("Accept-Charset", "UTF-8");
            if (body != null) {
                if (mime == null) {
                    // Guessed from the first character. A body starting with { goes as JSON and
                    // anything else as form data, so a=1 gives application/x-www-form-urlencoded.
                    mime = body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded";
                }
                connection.setRequestProperty("Content-Type", mime + "; charset=UTF-8");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = connection.getResponseCode();
            // Any status other than 200, even another 2xx, becomes an IOException so that the
            // retry loop handles it.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4 KB at a time until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on success and on any throw, so each try releases its connection.
            connection.disconnect();
        }
    }
}
