/*
 * Lets the user edit a receiver's name, mobile number, province/city/district and detailed
 * address, then saves them to the server and returns them to the screen that opened it. initData
 * fills the four inputs from the launching extras and keeps the address id. A save click checks
 * the fields in a fixed order and shows a toast for the first one that fails. Once all pass,
 * loadData posts them, and on success writes the same four strings back onto the launching intent,
 * sets RESULT_OK and finishes. Back finishes with no result set.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.PhoneNumCheckUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShippingAddressActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mName)
    EditText mName;
    @BindView(R.id.mPhone)
    EditText mPhone;
    @BindView(R.id.mProvice)
    EditText mProvice;
    @BindView(R.id.mAdress)
    EditText mAdress;
    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * Holds the launching Intent, set in initData; the success callback in loadData reuses it as
     * the result Intent, so initData must have run before a save completes.
     */
    private static Intent intent;
    /**
     * Address id from the "id" extra; 0 when the caller passed none or no extras at all, in which
     * case loadData leaves "id" out of the request.
     */
    private int id;

    @Override
    protected int getContentView() {
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void initView() {
        titleName.setText("编辑地址");
    }

    @Override
    protected void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras the inputs stay empty and id stays 0.
        if (bundle != null) {
            String name = bundle.getString("name");
            String phone = bundle.getString("phone");
            String adress = bundle.getString("adress");
            String provice = bundle.getString("provice");
            id = bundle.getInt("id", 0);
            mName.setText(name);
            mPhone.setText(phone);
            mProvice.setText(provice);
            mAdress.setText(adress);
        }
    }

    @OnClick({R.id.back, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save_btn:
                String name = mName.getText().toString();
                String phone = mPhone.getText().toString();
                String provice = mProvice.getText().toString();
                String adress = mAdress.getText().toString();
                // Checks run name, phone, province, address; only the first failure is reported,
                // e.g. an empty name plus a bad phone shows just the name toast. A phone must be
                // non-empty and pass PhoneNumCheckUtils.isChinaPhoneLegal.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入收货人姓名");
                } else if (TextUtils.isEmpty(phone) || !PhoneNumCheckUtils.isChinaPhoneLegal(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                } else if (TextUtils.isEmpty(provice)) {
                    ToastUtils.show("请输入所在省市区");
                } else if (TextUtils.isEmpty(adress)) {
                    ToastUtils.show("请输入所在详细地址");
                } else {
                    // The request runs on an IO thread. The result is set and the screen
                    // finished once its response arrives.
                    loadData(name, phone, provice, adress);
                }
                break;
        }
    }

    /**
     * Parameters are final so the anonymous subscriber can capture them and return them as the
     * result.
     */
    private void loadData(final String name, final String phone, final String provice, final String adress) {
        Map<String, String> map = new HashMap<>();
        map.put("receiverName", name);
        map.put("receiverMobile", phone);
        map.put("receiverProvince", provice);
        map.put("receiverAddress", adress);
        // The id is sent as its decimal string, e.g. 15 becomes "15"; an id of 0 omits the key
        // entirely.
        if (id != 0) {
            map.put("id", id + "");
        }

        // The response body is never read, so any onNext counts as success; onError and
        // onCompleted are not overridden here.
        NetWorkUtils.getInstance().getInterfaceService().getUpdateShippingAdress2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // Only the success case is handled here; it shows a toast and returns the result.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ToastUtils.show("保存成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("name", name);
                        bundle.putString("phone", phone);
                        bundle.putString("provice", provice);
                        bundle.putString("adress", adress);
                        // putExtras adds to the launching intent, so its original extras, such as
                        // "id", travel back alongside the four edited strings.
                        intent.putExtras(bundle);
                        ShippingAddressActivity.this.setResult(RESULT_OK, intent);
                        ShippingAddressActivity.this.finish();
                    }
                });
    }


}
