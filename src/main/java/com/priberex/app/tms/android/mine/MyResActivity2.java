/*
 * Shows the user's books in a three-column grid and lets the user redeem a code, either typed in
 * or read from a QR scan. initView binds the views and hands an empty list to ResAdapter2, and
 * initData then fetches the list through loadListData2. That method switches between the grid and
 * the empty-state layout. A redeem request goes through loadData, and its success path calls
 * loadListData2 again, so typed and scanned codes end in the same refresh. The scan path runs from
 * the click to a permission request, then onRequestPermissionsResult, the HMS scanner,
 * onActivityResult and finally loadData.
 */
package com.priberex.app.tms.android.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.ResAdapter2;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.BookBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.HideNavBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyResActivity2 extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.mCode)
    EditText mCode;
    @BindView(R.id.mExchange)
    TextView mExchange;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.no_res)
    ImageView noRes;
    @BindView(R.id.mNoRes)
    RelativeLayout mNoRes;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /**
     * Created once in initView and never replaced; later lists reach it through nitify.
     */
    private ResAdapter2 resAdapter;
    /**
     * Starts as the empty list handed to the adapter, then each successful fetch points it at a
     * newly parsed list.
     */
    private ArrayList<BookBean> bookBeans;
    private SharedPreferences sp;

    /**
     * Launches the screen with no extras, so it reads no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyResActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_res2;
    }

    @Override
    protected void initView() {
        // Binding must come first, because every @BindView field stays null until this call and
        // the next lines use mRecycler and mCode.
        ButterKnife.bind(this);
        bookBeans = new ArrayList<>();
        resAdapter = new ResAdapter2(this, bookBeans);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(resAdapter);
        // Runs on every layout pass of the window. When the visible frame reaches the bottom of
        // the root view, nothing such as the soft keyboard covers it, and the navigation bar is
        // hidden again. For example, root height 1920 and visible bottom 1920 give 0 and the bar
        // is hidden, while an open keyboard with bottom 1100 gives 820 and nothing happens.
        mCode.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
//计算出可见屏幕的高度
                int heightDiff = screenHeight - rect.bottom;

                if (heightDiff == 0) {//隐藏
                    HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadListData2();
    }

    @Override
    protected void onResume() {
        super.onResume();
//        刷新隐藏底部虚拟键盘
        HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
    }

    private void loadListData2() {
        // The offline check returns before the dialog is shown, so no loading dialog is left open
        // without a request behind it.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        showLoadingDialog();
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // which is what lets onNext change view visibility directly.
        Subscription queryBookList = NetWorkUtils.getInstance().getInterfaceService().queryBookByUserId2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    private Integer bookId;

                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody okHttpData) {
                        // string() reads the whole body at once. If it throws, the failure is only
                        // logged, the views keep their previous state, and the dialog stays up
                        // until onCompleted or onError closes it.
                        try {
                            String str = okHttpData.string();
                            cancelLoadingDialog();
                            bookBeans = fromJsonList(str, BookBean.class);
                            // With one or more books, the grid and its container are shown and the
                            // adapter gets the new list. With none, only the empty-state layout
                            // shows, and the adapter keeps whatever it held before, hidden.
                            if (bookBeans.size() > 0) {
                                mNoRes.setVisibility(View.GONE);
                                mLinearLayout.setVisibility(View.VISIBLE);
                                mRecycler.setVisibility(View.VISIBLE);
                                resAdapter.nitify(bookBeans);
                            } else {
                                mNoRes.setVisibility(View.VISIBLE);
                                mLinearLayout.setVisibility(View.GONE);
                                mRecycler.setVisibility(View.GONE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Registers the request in the base activity's composite subscription group so it is
        // tracked with the activity's other requests.
        mCompositeSubscription.add(queryBookList);
    }

    /**
     * One handler serves all three clickable views, which the binding class routes here by id.
     */
    @OnClick({R.id.back, R.id.mExchange, R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_scan:
                setScan(iv_scan);
                break;
            case R.id.mExchange:
                String str = mCode.getText().toString();
                // Only an empty string is rejected here, so a code made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.show("请输入您的兑换码");
                    return;
                }
                loadData(str);
                break;
        }
    }

    private void loadData(String str) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // The code goes to the server under the key "exchangeNum".
        params.put("exchangeNum", str);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().geterifyExchNum2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    // The dialog is not cancelled here. On success, onNext cancels it before
                    // loadListData2 runs. onError cancels it otherwise.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        // The throwable's own message is shown to the user as is.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody okHttpData) {
                        ToastUtils.show("兑换成功");
                        cancelLoadingDialog();
                        loadListData2();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

//    ##############扫一扫####################

    private static final String TAG = "MyResActivity";
    /**
     * Passed to ScanUtil.startScan and matched in onActivityResult to recognise the scanner's
     * reply.
     */
    private static final int REQUEST_CODE_SCAN_ONE = 0X01;
    /**
     * Extra key under which the scan result intent carries the HmsScan object.
     */
    public static final String RESULT = "SCAN_RESULT";
    public static final int GENERATE = 2;
    public static final int DECODE = 1;
    /**
     * Request code for the permission dialog, checked in onRequestPermissionsResult before the
     * scanner opens.
     */
    public static final int CAMERA_REQ_CODE = 111;

    /**
     * The scanner does not open here. It opens only from the permission callback, once both
     * permissions have been granted.
     */
    public void setScan(View view) {
        requestPermission(CAMERA_REQ_CODE, REQUEST_CODE_SCAN_ONE);
    }

    private void requestPermission(int requestCode, int scanRequestCode) {
        // Camera and storage read are requested together on every tap, even when they were already
        // granted, and the answer always arrives in onRequestPermissionsResult.
        String[] init = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, init, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        // Both results must be granted, camera first and then storage. For example, [GRANTED,
        // DENIED] returns silently with no scan, and so does an empty array from a dismissed
        // dialog.
        if (grantResults.length < 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (requestCode == CAMERA_REQ_CODE) {
            // Restricts decoding to QR codes. The result returns to onActivityResult under
            // REQUEST_CODE_SCAN_ONE.
            ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a reply with no intent does nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SCAN_ONE) {
            HmsScan obj = data.getParcelableExtra(RESULT);
            if (obj != null) {
                // The raw decoded text is redeemed through the same path as a typed code, and the
                // input field is left unchanged.
                loadData(obj.originalValue);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
