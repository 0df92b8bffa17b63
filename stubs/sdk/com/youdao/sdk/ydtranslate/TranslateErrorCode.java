// Stand-in for the Youdao translation SDK (com.youdao.sdk, not served): why a lookup failed.
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    /** The server answered, but has no translation (its envelope code was not 0). */
    TRANSLATE_FAILED,
    /** The server could not be reached or did not answer 200 with a readable body. */
    HTTP_REQUEST_ERROR
}
