/*
 * Callback interface signalling that loading finished, or failed with an error message.
 */
package com.priberex.app.tms.android.home.babyshow.utils;

/**
 * 功能描述：初始化完成的回调
 */
public interface  InitListener {

    void onLoadSuccess();

    void onLoadFail(String error);
}
