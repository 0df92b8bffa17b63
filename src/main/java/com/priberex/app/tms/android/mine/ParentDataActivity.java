/*
 * Shows a parent's profile as fetched from the server and lets the user change it, then hands the
 * final values back to the screen that opened it. loadData parses the profile into bean, fills the
 * text views and caches kidName, englishName, beanParentName and address. The click handlers read
 * these cached values. The identity and region pickers post their choice through changeData, which
 * reloads the profile whether the request succeeds or fails. The region picker needs the area
 * lists that initJsonData builds, so it is opened only from that request's onCompleted.
 */
package com.priberex.app.tms.android.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.priberex.app.tms.android.entity.PersonalBean;
import com.priberex.app.tms.android.entity.ProvinceBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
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
 * 家长资料
 */
public class ParentDataActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.personal_data_tv)
    TextView personalDataTv;
    @BindView(R.id.parentName)
    TextView parentName;
    @BindView(R.id.parentName_change)
    RelativeLayout parentNameChange;
    @BindView(R.id.parentStatus)
    TextView parentStatus;
    @BindView(R.id.parentStatus_change)
    RelativeLayout parentStatusChange;
    @BindView(R.id.parentPhone)
    TextView parentPhone;
    @BindView(R.id.parentPhone_change)
    RelativeLayout parentPhoneChange;
    @BindView(R.id.ParentAddress)
    TextView ParentAddress;
    @BindView(R.id.parentAddress_change)
    RelativeLayout parentAddressChange;
    @BindView(R.id.ParentDeatilAddress)
    TextView ParentDeatilAddress;
    @BindView(R.id.parentAddressDeatil_change)
    RelativeLayout parentAddressDeatilChange;
    /**
     * Id of the student, read from the launching intent. It is sent with every edit, both to
     * DataEditActivity and in each changeData map.
     */
    private String kidId;
    /**
     * Latest parsed profile. It is replaced on every loadData response.
     */
    private PersonalBean bean;
    /**
     * Student name passed to DataEditActivity. It falls back to a fixed default when the response
     * lacks it or has it empty.
     */
    private String kidName;
    /**
     * Sent with every identity and region edit. loadData always assigns it, using a fixed default
     * when the server value is missing or empty.
     */
    private String englishName;
    /**
     * Current parent name, prefilled as the content in the name editor. It is only set when the
     * server returns a non-empty name, so a later empty name leaves the earlier value in place.
     */
    private String beanParentName;
    /**
     * Current detail address, prefilled in the address editor. Like beanParentName, it is only
     * overwritten by a non-empty server value.
     */
    private String address;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }
    /**
     * Rebuilt with three fixed entries each time the identity picker opens. The picker's callback
     * indexes into it by the chosen position.
     */
    private List<ProvinceBean> options1Item = null;//身份选择集合
    private ArrayList<AreaBean> areaBeans;
    /**
     * First picker level, the provinces. initJsonData replaces it with the parsed list, and
     * options2Items and options3Items must stay index-aligned with it.
     */
    private ArrayList<AreaBean> options1Items = new ArrayList<>();
    /**
     * For each province index, the list of its city names.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each province and city index, the list of its district names.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_parent_data;
    }

    @Override
    protected void initData() {
        // The profile request is asynchronous, so kidId is assigned before any response arrives
        // even though it is read after the request starts.
        loadData();
        //接收学生的Id
        kidId = getIntent().getStringExtra("kidId");
    }

    //请求数据
    private void loadData() {
        // Fetches the profile on the io scheduler and delivers the body on the main thread, where
        // the views are updated.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMyPage2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("加载失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads and consumes the body, which is why the
                            // text is kept in responseString for the key checks below.
                            String responseString = responseBody.string();
                            Gson gson = new Gson();
                            bean = gson.fromJson(responseString, PersonalBean.class);
                            // Checks the raw JSON text for the key. A missing key and an empty
                            // value both show the placeholder, and the back handler later turns
                            // that placeholder into an empty string.
                            if (responseString.contains("parentName")) {
                                if (!TextUtils.isEmpty(bean.getParentName())) {
                                    parentName.setText(bean.getParentName());
                                    beanParentName = bean.getParentName();
                                } else {
                                    parentName.setText("请填写");
                                }
                            } else {
                                parentName.setText("请填写");
                            }

                            if (!TextUtils.isEmpty(bean.getParentIdentity())) {
                                parentStatus.setText(bean.getParentIdentity());
                            } else {
                                parentStatus.setText("请填写");
                            }

                            // Shown without a placeholder check, because the phone row cannot be
                            // edited (see the parentPhone_change case).
                            parentPhone.setText(bean.getMobile());
                            if (!TextUtils.isEmpty(bean.getRegion())) {
                                ParentAddress.setText(bean.getRegion());
                            } else {
                                ParentAddress.setText("请填写");
                            }
                            if (!TextUtils.isEmpty(bean.getAddress())) {
                                address = bean.getAddress();
                                ParentDeatilAddress.setText(address);
                            } else {
                                ParentDeatilAddress.setText("请填写");
                            }

                            //小孩名字
                            if (responseString.contains("kidName")) {
                                // Missing key or empty value both fall back to the fixed default
                                // name, so kidName is never left null after a successful parse.
                                if (!TextUtils.isEmpty(bean.getKidName())) {
                                    kidName = bean.getKidName();
                                } else {
                                    kidName = "托马斯";
                                }
                            } else {
                                kidName = "托马斯";
                            }
                            //小孩英文名字
                            if (responseString.contains("englishName")) {
                                if (!TextUtils.isEmpty(bean.getEnglishName())) {
                                    englishName = bean.getEnglishName();
                                } else {
                                    englishName = "Thomas";
                                }
                            } else {
                                englishName = "Thomas";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Registered with the activity's composite subscription so the request can be managed
        // together with the others.
        mCompositeSubscription.add(subscription);
    }


    @OnClick({R.id.back, R.id.parentName_change, R.id.parentAddressDeatil_change, R.id.parentAddress_change,R.id.parentStatus_change,R.id.parentPhone_change})
    public void onViewClicked(View view) {
        // The back row returns data. The other rows each open an editor or picker, or show a
        // message.
        switch (view.getId()) {
            case R.id.back:
                //回传给原来的Activity
                Intent intent = getIntent();

                // Each returned field turns the placeholder text into an empty string. The caller
                // therefore gets either a real value or "", never the placeholder. The phone
                // number is not returned.
                String parentNmaeStr = parentName.getText().toString();
                if (!TextUtils.isEmpty(parentNmaeStr)&&!parentNmaeStr.equals("请填写")){
                    intent.putExtra("parentName", parentNmaeStr);
                }else{
                    intent.putExtra("parentName", "");
                }

                String parentStatusStr = parentStatus.getText().toString();
                if (!TextUtils.isEmpty(parentStatusStr)&&!parentStatusStr.equals("请填写")){
                    intent.putExtra("parentIdentity", parentStatusStr);
                }else{
                    intent.putExtra("parentIdentity","");
                }
                String parentAddressStr = ParentAddress.getText().toString();
                //回传给原来的Activity
                if (!TextUtils.isEmpty(parentAddressStr)&&!parentAddressStr.equals("请填写")){
                    intent.putExtra("region", parentAddressStr);
                }else{
                    intent.putExtra("region","");
                }

                String addressDeatile = ParentDeatilAddress.getText().toString();
                if (!TextUtils.isEmpty(addressDeatile)&&!addressDeatile.equals("请填写")){
                    intent.putExtra("address", addressDeatile);
                }else{
                    intent.putExtra("address","");
                }

                // The activity's own launching intent is reused as the result, so the caller gets
                // its original extras plus the four updated fields.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.parentName_change:
                // Opens the shared text editor. The "msg" extra names the field being edited, and
                // "content" prefills it with the current value.
                Intent eIntent = new Intent(ParentDataActivity.this, DataEditActivity.class);
                eIntent.putExtra("msg", "parentName");
                eIntent.putExtra("title", "家长姓名");
                eIntent.putExtra("kidId", kidId);
                // Null until loadData has seen a non-empty parent name, so the editor may open
                // without prefilled content.
                eIntent.putExtra("content", beanParentName);
                //学员名字
                eIntent.putExtra("kidName", kidName);
                // Request code 0 is shared with the address editor. onActivityResult uses that
                // code to decide when to reload.
                startActivityForResult(eIntent, 0);
                break;
            case R.id.parentAddressDeatil_change:
                Intent deatilIntent = new Intent(ParentDataActivity.this, DataEditActivity.class);
                deatilIntent.putExtra("msg", "address");
                deatilIntent.putExtra("title", "详细地址");
                deatilIntent.putExtra("kidId", kidId);
                deatilIntent.putExtra("content", address);
                //学生的名字
                deatilIntent.putExtra("kidName", kidName);
                startActivityForResult(deatilIntent, 0);
                break;
            case R.id.parentAddress_change:
                // The area list comes from the server, so the network is checked first. The
                // loading dialog shown here is dismissed in initJsonData's callbacks.
                if (Tools.isNetworkAvailable(this)){
                    showLoadingDialog("加载中");
                    initJsonData();
                }else{
                    ToastUtils.show("请检查您的网络设置");
                }

                break;
            case R.id.parentPhone_change:
                // The phone number is read-only on this screen, so tapping its row only shows a
                // message.
                ToastUtils.show("家长手机号无法更改");
                break;
            case R.id.parentStatus_change:
                //选择家长身份
                getParentStatusChange();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from an editor with RESULT_CANCELED triggers a reload. Any other result
        // code leaves the views unchanged.
        if (requestCode == 0 && resultCode == RESULT_CANCELED) {
            loadData();
        }
    }

    //选择家长身份
    private void getParentStatusChange() {
        // A new list is built on each open, so the callback below always indexes the three current
        // entries (0, 1, 2).
        options1Item = new ArrayList<>();
        options1Item.add(new ProvinceBean(0, "爸爸", "描述部分", "其他数据"));
        options1Item.add(new ProvinceBean(1, "妈妈", "描述部分", "其他数据"));
        options1Item.add(new ProvinceBean(2, "其他", "描述部分", "其他数据"));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Item.get(options1).getPickerViewText();
                // The label is shown immediately. changeData then reloads the profile, which
                // replaces it with whatever the server stored.
                parentStatus.setText(tx);
                Map<String,String> map = new HashMap<>();
                    // String concatenation turns a null kidId into the text "null" rather than
                    // leaving the map value null.
                    map.put("kidId", kidId+"");
                map.put("id", UserInfoUtil.getInstance().getUserId());
                    map.put("parentIdentity", tx);
                    map.put("englishName", englishName);

                // Each map carries the ids, englishName and exactly one changed field, which is
                // parentIdentity here and region in showPickerView.
                changeData(map);
            }
        }).setTitleText("身份选择").setTextColorCenter(Color.BLACK).setContentTextSize(20).build();
        pvOptions.setPicker(options1Item);
        pvOptions.show();
    }

    public void changeData(Map<String, String> map) {
        // Posts the edit through getEditKid.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getEditKid(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A successful edit reloads the profile so the views show the server's
                        // stored values.
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("修改失败");
                        // A failed edit also reloads, which puts back the value the picker had
                        // already written into the view.
                        loadData();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /** 选择地址三级联动 */


    private void showPickerView() {
        // Builds the three-level region picker from the lists prepared by initJsonData. It must
        // only run after those lists are filled.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2,
                                                int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String pickerViewText;
                        // When the chosen city entry equals "市辖区", that entry is left out of the
                        // text. For example, province P, city "市辖区" and district D give "PD",
                        // while a city C gives "PCD".
                        if ("市辖区".equals(options2Items.get(options1).get(options2))) {
                            pickerViewText = options1Items.get(options1).getPickerViewText() + options3Items.get(options1).get(options2).get(options3);
                        } else {
                            pickerViewText = options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3);
                        }

                        // As with identity, the text is shown before the server confirms. The
                        // reload in changeData then replaces it.
                        ParentAddress.setText(pickerViewText);
                        Map<String,String> map = new HashMap<>();
                            map.put("kidId", kidId+"");
                            map.put("id",UserInfoUtil.getInstance().getUserId());
                            map.put("region", pickerViewText);
                            map.put("englishName", englishName);
                        changeData(map);
                    }
                })
                .setTitleText("城市选择")
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists are parallel. options2Items.get(i) holds the cities of
        // options1Items.get(i), and options3Items.get(i).get(c) holds that city's districts.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private  void initJsonData() {//解析数据
        // Fetches the full area tree, flattens it into the three picker lists in onNext, and opens
        // the picker in onCompleted.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getAllArea()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows a successful onNext, so the lists are filled by the
                        // time the picker opens. If the request fails, onError runs instead and no
                        // picker is shown.
                        cancelLoadingDialog();
                        showPickerView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        ToastUtils.show("加载失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            //获取解析后的数据集合
                            areaBeans = (ArrayList<AreaBean>) fromJsonList(s, AreaBean.class);
                            /**
                             * 添加省份数据
                             */
                            options1Items = areaBeans;
                            // For each province, one city list and one list of district lists are
                            // built and appended at the same index, which keeps the three levels
                            // aligned.
                            for (int i = 0; i < areaBeans.size(); i++) {//遍历省份
                                ArrayList<String> options2Items_00 = new ArrayList<>();//该省的市列表（第二级）
                                ArrayList<ArrayList<String>> options3Items_00 = new ArrayList<>();//该省的所有地区列表（第三极）
                                // A province without cities still gets one empty city and one
                                // empty district, so the picker's lookups at index 0 find an entry
                                // instead of going out of range.
                                if (areaBeans.get(i).getCList() == null || areaBeans.get(i).getCList().size() == 0) {//如果无市级单位，添加一个空字符串占位
                                    options2Items_00.add("");
                                    ArrayList<String> emptyAreaList = new ArrayList<>();
                                    emptyAreaList.add("");
                                    options3Items_00.add(emptyAreaList);
                                } else {

                                    // The districts of city c end up at position c in
                                    // options3Items_00, matching that city's position in
                                    // options2Items_00.
                                    for (int c = 0; c < areaBeans.get(i).getCList().size(); c++) {//遍历该省份的所有市
                                        String CityName = areaBeans.get(i).getCList().get(c).getName();
                                        options2Items_00.add(CityName);//添加市
                                        ArrayList<String> options3Items_01 = new ArrayList<>();//该城市的所有地区列表
                                        // An empty district list gets a single "" so that
                                        // options3Items.get(i).get(c).get(0) exists for this city.
                                        if (areaBeans.get(i).getCList().get(c).getAList() == null || areaBeans.get(i).getCList().get(c).getAList().size() == 0) {//如果无地区单位，添加一个空字符串占位
                                            options3Items_01.add("");
                                        } else {
                                            for (int a = 0; a < areaBeans.get(i).getCList().get(c).getAList().size(); a++) {//遍历该城市的所有地区
                                                String AreaName = areaBeans.get(i).getCList().get(c).getAList().get(a).getName();
                                                options3Items_01.add(AreaName);//添加该城市所有地区数据
                                            }
                                        }
                                        // Appended once per city, inside the loop, so the district
                                        // lists stay paired with the city names added above.
                                        options3Items_00.add(options3Items_01);
                                    }
                                }
                                // Appended after the parsed list was assigned to options1Items, so
                                // entry i here belongs to province i there.
                                options2Items.add(options2Items_00);//添加城市数据
                                options3Items.add(options3Items_00);//添加地区数据
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Reached after a successful parse and also after an IOException, which is
                        // only logged, so the dialog is dismissed in both cases.
                        cancelLoadingDialog();
                    }
                });
        mCompositeSubscription.add(subscription);
    }


}
