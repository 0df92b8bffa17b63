// Stand-in for Huawei HMS Scan Kit's scanning screen (com.huawei.hms, not served). Scanning needs a
// camera and Huawei's decoder, which can't be had here, so the screen closes at once without a
// result (RESULT_CANCELED), as when the user backs out of the real one. Must be declared in the
// manifest.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.os.Bundle;

public class ScanKitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
