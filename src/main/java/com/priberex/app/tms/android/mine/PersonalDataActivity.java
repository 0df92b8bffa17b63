/*
 * Shows and edits a child's profile: it fetches the profile over the network and fills the avatar,
 * name, English name, gender, birthday and status rows. It also keeps kidId and nickName for later
 * edits. Gender and birthday are edited in place with picker dialogs, and each choice is posted at
 * once through changeData, which reloads the page and posts "UPDATE" on EventBus. The name rows
 * open DataEditActivity for result with request 0; a cancelled result reloads the page, and so
 * does a "LOAD_MESSAGE" event. Edits send kidId and nickName from the last completed load, so
 * before the first response they carry "0" and null.
 */
package com.priberex.app.tms.android.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.entity.ProvinceBean;
import com.priberex.app.tms.android.login.ForgetActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.CompressFileUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 宝宝资料页面
 */
public class PersonalDataActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.user_change)
    RelativeLayout userChange;
    @BindView(R.id.icon_change)
    RelativeLayout iconChange;
    @BindView(R.id.name_change)
    RelativeLayout nameChange;
    @BindView(R.id.englishName_change)
    RelativeLayout englishNameChange;
    @BindView(R.id.sex_change)
    RelativeLayout sexChange;
    @BindView(R.id.birthday_change)
    RelativeLayout birthdayChange;
    @BindView(R.id.password_change)
    RelativeLayout passwordChange;
    @BindView(R.id.parent_change)
    RelativeLayout parentChange;
    @BindView(R.id.persoanl_icon)
    ImageView persoanlIcon;
    @BindView(R.id.more_user)
    ImageView moreUser;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.more_name)
    ImageView moreName;
    @BindView(R.id.englishName)
    TextView englishName;
    @BindView(R.id.more_english_name)
    ImageView moreEnglishName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.more_sex)
    ImageView moreSex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.birthday_more)
    ImageView birthdayMore;
    @BindView(R.id.more_master_data)
    ImageView moreMasterData;
    @BindView(R.id.more_icon)
    ImageView moreIcon;
    @BindView(R.id.user_status)
    TextView userStatus;
    /**
     * Gender choices for the options picker. getOptionData rebuilds this list on every click of
     * the gender row, so it is never null when onOptionsSelect reads it.
     */
    private List<ProvinceBean> options1Items;

    @Override
    protected void initView() {
        // Binds the @BindView fields and @OnClick handlers; this must happen before loadData's
        // callbacks write to any of those views.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        //判断是否有网
        if (!Tools.isNetworkAvailable(this)) {
            // With no network no request is made, and the rows keep their layout defaults or the
            // last loaded values.
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // can update the views directly.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyPage2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read once as text. The raw string is kept because
                            // the key checks below search it as well as the parsed bean. An
                            // IOException while reading is only logged, and the page stays
                            // unchanged.
                            String s = responseBody.string();
                            PersonalBean bean = new Gson().fromJson(s, PersonalBean.class);
                            GlideUtils.loadCirclePic(PersonalDataActivity.this, bean.getHeadimg(), persoanlIcon, R.drawable.pic_people, R.drawable.pic_people);

                            //判断jsoin里面有没有 kidName
                            if (s.contains("kidName")) {
                                // contains matches the key text anywhere in the JSON, values
                                // included. Whether the key is missing or its value is empty, the
                                // row falls back to the fixed default 托马斯; the English name falls
                                // back to Thomas the same way.
                                if (!TextUtils.isEmpty(bean.getKidName())) {
                                    userName.setText(bean.getKidName());
                                } else {
                                    userName.setText("托马斯");
                                }
                            } else {
                                userName.setText("托马斯");
                            }
                            if (s.contains("englishName")) {
                                if (!TextUtils.isEmpty(bean.getEnglishName())) {
                                    englishName.setText(bean.getEnglishName());
                                } else {
                                    englishName.setText("Thomas");
                                }
                            } else {
                                englishName.setText("Thomas");
                            }
                            if (s.contains("birthday")) {
                                if (!TextUtils.isEmpty(bean.getBirthday())) {
                                    // The birthday must be a count of epoch milliseconds in
                                    // digits. For example, "1262304000000" is shown as 2010-01-01
                                    // on a device set to UTC, because the date is formatted in the
                                    // device's time zone.
                                    String date = getDateToString(Long.parseLong(bean.getBirthday()), "yyyy-MM-dd");
                                    birthday.setText(date);
                                } else {
                                    birthday.setText("请选择");
                                }
                            } else {
                                birthday.setText("请选择");
                            }
                            if (s.contains("gender")) {
                                if(!TextUtils.isEmpty(bean.getGender()+"")){
                                    int gender = bean.getGender();
                                    // Code 1 shows 男 and code 2 shows 女. Any other code leaves the
                                    // row with whatever text it already had.
                                    if (1 == gender) {
                                        sex.setText("男");
                                    } else if (2 == gender) {
                                        sex.setText("女");
                                    }
                                }else {
                                    sex.setText("请选择");
                                }
                            } else {
                                sex.setText("请选择");
                            }

                            // Identity 6 or 0 shows 非会员; every other value shows 学生用户.
                            int identity = bean.getIdentity();
                            if (identity == 6 || identity == 0) {
                                userStatus.setText("非会员");
                            } else {
                                userStatus.setText("学生用户");
                            }

                            //kidId
                            kidId = bean.getKidId();
                            // kidId and nickName, stored here, go with every gender or birthday
                            // edit and with the intents to DataEditActivity and
                            // ParentDataActivity. kidName and kidEnglishName fill the edit
                            // screen's content field.
                            nickName = bean.getNickname();

                            kidName = bean.getKidName();
                            kidEnglishName = bean.getEnglishName();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Adding the subscription to mCompositeSubscription ties the request to the base class's
        // subscription container, not to this method.
        mCompositeSubscription.add(subscription);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.user_change, R.id.icon_change, R.id.name_change, R.id.englishName_change, R.id.sex_change, R.id.password_change, R.id.parent_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The message is fixed text and does not depend on the identity shown in userStatus.
            case R.id.user_change: //我的身份
                ToastUtils.show("您当前身份为学生用户");
                break;
            case R.id.icon_change://头像
                showPopwindow();
                break;
            case R.id.name_change://用户姓名
                // The first argument tells DataEditActivity which field to edit ("kidName" or
                // "englishName"), and the stored value fills its input.
                toChangeActivity("kidName", "宝宝姓名", kidName);
                break;
            case R.id.englishName_change://宝宝英文名
                toChangeActivity("englishName", "宝宝英文名", kidEnglishName);
                break;
            case R.id.sex_change://宝宝性别
                // The options list is rebuilt on each click before the picker is built, so indexes
                // 0 and 1 always mean 男 and 女.
                getOptionData();
                //条件选择器初始化
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    private String gender;

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The options1 index selects from options1Items: 0 (男) sends gender "1"
                        // and 1 (女) sends "2". The row text changes right away, and the reload
                        // that changeData starts afterwards rewrites it from the server.
                        gender = options1Items.get(options1).getPickerViewText();
                        sex.setText(gender);

                        Map<String, String> map = new HashMap<>();
                        map.put("kidId", kidId + "");
                        // The id comes from UserInfoUtil's singleton, and kidId is sent as a
                        // string, "0" if no load has finished yet.
                        map.put("id", UserInfoUtil.getInstance().getUserId() + "");
                        if ("男".equals(gender)) {
                            map.put("gender", "1");
                        } else if ("女".equals(gender)) {
                            map.put("gender", "2");
                        }
                        map.put("nickname", nickName);
                        changeData(map);
                    }
                })
                        .setTitleText("宝宝性别")
                        .build();
                pvCustomOptions.setPicker(options1Items);
                pvCustomOptions.show();
                break;
            case R.id.password_change://修改密码
                Intent intent = new Intent(this, ForgetActivity.class);
                intent.putExtra("change", "修改密码");
                startActivity(intent);
                break;
            case R.id.parent_change://设置家长资料
                Intent intent1 = new Intent(this, ParentDataActivity.class);
                // kidId is passed as text; ParentDataActivity receives "0" if the profile has not
                // loaded.
                intent1.putExtra("kidId", kidId + "");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onMessageEvent(String mMessage) {
        super.onMessageEvent(mMessage);
        // Only "LOAD_MESSAGE" triggers a reload here; other strings are handled just by the
        // superclass call above.
        switch (mMessage) {
            case "LOAD_MESSAGE":
                loadData();
                break;
        }
    }

    @OnClick(R.id.birthday_change)
    public void onViewClicked() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2000, 0, 1) is 1 January 2000 and (2030, 11, 31) is
        // 31 December 2030. The picker only lets the user pick dates in that range.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same getTime string is shown in the row and sent as the birthday. The reload
                // after changeData then replaces the row with the server's value, formatted as
                // yyyy-MM-dd.
                birthday.setText(getTime(date));
                Map<String, String> map = new HashMap<>();
                map.put("kidId", kidId + "");
                map.put("id", UserInfoUtil.getInstance().getUserId() + "");
                map.put("birthday", getTime(date));
                map.put("nickname", nickName);
                changeData(map);
            }
        })
                .setTitleText("宝宝生日")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {
        // A new SimpleDateFormat is made on each call, using the device's default time zone and
        // locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-SS");
        return format.format(date);
    }

    /**
     * 毫秒转化为日期格式
     */
    public static String getDateToString(long time, String pattern) {
        // The time is in epoch milliseconds and is formatted in the device's default zone. For
        // example, 0 with "yyyy-MM-dd" gives 1970-01-01 on a UTC device. The method is static, so
        // it needs no activity instance.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    private void getOptionData() {
        // The list order sets the picker indexes: index 0 is 男 and index 1 is 女. onOptionsSelect
        // depends on this order to send gender codes 1 and 2.
        options1Items = new ArrayList<>();
        options1Items.add(new ProvinceBean(0, "男", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(1, "女", "描述部分", "其他数据"));

    }


    /**
     * Profile values filled by loadData's onNext; they stay 0 and null until a response arrives
     * and are overwritten on each reload.
     */
    private int kidId;
    private String nickName;
    private String kidName;
    private String kidEnglishName;

    public void toChangeActivity(String msg, String title, String content) {
        Intent intent = new Intent(this, DataEditActivity.class);
        intent.putExtra("msg", msg); //哪条数据
        intent.putExtra("title", title); //标题
        intent.putExtra("kidId", kidId + "");
        intent.putExtra("nickname", nickName);
        intent.putExtra("content", content);
        // Request code 0 matches the RESULT_CANCELED branch in onActivityResult, which reloads the
        // profile when the edit screen returns that way.
        startActivityForResult(intent, 0);
    }

    private void showPopwindow() {
        ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
        // The first child of android.R.id.content is this activity's inflated layout root, which
        // serves as the anchor window for showAtLocation.
        View mRootView = vg.getChildAt(0); //找到当前界面视图，把popWindow放到它上面显示
        final View mWeiboPopView = View.inflate(PersonalDataActivity.this, R.layout.camera_pop, null);
        Button btn_camera_pop_camera = (Button) mWeiboPopView.findViewById(R.id.btn_camera_pop_camera);
        Button btn_camera_pop_album = (Button) mWeiboPopView.findViewById(R.id.btn_camera_pop_album);
        Button btn_camera_pop_cancel = (Button) mWeiboPopView.findViewById(R.id.btn_camera_pop_cancel);

        //获取屏幕的宽
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // 创建一个PopuWidow对象
        final PopupWindow mWeiboPop = new PopupWindow(mWeiboPopView, screenWidth, height);
        mWeiboPop.setFocusable(true);
        mWeiboPop.setOutsideTouchable(false);

        View.OnClickListener pop_listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    //跳转到照相界面
                    case R.id.btn_camera_pop_camera:
                        openCamera();
                        break;
                    //调转到相册界面
                    case R.id.btn_camera_pop_album:
                        openSinglePhotos();
                        break;
                    // 取消
                    case R.id.btn_camera_pop_cancel:
                        mWeiboPop.dismiss();
                        break;

                    default:
                        break;
                }
                // This trailing dismiss closes the popup after a camera or album choice as well as
                // after cancel.
                mWeiboPop.dismiss();
            }
        };
        btn_camera_pop_camera.setOnClickListener(pop_listener);
        btn_camera_pop_album.setOnClickListener(pop_listener);
        btn_camera_pop_cancel.setOnClickListener(pop_listener);

        //  创建一个半透明背景，这样在PopWindow外部会变色
        mWeiboPop.setBackgroundDrawable(new ColorDrawable(0x30000000));
        //显示PopupWindow
        mWeiboPop.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
    }


    /************************************
     * 图片选择
     *************************************
     **/

    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static Uri tempUri;
    public static String SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/AppName/camera/";
    String cameraPath;

    /**
     * onActivityResult uses these request codes to route picker results. IMAGE_PICKER (1000) sends
     * one image to compression and upload, and PIC_PICKER (1001) hands the whole list to
     * showImageList.
     */
    private int IMAGE_PICKER = 1000;
    private int PIC_PICKER = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests with result codes other than the image picker's skip this block.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The picker returns its selection under "extra_result_items". Only the first
                // item's path is used, and an empty list does nothing.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    String path = images.get(0).path;
                    compressFile(path);
                }
            } else if (data != null && requestCode == PIC_PICKER) {
                ArrayList<ImageItem> itemArrayList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                showImageList(itemArrayList);
            } else {
                // A picker result with null data or another request code only shows 没有数据.
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.show("没有数据");
            }
        }
        // A plain back press from DataEditActivity (request 0) reloads the profile.
        switch (resultCode) {
            // This switch runs after the picker block for every result; only RESULT_CANCELED with
            // request 0 leads to an action.
            case RESULT_CANCELED:
                switch (requestCode) {
                    case 0:
                        loadData();
                        break;
                }

        }
    }

    public void compressFile(String path) {
        Log.d("StartLiveActivity", "System.currentTimeMillis():" + System.currentTimeMillis());
        // The compression callbacks run in order. onStart shows the loading dialog, and onSuccess
        // passes the compressed file to uploadImg without closing the dialog here. onError logs
        // the error, closes the dialog and calls failImgUpdate.
        CompressFileUtils.compressFile(this, path, new OnCompressListener() {
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(File file) {
                uploadImg(file);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                cancelLoadingDialog();
                failImgUpdate();
            }
        });
    }

    /**********
     * 修改资料
     ********************/
    //1、修改资料的接口
    public void changeData(Map<String, String> map) {
        //判断是否有网
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        // The map always holds kidId, id and nickname, plus either gender or birthday, depending
        // on which picker called this method.
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getEditKid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        //通知刷新界面
                        EventBus.getDefault().post("UPDATE");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Reloading after a failure replaces the values the picker just wrote to
                        // the row with the server's current data.
                        loadData();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Reloading after a successful edit brings the rows, kidId and nickName in
                        // line with the server.
                        loadData();
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

}
