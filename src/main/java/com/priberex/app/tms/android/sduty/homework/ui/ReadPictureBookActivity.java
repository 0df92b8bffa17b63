/*
 * Loads picture books from the network in pages of 20, shows them in a grid-like list and opens
 * PictureDetailActivity for a tapped book. initData calls autoRefresh, which reaches onRefresh
 * through the listener set in initView. onRefresh requests page 1, and onLoadMore requests the
 * next page. Responses arrive on the main thread. Page 1 replaces curPictrueBookList, and later
 * pages append to it. The adapter always shows that same list instance. onResume checks login
 * state each time and toggles the login button and load-more.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.picturebooks.entity.PictrueBookBean;
import com.priberex.app.tms.android.login.LoginActivity2;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;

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
 * Paged list of picture books. Guests cannot page past the first request, and guests and identity
 * 6 see at most the first 10 books in all.
 */
public class ReadPictureBookActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * identity comes from the Intent in initView. It is read only when a response arrives, where
     * identity 6 limits the list.
     */
    private int identity;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private MyAdapter adapter;

    /**
     * page is the last page requested. onLoadMore increments it before the request, and loadFailed
     * steps it back if that request fails.
     */
    private int page = 1;
    private int row = 20;
    /**
     * This list is handed to the adapter and also indexed by onItemChildClick, so adapter
     * positions and list indexes match.
     */
    private List<PictrueBookBean> curPictrueBookList = new ArrayList<>();
    @BindView(R.id.tv_login)
    TextView btnLogin;

    @Override
    protected int getContentView() {
        return R.layout.activity_readpicturebook;
    }

    /**
     * identity travels as the "identity" extra; initView reads 0 when it is absent.
     */
    public static void start(Context context, int identity){
        Intent intent = new Intent(context,ReadPictureBookActivity.class);
        intent.putExtra("identity",identity);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        identity=getIntent().getIntExtra("identity",0);
        adapter = new MyAdapter(R.layout.item_readpicturebook);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs again on return from LoginActivity2, so a login made there hides the login
        // button and re-enables load-more straight away.
        if(!isLoginNoJump()){
            btnLogin.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(false);
        }
        else{
            btnLogin.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void initData() {
        // autoRefresh needs the listener registered in initView, so initView must run before
        // initData.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_login:
                LoginActivity2.start(this);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("cover",curPictrueBookList.get(position).getCover());
        bundle.putString("shareContent",curPictrueBookList.get(position).getShareContent());
        bundle.putString("shareTitle",curPictrueBookList.get(position).getShareTitle());
        bundle.putString("shareUrl",curPictrueBookList.get(position).getShareUrl());
        bundle.putString("title",curPictrueBookList.get(position).getTitle());
        bundle.putInt("pbId",curPictrueBookList.get(position).getPbId());
        PictureDetailActivity.start(this,bundle);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, page 1 plus a load-more requests page 2. If that request fails, loadFailed
        // sets page back to 1, so the next attempt asks for page 2 again.
        page++;
        loadPictureBookList(page, row);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The list is emptied when the page 1 response arrives, so it replaces the old list
        // instead of extending it.
        page = 1;
        loadPictureBookList(page, row);
    }

    /**
     * The page parameter hides the field. The callbacks capture this final value, so each response
     * is handled for the page it actually asked for.
     */
    private void loadPictureBookList(final int page, int rows) {
        // When offline a toast is shown, and no request is made.
        if (!Tools.isNetworkAvailable(ReadPictureBookActivity.this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            loadFailed(page);
            return;

        }
        Map<String, Object> map = new HashMap<>();
        // The server receives the page size as rows and the 1-based page number as page.
        map.put("rows", rows);
        map.put("page", page);
        Subscription rxSubscription = NetWorkUtils.getInstance().getInterfaceService().getPictrueBookList2(map)
                .subscribeOn(Schedulers.io())//io线程获取数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        loadFailed(page);

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String string = body.string();

                            List<PictrueBookBean> pictrueBookBeanList = fromJsonList(string, PictrueBookBean.class);
                            // guests and identity 6 only see the first 10 books
                            if(!isLoginNoJump() || identity == 6){
                                // The cap applies to the whole list, so a later page adds only
                                // what is left of 10. For example, 20 parsed books on page 1 keep
                                // only the first 10, and page 2 then adds none.
                                int left = page == 1 ? 10 : Math.max(0, 10 - curPictrueBookList.size());
                                if(pictrueBookBeanList.size() > left) {
                                    pictrueBookBeanList = pictrueBookBeanList.subList(0, left);
                                }
                            }
                            // The old list is cleared only once page 1 has arrived. A failed
                            // refresh therefore keeps the books already shown.
                            if (page == 1) {
                                curPictrueBookList.clear();
                            }
                            curPictrueBookList.addAll(pictrueBookBeanList);
                            // setNewData receives the same list instance every time, so the
                            // adapter reflects every clear and addAll made above.
                            adapter.setNewData(curPictrueBookList);
                            // An empty result hides the list and shows ll_nodata. Any later
                            // non-empty load switches the two views back.
                            if (curPictrueBookList.size() == 0) {
                                ll_nodata.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                            } else {
                                ll_nodata.setVisibility(View.GONE);
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                            if (page == 1) {
                                refreshLayout.finishRefresh();

                            } else if (pictrueBookBeanList != null && pictrueBookBeanList.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // The subscription is added to the activity's mCompositeSubscription rather than kept
        // here.
        mCompositeSubscription.add(rxSubscription);
    }

    private void loadFailed(int failedPage) {
        // A failed page 1 leaves page at 1. A failed later page rolls back by one; for example, a
        // failed page 3 leaves page at 2.
        if (failedPage > 1) {
            page = failedPage - 1;
        }
        // Both finish calls are made because either a refresh or a load-more may be running when a
        // failure occurs.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    private class MyAdapter extends BaseQuickAdapter<PictrueBookBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, PictrueBookBean item) {
            ImageView iv_picturebook = helper.getView(R.id.iv_picturebook);
            ImageView iv_bottom = helper.getView(R.id.iv_bottom);
            GlideUtils.loadLocalRectPic4(mContext, item.getCover(), R.drawable.headline, iv_picturebook,5);
            helper.setText(R.id.tv_content, item.getTitle());
            // Backgrounds cycle by adapter position mod 3. Positions 0, 3 and 6 get base_support1,
            // positions 1 and 4 get base_support2, and positions 2 and 5 get base_support3.
            if(helper.getAdapterPosition() % 3 == 0){
                iv_bottom.setBackgroundResource(R.drawable.base_support1);
            } else if(helper.getAdapterPosition() % 3 == 1){
                iv_bottom.setBackgroundResource(R.drawable.base_support2);
            } else{
                iv_bottom.setBackgroundResource(R.drawable.base_support3);
            }
            helper.addOnClickListener(R.id.rl);
        }

    }


}
