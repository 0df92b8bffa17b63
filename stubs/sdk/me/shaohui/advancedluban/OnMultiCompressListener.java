// Stand-in for the AdvancedLuban image compression library (not served): the result of compressing
// several images, delivered on the main thread.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {

    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
