package com.priberex.app.tms.android.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.ui.HomeActivity2;

/**
 * Start-up advert: shows the picture SplashActivity passes, then opens the home screen after
 * SHOW_TIME or at once when the skip button is tapped.
 */
public class AdvertisingActivity extends BaseActivity {

    private static final String PICTURE = "PICTURE";
    /** How long the advert stays, in milliseconds. */
    private static final long SHOW_TIME = 3000;

    @BindView(R.id.advertisingImage)
    ImageView advertisingImage;
    @BindView(R.id.skipImage)
    ImageView skipImage;

    private final Handler mHandler = new Handler();
    private final Runnable goHome = this::goHome;

    /**
     * picture is the advert image URL; a null or empty one leaves the image empty.
     */
    public static void start(Context context, String picture) {
        Intent intent = new Intent(context, AdvertisingActivity.class);
        intent.putExtra(PICTURE, picture);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_advertising;
    }

    @Override
    protected void initView() {
        String picture = getIntent().getStringExtra(PICTURE);
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(this).load(picture).into(advertisingImage);
        }
    }

    @Override
    protected void initData() {
        mHandler.postDelayed(goHome, SHOW_TIME);
    }

    //跳过
    public void onViewClicked() {
        goHome();
    }

    /**
     * Runs once: the pending timer is dropped, so a skip and the timer can't both open the home
     * screen.
     */
    private void goHome() {
        mHandler.removeCallbacks(goHome);
        if (isFinishing()) {
            return;
        }
        HomeActivity2.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(goHome);
        super.onDestroy();
    }
}
