// Stand-in for the Umeng share SDK (com.umeng.socialize, not served). The real one relays the
// result of the WeChat screen to the pending share here; the stand-in's ShareAction settles
// without starting another screen, so there is never a pending share to relay to.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing pending: see the class comment.
    }
}
