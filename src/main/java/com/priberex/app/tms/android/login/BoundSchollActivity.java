/*
 * Lets the user choose a province, city and district, then a branch school in that district, and
 * binds the current user to it. Tapping the area row downloads all areas and flattens them into
 * three index-aligned lists for a three-level picker. Choosing an area sets adress and requests
 * that district's schools into optionsSchool. Tapping the school row shows a one-level picker that
 * sets schoolId, and the bind button sends the user id and schoolId. The "flag" extra changes the
 * layout and where the screen goes after binding, so the area must be chosen before the school and
 * both before binding.
 */
package com.priberex.app.tms.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.priberex.app.tms.android.entity.JsonBean;
import com.priberex.app.tms.android.entity.ProvinceBean;
import com.priberex.app.tms.android.entity.SchoolsListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定所在分校界面
 */

public class BoundSchollActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.login_bindSchool_adress)
    TextView loginBindSchoolAdress;
    @BindView(R.id.login_bindSchool_adressRela)
    RelativeLayout loginBindSchoolAdressRela;
    @BindView(R.id.login_bindSchool_school)
    TextView loginBindSchoolSchool;
    @BindView(R.id.login_bindSchool_schoolRela)
    RelativeLayout loginBindSchoolSchoolRela;
    @BindView(R.id.login_bindSchool_boundBtn)
    Button loginBindSchoolBoundBtn;
    @BindView(R.id.login_bindSchool_skip)
    TextView loginBindSchoolSkip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.up)
    ImageView up;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.hintMessage)
    TextView hintMessage;
    private List<AreaBean> options1Item = null;
    /**
     * Raw province list parsed from the area response; options1Items is pointed at this same list.
     */
    private ArrayList<AreaBean> areaBeans;
    /**
     * Schools for the currently chosen district. It is null until a school response arrives and is
     * set back to null when that request fails, and the school row checks it before opening its
     * picker.
     */
    private List<ProvinceBean> optionsSchool;
    private ArrayList<AreaBean> options1Items = new ArrayList<>();
    /**
     * options2Items[i] holds the city names of province i, and options3Items[i][c] holds the
     * district names of city c in province i. All three lists must stay index-aligned, because the
     * picker reports only positions.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Text of the chosen area; the bind button requires it to be non-empty.
     */
    private String adress;
    /**
     * Chosen school id. 0 means no school is selected, and it is reset to 0 whenever the area text
     * changes after a selection.
     */
    private int schoolId;
    /**
     * Read from the "flag" extra in initView: "1" and "signUp" get specific layouts and post-bind
     * navigation, and any other value keeps the layout defaults.
     */
    private String flag;
    private Intent intent;

    /**
     * Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
     * added only in that case.
     */
    public static void start(Context context, String flag) {
        Intent starter = new Intent(context, BoundSchollActivity.class);
        starter.putExtra("flag", flag);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bound_scholl;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The views must be bound before flag is applied, because the branches below change their
        // visibility and text.
        ButterKnife.bind(this);
        intent = getIntent();
        flag = intent.getStringExtra("flag");
        // With "1", skip and its divider are shown. With "signUp", skip, divider and hint are
        // hidden. Both branches set the same title.
        if ("1".equals(flag)) {
            loginBindSchoolSkip.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            title.setText("选择校区");
        } else if ("signUp".equals(flag)) {
            loginBindSchoolSkip.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            hintMessage.setVisibility(View.GONE);
            title.setText("选择校区");
        }
    }

    /**
     * One handler serves all five clickable views and switches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.login_bindSchool_adressRela, R.id.login_bindSchool_schoolRela, R.id.login_bindSchool_boundBtn, R.id.login_bindSchool_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_bindSchool_adressRela:
                // The loading dialog opened here is closed by initJsonData's onCompleted or
                // onError. Without a network, the request is not started.
                if (Tools.isNetworkAvailable(this)) {
                    showLoadingDialog("加载中");
                    initJsonData();
                } else {
                    ToastUtils.show("请检查网络设置");
                }
                break;
            case R.id.login_bindSchool_schoolRela:
                // The school picker depends on the chosen area, so an empty area text or an empty
                // school list stops it with a toast.
                if (TextUtils.isEmpty(loginBindSchoolAdress.getText().toString())){
                    ToastUtils.show("请选择省市区");
                    return;
                }
                if (optionsSchool == null || optionsSchool.size() == 0){
                    ToastUtils.show("本区域暂无托马斯校区可供选择，谢谢");
                    return;
                }
                getOptionData();
                break;
            case R.id.login_bindSchool_boundBtn:
                // Binding requires both an area (adress) and a school (schoolId != 0); each
                // missing one gets its own centred toast.
                if (!TextUtils.isEmpty(adress)) {
                    if (schoolId != 0) {
                        // Integer.parseInt throws NumberFormatException if the stored user id is
                        // not a decimal integer.
                        Subscription subTeacherQuest = NetWorkUtils.getInstance().getInterfaceService()
                                .blindingSchool(Integer.parseInt(UserInfoUtil.getInstance().getUserId()), schoolId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        try {
                                            // The body is read but not inspected, so any response
                                            // that reaches onNext is shown as success.
                                            responseBody.string();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        ToastUtils.show("报名成功");
                                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                        // After binding, "1" continues to LoginActivity2 and
                                        // "signUp" simply returns to the previous screen.
                                        if ("1".equals(flag)) {
                                            LoginActivity2.start(BoundSchollActivity.this);
                                            finish();
                                        } else if ("signUp".equals(flag)) {
                                            finish();
                                        }
                                    }
                                });
                        // Added to mCompositeSubscription with the screen's other requests.
                        mCompositeSubscription.add(subTeacherQuest);
                    } else {
                        ToastUtils.show("请选择所属分校");
                        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    }
                } else {
                    ToastUtils.show("请选择省市区");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.login_bindSchool_skip:
                // Skipping goes to the same next screen as a successful bind under flag "1",
                // without sending any request.
                LoginActivity2.start(BoundSchollActivity.this);
                finish();
                break;
        }
    }

    /**
     * Builds a three-level picker over options1Items/options2Items/options3Items. A selection
     * composes the displayed address, arms a watcher that invalidates the school choice, and
     * starts the school request for that district.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx;
                // When the city entry is "市辖区", it is left out of the displayed text: province P,
                // city "市辖区", district D shows "PD", while province P, city C, district D shows
                // "PCD".
                if ("市辖区".equals(options2Items.get(options1).get(option2))) {
                    tx = options1Items.get(options1).getPickerViewText()
                            + options3Items.get(options1).get(option2)
                            .get(options3);
                } else {
                    tx = options1Items.get(options1).getPickerViewText()
                            + options2Items.get(options1).get(option2)
                            + options3Items.get(options1).get(option2)
                            .get(options3);
                }
                loginBindSchoolAdress.setText(tx);
                adress = tx;
                // The watcher is attached after setText, so this selection does not trigger it.
                // The next selection's setText does, clearing the school text and schoolId so a
                // school from the previous area cannot be bound. Each selection adds another
                // watcher.
                loginBindSchoolAdress.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        loginBindSchoolSchool.setText("");
                        loginBindSchoolSchool.setHint("请选择所属分校");
                        schoolId = 0;
                    }
                });
                // The query always sends the city name, including "市辖区", even when the displayed
                // text omits it.
                String district = options3Items.get(options1).get(option2).get(options3);
                String province = options1Items.get(options1).getPickerViewText();
                String city = options2Items.get(options1).get(option2);
                Log.d("tag", adress);
                Log.d("tag", province + city + district);
                Subscription subSchool = NetWorkUtils.getInstance().getInterfaceService()
                        .getSchool(province, city, district)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetWorkSubscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request leaves optionsSchool null, so the school row
                                // later shows the "no school" toast rather than an outdated list.
                                optionsSchool = null;
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                SchoolsListBean schools = null;
                                try {
                                    Gson gson = new Gson();
                                    // Each school becomes a ProvinceBean(id, name, "", "") so the
                                    // one-level picker can show its name and getOptionData can
                                    // read its id. optionsSchool is replaced only after the body
                                    // parses.
                                    schools = gson.fromJson(responseBody.string(), SchoolsListBean.class);
                                    List<SchoolsListBean.SchoolListBean> schoolsList = schools.getSchoolList();
                                    optionsSchool = new ArrayList<>();
                                    for (int i = 0; i < schoolsList.size(); i++) {
                                        optionsSchool.add(new ProvinceBean(schoolsList.get(i).getId(), schoolsList.get(i).getName(), "", ""));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                mCompositeSubscription.add(subSchool);

            }
        })

                .setTitleText("城市选择")
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists are passed together; the picker uses options1 to index the second list
        // and (options1, option2) to index the third.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    /**
     * Fetches every area. onNext fills the picker lists, and onCompleted closes the loading dialog
     * and opens the picker, so the picker appears only after the stream completes without error.
     */
    private void initJsonData() {
        Subscription subTeacherQuest = NetWorkUtils.getInstance().getInterfaceService()
                .getAllArea()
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
                            areaBeans = fromJsonList(responseBody.string(), AreaBean.class);
                            // options1Items now aliases areaBeans. The city and district lists are
                            // appended in the same loop, one entry per province, to keep the
                            // indices aligned.
                            options1Items = areaBeans;
                            for (int i = 0; i < areaBeans.size(); i++) {//遍历省份
                                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

                                // A province with no cities gets one empty city holding one empty
                                // district, so options2Items[i] is [""] and options3Items[i] is
                                // [[""]] and the picker never indexes an empty list.
                                if (areaBeans.get(i).getCList() == null || areaBeans.get(i).getCList().size() == 0) {
                                    CityList.add("");    //添加一个空对象
                                    ArrayList<String> emptyAreaList = new ArrayList<>();
                                    emptyAreaList.add("");
                                    Province_AreaList.add(emptyAreaList);
                                } else {
                                    for (int c = 0; c < areaBeans.get(i).getCList().size(); c++) {
                                        String CityName = areaBeans.get(i).getCList().get(c).getName();
                                        CityList.add(CityName);//添加城市
                                        ArrayList<String> City_AreaList = new ArrayList<>();    //该城市的所有地区列表
                                        // A city with no districts likewise gets a single ""
                                        // district, keeping options3Items[i][c] non-empty.
                                        if (areaBeans.get(i).getCList().get(c).getAList() == null || areaBeans.get(i).getCList().get(c).getAList().size() == 0) {
                                            City_AreaList.add("");
                                        } else {
                                            for (int d = 0; d < areaBeans.get(i).getCList().get(c).getAList().size(); d++) {//该城市对应地区所有数据
                                                String AreaName = areaBeans.get(i).getCList().get(c).getAList().get(d).getName();
                                                City_AreaList.add(AreaName);//添加该城市所有地区数据
                                            }
                                        }
                                        Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                                    }
                                }
                                /**
                                 * 添加城市数据
                                 */
                                options2Items.add(CityList);
                                /**
                                 * 添加地区数据
                                 */
                                options3Items.add(Province_AreaList);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subTeacherQuest);
    }

    /**
     * Parses a JSON array string into JsonBean objects, one per element. Any exception, such as
     * malformed text or a non-object element, stops parsing and returns the entries read so far,
     * which may be an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * Shows a one-level picker over optionsSchool. Only the first position (options1) is used, and
     * it sets both the displayed school name and schoolId. If the area text is empty, only the
     * toast is shown.
     */
    private void getOptionData() {
        String Adress = loginBindSchoolAdress.getText().toString();
        if (!TextUtils.isEmpty(Adress)) {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                private String schoolName;

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    if(optionsSchool.size() > 0){
                        schoolName = optionsSchool.get(options1).getPickerViewText();
                        loginBindSchoolSchool.setText(schoolName);
                        // The id from the picked ProvinceBean is narrowed to int for the bind
                        // request.
                        schoolId = (int) optionsSchool.get(options1).getId();
                    }else{
                        ToastUtils.show("本区域暂无托马斯校区可供选择，谢谢");
                        ToastUtils.setGravity(Gravity.CENTER,0,0);
                    }

                }
            })
                    .setTitleText("所在学校")
                    .build();
            pvOptions.setPicker(optionsSchool);
            pvOptions.show();
        } else {
            ToastUtils.show("请选择省市区");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        }
    }
}
