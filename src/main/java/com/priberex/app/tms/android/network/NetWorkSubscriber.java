package com.priberex.app.tms.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.priberex.app.tms.android.base.TmsApplication;

import rx.Subscriber;

/**
 * Subscriber for backend calls. Callers override onNext and, where they need it, onStart,
 * onCompleted and onError.
 * <p>
 * onError shows the error's message as a toast: for a refused request that is the server's text
 * (see NetWorkUtils). onCompleted has nothing of its own to end: the callers close their own loading
 * dialogs, after calling super or instead of it.
 */
public abstract class NetWorkSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        final String message = e.getMessage();
        final Context context = TmsApplication.getContext();
        if (TextUtils.isEmpty(message) || context == null) {
            return;
        }
        // Some callers receive results on the io thread; a toast must be shown from the main one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
