/*
 * Shows a two-column grid of music entries fetched from the server, with a pull-to-refresh wrapper
 * and an empty-state layout. initData builds the list, adapter and grid, then wires the refresh
 * layout. A refresh clears mList, redraws it and calls loadData, whose subscriber parses the
 * response body into MusicListVmodel items on the main thread. Those items are appended to the
 * same mList the adapter reads, so every change is made in place and followed by
 * notifyDataSetChanged. Load-more fetches nothing.
 */
package com.priberex.app.tms.android.home.music.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.priberex.app.tms.android.home.music.adapter.MusicListAdapter;
import com.priberex.app.tms.android.home.music.entity.MusicListVmodel;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MusicListActivity extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * The same list instance is handed to the adapter in initData; assigning a new list here
     * instead of clearing or appending would leave the adapter showing the old one.
     */
    private List<MusicListVmodel> mList;
    private MusicListAdapter musicListAdapter;
    /**
     * Page marker checked in loadData's subscriber to choose between the first-page and later-page
     * handling; it starts at 1.
     */
    private int PAGE = 1;
    private int ROWS = 20;

    @Override
    protected int getContentView() {
        return R.layout.activity_music_list;
    }

    @Override
    protected void initView() {
        titleName.setText("磨耳朵");

    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        // Two columns per row, with each item taking one cell.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        musicListAdapter = new MusicListAdapter(mList, this);
        mRecycler.setAdapter(musicListAdapter);
        //自动直接刷新
        smartRefreshLayout.autoRefresh();
        // Refresh empties the list and notifies first, so old rows disappear before the new
        // response arrives. finishRefresh runs as soon as the request is started, not when its
        // response comes back.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mList.clear();
                musicListAdapter.notifyDataSetChanged();
                loadData(1);
                smartRefreshLayout.finishRefresh();
            }
        });
        // Load-more makes no request; it marks the layout as having no more data, so the grid
        // holds only what refreshes load.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * The request runs on the IO scheduler, and the body is delivered to onNext on the main
     * thread, where mList, the adapter and view visibility may be touched. ResponseBody.string()
     * reads the whole body; an IOException there is only printed, and the list stays unchanged.
     */
    private void loadData(int page) {
        NetWorkUtils.getInstance().getInterfaceService().musicType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            ArrayList<MusicListVmodel> models = fromJsonList(string, MusicListVmodel.class);
                            // First-page path: a non-empty result is appended and the grid shown,
                            // while an empty result hides the grid and shows mLinearLayout as the
                            // empty state.
                            if (PAGE == 1) {
                                if (models.size() > 0) {
                                    mList.addAll(models);
                                    musicListAdapter.notifyDataSetChanged();
                                    mLinearLayout.setVisibility(View.GONE);
                                    mRecycler.setVisibility(View.VISIBLE);
                                } else {
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    mRecycler.setVisibility(View.GONE);
                                }
                            } else {
                                if (models.size() > 0) {
                                    mList.addAll(models);
                                    musicListAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE = page - 1;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The back view closes this screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Opens this screen from any Context without passing extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MusicListActivity.class));
    }
}
