/*
 * Shows the signed-in student's lessons one week at a time in a horizontal list, and lets the
 * student act on live lessons. curDate holds the week being viewed. initData and the arrow and
 * week-label clicks move it and call loadTimeTableList with start and end strings, and the
 * response replaces curList and the adapter data. Rows of type "2" register three buttons whose
 * clicks go through onItemChildClick to requests that cancel the lesson, open a preview page, open
 * a replay player, or join a live room. Joining registers this activity with RoomClient, so its
 * JoinmeetingCallBack and MeetingNotify methods receive the join result and the class start and
 * end events, which appear as centered toasts.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.LayoutRes;
import android.support.constraint.Group;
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
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.DialogUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.web.WebViewFinishActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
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
 * Describe:我的课程
 */
public class TimeTableActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener,JoinmeetingCallBack,MeetingNotify{
    /**
     * These views are filled by TimeTableActivity_ViewBinding from the layout id in each
     * annotation, and they become null after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    @BindView(R.id.content)
    TextView noDataContent;

    /**
     * Holds any date inside the week being shown. The arrow buttons move it by seven days and the
     * week label resets it, so later clicks step from whatever week is on screen.
     */
    private Date curDate = new Date();
    private MyAdapter adapter;
    /**
     * Holds the rows of the last non-empty response. onItemChildClick and commitDeleteCourse index
     * it by adapter position, so it must stay in step with what the adapter shows.
     */
    private List<MyLessonBean.CurriculumArrangementResultListBean> curList=new ArrayList<>();

    /**
     * Opens this screen from any context with no extras, so the first week loaded is the one
     * holding the current date.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,TimeTableActivity.class));
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_timetable;
    }

    @OnClick({R.id.back,R.id.iv_left, R.id.iv_right,R.id.tv_week})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_left:
                // Moves curDate back seven days. str[0] then becomes the range label, and str[1]
                // and str[2] are sent as the start and end of the request.
                curDate = DateTest.count(curDate, -7);
                String str[] = DateTest.lasts(curDate);
                tvDate.setText(str[0]);
                loadTimeTableList(str[1], str[2]);
                break;
            case R.id.iv_right:
                // Works like the left arrow but steps forward, and takes the label and bounds from
                // nexts.
                curDate = DateTest.count(curDate, 7);
                String str2[] = DateTest.nexts(curDate);
                tvDate.setText(str2[0]);
                loadTimeTableList(str2[1], str2[2]);
                break;
            // This jumps to the week containing today and moves curDate there, so the arrows step
            // from the week shown.
            case R.id.tv_week:
                Date d = curDate = DateTest.count(new Date(), 0);
                String[] str3 = DateTest.nexts(d);
                tvDate.setText(str3[0]);
                loadTimeTableList(str3[1], str3[2]);
                break;
        }
    }

    @Override
    protected void initView() {
//默认本周
        tvDate.setText(DateTest.getWeekByDate(curDate, DateTest.dateFormatMD));

        // Lessons scroll sideways, one item per lesson.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each row is bound by MyAdapter.convert, and taps on a row's buttons come back to
        // onItemChildClick.
        adapter = new MyAdapter(R.layout.item_timetable);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // The week string is split by position. For a 21-character result, characters 0–9 become
        // startTime, character 10 is skipped as the separator, and characters 11–20 become
        // endTime. A string shorter than 11 characters makes substring throw.
        String weekUtilDate = DateTest.getWeekByDate(curDate,DateTest.dateFormatYMD);
        loadTimeTableList(weekUtilDate.substring(0,10),weekUtilDate.substring(11));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The class id is read before the switch, so position must be valid in curList. Only rows
        // of course type "2" register child clicks, so only those rows reach this method.
        int classId=curList.get(position).getClassId();
        switch (view.getId()){
            case R.id.btn_cancel_class:
                // The cancel request is sent only after the user confirms; declining does nothing.
                DialogUtil.showDialog(TimeTableActivity.this, "确定取消该课次吗？", new DialogUtil.DialogCallBack() {
                    @Override
                    public void sureButton() {
                        commitDeleteCourse(classId,position);
                    }
                    @Override
                    public void cancelButton() {

                    }
                });
                break;
            case R.id.btn_lookclass:
                getLookClass(classId);
                break;
            case R.id.btn_lookback:
                // The action is chosen from the button's current label, which convert sets from
                // attend. The label written for attend "2" joins the live room, and any other
                // label requests the replay.
                String btnStr=((TextView)view.findViewById(R.id.btn_lookback)).getText().toString();
                if("进入教室".equals(btnStr)){
                    // The room join uses the id from getFeiBoID, not the numeric user id that
                    // loadTimeTableList sends.
                    String studentID= UserInfoUtil.getInstance().getFeiBoID();
                    getEnterClass(classId+"",studentID);

                }else {
                    getRecord(classId+"");
                }
                break;
        }
    }

    /**
     * Binds one lesson per row. Rows of course type "1" and "2" share one layout and switch
     * between two view groups, and a row of any other type leaves both groups as they were.
     */
    private class MyAdapter extends BaseQuickAdapter<MyLessonBean.CurriculumArrangementResultListBean, BaseViewHolder> {
        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyLessonBean.CurriculumArrangementResultListBean bean) {
            Group group1 = helper.getView(R.id.group1);
            Group group2 = helper.getView(R.id.group2);

            ImageView ivClassstate = helper.getView(R.id.iv_classstate);

            int courseState = bean.getState();
            // States -1 and 2 hide the status image. Every other state shows it, and the branches
            // below pick its picture.
            if(-1==courseState||2==courseState){

                ivClassstate.setVisibility(View.GONE);
            }else {
                ivClassstate.setVisibility(View.VISIBLE);
            }
            // Builds the date line as the date string, two spaces, pkDate, two spaces, then begin
            // + "-" + end.
            helper.setText(R.id.tv_date, bean.getArrangeDateStr()+"  "+bean.getPkDate()+"  "+bean.getArrangeBegintime()+"-"+bean.getArrangeEndtime());

            // Type "1" shows group1 with class, teachers, room and subject. State 0, state 1 and
            // any other state each map to one image. No child click ids are added, so taps on
            // these rows never reach onItemChildClick.
            if ("1".equals(bean.getCourseType())) {
                group1.setVisibility(View.VISIBLE);
                group2.setVisibility(View.GONE);
                if(courseState==0){
                    ivClassstate.setBackgroundResource(R.mipmap.iv_class_over);
                }else if(1==courseState){
                    ivClassstate.setBackgroundResource(R.mipmap.iv_leave);
                }else {
                    ivClassstate.setBackgroundResource(R.mipmap.iv_no_class);
                }

                helper.setText(R.id.tv_classname,"班级名称："+bean.getClassName());
                helper.setText(R.id.tv_left1, "主讲：" + bean.getTeacherName());
                helper.setText(R.id.tv_left2, "助教：" + bean.getAssistantName());
                helper.setText(R.id.tv_right1,  "教室：" + bean.getCrName());
                helper.setText(R.id.tv_right2,"科目：" + bean.getSubject());


            } else if ("2".equals(bean.getCourseType())) {
                final TextView tvCancel = helper.getView(R.id.btn_cancel_class);
                final TextView tvBtnBack = helper.getView(R.id.btn_lookback);//回放或进入教室

                group1.setVisibility(View.GONE);
                group2.setVisibility(View.VISIBLE);

                // Type "2" states 7, 8 and 9 each set an image; any other state leaves the
                // background as it is.
                if(7==courseState){
                    ivClassstate.setBackgroundResource(R.mipmap.iv_no_class);
                }else  if(8==courseState){
                    ivClassstate.setBackgroundResource(R.mipmap.iv_inclass);
                }else if(9==courseState){
                    ivClassstate.setBackgroundResource(R.mipmap.iv_class_over);//下课
                }
                helper.setText(R.id.tv_classtype, bean.getClassTypeName())
                        .setText(R.id.tv_grade, bean.getClassName())
                        .setText(R.id.tv_name, bean.getTeacherName());

                ImageView ivHead = helper.getView(R.id.iv_head);
                // Loads the teacher cover as a bitmap cropped to a circle, with a placeholder
                // shown until the image arrives.
                Glide.with(TimeTableActivity.this)
                        .asBitmap()
                        .load(bean.getTeacherCover())//图片地址
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.drawable.homefollow_p))//占位图/裁剪为圆形
                        .into(ivHead);


                String attend=bean.getAttend();
                // attend "1" shows only the cancel button. "2" and "3" hide the cancel button and
                // show the second button with a label that onItemChildClick reads back to choose
                // join or replay. Any other value leaves visibility unchanged.
                if("1".equals(attend)){
                    tvCancel.setVisibility(View.VISIBLE);
                    tvBtnBack.setVisibility(View.GONE);
                }else if("2".equals(attend)){
                    tvCancel.setVisibility(View.GONE);
                    tvBtnBack.setVisibility(View.VISIBLE);
                    tvBtnBack.setText("进入教室");
                }else if("3".equals(attend)){
                    tvCancel.setVisibility(View.GONE);
                    tvBtnBack.setVisibility(View.VISIBLE);
                    tvBtnBack.setText("查看回放");
                }

                // Registering these ids sends their taps to the adapter's child-click listener,
                // which is this activity.
                helper.addOnClickListener(R.id.btn_lookclass);
                helper.addOnClickListener(R.id.btn_cancel_class);
                helper.addOnClickListener(R.id.btn_lookback);
            }

        }
    }

    /**
     * 获取我的课程
     *
     * @param startTime
     * @param endTime
     */
    private void loadTimeTableList(String startTime, String endTime) {
        Log.e("tagggggggggggggg",startTime+"---"+endTime);
        Map<String, Object> map = new HashMap<String, Object>();
        // The user id string is parsed to an int here, so a non-numeric id throws
        // NumberFormatException before the dialog opens or any request is sent.
        map.put("studentId", Integer.parseInt(UserInfoUtil.getInstance().getUserId())); // 学生ID
        map.put("startTime",startTime);//开始时间
        map.put("endTime",endTime);//结束时间

        // The dialog is hidden in both onCompleted and onError, so a request that finishes and one
        // that fails both close it.
        showLoadingDialog();
        // The request runs on an IO thread and delivers on the main thread, so onNext can change
        // views directly.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyLesson2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MyLessonBean>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(MyLessonBean bean) {
                        List<MyLessonBean.CurriculumArrangementResultListBean> list = bean.getCurriculumArrangementResultList();
                        Log.e("tagggggggggggggg",(list == null ? 0 : list.size())+"---");
                        // A null or empty list shows the no-data panel, with the string resource
                        // formatted with the lesson word, and hides the list. curList and the
                        // adapter keep their previous rows.
                        if (list == null || list.size() == 0) {
                            noDataContent.setText(String.format(getResources().getString(R.string.nodata), "课次"));
                            llNoData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // curList is cleared, refilled and then handed to the adapter, so
                            // click positions index the same rows the adapter shows.
                            curList.clear();
                            curList.addAll(list);
                            adapter.setNewData(curList);
                        }
                    }
                });
        // The subscription is kept in the base class's composite subscription alongside the other
        // requests.
        mCompositeSubscription.add(subscription);
    }
    /**
     * 取消课次
     *
     * @param class_id
     * @param pos
     */
    private void commitDeleteCourse(final int class_id,final int pos) {
        showLoadingDialog();
        Map<String, Integer> map = new HashMap<String, Integer>();

        // The server key is class_ids, and one id is sent under it.
        map.put("class_ids",class_id);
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
                        // Shows the text after the first ": " in the exception string, keeping the
                        // leading space, so "SomeException: failed" becomes " failed". A string
                        // without ": " shows nothing.
                        String msgStr=e.toString();
                        if(msgStr.contains(": ")){
                            ToastUtils.show(msgStr.substring(msgStr.indexOf(": ")+1));
                        }

                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.show("取消成功！");
                        // Removes the tapped row locally instead of reloading the week. pos comes
                        // from the click that opened the dialog.
                        curList.remove(pos);
                        adapter.notifyItemRemoved(pos);
                    }
                });
        mCompositeSubscription.add(subscription);
    }
    /**
     * 获取直播班回放地址
     *
     * @param classId
     */
    private void getRecord(final String classId) {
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
                        cancelLoadingDialog();
                        String msgStr=e.toString();
                        if(msgStr.contains(": ")){
                            ToastUtils.show(msgStr.substring(msgStr.indexOf(": ")+1));
                        }

                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reading the body can throw IOException, which is only printed and
                            // shows no toast.
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing "recordUrl" field throws JSONException. The exception is
                            // printed and a toast is shown, and the player is not opened.
                            String recordUrl = jsonObject.getString("recordUrl");
                            // Opens the replay player with the returned URL and a fixed title.
                            SimplePlayer.start(TimeTableActivity.this, recordUrl, "课堂回放");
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
     * 查看预览
     */
    private void getLookClass(int classId) {
        showLoadingDialog();
        Map map = new HashMap<>();
        map.put("classId", ""+classId);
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
                        String msgStr=e.toString();
                        if(msgStr.contains(": ")){
                            ToastUtils.show(msgStr.substring(msgStr.indexOf(": ")+1));
                        }
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);

                            String url = jsonObject.getString("preview");
                            // An empty preview field opens nothing. An absent field throws
                            // JSONException, which is printed without a toast.
                            if (!TextUtils.isEmpty(url)) {
                                WebViewFinishActivity.start(TimeTableActivity.this, url);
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
     * 学生进入飞播教室
     *  @param classId
     * @param studentId
     */
    private void getEnterClass(String classId, String studentId) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("classId", classId);
        map.put("studentId", studentId);
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getEnterClass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // onCompleted leaves the dialog open. It is closed in onNext after the join or
                    // permission request, and in onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            // Gson maps the body straight onto FeiBoBean.DataBean. Its host, port,
                            // password, room id, nickname and uid become the room parameters, and
                            // userrole is fixed at "2".
                            FeiBoBean.DataBean liveBean = new Gson().fromJson(result, FeiBoBean.DataBean.class);
                            Map<String, Object> map = new HashMap<>();
                            map.put("host", liveBean.getHost());
                            map.put("port", liveBean.getPort());
                            map.put("password", liveBean.getPassword());
                            map.put("serial", liveBean.getRoom_id());
                            map.put("nickname", liveBean.getNickname());
                            map.put("userid", liveBean.getUid());
                            map.put("userrole", "2");
                            // Microphone and camera must both already be granted when the response
                            // arrives. Otherwise the user is told, both permissions are requested
                            // with request code 0, and this call does not join.
                            int isGranted = ContextCompat.checkSelfPermission(TimeTableActivity.this, "android.permission.RECORD_AUDIO");
                            int cameraIsGranted = ContextCompat.checkSelfPermission(TimeTableActivity.this, "android.permission.CAMERA");
                            if (isGranted == PackageManager.PERMISSION_GRANTED && cameraIsGranted == PackageManager.PERMISSION_GRANTED) {
                                // The activity is registered before joinRoom so the join result
                                // reaches callBack and class events reach onClassBegin and
                                // onClassDismiss.
                                RoomClient.getInstance().regiestInterface(TimeTableActivity.this, TimeTableActivity.this);
                                RoomClient.getInstance().joinRoom(TimeTableActivity.this, map);
                            } else {
                                ToastUtils.show("请手动前往设置给相关权限");

                                String[]  permission={"android.permission.RECORD_AUDIO","android.permission.CAMERA"};
                                ActivityCompat.requestPermissions(TimeTableActivity.this,permission,0);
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
     * Turns a join result into a centered toast. Each listed code picks its own string resource,
     * and any other code falls back to WaitingForNetwork.
     */
    @Override
    public void callBack(int result) {
        // 0 and 100 are not error codes
        if (result != 0 &&
                result != 100) {
            if (result == 101) {
                errorToast(R.string.checkmeeting_error_5005);
            } else if (result == 4008) {
                errorToast(R.string.checkmeeting_error_4008);
            } else if (result == 4110) {
                errorToast(R.string.checkmeeting_error_4110);
            } else if (result == 4007) {
                errorToast(R.string.checkmeeting_error_4007);
            } else if (result == 3001) {
                errorToast(R.string.checkmeeting_error_3001);
            } else if (result == 3002) {
                errorToast(R.string.checkmeeting_error_3002);
            } else if (result == 3003) {
                errorToast(R.string.checkmeeting_error_3003);
            } else if (result == 4109) {
                errorToast(R.string.checkmeeting_error_4109);
            } else if (result == 4103) {
                errorToast(R.string.checkmeeting_error_4103);
            } else if (result == 4012) {
                errorToast(R.string.checkmeeting_error_4110);
            } else {
                errorToast(R.string.WaitingForNetwork);
            }
        }
    }

    /**
     * Called when the room reports that the class has started; the toast is centered.
     */
    @Override
    public void onClassBegin() {
        ToastUtils.show(getString(R.string.class_started));
        ToastUtils.setGravity(Gravity.CENTER,0,0);
    }

    /**
     * 下课
     */
    @Override
    public void onClassDismiss() {
        ToastUtils.show(getString(R.string.class_closeed));
        ToastUtils.setGravity(Gravity.CENTER,0,0);
    }

    /**
     * Used by callBack. It shows the string resource as a toast and then sets toast gravity to
     * center.
     */
    public void errorToast(int strId) {
        ToastUtils.show(getString(strId));
        ToastUtils.setGravity(Gravity.CENTER,0,0);
    }



    /**
     * Kick-out and warning notices from the room are ignored here.
     */
    @Override
    public void onKickOut(int arg1) {
    }

    @Override
    public void onWarning(int arg1) {
    }
}
