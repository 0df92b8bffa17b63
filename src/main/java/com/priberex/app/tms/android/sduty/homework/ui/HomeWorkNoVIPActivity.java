/*
 * Lets the user pick a province, city and district, then a school in that area, submit a request
 * to bind to that school, and withdraw a pending request. initData loads the user's profile; a
 * status of "1" or "2" fills in the saved area and school, locks both pickers and tags the apply
 * button "1" so the next press offers withdrawal instead. Choosing an area downloads the area tree
 * and flattens it into the three parallel lists the picker needs. After a pick, the schools for
 * that area are fetched into optionsSchool, which the school picker and its click guard both read.
 * The button tag, schoolId and optionsSchool are the state the click handler depends on.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.eduhdsdk.tools.Tools;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.AreaBean;
import com.priberex.app.tms.android.entity.ProvinceBean;
import com.priberex.app.tms.android.entity.SchoolsListBean;
import com.priberex.app.tms.android.entity.UserInfoBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DialogUtil;
import com.priberex.app.tms.android.utils.SelectUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SelectUtil.GetCheckedCallBack is implemented only to write a picked school name or area string
 * straight into the matching text view; neither callback touches schoolId.
 */
public class HomeWorkNoVIPActivity extends BaseActivity implements SelectUtil.GetCheckedCallBack {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.btn_apply)
    TextView btn_apply;
    private List<AreaBean> areaBeans;
    /**
     * Set only by the school picker and reset to 0 whenever tv_area's text changes after an area
     * pick; summitApply sends it as a decimal string.
     */
    private int schoolId;     //学校Id
    /**
     * Copied from the profile response in getUserInfo; status "1" or "2" is the case that switches
     * the screen into the pending state.
     */
    private String status, province, district, city, schoolName;

    /**
     * Starts the screen with no extras; everything it shows is loaded from the network in
     * initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeWorkNoVIPActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_homework_novip;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Every time data is initialised, the profile is fetched again, so a pending request is
        // always reflected from server state rather than local state.
        getUserInfo();
    }

    @OnClick({R.id.back, R.id.tv_area, R.id.tv_school, R.id.btn_apply})
    public void onViewClicked(View view) {
        // All four bound views route here through the generated binding, so the view id decides
        // the action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_area:
                // The area picker needs the full area tree from the network; the dialog opened
                // here is closed by getAreaSelectData, which opens the picker only once loading
                // completes.
                if (Tools.isNetworkAvailable(this)) {
                    showLoadingDialog("加载中");
                    getAreaSelectData();
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
                break;
            case R.id.tv_school:
                // The school picker needs both an area text and a loaded school list;
                // optionsSchool is null before any area pick or after a failed school query, and
                // empty when the area has no schools.
                if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    ToastUtils.show("请选择省市区");
                    return;
                }
                if (optionsSchool == null || optionsSchool.size() == 0) {
                    ToastUtils.show("本区域暂无托马斯校区可供选择，谢谢");
                    return;
                }
                getOptionData();
                break;
            case R.id.btn_apply:
                // Tag "1" marks a pending request, set after loading a status of "1" or "2" or
                // after a successful submit; the tag is null until then, which TextUtils.isEmpty
                // tolerates.
                String tag = (String) btn_apply.getTag();
                if (!TextUtils.isEmpty(tag) && tag.equals("1")) {
                    DialogUtil.showDialog(this, "确定要撤回，重新报名吗？", new DialogUtil.DialogCallBack() {
                        @Override
                        public void sureButton() {
                            unBindingSchool();
                        }

                        @Override
                        public void cancelButton() {

                        }
                    });
                    // Returning here keeps a pending request from being submitted again;
                    // withdrawal happens only through the dialog's confirm button.
                    return;
                }
                // School text is cleared whenever the area text changes after a pick, so a stale
                // school from an earlier area fails this check.
                if (TextUtils.isEmpty(tv_area.getText().toString())) {
                    Toast.makeText(this, "请选择区域", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(tv_school.getText().toString())) {
                    Toast.makeText(this, "请选择校区", Toast.LENGTH_LONG).show();
                } else {
                    summitApply();
                }
                break;
        }
    }


    /**
     * Loads the profile and, when a request is already pending, restores the chosen area and
     * school in read-only form; other statuses leave the screen editable and empty.
     */
    private void getUserInfo() {
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().queryUserInfo()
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
                            // Reading the body can throw IOException; it is caught and logged,
                            // leaving the screen in its editable state.
                            String s = responseBody.string();
                            Gson gson = new Gson();
                            UserInfoBean userInfoBean = gson.fromJson(s, UserInfoBean.class);

                            status = userInfoBean.getStatus();
                            province = userInfoBean.getProvince();
                            district = userInfoBean.getDistrict();
                            city = userInfoBean.getCity();
                            schoolName = userInfoBean.getSchoolName();

                            if ("1".equals(status) || "2".equals(status)) {
                                tv_area.setEnabled(false);
                                // The down-arrow icon is removed along with disabling, so the
                                // locked fields no longer look like pickers.
                                setRightDrawableNull(tv_area);
                                tv_school.setEnabled(false);
                                setRightDrawableNull(tv_school);

                                String cityStr = "";
                                // The city label "市辖区" is left out of the shown text: province
                                // "A", that label and district "C" give "AC", while city "B" gives
                                // "ABC"; showPickerView builds the same string.
                                if ("市辖区".equals(city)) {
                                    cityStr = province + district;
                                } else {
                                    cityStr = province + city + district;
                                }
                                tv_area.setText(cityStr);
                                tv_school.setText(schoolName);

                                btn_apply.setTextSize(14);
                                btn_apply.setText("审核中，撤回重选");
                                // From now on a press of the apply button asks to withdraw instead
                                // of submitting.
                                btn_apply.setTag("1");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);

    }


    /*
     * 省市数据字典
     *
     * */
    private void getAreaSelectData() {
        // Loads the province/city/district tree; onNext fills the picker lists and onCompleted
        // opens the picker, so on an error no picker appears.
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getAllArea2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                        showPickerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // areaBeans and options1Items point to the same list, so the first
                            // picker column shows these beans directly.
                            areaBeans = fromJsonList(responseBody.string(), AreaBean.class);
                            options1Items = areaBeans;
                            // For province i, options2Items gets its city names and options3Items
                            // one district list per city; cities X with districts p and q and Y
                            // with none give ["X","Y"] and [["p","q"],[""]]. The "" placeholders
                            // keep every index valid for the picker.
                            for (int i = 0; i < areaBeans.size(); i++) {
                                ArrayList<String> options2Items_01 = new ArrayList<String>();
                                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                                if (areaBeans.get(i).getCList() != null && areaBeans.get(i).getCList().size() != 0) {
                                    for (int j = 0; j < areaBeans.get(i).getCList().size(); j++) {
                                        options2Items_01.add(areaBeans.get(i).getCList().get(j).getName());
                                        ArrayList<String> options3Items_02 = new ArrayList<String>();
                                        if (areaBeans.get(i).getCList().get(j).getAList() != null && areaBeans.get(i).getCList().get(j).getAList().size() != 0) {
                                            for (int k = 0; k < areaBeans.get(i).getCList().get(j).getAList().size(); k++) {
                                                options3Items_02.add(areaBeans.get(i).getCList().get(j).getAList().get(k).getName());
                                            }
                                        } else {
                                            options3Items_02.add("");
                                        }
                                        options3Items_01.add(options3Items_02);
                                    }
                                    options2Items.add(options2Items_01);
                                    options3Items.add(options3Items_01);
                                } else {
                                    options2Items_01.add("");
                                    ArrayList<String> options3Items_02 = new ArrayList<String>();
                                    options3Items_02.add("");
                                    options3Items_01.add(options3Items_02);
                                    options2Items.add(options2Items_01);
                                    options3Items.add(options3Items_01);
                                }
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The dialog is also closed in onCompleted; closing it here covers the
                        // case where parsing fails.
                        cancelLoadingDialog();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    private List<ProvinceBean> optionsSchool;
    private boolean mIsCheckedSchool = false;

    /**
     * Opens a single-column picker over optionsSchool; the callers have already checked that the
     * list is non-empty.
     */
    private void getOptionData() {
        String area = tv_area.getText().toString(); //省市区
        if (!TextUtils.isEmpty(area)) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                private String schoolName;

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (optionsSchool.size() > 0) {
                        schoolName = optionsSchool.get(options1).getPickerViewText();
                        tv_school.setText(schoolName);
                        // The id is narrowed to int before being stored for summitApply.
                        schoolId = (int) optionsSchool.get(options1).getId();
                    } else {
                        ToastUtils.show("本区域暂无托马斯校区可供选择，谢谢");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    }
                }
            }).setTitleText("所在学校").build();
            pvOptions.setPicker(optionsSchool);
            pvOptions.show();

        } else {
            ToastUtils.show("请选择省市区");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }


    /**
     * Submits the binding for the current user and schoolId, then switches the screen into the
     * same pending state that getUserInfo restores.
     */
    private void summitApply() {
        showLoadingDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfoUtil.getInstance().getUserId());
        map.put("schoolId", schoolId + "");

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().blindingSchool2(map)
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
                            // The body is read and thrown away, and the success UI below runs even
                            // if reading it fails; only onError, which just closes the dialog,
                            // skips it.
                            responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.show("报名成功");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        btn_apply.setTextSize(14);
                        btn_apply.setText("审核中，撤回重选");
                        btn_apply.setTag("1");

                        tv_area.setEnabled(false);
                        tv_school.setEnabled(false);
                        setRightDrawableNull(tv_area);
                        setRightDrawableNull(tv_school);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Withdraws the pending request; on success it clears both fields, tags the button "0" and
     * makes the pickers editable again with their arrows back.
     */
    private void unBindingSchool() {
        showLoadingDialog();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().unbindingSchool()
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
                        ToastUtils.show("解绑失败！");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // If an area was picked earlier in this session, clearing the area text
                        // also fires the watcher added in showPickerView, which resets the school
                        // and schoolId.
                        tv_area.setText("");
                        tv_school.setText("");
                        btn_apply.setTag("0");
                        btn_apply.setTextSize(16);
                        btn_apply.setText("报名");
                        tv_area.setEnabled(true);
                        tv_school.setEnabled(true);

                        setRightDrawable(tv_area);
                        setRightDrawable(tv_school);
                        ToastUtils.show("撤销成功！");
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    private List<ProvinceBean> optionsShoolItems = new ArrayList<ProvinceBean>();

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to its intrinsic
     * minimum size first; without them the arrow would not show.
     */
    private void setRightDrawable(TextView textView) {
        Resources res = getResources();
        Drawable drawable = res.getDrawable(R.mipmap.arrow_down2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void setRightDrawableNull(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /*
     * 初始地区选则数据
     * */
    private List<AreaBean> options1Items = new ArrayList<>();
    /**
     * Parallel to options1Items: options2Items[i] holds the city names of province i and
     * options3Items[i][j] the district names of city j.
     */
    private List<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Shows the three-column area picker; a pick writes the area text and starts an async query
     * for that area's schools.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx;
                // Same rule as getUserInfo: when the city is the "市辖区" label, only province and
                // district are joined.
                if ("市辖区".equals(options2Items.get(options1).get(options2))) {
                    tx = options1Items.get(options1).getPickerViewText()
                            + options3Items.get(options1).get(options2).get(options3);
                } else {
                    tx = options1Items.get(options1).getPickerViewText()
                            + options2Items.get(options1).get(options2)
                            + options3Items.get(options1).get(options2).get(options3);
                }

                tv_area.setText(tx);

                // The watcher is added after setText, so this pick's own text does not trigger it;
                // later changes to tv_area, such as the next pick or a withdrawal, clear the
                // school and schoolId.
                tv_area.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        tv_school.setText("");
                        tv_school.setHint("请选择所属分校");
                        schoolId = 0;
                    }
                });

                // These are the raw column values, so a "" placeholder is sent when a province has
                // no cities or a city has no districts.
                final String mDistrict = options3Items.get(options1).get(options2).get(options3);
                final String mProvince = options1Items.get(options1).getPickerViewText();
                final String mCity = options2Items.get(options1).get(options2);

                Map<String, String> map = new HashMap<>();
                map.put("province", mProvince);
                map.put("city", mCity);
                map.put("district", mDistrict);

                // The query runs asynchronously, so until its response arrives optionsSchool still
                // holds the previous area's schools, or null on the first pick.
                NetWorkUtils.getInstance().getInterfaceService().getSchool2(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetWorkSubscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Setting null makes the school click show the no-schools message
                                // instead of an out-of-date list.
                                optionsSchool = null;
                                super.onError(e);
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String jsonStr = responseBody.string();
                                    Gson gson = new Gson();
                                    SchoolsListBean schoolsListBean = gson.fromJson(jsonStr, SchoolsListBean.class);
                                    List<SchoolsListBean.SchoolListBean> schoolList = schoolsListBean.getSchoolList();
                                    // A fresh list replaces the old one; each school becomes a
                                    // ProvinceBean carrying its id and name, with the last two
                                    // fields empty.
                                    optionsSchool = new ArrayList<ProvinceBean>();
                                    for (int sI = 0; sI < schoolList.size(); sI++) {
                                        optionsSchool.add(new ProvinceBean(schoolList.get(sI).getId(), schoolList.get(sI).getName(), "", ""));
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
        builder.setTitleText("城市选择");
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(20);
        OptionsPickerView pv = builder.build();
        // Columns are linked by index: the second column comes from options2Items[options1] and
        // the third from options3Items[options1][options2].
        pv.setPicker(options1Items, options2Items, options3Items);
        pv.show();
    }


    @Override
    public void getOneLevelChecked(ProvinceBean shoolBean) {
        tv_school.setText(shoolBean.getPickerViewText());
    }

    @Override
    public void getThreeLevelChecked(String string) {
        tv_area.setText(string);
    }
}
