// Stand-in for the AdvancedLuban image compression library (not served): the result of compressing
// one image, delivered on the main thread.
package me.shaohui.advancedluban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
