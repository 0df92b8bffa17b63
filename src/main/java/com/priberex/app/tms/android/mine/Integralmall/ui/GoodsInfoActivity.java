/*
 * Shows one points-mall product. start() puts the product id and the user's available points into
 * the Intent; initData reads them back and calls loadData. loadData fetches the product on an IO
 * thread and fills the views on the main thread. Changing the quantity recomputes the total cost
 * as unit points times amount. The exchange button bundles the order details and opens
 * SubmitOrdersActivity only when the available points cover that total; otherwise it shows a
 * toast.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.Integralmall.entity.GoodsInfoBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.view.AmountView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsInfoActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.goodsName)	//商品名称
            TextView goodsName;
    @BindView(R.id.goodsIntegral)
    TextView goodsIntegral;
    @BindView(R.id.goodsPrice)	//商品价格
            TextView goodsPrice;
    @BindView(R.id.goodsNumber)	//商品剩余数量
            TextView goodsNumber;
    @BindView(R.id.mRelative)
    RelativeLayout mRelative;
    @BindView(R.id.goodsInfo)
    LinearLayout goodsInfo;
    @BindView(R.id.xian)
    View xian;
    @BindView(R.id.goodsIntegralNumber)	//所需积分数量
            TextView goodsIntegralNumber;
    @BindView(R.id.mExchangeBtn)
	//兑换按钮
            Button mExchangeBtn;
    @BindView(R.id.bottom_bar)
    RelativeLayout bottomBar;
    @BindView(R.id.goodsPicture)
    ImageView goodsPicture;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.amountView)
    AmountView amountView;
    /**
     * Product id read from the Intent, or 0 when the extra is absent. It is sent again in the
     * exchange bundle.
     */
    private int id;
    private String mainImage, name;
    /**
     * Unit points price from the last server response. integral starts equal to it and then holds
     * the total for the chosen amount.
     */
    private int dintegral;
    private int integral;
    /**
     * Points the user has, passed by start() under the key "integr". onViewClicked compares it
     * with integral before ordering.
     */
    private int pont;

    /**
     * The extra keys "id" and "integr" must match the keys initData reads. A mismatch silently
     * yields the default 0.
     */
    public static void start(Context context, int id, int integr) {
        Intent intent = new Intent(context, GoodsInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("integr", integr);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The WebView later renders the product's detail HTML with JavaScript on. Zoom support,
        // built-in zoom controls and their on-screen buttons are all turned off.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        // With no "integr" extra this is 0, so a product whose total cost is positive fails the
        // check in onViewClicked.
        pont = intent.getIntExtra("integr", 0);
        loadData(id);
    }

    private void loadData(int id) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        NetWorkUtils.getInstance().getInterfaceService().getProduct2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<GoodsInfoBean>() {
                    @Override
                    public void onNext(GoodsInfoBean goodsInfoBean) {
                        mainImage = goodsInfoBean.getMainImage();
                        GlideUtils.loadArtRectPic(GoodsInfoActivity.this, mainImage, goodsPicture, 1);
                        name = goodsInfoBean.getName();
                        goodsName.setText(name);
                        goodsPrice.setText("市场价" + goodsInfoBean.getPrice() + "元");
                        // setFlags adds strike-through to the paint's existing flags, so the
                        // market price is drawn crossed out.
                        goodsPrice.getPaint().setFlags(goodsPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        dintegral = goodsInfoBean.getIntegral();
                        goodsIntegral.setText(dintegral + "");
                        goodsNumber.setText("库存数：" + goodsInfoBean.getStock());
                        mWebView.loadDataWithBaseURL(null, goodsInfoBean.getDetail(), "text/html", "utf-8", null);
                        goodsIntegralNumber.setText(goodsInfoBean.getIntegral() + "");
                        // Resets the total to one unit's cost, so before any amount change the
                        // total equals the unit price.
                        integral = goodsInfoBean.getIntegral();
                        amountView.setGoods_storage(goodsInfoBean.getStock());
                        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                            @Override
                            public void onAmountChange(View view, int amount) {
                                // The total is recomputed from the server's unit price on every
                                // change. For example, 150 points with an amount of 3 gives 450,
                                // which is shown and later compared with pont.
                                integral = goodsInfoBean.getIntegral() * amount;
                                goodsIntegralNumber.setText(integral + "");
                            }
                        });
                    }
                });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_info;
    }

    @OnClick({R.id.back, R.id.mExchangeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mExchangeBtn:
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                // The quantity is read from the AmountView at click time, not from the listener.
                bundle.putInt("number",amountView.getEtAmountNumber());
                bundle.putInt("dintegral", dintegral);
                bundle.putInt("integral", integral);
                bundle.putString("picture", mainImage);
                bundle.putInt("id",id);
                bundle.putInt("pont",pont);
                // For example, with pont 500 and integral 450 the order screen opens; with pont
                // 400 the toast "积分不足" (not enough points) is shown and nothing else happens.
                if (pont>=integral){
                    SubmitOrdersActivity.start(this,bundle);
                }else {
                    ToastUtils.show("积分不足");
                }
                break;
        }
    }
}
