// Stand-in for the Youdao translation SDK (com.youdao.sdk, a vendor jar, not served; translation
// is Youdao's online service). lookup asks the project's backend instead, on a background thread:
//   GET <tms.server>stub/translate?q=<text>&from=<code>&to=<code>
// (tms.server: system property, default http://127.0.0.1:8686/), which answers
//   {"code":0,"msg":"","data":{"translation":"...","phonetic":"..."}}  or code 1 with msg.
// The listener's onResult gets a Translate built from that answer; onError gets TRANSLATE_FAILED
// when the server refuses and HTTP_REQUEST_ERROR when it can't be reached. Both are called on the
// background thread (the app posts to its own handler).
package com.youdao.sdk.ydonlinetranslate;

import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;

public class Translator {
    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    public void lookup(final String input, final String requestId, final TranslateListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = get(input);
                } catch (IOException e) {
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, requestId);
                    return;
                }
                Translate translate;
                try {
                    JSONObject answer = new JSONObject(body);
                    if (answer.optInt("code", 1) != 0) {
                        listener.onError(TranslateErrorCode.TRANSLATE_FAILED, requestId);
                        return;
                    }
                    JSONObject data = answer.getJSONObject("data");
                    translate = new Translate(input, Collections.singletonList(data.getString("translation")),
                            data.optString("phonetic", ""));
                } catch (JSONException e) {
                    listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, requestId);
                    return;
                }
                listener.onResult(translate, input, requestId);
            }
        }, "Translator").start();
    }

    private String get(String input) throws IOException {
        String base = System.getProperty("tms.server", "http://127.0.0.1:8686/");
        URL url = new URL(base + "stub/translate?q=" + URLEncoder.encode(input, "UTF-8")
                + "&from=" + URLEncoder.encode(parameters.getFrom().getCode(), "UTF-8")
                + "&to=" + URLEncoder.encode(parameters.getTo().getCode(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
