package com.priberex.app.tms.android.entity;

/**
 * Result string of the payment SDK, taken apart into its fields. The string has the form
 * key={value};key={value};... with the keys resultStatus, result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    private static String valueOf(String part, String key) {
        String value = part.substring(key.length());
        if (value.startsWith("=")) {
            value = value.substring(1);
        }
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }
}
