// Stand-in for the ToastUtils library (com.hjq.toast, not served: it was published outside Maven
// Central). Shows the text in an Android Toast, from any thread (posted to the main thread); a new
// toast replaces the one showing. setGravity applies to the toasts shown after it. Like the
// library, it needs init(Application) once, from the Application's onCreate.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static Handler handler;
    private static Toast current;
    private static boolean gravitySet;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
        gravitySet = true;
    }

    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        // Long texts stay up longer, as the library does.
        current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravitySet) {
            current.setGravity(gravity, xOffset, yOffset);
        }
        current.show();
    }
}
