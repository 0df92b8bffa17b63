/*
 * Scans at once if camera permission is granted; otherwise it asks, then scans or closes depending
 * on the answer. The scanner runs as a separate activity. Its result returns through
 * onActivityResult under REQUEST_CODE_SCAN_ONE, and the decoded originalValue is shown in mResult.
 */
package com.priberex.app.tms.android.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

/**
 * 扫一扫: opens the HMS QR scanner as soon as the camera may be used and shows the decoded text. A
 * cancelled scan, or a refused camera, closes the screen.
 */
public class QRCodeActivity extends BaseActivity {

    /**
     * These request codes tie the permission reply and the scan result to this screen. Replies
     * with other codes reach super and are otherwise ignored.
     */
    private static final int CAMERA_REQ_CODE = 111;
    private static final int REQUEST_CODE_SCAN_ONE = 0X01;
    /** Extra under which the scanner hands back its HmsScan, as in MyResActivity2. */
    public static final String RESULT = "SCAN_RESULT";

    @BindView(R.id.mResult)
    TextView mResult;

    @Override
    protected int getContentView() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            // The answer arrives in onRequestPermissionsResult; nothing is scanned until then.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQ_CODE);
        }
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    private void startScan() {
        // Limits the scanner to QR codes.
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_REQ_CODE) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as refused and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN_ONE) {
            return;
        }
        // obj is null for a cancelled scan, a missing Intent or a missing extra, and each of these
        // closes the screen.
        HmsScan obj = (resultCode == RESULT_OK && data != null) ? data.getParcelableExtra(RESULT) : null;
        if (obj == null) {
            finish();
        } else {
            mResult.setText(obj.originalValue);
        }
    }
}
