/*
 * Decides what the app shows at launch. It plays a GIF splash, then either asks for privacy
 * consent on first run or, after a two-second delay, routes to the home screen or an advertising
 * screen. The "guide_activity" value in the "my_pref" preferences records the consent choice:
 * isFirstEnter reads it and the dialog buttons write it. On later launches initView posts a
 * delayed message to mHandler. That handler goes home directly when offline and otherwise calls
 * goAdvertising, whose server answer either opens home or chains to loadData for the ad image.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.eduhdsdk.tools.Tools;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.login.entity.AdvertisingBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.utils.SdkInitHelper;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {
    /**
     * Message codes for mHandler; initView posts SWITCH_MAINACTIVITY with a 2000 ms delay.
     */
    private static final int SWITCH_MAINACTIVITY = 1000;
    private static final int SWITCH_GUIDACTIVITY = 1001;
    /**
     * The preference key holds the string "false" once the dialog's enter button is tapped and
     * "true" after its exit button.
     */
    public static final String KEY_GUIDE_ACTIVITY = "guide_activity";
    public static final String SHAREDPREFERENCES_NAME = "my_pref";
    @BindView(R.id.gifImageView)
    GifImageView gifImageView;
    /**
     * Stays null if the GIF fails to decode, which is why mHandler checks it before stopping.
     */
    GifDrawable drawable;
    private Dialog dialog;

    /**
     * Builds the first-run dialog, which only its two buttons can close, and turns two ranges of
     * the userinfo text into tappable, colored links.
     */
    private void showDialog() {
        dialog = new Dialog(this, R.style.noTitleDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_user_dialog, null);
        TextView contentTwo = inflate.findViewById(R.id.contentTwo);
        Button intoApp = inflate.findViewById(R.id.intoApp);
        TextView backApp = inflate.findViewById(R.id.backApp);
        // Agreeing initializes the SDKs, stores "false" so later launches skip the dialog, and
        // opens home at once, without the delayed network and advertising check.
        intoApp.setOnClickListener(v -> {
            SdkInitHelper.initSdkAfterAgreePrivacy(getApplication(), true);
            SharedPreferences sp = getSharedPreferences(SHAREDPREFERENCES_NAME,
                    Context.MODE_PRIVATE);
            sp.edit().putString(KEY_GUIDE_ACTIVITY, "false").commit();
            HomeActivity2.start(this);
            finish();
        });
        backApp.setOnClickListener(v -> {
            SharedPreferences sp = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
            // commit() blocks until the value is written, so the flag is saved before System.exit
            // ends the process; apply() would write in the background.
            sp.edit().putString(KEY_GUIDE_ACTIVITY, "true").commit();
            System.exit(0);
        });
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = getResources().getString(R.string.userinfo);
        builder.append(content);
        //第一关键字spannable
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.start(SplashActivity.this, Consts.mWebUrl + Consts.mUrlUserProtocol);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.start(SplashActivity.this, Consts.mUrlPolicy);
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff7034"));
        // Offsets are fixed character indices into the userinfo string, so editing or translating
        // that resource shifts the links. The range 28..34 covers the six characters at indices 28
        // to 33, because the end is exclusive.
        builder.setSpan(clickableSpan, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTwo.setText(builder);
        // The second link starts one character after the first ends and opens the policy page
        // instead of the user protocol page.
        builder.setSpan(clickableSpan2, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTwo.setText(builder);

        builder.setSpan(foregroundColorSpan, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置样色的范围
        contentTwo.setText(builder);
        // Setting a span object that is already attached moves it, so the second colored range
        // needs its own ForegroundColorSpan.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7034")), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置样色的范围
        contentTwo.setText(builder);
        //为textview设置这个movement
        contentTwo.setMovementMethod(LinkMovementMethod.getInstance());
        // The LinkMovementMethod set just above routes taps to the ClickableSpan onClick methods;
        // without it the links are colored but do nothing.
        contentTwo.setText(builder);
        dialog.setContentView(inflate);
        // Neither back presses nor outside touches dismiss the dialog, so the user must pick a
        // button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 看Android6.0以上版本，设置状态栏字体黑色
     *
     * @param activity
     * @param isFontColorDark 是否黑色字体
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean isFontColorDark) {

        View decor = activity.getWindow().getDecorView();

        // Each call replaces the decor view's whole system UI flag set rather than adding to it.
        if (isFontColorDark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void initView() {
        // className is only checked for null or empty; the answer comes from the shared flag,
        // whichever class asks.
        boolean firstEnter = isFirstEnter(this,
                this.getClass().getName());
        try {
            // If decoding throws, the trace is printed, drawable stays null, and the dialog or
            // delayed message below still follows.
            drawable = new GifDrawable(getResources(), R.mipmap.splash_gif_icon);
            gifImageView.setBackground(drawable);
            drawable.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (firstEnter) {
            showDialog();
        } else {
            // The first-run path never posts this; there, only the dialog buttons leave the
            // splash.
            mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 2000);
        }

    }

    /**
     * Built with the no-argument constructor on the main thread, so handleMessage runs there and
     * can start activities directly.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case SWITCH_MAINACTIVITY:
                    // Offline launches skip the advertising request and go straight home.
                    if (!Tools.isNetworkAvailable(SplashActivity.this)) {
                        if (drawable != null) {
                            drawable.stop();
                        }
                        HomeActivity2.start(SplashActivity.this);
                        finish();
                    } else {
                        goAdvertising();
                    }
                    break;
                case SWITCH_GUIDACTIVITY:
                    GuideActivity.start(SplashActivity.this);
                    finish();
                    break;
                default:
                    break;
            }

            super.handleMessage(message);
        }
    };

    @Override
    protected int getContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // The call to setAndroidNativeLightStatusBar below replaces these flags with
            // LAYOUT_FULLSCREEN and LIGHT_STATUS_BAR.
            int enableLightStatus = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(enableLightStatus);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //设置导航栏颜色
            window.setNavigationBarColor(Color.WHITE);
            setAndroidNativeLightStatusBar(this, true);
        }
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns true, meaning show the dialog, for every stored value except a case-insensitive
     * "false". A missing key reads as "", so a fresh install shows it.
     */
    private boolean isFirstEnter(Context context, String className) {
        if (context == null || className == null
                || "".equalsIgnoreCase(className)) return false;
        String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE).getString(KEY_GUIDE_ACTIVITY, "");
        if (mResultStr.equalsIgnoreCase("false"))
            return false;
        else
            return true;
    }

    /**
     * The body is only searched for the character "1" anywhere. "1" or "10" chains to loadData,
     * while "0" opens home.
     */
    public void goAdvertising() {
        NetWorkUtils.getInstance().getInterfaceService()
                .advertisingMapStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            if (s.contains("1")) {
                                loadData();
                            }else {
                                HomeActivity2.start(SplashActivity.this);
                                finish();
                            }
                        } catch (IOException e) {
                            // A failed read only prints the trace; neither branch above runs.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loadData() {
        NetWorkUtils.getInstance().getInterfaceService()
                .advertisingMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<AdvertisingBean>() {
                    @Override
                    public void onNext(AdvertisingBean advertisingBean) {
                        // Only the first Android picture is passed on, and the splash closes
                        // behind it.
                        AdvertisingActivity.start(SplashActivity.this, advertisingBean.getAndroidPicture1());
                        finish();
                    }
                });
    }
}
