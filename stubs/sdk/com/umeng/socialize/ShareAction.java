// Stand-in for the Umeng share SDK (com.umeng.socialize, not served). Sharing hands the content to
// the WeChat app through Umeng, which can't be had here, so share() settles at once from its input:
// the listener gets onStart, then onError when there is no target platform or no page to share
// (no UMWeb or an empty URL), otherwise onResult. Callbacks run on the main thread, posted after
// share() returns, as the real share completes after the app regains focus.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener callback = listener;
        final SHARE_MEDIA target = platform;
        final UMWeb content = web;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(target);
                if (target == null) {
                    callback.onError(null, new IllegalArgumentException("no share platform set"));
                } else if (content == null || TextUtils.isEmpty(content.toUrl())) {
                    callback.onError(target, new IllegalArgumentException("nothing to share"));
                } else {
                    callback.onResult(target);
                }
            }
        });
    }
}
