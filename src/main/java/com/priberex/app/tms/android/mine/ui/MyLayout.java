/*
 * A relative layout that turns horizontal and vertical flings into scroll steps on a callback.
 * onTouchEvent hands every event to a GestureDetector, which uses this layout as its listener. It
 * reports every event as consumed, whatever the detector decides. onFling compares the fling's
 * start and end points and calls scrollByX or scrollByY with a fixed step of 20 or -20.
 * setCallBack must be called before the first qualifying fling, because onFling calls the callback
 * without a null check.
 */
package com.priberex.app.tms.android.mine.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyLayout extends RelativeLayout implements GestureDetector.OnGestureListener {

    private static final String TAG = "MyLayout";

    public MyLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, this);
        this.context = context;
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    private GestureDetector gestureDetector;//SDK提供的手势处理类

    private MyLayoutCallBack myLayoutCallBack;

    public void setCallBack(MyLayoutCallBack myLayoutCallBack) {
        this.myLayoutCallBack = myLayoutCallBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //委托SDK手势处理类处理event事件, 它会回调下面的方法
        gestureDetector.onTouchEvent(event);
        // The detector's own answer is ignored, so this view claims every touch that reaches it,
        // including moves and the final up.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {//在Android中，所有的事件都以Down事件为起点
        Log.d("pingan", "onDown");
        return true;
    }

    @Override
    public boolean callOnClick() {
        return super.callOnClick();
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {//松开屏幕，即UP事件
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {//手指在按住状态下拖动
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {//长按事件
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("pingan", "onFling");
        //e1指Down事件，e2指Up事件，velocityX指x方向速度，velocityY指y方向速度
        if (e1.getX() - e2.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {//向左滑动
            Log.d("pingan", "向左手势");
            left = true;
            myLayoutCallBack.scrollByX(-20);
        } else if (e2.getX() - e1.getX() > verticalMinDistance && Math.abs(velocityX) > minVelocity) {//向右滑动
            Log.d("pingan", "向右手势");
            right = true;
            myLayoutCallBack.scrollByX(20);
        } else if (e1.getY() - e2.getY() > verticalMinDistance && Math.abs(velocityY) > minVelocity) {//向上滑动
            Log.d("pingan", "向上手势");
            up = true;
            myLayoutCallBack.scrollByY(-20);
        } else if (e2.getY() - e1.getY() > verticalMinDistance && Math.abs(velocityY) > minVelocity) {//向下滑动
            down = true;
            Log.d("pingan", "向下手势");
            myLayoutCallBack.scrollByY(20);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    Context context;
    /**
     * Travel threshold in pixels along the tested axis. The comparison is strict, so a travel of
     * exactly 20 does not qualify.
     */
    private int verticalMinDistance = 20;//最小距离
    /**
     * With zero here, any nonzero speed on the tested axis passes the velocity check.
     */
    private int minVelocity = 0;//最小速度
    private boolean up = false;
    private boolean down = false;
    private boolean left = false;
    private boolean right = false;
}
