/*
 * Shows the user's class sessions in two tabs, upcoming and finished, and each tab is a
 * RecyclerView with its own MyAdapter and backing list. initData fetches both lists. Tab clicks go
 * through onViewClicked to switchIsShow, which toggles visibility and refetches a tab only when
 * its list is empty. Row buttons go through onItemChildClick to cancel a session, open its
 * courseware, play its recording or join its live room. Each request runs on the io scheduler, is
 * observed on the main thread and is added to mCompositeSubscription. Joining a room registers
 * this activity with RoomClient, which reports back through callBack, onClassBegin and
 * onClassDismiss.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;
import com.eduhdsdk.room.RoomClient;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FeiBoBean;
import com.priberex.app.tms.android.entity.OutClassBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DialogUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.WebViewFinishActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the child-click listener for both adapters, and as the join callback and meeting
 * notifier that getEnterClass hands to RoomClient.regiestInterface.
 */
public class OutClassActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, JoinmeetingCallBack, MeetingNotify {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_studyover)
    TextView tvStudyOver;
    @BindView(R.id.recy_study)
    RecyclerView recyStudy;
    @BindView(R.id.recy_stydyover)
    RecyclerView recyStudyOver;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    @BindView(R.id.content)
    TextView noDataContent;

    /**
     * adapter1 is built with isShowCancel true and shows the cancel and enter-room buttons;
     * adapter2 is built with false and labels its button for playback.
     */
    private MyAdapter adapter1;
    private MyAdapter adapter2;

    /**
     * 1 表示 待上课次  2表示 已上课次
     */
    private String curIndex = "1";
    /**
     * waitClassList feeds adapter1 and classOverList feeds adapter2. An empty list makes switchIsShow
     * fetch that tab's data again.
     */
    private List<OutClassBean> waitClassList = new ArrayList<>();
    private List<OutClassBean> classOverList = new ArrayList<>();


    /**
     * Takes no extras, because the activity reads the user id from UserInfoUtil when it loads its
     * data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OutClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_outclass;
    }

    @Override
    protected void initView() {
        // The title matches the default curIndex of "1", but switchColorShow is not called here,
        // so neither tab is highlighted until the first tab click.
        title.setText("待上课次");
        tvStudy.setText("待上课次");
        tvStudyOver.setText("已上课次");

        // Each RecyclerView gets its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another view.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyStudy.setLayoutManager(manager);
        adapter1 = new MyAdapter(R.layout.item_out_class, true);
        recyStudy.setAdapter(adapter1);
        // Both adapters share this listener, and onItemChildClick reads the bean from whichever
        // adapter fired.
        adapter1.setOnItemChildClickListener(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        recyStudyOver.setLayoutManager(manager1);
        adapter2 = new MyAdapter(R.layout.item_out_class, false);
        recyStudyOver.setAdapter(adapter2);
        adapter2.setOnItemChildClickListener(this);

    }

    @Override
    protected void initData() {
        // The two requests run at the same time. Each onNext changes visibility only when its own
        // tab is current, so the order in which responses arrive does not change which tab is
        // shown.
        loadWaitClassList();
        loadClassOverList();
    }

    @OnClick({R.id.back, R.id.tv_study, R.id.tv_studyover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_study:
                // curIndex is set before switchIsShow runs, so a load started there sees the new
                // tab when its response arrives.
                curIndex = "1";
                switchIsShow();
                break;
            case R.id.tv_studyover:
                curIndex = "2";
                switchIsShow();
                break;
        }
    }

    /**
     * Clears the no-data panel and both tab backgrounds first, so only the tab passed to
     * switchColorShow keeps the checked drawable.
     */
    private void switchIsShow() {
        llNoData.setVisibility(View.GONE);
        tvStudy.setBackground(null);
        tvStudyOver.setBackground(null);

        if ("1".equals(curIndex)) {
            // An empty list triggers a refetch. For example, after the last upcoming session is
            // cancelled, returning to this tab requests the list again.
            if (waitClassList.size() == 0) {
                loadWaitClassList();
            }
            this.title.setText("待上课次");
            switchColorShow(this.tvStudy, this.tvStudyOver);
            recyStudy.setVisibility(View.VISIBLE);
            recyStudyOver.setVisibility(View.GONE);
        } else if ("2".equals(curIndex)) {
            if (classOverList.size() == 0) {
                loadClassOverList();
            }
            this.title.setText("已上课次");
            switchColorShow(this.tvStudyOver, this.tvStudy);
            recyStudy.setVisibility(View.GONE);
            recyStudyOver.setVisibility(View.VISIBLE);
        }
    }


    /**
     * TextView.setTextSize(float) takes sp, so the selected tab shows 15sp white text and the
     * other shows 13sp text in the lighter purple.
     */
    private void switchColorShow(TextView checkTv, TextView unCheckTv) {
        checkTv.setBackground(getResources().getDrawable(R.mipmap.checked));
        checkTv.setTextSize(15);
        unCheckTv.setTextSize(13);
        checkTv.setTextColor(Color.parseColor("#FFFFFF"));
        unCheckTv.setTextColor(Color.parseColor("#C4B2ED"));
    }

    /**
     * recyclerview 子View的点击事件处理
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("taggggggAdapterType", adapter.getData().size() + "");
        // position indexes adapter.getData(), which is the same list that the load methods passed
        // to setNewData.
        OutClassBean bean = (OutClassBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.btn_lookback:
                //判断录播回放 还是进入教室
                String lookBackText = ((TextView) view.findViewById(R.id.btn_lookback)).getText().toString();
                if ("进入教室".equals(lookBackText)) {
                    String feiBoID = UserInfoUtil.getInstance().getFeiBoID();
                    // The full stored id is passed on, and getEnterClass keeps only the text after
                    // its first "=".
                    getEnterClass(bean.getClassId() ,feiBoID);
                } else {
                    getRecord(bean.getClassId());
                }
                break;
            case R.id.btn_lookclass:
                getLookClass(bean.getClassId());
                break;
            case R.id.tv_cancel_class:
                DialogUtil.showDialog(this, "确定取消该课次吗？", new DialogUtil.DialogCallBack() {
                    @Override
                    public void sureButton() {
                        // classId must parse as an int, or NumberFormatException is thrown.
                        // position is captured at click time and later removed from waitClassList
                        // and adapter1, even when the click came from adapter2.
                        commitDeleteCourse(Integer.parseInt(bean.getClassId()), position);
                    }

                    @Override
                    public void cancelButton() {
                    }
                });
                break;
        }
    }


    /**
     * 进入直播教室返回结果处理
     */
    @Override
    public void callBack(int code) {
        // Codes 0 and 100 show nothing. Every other code shows a string resource: 4012 reuses the
        // 4110 message, 101 uses the 5005 message, and any code not listed falls back to
        // WaitingForNetwork.
        if (code != 0 && code != 100) {
            if (code == 101) {
                errorToast(R.string.checkmeeting_error_5005);
            } else if (code == 4008) {
                errorToast(R.string.checkmeeting_error_4008);
            } else if (code == 4110) {
                errorToast(R.string.checkmeeting_error_4110);
            } else if (code == 4007) {
                errorToast(R.string.checkmeeting_error_4007);
            } else if (code == 3001) {
                errorToast(R.string.checkmeeting_error_3001);
            } else if (code == 3002) {
                errorToast(R.string.checkmeeting_error_3002);
            } else if (code == 3003) {
                errorToast(R.string.checkmeeting_error_3003);
            } else if (code == 4109) {
                errorToast(R.string.checkmeeting_error_4109);
            } else if (code == 4103) {
                errorToast(R.string.checkmeeting_error_4103);
            } else if (code == 4012) {
                errorToast(R.string.checkmeeting_error_4110);
            } else {
                errorToast(R.string.WaitingForNetwork);
            }
        }
    }

    /**
     * Used by callBack for every failure code, with the toast centred on screen.
     */
    public void errorToast(int resID) {
        ToastUtils.show(getString(resID));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 上课
     */
    @Override
    public void onClassBegin() {
        // Only reaches this activity after getEnterClass has registered it with RoomClient.
        ToastUtils.show(getString(R.string.class_started));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 下课
     */
    @Override
    public void onClassDismiss() {
        ToastUtils.show(getString(R.string.class_closeed));
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Kick-out and warning codes are received but have no effect on this screen.
     */
    @Override
    public void onKickOut(int code) {

    }

    @Override
    public void onWarning(int code) {

    }

    /**
     * 待上课次
     */
    private void loadWaitClassList() {
        // userId is sent as an int, so Integer.parseInt throws NumberFormatException if the stored
        // id is not numeric.
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getWaitClassList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // On both completion and error the loading dialog is dismissed. An error
                        // shows no message and leaves waitClassList unchanged.
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String messageString = responseBody.string();
                            // An empty body or the literal text "null" shows the no-data panel,
                            // and execution still continues into the parse below.
                            if (TextUtils.isEmpty(messageString) || "null".equals(messageString)) {
                                showNoData("待上课次");
                            }
                            // fromJsonList is expected to turn a JSON array into OutClassBean
                            // items.
                            ArrayList<OutClassBean> list = fromJsonList(messageString, OutClassBean.class);

                            // clear plus addAll keeps the same list object that adapter1 already
                            // holds, so commitDeleteCourse can remove by index from it.
                            waitClassList.clear();
                            waitClassList.addAll(list);

                            // Visibility changes only when the upcoming tab is current, so a late
                            // response for a hidden tab never covers the tab on screen.
                            if (waitClassList.size() == 0 && "1".equals(curIndex)) {
                                showNoData("待上课次");
                                recyStudy.setVisibility(View.GONE);
                            } else if ("1".equals(curIndex)) {
                                llNoData.setVisibility(View.GONE);
                                recyStudy.setVisibility(View.VISIBLE);
                            }

                            // The field itself is handed to the adapter, so the list and the
                            // adapter's data stay one object.
                            adapter1.setNewData(waitClassList);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * String.format puts the tab name into the nodata resource's format placeholder, for example
     * "已上课次" for the finished tab.
     */
    private void showNoData(String title) {
        String content = String.format(getResources().getString(R.string.nodata), title);
        noDataContent.setText(content);
        llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 已上课次
     */
    private void loadClassOverList() {
        // Follows the same steps as loadWaitClassList, but for curIndex "2", classOverList and
        // adapter2.
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getClassOverList(map)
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
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String messageString = responseBody.string();
                            if (TextUtils.isEmpty(messageString) ||"null".equals(messageString)) {
                                showNoData("已上课次");
                            }

                            ArrayList<OutClassBean> list = fromJsonList(messageString, OutClassBean.class);

                            classOverList.clear();
                            classOverList.addAll(list);

                            if (classOverList.size() == 0 && "2".equals(curIndex)) {
                                showNoData("已上课次");
                                recyStudyOver.setVisibility(View.GONE);
                            } else if ("2".equals(curIndex)) {
                                llNoData.setVisibility(View.GONE);
                                recyStudyOver.setVisibility(View.VISIBLE);
                            }

                            adapter2.setNewData(classOverList);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消课程
     */
    private void commitDeleteCourse(int classId, int position) {
        // Sends one class id as an int under the plural key "class_ids".
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("class_ids", classId);
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().deleteCourse(map)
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
                        // Throwable.toString gives "ClassName: message", so the toast shows the
                        // text after the first ": ". For example, "java.io.IOException: timeout"
                        // shows " timeout" with a leading space. An exception with no message
                        // contains no ": " and shows no toast.
                        String info = e.toString();
                        if (info.contains(": ")) {
                            info = info.substring(info.indexOf(": ") + 1);
                            ToastUtils.show(info);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        // Any 2xx reply counts as success, and the response body is not read.
                        ToastUtils.show("取消成功！");
                        // Removal relies on waitClassList lining up index by index with adapter1's
                        // data, since setNewData was given that same list.
                        waitClassList.remove(position);
                        // notifyItemRemoved updates only the removed row, without rebinding the
                        // whole list.
                        adapter1.notifyItemRemoved(position);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取课堂回放
     */
    private void getRecord(String classId) {
        // Expects a JSON object whose "recordUrl" value is opened in SimplePlayer with the title
        // "课堂回放".
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("classId", classId);
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is taken the same way as in commitDeleteCourse, but
                        // here the toast appears before the dialog is dismissed.
                        String info = e.toString();
                        if (info.contains(": ")) {
                            info = info.substring(info.indexOf(": ") + 1);
                            ToastUtils.show(info);
                        }
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        try {
                            // If reading the body throws IOException, the trace is printed and no
                            // toast appears.
                            String result = s.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws JSONException when "recordUrl" is absent, and then
                            // a toast is shown and no player starts.
                            String recordUrl = jsonObject.getString("recordUrl");
                            SimplePlayer.start(OutClassActivity.this, recordUrl, "课堂回放");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("获取回放失败");
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * 查看课程课件
     */
    private void getLookClass(String classId) {
        // Expects a JSON object with a "preview" URL. The URL opens in WebViewFinishActivity only
        // when it is non-empty, and a missing key only prints the JSONException.
        showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("classId", classId);
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getLookClass(map)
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
                        String info = e.toString();
                        if (info.contains(": ")) {
                            info = info.substring(info.indexOf(": ") + 1);
                            ToastUtils.show(info);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody s) {
                        try {
                            String result = s.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String preview = jsonObject.getString("preview");
                            if (!TextUtils.isEmpty(preview)) {
                                WebViewFinishActivity.start(OutClassActivity.this, preview);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }


    /**
     * 进入教室
     */
    private void getEnterClass(String classId ,String feiBoId) {
        // studentId is the text after the first "=". For example, "abc=42" gives "42". With no
        // "=", indexOf returns -1, and -1 + 1 = 0 keeps the whole string.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("classId", classId);
        map.put("studentId", feiBoId.substring(feiBoId.indexOf("=") + 1));
        showLoadingDialog();
        Subscription subscription =  NetWorkUtils.getInstance().getInterfaceService().getEnterClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // The dialog is dismissed here only in onError and near the end of onNext,
                    // because onCompleted does nothing.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        String info = e.toString();
                        if (info.contains(": ")) {
                            info = info.substring(info.indexOf(": ") + 1);
                            ToastUtils.show(info);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            Gson gson = new Gson();
                            // The body is parsed directly as FeiBoBean.DataBean and not as a
                            // wrapper object.
                            FeiBoBean.DataBean dataBean = gson.fromJson(result, FeiBoBean.DataBean.class);
                            // These keys are what RoomClient.joinRoom receives. The room's serial
                            // comes from getRoom_id, and userrole is always "2".
                            Map<String, Object> inituser = new HashMap<>();
                            inituser.put("host", dataBean.getHost());
                            inituser.put("port", dataBean.getPort());
                            inituser.put("password", dataBean.getPassword());
                            inituser.put("serial", dataBean.getRoom_id());// 教室ID
                            inituser.put("nickname", dataBean.getNickname());// 用户名字
                            inituser.put("userid", dataBean.getUid());// 用户ID
                            inituser.put("userrole", "2");

                            //判断是否有麦克风权限
                            int permission = ContextCompat.checkSelfPermission(OutClassActivity.this, "android.permission.RECORD_AUDIO");
                            //判断是否有相机权限
                            int cream = ContextCompat.checkSelfPermission(OutClassActivity.this, "android.permission.CAMERA");

                            // Both microphone and camera permissions must be granted to join.
                            // Otherwise the permissions are requested with request code 0, and
                            // this method does not join afterwards, so another tap repeats the
                            // whole request.
                            if (permission == PackageManager.PERMISSION_GRANTED && cream == PackageManager.PERMISSION_GRANTED) {
                                // Registration comes before joinRoom so that join results and
                                // class events reach this activity.
                                RoomClient.getInstance().regiestInterface(OutClassActivity.this, OutClassActivity.this);
                                RoomClient.getInstance().joinRoom(OutClassActivity.this, inituser);
                            } else {
                                //弹出提示丢失权限的 Toast
                                ToastUtils.show("请手动前往设置给相关权限");
                                //申请麦克风权限和相机权限
                                String[] mPermissionList = new String[]{
                                        "android.permission.RECORD_AUDIO",
                                        "android.permission.CAMERA",
                                };

                                ActivityCompat.requestPermissions(OutClassActivity.this, mPermissionList, 0);
                            }

                            cancelLoadingDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 课次列表适配器
     */
    private class MyAdapter extends BaseQuickAdapter<OutClassBean, BaseViewHolder> {

        /**
         * True only for the upcoming-tab adapter. It chooses between the attend-based buttons and
         * the fixed playback label.
         */
        private boolean mIsShowCancel;

        public MyAdapter(int layoutResId, boolean isShowCancel) {
            super(layoutResId);
            mIsShowCancel = isShowCancel;
        }

        @Override
        protected void convert(BaseViewHolder helper, OutClassBean item) {
            ImageView ivHead = helper.getView(R.id.iv_head);

            // Loads the teacher cover as a circle-cropped bitmap, with homefollow_p shown until it
            // arrives.
            Glide.with(OutClassActivity.this).asBitmap()
                    .load(item.getTeacherCover())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.homefollow_p)).into(ivHead);

            // Joins the fields with two spaces, and the start and end times with a hyphen. For
            // example, day D, week W, 09:00 and 10:00 give "D  W  09:00-10:00".
            helper.setText(R.id.tv_date, item.getStartDay() + "  " + item.getWeek() + "  " + item.getStartMinute() + "-" + item.getEndMinute());
            helper.setText(R.id.tv, item.getClassTypeName());
            helper.setText(R.id.tv_grade, item.getClassName());
            helper.setText(R.id.tv_name, item.getTeacherName());

            TextView lookbackBtn = helper.getView(R.id.btn_lookback);
            TextView cancelClassBtn = helper.getView(R.id.tv_cancel_class);
            if (mIsShowCancel) {
                String attend = item.getAttend();
                lookbackBtn.setBackgroundResource(R.mipmap.button1);
                // For attend "1", cancel is shown and the lookback button is INVISIBLE, which
                // keeps its space. For "2", the button reads "进入教室" and cancel is GONE.
                if ("1".equals(attend)) {
                    cancelClassBtn.setVisibility(View.VISIBLE);
                    lookbackBtn.setVisibility(View.INVISIBLE);
                } else if ("2".equals(attend)) {
                    lookbackBtn.setText("进入教室");
                    lookbackBtn.setVisibility(View.VISIBLE);
                    cancelClassBtn.setVisibility(View.GONE);
                }
            } else {
                lookbackBtn.setText("查看回放");
            }
            //点击事件
            helper.addOnClickListener(R.id.btn_lookback);
            helper.addOnClickListener(R.id.btn_lookclass);
            helper.addOnClickListener(R.id.tv_cancel_class);
        }
    }
}
