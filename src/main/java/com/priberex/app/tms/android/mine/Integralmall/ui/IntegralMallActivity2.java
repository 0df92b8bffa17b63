/*
 * A list form of the points mall. It uses the same layout as IntegralMallActivity but binds only
 * the back button, the title and the recycler. It fetches all products on an IO thread and, on the
 * main thread, adds the whole response bean to mList. mList is then shown through an
 * InteGralMallAdapter in a vertical linear list. Back finishes the activity.
 */
package com.priberex.app.tms.android.mine.Integralmall.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.Integralmall.adapter.InteGralMallAdapter;
import com.priberex.app.tms.android.mine.Integralmall.entity.IntegralExchangeGoodsBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IntegralMallActivity2 extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    //存储每个商品的bean类属性的List
    List<IntegralExchangeGoodsBean> mList = new ArrayList<>();
    private int PAGE = 1;
    private int ROWS = 20;
    private InteGralMallAdapter inteGralMallAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntegralMallActivity2.class);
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
        NetWorkUtils.getInstance().getInterfaceService().getAllProduct().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<IntegralExchangeGoodsBean>() {
            @Override
            public void onNext(IntegralExchangeGoodsBean bean) {
                if (page == PAGE) {
                    // The whole response becomes one list entry. mList is not cleared here, so
                    // each call to loadData adds one more entry.
                    mList.add(bean);
                    // The adapter and layout manager are rebuilt on every response and show all of
                    // mList, including entries from earlier loads.
                    inteGralMallAdapter = new InteGralMallAdapter(IntegralMallActivity2.this, mList);
                    mRecycler.setLayoutManager(new LinearLayoutManager(IntegralMallActivity2.this));
                    mRecycler.setAdapter(inteGralMallAdapter);
                }


            }
        });


    }

    @Override
    protected int getContentView() {
        // The layout is shared with IntegralMallActivity. Views in it that this class does not
        // bind are left as the layout defines them.
        return R.layout.activity_integral_mall;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
