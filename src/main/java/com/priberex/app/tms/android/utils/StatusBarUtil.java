/*
 * Makes an activity's status and navigation bars translucent, tints the status bar with either the
 * app's main background color or white, and pads the layout below the bars. This runs only on
 * KitKat and later; older versions are left unchanged.
 */
package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.imagepicker.view.SystemBarTintManager;
import com.priberex.app.tms.android.R;

public class StatusBarUtil {

    public static void setStatusBarLayoutStyle(Context context, boolean needMainBgColor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            // The context must be an AppCompatActivity; any other context makes this cast throw
            // ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);//使用tintcolor，必须先设置为true
            if (needMainBgColor) {
                tintManager.setStatusBarTintResource(R.color.main_bg_color);//设置状态栏颜色，会teinting为单调的颜色。
            } else {
                tintManager.setStatusBarTintResource(android.R.color.white);//设置状态栏颜色，会teinting为单调的颜色。
            }
            //以下是让状态栏变得和导航栏一样的透明，而不是单调色。
            // 好处是，当有背景图片的时候，视觉上效果更好
            ViewGroup contentView = ((ViewGroup) activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT));
            View mChildView = contentView.getChildAt(0);
            if (mChildView != null) {
                //注意不要对contentView设置setFitsSystemWindows，否则状态栏会被填充上深色。 下面的代码会让状态栏透明，同时当下拉时会dimmed。
                mChildView.setFitsSystemWindows(true);
            }
        }

    }

}
