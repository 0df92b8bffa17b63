package com.priberex.app.tms.android.js.jsBean;

import java.util.Map;

/**
 * A URL sent by a web page, with the form fields of a request to make there.
 */
public class JSOpenNewWebViewModel {
    private Map<String, String> data;
    private String url;

    public Map<String, String> getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
