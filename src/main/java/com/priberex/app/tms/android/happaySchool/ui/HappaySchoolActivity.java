/*
 * Shows a course screen for one chosen level, with two three-column grids ("before class" and
 * "after class") that are both filled from a single network response. initData builds 15 level
 * labels (nine 口语课 then six 小高课), shows the loading dialog and requests level 1. Picking a row in
 * the right-side popup sets index to the row position and leavl to position + 1, shows the dialog
 * again and reloads. An "ISSUCCESS" event reloads the current level. The two header tabs only
 * switch which grid is visible, and each request's subscription is added to mCompositeSubscription
 * from the base class.
 */
package com.priberex.app.tms.android.happaySchool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.HappystudyListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.online.adapter.AfterStudyAdapter;
import com.priberex.app.tms.android.sduty.online.adapter.OnlineStudyAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开心学园
 */
public class HappaySchoolActivity extends BaseActivity {

    //沉浸式全屏，隐藏状态栏和导航栏
    private static final int FULL_SCREEN_FLAG = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    /**
     * Each bound field is filled from the layout by the binding class; the binding throws if any
     * of these ids is missing from the layout.
     */
    @BindView(R.id.schoolSelect)
    ImageView schoolSelect;
    @BindView(R.id.rv_before_class)
    RecyclerView rv_before_class;
    @BindView(R.id.rv_after_class)
    RecyclerView rv_after_class;
    @BindView(R.id.before_class_data_tv)
    TextView before_class_data_tv;
    @BindView(R.id.after_class_data_tv)
    TextView after_class_data_tv;
    @BindView(R.id.tv_lv_name)
    TextView tv_lv_name;

    /**
     * Launches this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HappaySchoolActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_happay_school;
    }

    private PopupWindow popupWindow;
    /**
     * Sent as the "level" request parameter and always kept equal to index + 1, so position 0
     * requests level 1 and position 14 requests level 15.
     */
    private int leavl = 1;// 课程等级，等于选中位置加1

    /**
     * Positions 0-8 hold the nine 口语课 labels and 9-14 the six 小高课 labels, so numbering runs on
     * across both groups: choosing 小高课LEV-1 (position 9) requests level 10.
     */
    private ArrayList<String> strings;//等级列表名字
    /**
     * Selected row in the popup; it is pushed into the adapter on every show, so the highlight is
     * still right when the popup is reopened.
     */
    private int index = 0;//默认选中第一个等级

    @Override
    protected void initData() {
        strings = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            strings.add("口语课LEV-" + i);
        }
        for (int i = 1; i <= 6; i++) {
            strings.add("小高课LEV-" + i);
        }
        // The label and the first request both use position 0, which matches the starting values
        // of index and leavl.
        tv_lv_name.setText(strings.get(0));
        // The dialog is closed by whichever callback of the request runs first.
        showLoadingDialog();
        loadOnlineListData(leavl);// 默认加载第一个等级
    }

    @Override
    protected void initView() {

    }

    /**
     * The tabs only toggle visibility and backgrounds. The shown tab gets before_class_data_bg and
     * the other tab gets before_class_data_bg_01; both grids are filled on every load, so
     * switching tabs sends no request.
     */
    @OnClick({R.id.back, R.id.rl_select, R.id.before_class_data_tv, R.id.after_class_data_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_select:
                showPopupWindow();
                break;
            case R.id.after_class_data_tv:
                rv_before_class.setVisibility(View.GONE);
                rv_after_class.setVisibility(View.VISIBLE);
                after_class_data_tv.setBackgroundResource(R.drawable.before_class_data_bg);
                before_class_data_tv.setBackgroundResource(R.drawable.before_class_data_bg_01);
                break;
            case R.id.before_class_data_tv:
                rv_before_class.setVisibility(View.VISIBLE);
                rv_after_class.setVisibility(View.GONE);
                after_class_data_tv.setBackgroundResource(R.drawable.before_class_data_bg_01);
                before_class_data_tv.setBackgroundResource(R.drawable.before_class_data_bg);
                break;
            default:
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.6 when the popup opens, and back to
        // 1.0 in the popup's onDismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private HapplySchoolSelectAdapter myAdapter;

    /**
     * 显示课程界别选择PopupWindow
     */
    private void showPopupWindow() {
        // The popup is built once and reused; its click listener reads strings, index and leavl
        // from the activity fields, so it always sees their current values.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_happle_school_select, null, false);
            ListView listView = view.findViewById(R.id.level_select);
            myAdapter = new HapplySchoolSelectAdapter(this, strings);
            listView.setAdapter(myAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Order on selection: label, then index and leavl, then loading dialog and
                    // request, then moving the highlight, then dismiss. Dismissing fires
                    // onDismiss, which restores the window alpha.
                    tv_lv_name.setText(strings.get(i));

                    index = i;
                    leavl = i + 1;

                    showLoadingDialog();
                    loadOnlineListData(leavl);
                    myAdapter.setIndex(index);
                    popupWindow.dismiss();
                }
            });

            WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            popupWindow.setContentView(view);
            // Width is a third of the screen width plus 30 px; for example, a 1080 px wide screen
            // gives 360 + 30 = 390 px.
            popupWindow.setWidth((getScreenSize(this)[0] / 3) + 30);
            // Height is the screen height plus the status bar height, so with clipping turned off
            // the panel also covers the area under the status bar.
            popupWindow.setHeight(getScreenSize(this)[1] + getStatusBarHeight(this));
            popupWindow.setTouchable(true); // 设置popupwindow可点击
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置popupwindow外部可点击
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.color.white);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            popupWindow.setBackgroundDrawable(bitmapDrawable);
            // Touches outside the popup close it, and that close runs the same onDismiss alpha
            // reset.
            popupWindow.setOutsideTouchable(true);//设置点击消失
            //设置弹出动画
            popupWindow.setAnimationStyle(R.style.AnimationRightFade);
            //允许超出屏幕范围
            popupWindow.setClippingEnabled(false);
            popupWindow.setFocusable(true);
            // The immersive flags are applied to the popup's own content, so the status and
            // navigation bars stay hidden while the focusable popup is showing.
            popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
        }
        // The highlight is resynced before every show because index may have changed since the
        // popup was built.
        myAdapter.setIndex(index);
        backgroundAlpha(0.6f);
        //在屏幕右侧显示
        popupWindow.showAtLocation(getLayoutInflater().inflate(R.layout.layout_happle_school_select, null), Gravity.RIGHT, 0, 0);
    }

    /**
     * 课程等级列表Adatper
     */
    class HapplySchoolSelectAdapter extends BaseAdapter {

        /**
         * Holds the activity's strings list itself, not a copy.
         */
        private ArrayList<String> mList;
        private Context context;
        /**
         * This is the adapter's own selected position, separate from the activity field; it
         * changes only through setIndex.
         */
        private int index = 0;//默认选中第一个等级

        public HapplySchoolSelectAdapter(Context context, ArrayList<String> tmplist) {
            this.mList = tmplist;
            this.context = context;
        }

        /**
         * notifyDataSetChanged makes the list call getView again for the visible rows, which moves
         * the highlight.
         */
        private void setIndex(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so every row
            // is fully rebuilt. The selected row gets the select background and purple text; other
            // rows get the plain background and dark grey text.
            view = LayoutInflater.from(context).inflate(R.layout.happle_school_pop_item, viewGroup, false);
            if (view != null) {
                TextView textView = view.findViewById(R.id.tv_le);
                textView.setText(mList.get(i));

                if (index == i) {
                    textView.setBackgroundResource(R.drawable.happly_school_popwindow_item_select);
                    textView.setTextColor(Color.parseColor("#8B46FD"));
                } else {
                    textView.setBackgroundResource(R.drawable.happly_school_popwindow_item);
                    textView.setTextColor(Color.parseColor("#333333"));
                }
            }
            return view;
        }
    }


    /**
     * 直播课程数据列表
     */
    private void loadOnlineListData(int layel) {
        // The request is subscribed on the io scheduler and observed on the Android main thread,
        // so all callbacks below run on the main thread where they touch views.
        Map<String, Object> params = new HashMap<>();
        params.put("level", layel);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        rv_before_class.setAdapter(null);
                        rv_after_class.setAdapter(null);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        ArrayList<HappystudyListBean.ListBean> list = new ArrayList<>();
                        try {
                            HappystudyListBean bean = new Gson().fromJson(body.string(), HappystudyListBean.class);
                            list.addAll(bean.getList());

                            OnlineStudyAdapter onlineChidAdapter = new OnlineStudyAdapter(HappaySchoolActivity.this, list);
                            rv_before_class.setLayoutManager(new GridLayoutManager(HappaySchoolActivity.this, 3));
                            rv_before_class.setAdapter(onlineChidAdapter);

                            AfterStudyAdapter onlineAdapter = new AfterStudyAdapter(HappaySchoolActivity.this, list);
                            rv_after_class.setLayoutManager(new GridLayoutManager(HappaySchoolActivity.this, 3));
                            rv_after_class.setAdapter(onlineAdapter);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The subscription is held in the base class's composite subscription together with the
        // other requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * 课后数据列表
     */
    private void loadAfterListData(int layel) {
        Map<String, Object> params = new HashMap<>();
        params.put("level", layel);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getList2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        rv_after_class.setAdapter(null);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        ArrayList<HappystudyListBean.ListBean> list = new ArrayList<>();
                        try {
                            HappystudyListBean bean = new Gson().fromJson(body.string(), HappystudyListBean.class);
                            list.addAll(bean.getList());
                            AfterStudyAdapter onlineAdapter = new AfterStudyAdapter(HappaySchoolActivity.this, list);
                            rv_after_class.setLayoutManager(new GridLayoutManager(HappaySchoolActivity.this, 3));
                            rv_after_class.setAdapter(onlineAdapter);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Returns {width, height} in pixels, taken from the display metrics of the context's
     * resources.
     */
    private static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension "status_bar_height" by name. getIdentifier returns 0
        // when no such resource exists, and getDimensionPixelSize then throws
        // Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Calls super first. On "ISSUCCESS" it reloads the current level without showing the loading
     * dialog; any other string is ignored, and a null event would throw NullPointerException in
     * the string switch.
     */
    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);

        switch (event) {
            case "ISSUCCESS":
                loadOnlineListData(leavl);
                break;
            default:
                break;
        }
    }
}
