/*
 * Shows homework in three tabs: unfinished, awaiting review and reviewed. Each tab has its own
 * RecyclerView, SmartRefreshLayout, adapter, row list and page counter. Tapping a tab label sets
 * curIndex, and switchIsShow then shows only that tab's refresh layout, so curIndex decides which
 * list onRefresh, onLoadMore and the item clicks act on. The unfinished tab loads through
 * loadNoFinshHomeworkList, and the other two share loadIsRemarkList, told apart by isRemark 0 or
 * 1; both append rows and pass them to commonDispose. loadNum writes counts into the tab labels,
 * and the share dialog calls back into commonShare to build a web card before sharing to WeChat.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.NoFinshHomeworkListBean;
import com.priberex.app.tms.android.entity.WorkNumBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DialogUtil;
import com.priberex.app.tms.android.view.CustomStarBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * Acts as the item-child listener for all three adapters, the refresh/load-more listener for all
 * three refresh layouts, and the share-dialog callback, so each callback branches on curIndex
 * rather than on which view raised it.
 */
public class HomeWorkActivity2 extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener, DialogUtil.ShareDialogCallBack {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recy_work_no)
    RecyclerView recyWorkNo;
    @BindView(R.id.recy_remark_no)
    RecyclerView recyRemarkNo;
    @BindView(R.id.recy_remark)
    RecyclerView recyRemark;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.refreshLayout3)
    SmartRefreshLayout refreshLayout3;
    @BindView(R.id.tv_noaccomplish)
    TextView tvNoaccomplish;//未完成
    @BindView(R.id.tv_noremark)
    TextView tvNoremark;//待点评
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    @BindView(R.id.content)
    TextView noDataContent;

    /**
     * Sent as classId only when non-zero; nothing in this class changes it from 0, so requests go
     * out without a class filter.
     */
    private int classId = 0;
    /**
     * Selected tab as a string: "1" unfinished, "2" awaiting review, "3" reviewed; it starts on
     * "1" to match the first refresh in initData.
     */
    private String curIndex = "1";
    /**
     * One 1-based page counter per tab; each request asks for 20 rows of the page given.
     */
    private int page1 = 1, page2 = 1, page3 = 1;
    private List<NoFinshHomeworkListBean.RowsBean> noFinshList = new ArrayList<>();//存放当前recy内容,未完成
    private List<NoFinshHomeworkListBean.RowsBean> noRemarkList = new ArrayList<>();//存放当前recy内容，主要用来分享,待点评
    private List<NoFinshHomeworkListBean.RowsBean> remarkList = new ArrayList<>();//存放当前recy内容，主要用来分享,已点评
    private MyAdapter adapter1, adapter2, adapter3;//未完成、待点评、已点评
    /**
     * Share card built by commonShare and read right after by weixin or weixinCicle; every share
     * overwrites it.
     */
    private UMWeb web;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_work2;
    }

    /**
     * Opens this screen with no extras, so every field starts from its default.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, HomeWorkActivity2.class);
        mContext.startActivity(intent);
    }

    /**
     * Wires the three tabs the same way; the type string given to each MyAdapter picks how its
     * rows are drawn, and this activity receives every child click and every refresh or load-more.
     */
    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyWorkNo.setLayoutManager(layoutManager);
        adapter1 = new MyAdapter(R.layout.item_work, "1");
        recyWorkNo.setAdapter(adapter1);
        adapter1.setOnItemChildClickListener(this);
        refreshLayout1.setOnRefreshLoadMoreListener(this);


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyRemarkNo.setLayoutManager(layoutManager1);
        adapter2 = new MyAdapter(R.layout.item_work, "2");
        recyRemarkNo.setAdapter(adapter2);
        adapter2.setOnItemChildClickListener(this);
        refreshLayout2.setOnRefreshLoadMoreListener(this);


        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recyRemark.setLayoutManager(layoutManager2);
        adapter3 = new MyAdapter(R.layout.item_work, "3");
        recyRemark.setAdapter(adapter3);
        adapter3.setOnItemChildClickListener(this);
        refreshLayout3.setOnRefreshLoadMoreListener(this);

    }

    /**
     * autoRefresh on the first layout triggers onRefresh while curIndex is "1", which loads the
     * unfinished list; the other two tabs are fetched directly at page 1 so their lists are ready
     * before the user switches, and loadNum fills in the tab counts.
     */
    @Override
    protected void initData() {
        refreshLayout1.autoRefresh();
        loadIsRemarkList(page2, 0);
        loadIsRemarkList(page3, 1);
        loadNum();
    }

    /**
     * Back closes the screen; each tab label stores its index and redraws the tabs through
     * switchIsShow.
     */
    @OnClick({R.id.back, R.id.tv_noaccomplish, R.id.tv_noremark, R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_noaccomplish:
                curIndex = "1";
                switchIsShow();
                break;
            case R.id.tv_noremark:
                curIndex = "2";
                switchIsShow();
                break;
            case R.id.tv_remark:
                curIndex = "3";
                switchIsShow();
                break;
        }
    }

    /**
     * 列表子控件点击跳转
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list of the current tab, which lines up because only the visible
        // tab's RecyclerView can be tapped. The look button opens the evaluation screen, passing
        // "hideTeacher" only on the awaiting-review tab; the second button opens homework writing
        // on tab "1" and the share dialog on the other tabs.
        switch (view.getId()) {
            case R.id.tv_look:
                if ("2".equals(curIndex)) {
                    HomeworkEvaluateActivity.start(HomeWorkActivity2.this, "hideTeacher", noRemarkList.get(position).getId(), noRemarkList.get(position));
                } else if ("3".equals(curIndex)) {
                    HomeworkEvaluateActivity.start(HomeWorkActivity2.this, "", remarkList.get(position).getId(), remarkList.get(position));
                }
                break;
            case R.id.tv_writework:
                if ("1".equals(curIndex)) {
                    HomeworkWriteActivity2.start(HomeWorkActivity2.this, noFinshList.get(position).getId());
                } else {
                    // The dialog reports the chosen platform back through weixin or weixinCicle
                    // with this same position.
                    DialogUtil.showShareDialog(this, findViewById(R.id.recy_remark), position, this);
                }
                break;
        }

    }

    /**
     * Clears the no-data panel and all label backgrounds. For the chosen tab it then reloads the
     * tab if its list is empty, copies the tab's label, counts included, into the title,
     * highlights the label, and shows only that tab's refresh layout.
     */
    private void switchIsShow() {
        llNoData.setVisibility(View.GONE);
        tvNoaccomplish.setBackground(null);
        tvNoremark.setBackground(null);
        tvRemark.setBackground(null);
        if ("1".equals(curIndex)) {
            // An empty list means nothing has loaded yet or the last load returned no rows, so
            // switching to the tab starts a fresh load through onRefresh.
            if (noFinshList.size() == 0) {
                refreshLayout1.autoRefresh();
            }
            title.setText(tvNoaccomplish.getText().toString());
            switchColorShow(tvNoaccomplish, tvNoremark, tvRemark);

            refreshLayout1.setVisibility(View.VISIBLE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.GONE);
        } else if ("2".equals(curIndex)) {
            if (noRemarkList.size() == 0) {
                refreshLayout2.autoRefresh();
            }
            title.setText(tvNoremark.getText().toString());
            switchColorShow(tvNoremark, tvNoaccomplish, tvRemark);

            refreshLayout1.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.VISIBLE);
            refreshLayout3.setVisibility(View.GONE);
        } else if ("3".equals(curIndex)) {
            if (remarkList.size() == 0) {
                refreshLayout3.autoRefresh();
            }
            title.setText(tvRemark.getText().toString());
            switchColorShow(tvRemark, tvNoaccomplish, tvNoremark);

            refreshLayout1.setVisibility(View.GONE);
            refreshLayout2.setVisibility(View.GONE);
            refreshLayout3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first view gets the checked background and text size 15; the other two get size 13 and
     * the dimmer color.
     */
    private void switchColorShow(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setBackground(getResources().getDrawable(R.mipmap.checked));
        textView1.setTextSize(15);
        textView2.setTextSize(13);
        textView3.setTextSize(13);
        textView1.setTextColor(Color.parseColor("#FFFFFF"));
        textView2.setTextColor(Color.parseColor("#C4B2ED"));
        textView3.setTextColor(Color.parseColor("#C4B2ED"));
    }

    /**
     * Advances only the current tab's page before requesting it. For example, with curIndex "2"
     * and page2 at 3, page2 becomes 4 and page 4 of the isRemark 0 list is requested. Any index
     * other than "1" or "2" goes to the reviewed tab.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if ("1".equals(curIndex)) {
            page1++;
            loadNoFinshHomeworkList(page1, classId);
        } else if ("2".equals(curIndex)) {
            page2++;
            loadIsRemarkList(page2, 0);
        } else {
            page3++;
            loadIsRemarkList(page3, 1);
        }
    }

    /**
     * Resets the current tab to page 1 and empties its list before the request, because the load
     * methods append rows and commonDispose only replaces adapter data when rows arrive. Notifying
     * first removes stale rows from the screen.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if ("1".equals(curIndex)) {
            page1 = 1;
            noFinshList.clear();
            adapter1.notifyDataSetChanged();
            loadNoFinshHomeworkList(page1, classId);
        } else if ("2".equals(curIndex)) {
            page2 = 1;
            noRemarkList.clear();
            adapter2.notifyDataSetChanged();
            loadIsRemarkList(page2, 0);
        } else {
            page3 = 1;
            remarkList.clear();
            adapter3.notifyDataSetChanged();
            loadIsRemarkList(page3, 1);
        }
    }

    /**
     * One adapter class serves all three tabs; curType, fixed at construction, selects which
     * widgets each row shows.
     */
    private class MyAdapter extends BaseQuickAdapter<NoFinshHomeworkListBean.RowsBean, BaseViewHolder> {

        private String curType = "1";

        public MyAdapter(int layoutResId, String type) {
            super(layoutResId);
            curType = type;
        }

        /**
         * Labels the second button "分享" (share) first, then relabels it for type "1". Type "1"
         * hides the look button and stars and shows the completion count; type "2" shows look
         * without stars; any other type shows look and stars. Only types other than "1" register
         * clicks on the look button, while the second button is registered for every type.
         */
        @Override
        protected void convert(BaseViewHolder helper, NoFinshHomeworkListBean.RowsBean item) {
            TextView tvLook = helper.getView(R.id.tv_look);
            TextView tvNum = helper.getView(R.id.tv_num);
            TextView tvTitle = helper.getView(R.id.tv_title);
            CustomStarBar star = helper.getView(R.id.star);
            TextView tvWriteWork = helper.getView(R.id.tv_writework);
            tvWriteWork.setText("分享");
            if ("1".equals(curType)) {
                tvLook.setVisibility(View.GONE);
                star.setVisibility(View.GONE);
                tvNum.setVisibility(View.VISIBLE);
                tvWriteWork.setText("写作业");
            } else if ("2".equals(curType)) {
                tvLook.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
                star.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.tv_look);
            } else {
                tvLook.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.INVISIBLE);
                star.setVisibility(View.VISIBLE);
                // An empty or null remarkLevel is drawn as 0 stars.
                star.setStarMark(Integer.parseInt(TextUtils.isEmpty(item.getRemarkLevel()) ? "0" : item.getRemarkLevel()));
                helper.addOnClickListener(R.id.tv_look);
            }

            // A row without a class name hides its title with INVISIBLE rather than GONE, so the
            // title keeps its space in the layout.
            if (TextUtils.isEmpty(item.getClassName())) {
                tvTitle.setVisibility(View.INVISIBLE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_title, item.getClassName());
            }
            helper.setText(R.id.tv_worktitle, item.getTitle());
            helper.setText(R.id.tv_date, item.getDateStr());
            // A missing count is shown as 0, so a null count gives "0人已完成".
            helper.setText(R.id.tv_num, (TextUtils.isEmpty(item.getCount()) ? "0" : item.getCount()) + "人已完成");
            helper.addOnClickListener(R.id.tv_writework);
        }
    }

    /**
     * Requests one page of unfinished homework; classId is added only when non-zero, and rows is
     * fixed at 20.
     */
    private void loadNoFinshHomeworkList(int page, int classId) {
        Map<String, Integer> map = new HashMap<>();
        if (classId != 0) {
            map.put("classId", classId);
        }
        map.put("page", page);
        map.put("rows", 20);
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views; the subscription is collected in mCompositeSubscription.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getNoFinishHomeworkList2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<NoFinshHomeworkListBean>() {
                    // Both finish calls run on completion, whether the request came from a refresh
                    // or a load-more.
                    @Override
                    public void onCompleted() {
                        refreshLayout1.finishRefresh();
                        refreshLayout1.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("aaaaaaaaaaaa", e.toString());
                        if (e.toString().contains("NoNetworkException")) {
                        }
                        refreshLayout1.finishRefresh();
                        refreshLayout1.finishLoadMore();
                    }

                    @Override
                    public void onNext(NoFinshHomeworkListBean mData) {
                        // New rows are appended to the accumulated list. The no-data panel is only
                        // touched while tab "1" is showing, so a load finishing in the background
                        // does not change what another tab displays.
                        List<NoFinshHomeworkListBean.RowsBean> rows = mData.getRows();
                        noFinshList.addAll(rows);
                        if (noFinshList.size() == 0 && "1".equals(curIndex)) {
                            noDataContent.setText(String.format(getResources().getString(R.string.nodata), "未完成的作业"));
                            llNoData.setVisibility(View.VISIBLE);
                        } else if ("1".equals(curIndex)) {
                            llNoData.setVisibility(View.GONE);
                            refreshLayout1.setVisibility(View.VISIBLE);
                        }
                        commonDispose(page, rows, noFinshList, refreshLayout1, adapter1);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Serves both reviewed tabs: isRemark 0 fills the awaiting-review list, page2 and
     * refreshLayout2, and any other value fills the reviewed list, page3 and refreshLayout3.
     */
    private void loadIsRemarkList(int page, int isRemark) {
        Map<String, Integer> map = new HashMap<>();
        map.put("isRemark", isRemark);
        if (classId != 0) {
            map.put("classId", classId);
        }
        map.put("page", page);
        map.put("rows", 20);

        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getFinishHomeworkList2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<NoFinshHomeworkListBean>() {
                    // The callback does not track which layout started the request, so it finishes
                    // refresh and load-more on both tab layouts.
                    @Override
                    public void onCompleted() {
                        refreshLayout2.finishRefresh();
                        refreshLayout2.finishLoadMore();
                        refreshLayout3.finishRefresh();
                        refreshLayout3.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back a failed load-more so the next attempt asks for the same
                        // page, but only while the counter still equals the failed page. For
                        // example, page2 at 4 with page 4 failing sets page2 back to 3; a page-1
                        // failure, or a counter already reset by onRefresh, is left alone.
                        if (isRemark == 0 && page > 1 && page2 == page) {
                            page2--;
                        } else if (isRemark != 0 && page > 1 && page3 == page) {
                            page3--;
                        }
                        refreshLayout2.finishRefresh();
                        refreshLayout2.finishLoadMore();
                        refreshLayout3.finishRefresh();
                        refreshLayout3.finishLoadMore();
                    }

                    @Override
                    public void onNext(NoFinshHomeworkListBean mData) {
                        // isRemark picks which list and layout the rows go to, with the same
                        // append and no-data handling as the unfinished tab.
                        List<NoFinshHomeworkListBean.RowsBean> rows = mData.getRows();
                        if (isRemark == 0) {
                            noRemarkList.addAll(rows);
                            if (noRemarkList.size() == 0 && "2".equals(curIndex)) {
                                noDataContent.setText(String.format(getResources().getString(R.string.nodata), "待点评的作业"));
                                llNoData.setVisibility(View.VISIBLE);
                            } else if ("2".equals(curIndex)) {
                                llNoData.setVisibility(View.GONE);
                                refreshLayout2.setVisibility(View.VISIBLE);
                            }
                            commonDispose(page, rows, noRemarkList, refreshLayout2, adapter2);
                        } else {
                            remarkList.addAll(rows);
                            if (remarkList.size() == 0 && "3".equals(curIndex)) {
                                noDataContent.setText(String.format(getResources().getString(R.string.nodata), "已点评的作业"));
                                llNoData.setVisibility(View.VISIBLE);
                            } else if ("3".equals(curIndex)) {
                                llNoData.setVisibility(View.GONE);
                                refreshLayout3.setVisibility(View.VISIBLE);
                            }
                            commonDispose(page, rows, remarkList, refreshLayout3, adapter3);

                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fetches the three tab counts as a raw body and parses it with Gson. The title takes the label
     * of the tab being shown. If the request fails, the labels keep their layout
     * text.
     */
    private void loadNum() {
        HashMap<String, Object> map = new HashMap<>();
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService()
                .getNum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody mData) {
                        try {
                            // string() reads the whole body and can throw IOException; the catch
                            // only prints the stack trace, leaving the labels as they were.
                            String json = mData.string();
                            WorkNumBean numBean = new Gson().fromJson(json, WorkNumBean.class);
                            tvNoaccomplish.setText("未完成(" + numBean.getNoFinish() + ")");
                            // The title follows the tab selected when the counts arrive; tab "1",
                            // or any other value, uses the unfinished count.
                            title.setText("2".equals(curIndex) ? "待点评(" + numBean.getNoRemark() + ")"
                                    : "3".equals(curIndex) ? "已点评(" + numBean.getIsRemark() + ")" : "未完成(" + numBean.getNoFinish() + ")");
                            tvNoremark.setText("待点评(" + numBean.getNoRemark() + ")");
                            tvRemark.setText("已点评(" + numBean.getIsRemark() + ")");

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * list is the page just received, and listBean is the accumulated list for the same tab.
     */
    private void commonDispose(int page, List list, List listBean, SmartRefreshLayout refreshLayout, MyAdapter adapter) {
        // On page 1 the refresh ends, and the adapter gets the list only if rows came back; an
        // empty first page leaves the already-cleared adapter as it is.
        if (page == 1) {
            refreshLayout.finishRefresh();
            if (list.size() > 0) {
                adapter.setNewData(listBean);
            }
        } else {
            // A later page with no rows ends load-more with no more data. Otherwise the whole
            // accumulated list goes to the adapter again, so after page 3 it holds the rows of
            // pages 1 to 3.
            if (list.size() <= 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                adapter.setNewData(listBean);
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 分享回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to UMShareAPI so the share library can finish the flow that
        // ShareAction started.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Every outcome except onStart closes the loading dialog; only success also shows a toast.
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
            cancelLoadingDialog();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            cancelLoadingDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            cancelLoadingDialog();
        }
    };

    /**
     * On "SUCESS_IMPORT", reloads the unfinished and awaiting-review tabs from page 1 and
     * refreshes the counts; the reviewed tab is left unchanged.
     */
    @Override
    public void onMessageEvent(String message) {
        switch (message) {
            case "SUCESS_IMPORT":
                page1 = 1;
                noFinshList.clear();
                adapter1.notifyDataSetChanged();
                loadNoFinshHomeworkList(page1, classId);
                loadNum();
                page2 = 1;
                noRemarkList.clear();
                adapter2.notifyDataSetChanged();
                loadIsRemarkList(page2, 0);
                break;
        }
    }

    /**
     * Builds the web card from the row at pos in the current tab's list: share URL, title and
     * description, plus the share picture as a thumbnail with SCALE compression. Only tabs "2" and
     * "3" pick a row here.
     */
    private void commonShare(int pos) {
        NoFinshHomeworkListBean.RowsBean mBean = null;
        if ("2".equals(curIndex)) {
            mBean = noRemarkList.get(pos);
        } else if ("3".equals(curIndex)) {
            mBean = remarkList.get(pos);
        }
        UMImage umImage = new UMImage(this, mBean.getSharePicture());//网络图片
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        web = new UMWeb(mBean.getShareUrl());
        web.setTitle(mBean.getShareTitle());//标题
        web.setThumb(umImage);  //缩略图
        web.setDescription(mBean.getShareContent());//描述
    }

    /**
     * Builds the card for pos first, because ShareAction reads web, then shares to WEIXIN_CIRCLE
     * with shareListener reporting the outcome.
     */
    @Override
    public void weixinCicle(int pos) {
        commonShare(pos);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Same sequence as weixinCicle, but shares to the WEIXIN platform.
     */
    @Override
    public void weixin(int pos) {
        commonShare(pos);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(shareListener).share();
    }
}
