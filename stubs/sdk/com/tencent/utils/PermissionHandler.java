// Stand-in for com.tencent.utils.PermissionHandler (a helper shipped with a Tencent SDK demo, not
// served). Subclasses name the permissions they need; the activity forwards
// onRequestPermissionsResult, and the handler reports whether those of its permissions that the
// result covers were all granted.
package com.tencent.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PermissionHandler {
    private final Activity activity;

    public PermissionHandler(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onAllPermissionGranted();

    protected abstract void onPermissionsDecline(String[] refusedPermissions);

    protected abstract void onPreRequestPermissions(String[] permissions);

    protected abstract String[] onGetPermissions();

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> mine = Arrays.asList(onGetPermissions());
        List<String> refused = new ArrayList<>();
        boolean concerned = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (!mine.contains(permissions[i])) {
                continue;
            }
            concerned = true;
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        if (!concerned) {
            return;
        }
        if (refused.isEmpty()) {
            onAllPermissionGranted();
        } else {
            onPermissionsDecline(refused.toArray(new String[0]));
        }
    }
}
