// Stand-in for Huawei HMS Scan Kit (com.huawei.hms, not served). startScan opens the stand-in
// scanning screen for a result, which answers RESULT_CANCELED with no data (no camera or decoder
// here); the caller's onActivityResult gets that under its request code.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final int SUCCESS = 0;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return SUCCESS;
    }
}
