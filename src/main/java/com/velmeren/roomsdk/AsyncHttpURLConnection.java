/*
 * Sends one HTTP request on a new thread for each send call. The connection uses an 8-second
 * connect timeout and an 8-second read timeout. The request body is written only for POST. On HTTP
 * 200, the whole body is read as UTF-8 and passed to onHttpComplete. Any other status, a timeout
 * or an I/O error goes to onHttpError. In every case, the connection is disconnected at the end.
 */
package com.velmeren.roomsdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * One HTTP request run on its own background thread; the answer goes to the events, on that
 * thread.
 */
public class AsyncHttpURLConnection {
    /**
     * This one value is used for both the connect timeout and the read timeout.
     */
    private static final int HTTP_TIMEOUT_MS = 8000;

    private final String method;
    private final String url;
    private final String message;
    private final AsyncHttpEvents events;

    public interface AsyncHttpEvents {
        void onHttpError(String errorMessage);

        void onHttpComplete(String response);
    }

    /**
     * @param message the request body, sent as UTF-8 text; null sends none
     */
    public AsyncHttpURLConnection(String method, String url, String message, AsyncHttpEvents events) {
        this.method = method;
        this.url = url;
        this.message = message;
        this.events = events;
    }

    public void send() {
        // Each call starts its own thread. The callbacks run on that thread, not the UI thread, so
        // callers must switch threads before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendHttpMessage();
            }
        }, "AsyncHttpURLConnection").start();
    }

    private void sendHttpMessage() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The message is encoded even for methods that never send it.
            byte[] postData = message == null ? new byte[0] : message.getBytes("UTF-8");
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setConnectTimeout(HTTP_TIMEOUT_MS);
            connection.setReadTimeout(HTTP_TIMEOUT_MS);
            // A message given with GET or any other non-POST method is silently not sent.
            if (message != null && "POST".equals(method)) {
                connection.setDoOutput(true);
                // A fixed length sets Content-Length and streams the body without buffering it
                // first.
                connection.setFixedLengthStreamingMode(postData.length);
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(postData);
                out.close();
            }
            // getResponseCode sends the request if it has not gone out yet, and waits for the
            // status.
            int responseCode = connection.getResponseCode();
            // Any status other than 200, including 201 and 204, is reported as an error, and the
            // body is not read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                events.onHttpError("Non-200 response to " + method + " to URL: " + url + " : "
                        + connection.getHeaderField(null));
                return;
            }
            InputStream in = connection.getInputStream();
            String response = drain(in);
            in.close();
            events.onHttpComplete(response);
        } catch (SocketTimeoutException e) {
            events.onHttpError("HTTP " + method + " to " + url + " timeout");
        } catch (IOException e) {
            events.onHttpError("HTTP " + method + " to " + url + " error: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * drain reads in 4 KiB chunks until end of stream and decodes only at the end. A UTF-8
     * character split across two chunks therefore still decodes correctly.
     */
    private static String drain(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
