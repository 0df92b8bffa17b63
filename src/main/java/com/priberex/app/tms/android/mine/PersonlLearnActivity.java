/*
 * Shows a paged list of LearnBean items fetched from the server in a RecyclerView with
 * pull-to-refresh and load-more. initData creates the shared list and adapter, starts an automatic
 * refresh and installs both listeners. A refresh resets to page 1 and clears the list, a load-more
 * advances the page, and both then call loadData. loadData requests one page of ROWS items on the
 * io scheduler, then on the main thread appends the parsed items. For page 1 it switches between
 * the list and the empty-state layout, and in every case it ends the refresh or load-more
 * indicator. PAGE is the only paging state and is rolled back when a later page comes back empty.
 */
package com.priberex.app.tms.android.mine;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.adapter.LearnAdapter;
import com.priberex.app.tms.android.mine.model.LearnBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonlLearnActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.noResLinear)
    LinearLayout noResLinear;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Backing list for learnAdapter. It is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<LearnBean> mList;
    private LearnAdapter learnAdapter;
    /**
     * Page number of the current request, counting from 1. ROWS is the page size sent with every
     * request.
     */
    private int PAGE = 1;
    private int ROWS = 20;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonlLearnActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleName.setText("学习攻略");
    }

    @Override
    protected void initData() {
        // The list and adapter must exist before autoRefresh, because the refresh callback clears
        // mList and notifies learnAdapter.
        mList = new ArrayList<>();
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        learnAdapter = new LearnAdapter(this, mList);
        mRecycler.setAdapter(learnAdapter);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE = 1;
                // Clearing before the request makes the old items disappear at once, and page 1
                // results are added to an empty list instead of being appended after stale items.
                mList.clear();
                learnAdapter.notifyDataSetChanged();
                loadData(PAGE);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // PAGE is increased before the request, and onNext rolls it back if that page
                // turns out to be empty.
                PAGE++;
                loadData(PAGE);
            }
        });
    }

    /**
     * page is captured as final so onNext handles the response by the page it asked for, not by
     * PAGE, which a later refresh or load-more may already have changed.
     */
    private void loadData(final int page){
        Map<String,Integer> map = new HashMap<>();
        map.put("page",page);
        map.put("rows",ROWS);
        // Every request sends the same categoryId, so this screen only ever lists that one
        // category.
        map.put("categoryId",19);
        // The request runs on the io scheduler, and onNext is delivered on the main thread, which
        // the view and adapter updates below require.
        NetWorkUtils.getInstance().getInterfaceService().getListForApp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // If reading the body throws, list stays null and the response is handled
                        // as an empty page.
                        ArrayList<LearnBean> list = null;
                        try {
                            list = fromJsonList(responseBody.string(),LearnBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // For the first page, a non-empty result shows the list and hides the
                        // empty view. An empty result shows the empty view and leaves the
                        // recycler's visibility as it was.
                        if (page == 1){
                            if (list != null && list.size() > 0){
                                mList.addAll(list);
                                mRecycler.setVisibility(View.VISIBLE);
                                noResLinear.setVisibility(View.GONE);
                                learnAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishRefresh();
                            }else{
                                noResLinear.setVisibility(View.VISIBLE);
                                smartRefreshLayout.finishRefresh();
                            }
                        }else{
                            if (list != null && list.size() > 0){
                                mList.addAll(list);
                                learnAdapter.notifyDataSetChanged();
                                smartRefreshLayout.finishLoadMore();
                            }else{
                                // Example: loading page 3 returns nothing, so PAGE goes back to 2
                                // and a later load-more asks for page 3 again. The footer is also
                                // switched to no more data.
                                PAGE = page - 1;
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personl_learn;
    }
}
