/*
 * Shows a product being redeemed with points along with the user's shipping address, and places
 * the order after the user confirms. start passes the caller's bundle as extras. initData reads
 * the product details and calls loadData, which either shows the stored address or shows a bar for
 * choosing one. The select bar and the change link both open ShippingAddressActivity for a result,
 * and an OK result reloads the address from the server. Submit requires a displayed receiver, then
 * opens a confirmation dialog whose confirm button calls loadExchangeData. On success that opens
 * SuccessOrderActivity with the raw response text and finishes.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.Integralmall.entity.ShoppingAdressBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitOrdersActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.goodsIntegralNumber)
    TextView goodsIntegralNumber;
    @BindView(R.id.mSubmit)
    Button mSubmit;
    @BindView(R.id.select_bar)
    RelativeLayout selectBar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsIntegralPrice)
    TextView goodsIntegralPrice;
    @BindView(R.id.goodsNumber)
    TextView goodsNumber;
    @BindView(R.id.personalName)
    TextView personalName;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.adressInfo)
    TextView adressInfo;
    @BindView(R.id.adressRela)
    RelativeLayout adressRela;
    @BindView(R.id.changeText)
    TextView changeText;
    /**
     * Points cost read from the int extra "integral" but held as a double, shown in the header and
     * dialog and sent as totalPrice.
     */
    private double integral;
    /**
     * Shared by both address actions: extras added by the change link stay on it for later
     * select-bar launches.
     */
    private Intent intentStartActivity;
    private String receiverPhone;
    private String receiverAddress;
    private String receiverProvince;
    private String receiverName;
    /**
     * Shipping address id from the last loadData; 0 until an address arrives. Passed to the editor
     * and sent as shippingId.
     */
    private int id;
    private String adress;
    /**
     * number is the quantity, shopId the product id from the "id" extra, and pont the current
     * points total shown in the dialog.
     */
    private int number;
    private int shopId;
    private int pont;


    public static void start(Context context, Bundle bundle) {
        Intent starter = new Intent(context, SubmitOrdersActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_submit_orders;
    }

    @Override
    protected void initView() {
        titleName.setText("提交订单");
    }

    @Override
    protected void initData() {
        // Every numeric extra defaults to 0 when missing.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("name");
        String picture = bundle.getString("picture");
        // An int stored in a double prints with a fraction, e.g. 500 shows as "500.0" here and in
        // the dialog.
        integral = bundle.getInt("integral", 0);
        int dintegral = bundle.getInt("dintegral", 0);
        number = bundle.getInt("number", 0);
        shopId = bundle.getInt("id", 0);
        pont = bundle.getInt("pont", 0);
        GlideUtils.loadArtRectPic(this, picture, imageView, 1);
        goodsName.setText(name);
        goodsIntegralPrice.setText(dintegral + "");
        goodsIntegralNumber.setText(integral + "");
        intentStartActivity = new Intent(this, ShippingAddressActivity.class);
        // Quantity 2 is shown as "x2".
        goodsNumber.setText("x" + number);
        loadData();
    }

    @OnClick({R.id.back, R.id.mSubmit, R.id.select_bar, R.id.changeText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.back:
                finish();
                break;
            case R.id.mSubmit:
                // personalName is filled only by loadData when an address exists, so empty text
                // means no address has been loaded yet.
                if (TextUtils.isEmpty(personalName.getText().toString().trim())) {
                    ToastUtils.show("请先选择收货地址");
                } else {
                    exchangeDialog();
                }
                break;
            case R.id.select_bar:
                // Request code 0 matches the case handled in onActivityResult.
                startActivityForResult(intentStartActivity, 0);
                break;
            case R.id.changeText:
                // Prefills the editor with the cached receiver fields and id, so a save from there
                // sends the id.
                Bundle bundle = new Bundle();
                bundle.putString("name", receiverName);
                bundle.putString("phone", receiverPhone);
                bundle.putString("adress", receiverAddress);
                bundle.putString("provice", receiverProvince);
                bundle.putInt("id", id);
                intentStartActivity.putExtras(bundle);
                startActivityForResult(intentStartActivity, 0);
                break;
        }
    }

    private void loadData() {
        NetWorkUtils.getInstance().getInterfaceService().getShappingAdress2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ShoppingAdressBean>() {
                    @Override
                    public void onNext(ShoppingAdressBean shoppingAdressBean) {
                        // A null address shows the select bar and hides the address block;
                        // otherwise the visibility is swapped and the fields are cached.
                        if (shoppingAdressBean == null) {
                            selectBar.setVisibility(View.VISIBLE);
                            adressRela.setVisibility(View.GONE);
                        } else {
                            selectBar.setVisibility(View.GONE);
                            adressRela.setVisibility(View.VISIBLE);
                            receiverName = shoppingAdressBean.getReceiverName();
                            receiverPhone = shoppingAdressBean.getReceiverMobile();
                            receiverProvince = shoppingAdressBean.getReceiverProvince();
                            receiverAddress = shoppingAdressBean.getReceiverAddress();
                            // Province and detail are joined with no separator, e.g. "A" + "B"
                            // gives "AB".
                            adress = receiverProvince + receiverAddress;
                            personalName.setText("收货人：" + receiverName);
                            phoneNumber.setText("联系号码：" + receiverPhone);
                            adressInfo.setText(adress);
                            id = shoppingAdressBean.getId();
                        }
                    }
                });
    }

    /**
     * Cancel only dismisses the dialog; confirm starts the order request and then dismisses it.
     */
    private void exchangeDialog() {
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_exchange_remind_dialog, null, false);
        dialog.setContentView(view);
        dialog.show();
        TextView message = view.findViewById(R.id.message);
        TextView intergralText = view.findViewById(R.id.intergralText);
        TextView cancleText = view.findViewById(R.id.cancleText);
        TextView exchangeText = view.findViewById(R.id.exchangeText);
        message.setText("是否花费" + integral + "积分兑换商品?");
        intergralText.setText("（当前积分值为" + pont + "积分）");
        cancleText.setOnClickListener(v -> {
            dialog.dismiss();
        });
        exchangeText.setOnClickListener(v -> {
            loadExchangeData();
            dialog.dismiss();
        });
    }

    /**
     * A userId that is not a decimal integer makes Integer.parseInt throw NumberFormatException
     * before any request is sent.
     */
    private void loadExchangeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("productId", shopId);
        map.put("shippingId", id);
        map.put("quantity", number);
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        // Turns the double into text and back, so the value is unchanged, e.g. 500.0 to "500.0" to
        // 500.0.
        map.put("totalPrice", Double.parseDouble("" + integral));
        NetWorkUtils.getInstance().getInterfaceService().addOrder2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once; if reading fails the stack trace
                            // is printed and this screen stays open.
                            String string = responseBody.string();
                            SuccessOrderActivity.start(SubmitOrdersActivity.this, string);
                            finish();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with RESULT_OK reloads the address, and the returned extras are ignored;
        // a cancelled edit leaves the display as it was.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
        }
    }


}
