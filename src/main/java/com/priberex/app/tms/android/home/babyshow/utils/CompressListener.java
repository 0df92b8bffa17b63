/*
 * Callback interface with string-carrying hooks for the success, failure and progress of an
 * execution.
 */
package com.priberex.app.tms.android.home.babyshow.utils;

/**
 * 功能描述：压缩回调
 */

public interface CompressListener {
    void onExecSuccess(String message);
    void onExecFail(String message);
    void onExecProgress(String progress);
}
