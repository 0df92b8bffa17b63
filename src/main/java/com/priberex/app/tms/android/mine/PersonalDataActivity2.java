/*
 * Shows and edits the child profile of the signed-in user. loadData fetches the profile, parses it
 * with Gson into bean and fills the labels, using fixed defaults for missing values. It runs again
 * after single-field edits, when the field edit screen returns cancelled, and on a "LOAD_MESSAGE"
 * event. Gender and birthday are changed in place through pickers and sent at once by changeData.
 * Names, parent data, password and avatar go through other screens or a popup. Pressing back calls
 * changeData2, which lays the on-screen labels and returned parent fields over bean and submits
 * the whole profile.
 */
package com.priberex.app.tms.android.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.entity.ProvinceBean;
import com.priberex.app.tms.android.login.ForgetActivity;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.CompressFileUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoSaveUtils;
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
 * 个人信息修改界面
 */

public class PersonalDataActivity2 extends BaseActivity {

    protected static final int CHOOSE_PICTURE = 0;
    private static final int CROP_SMALL_PICTURE = 2;
    protected static final int TAKE_PICTURE = 1;
    protected static Uri tempUri;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.persoanl_icon)
    ImageView persoanlIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.englishName)
    TextView englishName;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.user)
    TextView user;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.personal_data_tv)
    TextView personalDataTv;

    @BindView(R.id.icon_change)
    RelativeLayout iconChange;
    @BindView(R.id.name_change)
    RelativeLayout nameChange;
    @BindView(R.id.englishName_change)
    RelativeLayout englishNameChange;
    @BindView(R.id.birthday_change)
    RelativeLayout birthdayChange;
    @BindView(R.id.sex_change)
    RelativeLayout sexChange;
    @BindView(R.id.user_change)
    RelativeLayout userChange;
    @BindView(R.id.parent_change)
    RelativeLayout parentChange;
    @BindView(R.id.password_change)
    RelativeLayout passwordChange;

    @BindView(R.id.more_icon)
    ImageView moreIcon;
    @BindView(R.id.more_name)
    ImageView moreName;
    @BindView(R.id.more_english_name)
    ImageView moreEnglishName;
    @BindView(R.id.birthday_more)
    ImageView birthdayMore;
    @BindView(R.id.more_sex)
    ImageView moreSex;
    @BindView(R.id.more_user)
    ImageView moreUser;
    @BindView(R.id.more_master_data)
    ImageView moreMasterData;


    /**
     * Latest parsed profile from loadData. It is null until the first response arrives, and
     * changeData2 returns early in that case.
     */
    private PersonalBean bean;
    /**
     * Child id copied from bean on each load and sent with every edit request; it stays 0 until
     * the first load succeeds.
     */
    private int kidId;
    /**
     * Cached copies of bean fields. They are passed to the edit screen and edit requests, and each
     * load refreshes them.
     */
    private String nickName;
    private String kidName;
    private String kidEnglishName;
    /**
     * Filled only from a RESULT_OK reply with data in onActivityResult. While still null or empty,
     * changeData2 sends bean's own values for these four fields instead.
     */
    private String parentName;
    private String parentIdentity;
    private String region;
    private String address;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_data;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Requests the profile on the io scheduler and handles the reply on the main thread, so the
     * label updates in onNext run on the UI thread.
     */
    private void loadData() {

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getMyPage2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; the labels keep their previous
                        // text.
                        ToastUtils.show("加载失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();

                            Gson gson = new Gson();
                            // The whole reply body is parsed in one step. The raw JSON text is
                            // kept in response so the key checks below can test whether a key
                            // appears at all.
                            bean = gson.fromJson(response, PersonalBean.class);

                            GlideUtils.loadCirclePic(PersonalDataActivity2.this, bean.getHeadimg(), persoanlIcon,
                                    R.drawable.pic_people, R.drawable.pic_people);

                            // The contains test searches the raw text, so the key name appearing
                            // anywhere in the JSON counts as present. If the key is absent or the
                            // value is empty, the fixed default name is shown.
                            if (response.contains("kidName")) {
                                if (!TextUtils.isEmpty(bean.getKidName())) {
                                    userName.setText(bean.getKidName() + "");
                                } else {
                                    userName.setText("托马斯");
                                }

                            } else {
                                userName.setText("托马斯");
                            }

                            if (response.contains("englishName")) {
                                if (TextUtils.isEmpty(bean.getEnglishName())) {
                                    englishName.setText("Thomas");
                                } else {
                                    englishName.setText(bean.getEnglishName() + "");
                                }
                            } else {
                                englishName.setText("Thomas");
                            }
                            if (response.contains("birthday")) {

                                if (TextUtils.isEmpty(bean.getBirthday())) {
                                    birthday.setText("请选择");
                                } else {
                                    // The birthday arrives as a string of epoch milliseconds and
                                    // is shown as yyyy-MM-dd. A non-numeric value makes
                                    // Long.parseLong throw NumberFormatException, which the
                                    // IOException catch below does not handle.
                                    String time = getDateToString(Long.parseLong(bean.getBirthday()), "yyyy-MM-dd");
                                    birthday.setText(time);
                                }
                            } else {
                                birthday.setText("请选择");
                            }

                            if (response.contains("gender")) {
                                if (TextUtils.isEmpty(bean.getGender() + "")) {
                                    sex.setText("请选择");
                                } else {
                                    // Code 1 shows "男" and code 2 shows "女". Any other code leaves
                                    // the label with whatever text it already had.
                                    int i = bean.getGender();
                                    if (1 == i) {
                                        sex.setText("男");
                                    } else if (2 == i) {
                                        sex.setText("女");
                                    }
                                }
                            } else {
                                sex.setText("请选择");
                            }

                            // Identity 6 or 0 is shown as non-member; every other value, including
                            // unknown ones, is shown as a student user.
                            int i = bean.getIdentity();
                            if (6 == i || 0 == i) {
                                userStatus.setText("非会员");
                            } else {
                                userStatus.setText("学生用户");
                            }
                            //获取宝宝id
                            kidId = bean.getKidId();
                            nickName = bean.getNickname();
                            kidName = bean.getKidName();
                            kidEnglishName = bean.getEnglishName();

                        } catch (IOException e) {
                            // responseBody.string() is the only call here declared to throw
                            // IOException. If it fails, bean and the labels are left as they were.
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * A single click handler for the listed views, routed by view id. The birthday row has its own
     * handler further down.
     */
    @OnClick({R.id.back, R.id.btn_canclellation, R.id.icon_change, R.id.name_change, R.id.englishName_change,
            R.id.user_change, R.id.parent_change, R.id.password_change, R.id.sex_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Before the activity closes, the full profile is submitted from the current
                // labels. If bean is still null, nothing is sent.
                changeData2();
                finish();
                break;
            case R.id.btn_canclellation:
                String logoutMessage = "是否确定注销账号";
                logOutDialog(logoutMessage);
                break;
            case R.id.icon_change://宝宝头像
                showPopwindow();
                break;
            case R.id.name_change://宝宝姓名
                // The first argument is the field key passed to the edit screen as "msg". The last
                // is the current value, taken from the cached field rather than the label.
                toChangeActivity("kidName", "宝宝姓名", kidName);
                break;
            case R.id.englishName_change://宝宝英文名
                toChangeActivity("englishName", "宝宝英文名", kidEnglishName);
                break;
            case R.id.sex_change://宝宝性别
                // The two options are rebuilt each time the picker opens, so options1Items is
                // never null inside the listener below.
                getOptionData();
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    private String pickerViewText;

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes options1Items. Index 0 is "男" and index 1 is "女", so
                        // picking the second row puts gender "2" into the request.
                        pickerViewText = options1Items.get(options1).getPickerViewText();
                        sex.setText(pickerViewText);
                        Map map = new HashMap();
                        map.put("kidId", kidId + "");
                        map.put("id", UserInfoUtil.getInstance().getUserId() + "");
                        if ("男".equals(pickerViewText)) {
                            map.put("gender", "1");
                        } else if ("女".equals(pickerViewText)) {
                            map.put("gender", "2");
                        }
                        // Only gender, kidId, user id and nickname are sent; changeData then
                        // reloads the profile.
                        map.put("nickname", nickName);
                        changeData(map);
                    }
                })
                        .setTitleText("宝宝性别")
                        .build();

                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.user_change://帐号切换
                ToastUtils.show("您当前身份为学生用户");
                break;
            case R.id.parent_change://家长资料管理
                Intent intentParent = new Intent(this, ParentDataActivity.class);
                intentParent.putExtra("kidId", kidId + "");
                // 1001 is the same value as PIC_PICKER. onActivityResult therefore routes this
                // reply by result code: a RESULT_OK with data fills the parent fields.
                startActivityForResult(intentParent, 1001);
                break;
            case R.id.password_change://修改密码
                Intent intentForget = new Intent(this, ForgetActivity.class);
                intentForget.putExtra("change", "修改密码");
                // Started without a request code, so its result never reaches onActivityResult.
                startActivity(intentForget);

                break;
        }
    }

    //注销弹框
    public void logOutDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(message);
        //监听按钮事件
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logOut();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }

    /**
     * Sends the logout request behind a loading dialog. Each of the three callbacks cancels the
     * dialog, so it is closed whether the call succeeds or fails.
     */
    private void logOut() {
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .logOut()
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
                        cancelLoadingDialog();
                        ToastUtils.show("注销成功");
                        // On success the saved user info is cleared and "USER_TYPE_CHANGE" is
                        // broadcast. Then the login screen opens and this one finishes, in that
                        // order.
                        UserInfoSaveUtils.clearInfo();
                        EventBus.getDefault().post("USER_TYPE_CHANGE");
                        LoginActivity2.loginOutStart(PersonalDataActivity2.this);
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onMessageEvent(String tag) {
        // The base handler runs first. Only "LOAD_MESSAGE" triggers a reload here; other tags are
        // left to the base class.
        super.onMessageEvent(tag);
        switch (tag) {
            case "LOAD_MESSAGE":
                loadData();
                break;
        }
    }

    //生日相关的
    @OnClick(R.id.birthday_change)
    public void onViewClicked() {
        // Calendar months are zero based, so (2000, 0, 1) is 1 January 2000 and (2030, 11, 31) is
        // 31 December 2030. The picker cannot go outside this range.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        TimePickerView pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The picked date is written to the label and sent in the same format. changeData2
                // later compares this label text with bean's yyyy-MM-dd value.
                birthday.setText(getTime(date));
                Map map = new HashMap();
                map.put("kidId", kidId + "");
                map.put("id", UserInfoUtil.getInstance().getUserId() + "");
                map.put("birthday", getTime(date));
                map.put("nickname", nickName);
                changeData(map);

            }
        })
                .setTitleText("宝宝生日")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setRangDate(startDate, endDate)
                .build();
        pvCustomLunar.show();
    }

    /**
     * Formats a picked date for both the birthday label and the "birthday" request value.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH-mm-SS");
        return format.format(date);
    }

    /**
     * Turns epoch milliseconds into text with the given pattern, in the device's default time
     * zone; for example, 0 with "yyyy-MM-dd" gives 1970-01-01 in a UTC zone.
     */
    public static String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }

    //性别
    private List<ProvinceBean> options1Items;

    /**
     * Gender choices for the sex picker. Their list order must match the index-to-code mapping
     * used in onOptionsSelect.
     */
    private void getOptionData() {

        options1Items = new ArrayList<>();
        options1Items.add(new ProvinceBean(0, "男", "描述部分", "其他数据"));
        options1Items.add(new ProvinceBean(1, "女", "描述部分", "其他数据"));
    }

    /**
     * Opens the shared field edit screen with request code 0. When it returns RESULT_CANCELED,
     * onActivityResult reloads the profile.
     */
    public void toChangeActivity(String msg, String title, String content) {
        Intent intent = new Intent(this, DataEditActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("title", title);
        intent.putExtra("kidId", kidId + "");
        intent.putExtra("nickname", nickName);
        intent.putExtra("content", content);
        startActivityForResult(intent, 0);
    }


    private void showPopwindow() {

        // The first child of the content view is used only as the anchor whose window hosts the
        // popup.
        ViewGroup contentView = findViewById(android.R.id.content);
        View decorView = contentView.getChildAt(0);

        View popupView = View.inflate(this, R.layout.camera_pop, null);


        Button btn_camera = (Button) popupView.findViewById(R.id.btn_camera_pop_camera);
        Button btn_album = (Button) popupView.findViewById(R.id.btn_camera_pop_album);
        Button btn_cancel = (Button) popupView.findViewById(R.id.btn_camera_pop_cancel);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The popup is sized to the full display in pixels, so it covers the screen behind the
        // three buttons.
        final PopupWindow popWindow = new PopupWindow(popupView, width, height);

        // A focusable window takes key and touch focus away from the activity while it is shown.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_camera_pop_camera:
                        openCamera();
                        break;
                    case R.id.btn_camera_pop_album:
                        openSinglePhotos();
                        break;
                    case R.id.btn_camera_pop_cancel:
                        popWindow.dismiss();
                        break;
                }
                // Every button closes the popup once its case has run, including the camera and
                // album actions.
                popWindow.dismiss();
            }
        };
        btn_camera.setOnClickListener(onClickListener);
        btn_album.setOnClickListener(onClickListener);
        btn_cancel.setOnClickListener(onClickListener);


        // ARGB 0x30000000 is black with alpha 0x30 out of 0xFF, roughly 19 percent opacity, which
        // dims the screen behind the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));

        // Anchored at the bottom center, raised 100 pixels from the bottom edge.
        popWindow.showAtLocation(decorView,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);

    }

    /**
     * Request codes checked in onActivityResult. PIC_PICKER shares its value 1001 with the parent
     * data screen's request.
     */
    private int IMAGE_PICKER = 1000;
    private int PIC_PICKER = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker results handled here carry their items under "extra_result_items"; the
        // parent data screen answers RESULT_OK with its fields.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS || resultCode == RESULT_OK) {
            // For IMAGE_PICKER, only the first returned image is compressed and uploaded.
            if (null != data && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    String path = images.get(0).path;
                    compressFile(path);
                }
            } else if (null != data && requestCode == PIC_PICKER && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                showImageList(images);
            } else if (null != data && resultCode == RESULT_OK) {
                parentName = data.getStringExtra("parentName");
                parentIdentity = data.getStringExtra("parentIdentity");
                region = data.getStringExtra("region");
                address = data.getStringExtra("address");


            } else {
                // Reached when data is null or no branch above matched, while the result code was
                // still one of the two accepted ones.
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.show("没有数据");
            }
        }

        // RESULT_CANCELED on request 0, which comes back from the field edit screen, reloads the
        // profile so the labels show the saved values.
        switch (resultCode) {
            case RESULT_CANCELED:
                switch (requestCode) {
                    case 0:
                        loadData();
                        break;
                }
                break;
        }

    }

    /**
     * Built once, when the class is initialised, from the external storage root.
     */
    public static String SAVED_IMAGE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + "/AppName/camera/";// 拍照路径

    String cameraPath;

    /**
     * Compresses the chosen image before upload. The loading dialog opens in onStart; onError
     * closes it and reports the failure, while onSuccess hands the file to uploadImg without
     * closing it here.
     */
    public void compressFile(String path) {


        Log.d("StartLiveActivity", "" + "System.currentTimeMillis():" + "" + System.currentTimeMillis());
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

    /**
     * Sends a partial edit of one or two fields. On success the profile is reloaded, and
     * completion posts "UPDATE". On error a message is shown and the profile is reloaded.
     */
    public void changeData(Map<String, String> map) {
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getEditKid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        EventBus.getDefault().post("UPDATE");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the base subscriber's error handling before the
                        // reload, so the labels fall back to server values after a failed edit.
                        super.onError(e);
                        loadData();
                    }

                    @Override
                    public void onNext(ResponseBody responseData) {
                        loadData();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds the full edit request. For each field, the on-screen or returned value is used if it
     * is non-empty and differs from bean; otherwise bean's value is used.
     */
    public void changeData2() {
        if (null == bean) {
            return;
        }
        Map map = new HashMap();
        map.put("id", bean.getId() + "");
        map.put("kidName", (!TextUtils.isEmpty(userName.getText().toString())
                && !userName.getText().toString().equals(bean.getKidName()))
                ? userName.getText().toString() : bean.getKidName());

        map.put("englishName", (!TextUtils.isEmpty(englishName.getText().toString())
                && !englishName.getText().toString().equals(bean.getEnglishName()))
                ? englishName.getText().toString() : bean.getEnglishName());

        // Converts bean's gender code into label text so it can be compared with the sex label.
        // Codes other than 1, 2 or 3 leave it empty.
        String sexStr = "";
        if (1 == bean.getGender()) {
            sexStr = "男";
        } else if (2 == bean.getGender()) {
            sexStr = "女";
        } else if (3 == bean.getGender()) {
            sexStr = "请选择";
        }

        // Example: bean gender 1 gives "男"; if the label shows "女", the label wins and is sent as
        // "2". With bean gender 0, sexStr is empty, so a label of "请选择" wins and becomes "3".
        sexStr = (!TextUtils.isEmpty(sex.getText().toString())
                && !sexStr.equals(sex.getText().toString()))
                ? sex.getText().toString() : (sexStr);
        if (sexStr.equals("男")) {
            sexStr = "1";
        } else if (sexStr.equals("女")) {
            sexStr = "2";
        } else if (sexStr.equals("请选择")) {
            sexStr = "3";
        }
        map.put("gender", sexStr);
        String birthdayStr = "";
        // bean's birthday in epoch milliseconds is converted to yyyy-MM-dd so it can be compared
        // with the label; if bean has none, the empty string is the fallback.
        if (!TextUtils.isEmpty(bean.getBirthday())) {
            birthdayStr = getDateToString(Long.parseLong(bean.getBirthday()), "yyyy-MM-dd");
        }
        // The label is sent only if it is non-empty, differs from bean's date and is not the "请选择"
        // placeholder; otherwise bean's date, possibly empty, is sent.
        map.put("birthday", (!TextUtils.isEmpty(birthday.getText().toString())
                && !birthday.getText().toString().equals(birthdayStr)
                && !birthday.getText().toString().equals("请选择"))
                ? birthday.getText().toString() : birthdayStr);
        // The merged parent values are written back into the fields, so a later call starts from
        // the result of this one.
        parentName = (!TextUtils.isEmpty(parentName)
                && !parentName.equals(bean.getParentName()))
                ? parentName : bean.getParentName();
        map.put("parentName", parentName);
        parentIdentity = (!TextUtils.isEmpty(parentIdentity)
                && !parentIdentity.equals(bean.getParentIdentity()))
                ? parentIdentity : bean.getParentIdentity();
        map.put("parentIdentity", parentIdentity);
        // Mobile is always taken from bean, because this screen has no way to change it.
        map.put("mobile", bean.getMobile());
        region = (!TextUtils.isEmpty(region)
                && !region.equals(bean.getRegion()))
                ? region : bean.getRegion();
        map.put("region", region);
        address = (!TextUtils.isEmpty(address)
                && !address.equals(bean.getAddress()))
                ? address : bean.getAddress();
        map.put("address", address);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getEditKid2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // Completion broadcasts "UPDATE". Errors have no handling in this subscriber,
                    // and the activity has usually already called finish by the time they arrive.
                    @Override
                    public void onCompleted() {
                        EventBus.getDefault().post("UPDATE");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseData) {
                        try {
                            // The reply body is only read into the log; nothing on screen changes
                            // after this submit.
                            Log.d("okhttp", "33333333333333333333" + responseData.string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
