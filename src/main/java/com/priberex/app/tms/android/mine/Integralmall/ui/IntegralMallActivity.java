/*
 * Shows the points-mall home screen. initData calls loadData, which shows a loading dialog and
 * fetches all products on an IO thread. On the main thread the response closes the dialog,
 * displays the user's points and order count, and fills either a two-column product grid or the
 * empty-state layout. The points value is kept in the static field point and passed to the item
 * adapter and to the points-record screen. The message "UPDATAUNTEGRALMALL" runs the load again,
 * and the remaining buttons open the rule, points-record and order-list screens.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.Integralmall.adapter.InteGralMallAdapter;
import com.priberex.app.tms.android.mine.Integralmall.adapter.IntegralMallItemAdapter;
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.view.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralMallActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.topBanner)
    ImageView topBanner;
    @BindView(R.id.mGrid)
    View mGrid;
    @BindView(R.id.rule)
    ImageView rule;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.intergralText)
    TextView intergralText;
    @BindView(R.id.orderText)
    TextView orderText;
    @BindView(R.id.mIntegral)
    FrameLayout mIntegral;
    @BindView(R.id.mOrder)
    FrameLayout mOrder;
    @BindView(R.id.titleName)
    TextView titleName;

    //存储每个商品的bean类属性的List
    List<IntegralExchangeGoodsBean> mList = new ArrayList<>();
    private List<IntegralExchangeGoodsBean.ListBean> goodsList;
    /**
     * Never changed in this class, and loadData is only called with PAGE, so the page == PAGE
     * check in onNext always passes.
     */
    private int PAGE = 1;
    private int ROWS = 20;
    private InteGralMallAdapter inteGralMallAdapter;
    private boolean dividerAdded;
    /**
     * Static, so every instance shares it. It holds the value from the most recent response and is
     * 0 before any load.
     */
    public static int point;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        loadData(PAGE);
    }

    private void loadData(int page) {
        showLoadingDialog();
        // getAllProduct takes no page or row arguments; page is used only in the comparison inside
        // onNext.
        NetWorkUtils.getInstance().getInterfaceService().getAllProduct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<IntegralExchangeGoodsBean>() {
            @Override
            public void onNext(IntegralExchangeGoodsBean bean) {
                cancelLoadingDialog();
                if (page == PAGE) {
                    point=bean.getPoint();
                    intergralText.setText(point+"分");
                    orderText.setText(bean.getOrderCount() + "单");
                    goodsList=bean.getList();
                    // A non-empty product list shows the banner and the grid; an empty one hides
                    // both and shows mLinearLayout instead.
                    if (goodsList.size()>0) {
                        mLinearLayout.setVisibility(View.GONE);
                        mGrid.setVisibility(View.VISIBLE);
                        mRecycler.setVisibility(View.VISIBLE);
                        GlideUtils.loadLocalRectPic(IntegralMallActivity.this, R.drawable.integralmall, topBanner, 1);
                        // A new adapter and layout manager are created on every response, so a
                        // reload replaces the grid's contents rather than appending to them.
                        IntegralMallItemAdapter integralMallItemAdapter = new IntegralMallItemAdapter(IntegralMallActivity.this, goodsList);
                        integralMallItemAdapter.setPoint(point);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(IntegralMallActivity.this, 2);
                        mRecycler.setLayoutManager(gridLayoutManager);
                        mRecycler.setAdapter(integralMallItemAdapter);
                        // Item decorations on a RecyclerView accumulate. Without this flag, each
                        // reload would add another divider decoration on top of the earlier ones.
                        if (!dividerAdded) {
                            mRecycler.addItemDecoration(new GridDividerItemDecoration(1, Color.parseColor("#efefef")));
                            dividerAdded = true;
                        }
                    } else {
                        mGrid.setVisibility(View.GONE);
                        mRecycler.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_integral_mall;
    }

    @OnClick({R.id.back, R.id.rule, R.id.mIntegral, R.id.mOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rule://积分规则
                RuleActivity.start(this);
                break;
            case R.id.mIntegral://积分记录
                // Passes the points value from the last load, or 0 if no response has arrived yet.
                IntegralRecordActivity.start(this, point);
                break;
            case R.id.mOrder://订单列表
                OrderListActivity.start(this);
                break;
        }
    }

    @Override
    public void onMessageEvent(String msg) {
        // The base class handles the message first; this class then reacts only to the reload
        // message.
        super.onMessageEvent(msg);
        switch (msg) {
            case "UPDATAUNTEGRALMALL":
                loadData(PAGE);
                break;

        }
    }
}
