/*
 * Shows one of two screens chosen by the viewType extra: three tabs of paged lists fetched from
 * getOpenCourseList by type 0, 1 or 2, or a single grid of a book's chapters fetched once by
 * bookId. The per-tab page counters and viewStatus are shared between the tab click handler, the
 * pull listeners and the network callbacks. loadListData routes each response to the list of its
 * own type, while showListResult lets only the selected tab change which view is visible. Tapping
 * an item in tab 0, tab 1 or the chapter grid plays its URL in SimplePlayer; tapping an item in
 * tab 2 opens TheVoiceActivity. initView must build the lists and adapters before initData starts
 * a request, because the callbacks write into them.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.BookResBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.homework.adapter.AnimationListAdapter;
import com.priberex.app.tms.android.sduty.homework.adapter.AnimationListAdapter2;
import com.priberex.app.tms.android.sduty.homework.entity.AnimationBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnimationActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ani_ll)
    LinearLayout ani_ll;
    @BindView(R.id.ani_tv1)
    TextView ani_tv1;
    @BindView(R.id.ani_tv2)
    TextView ani_tv2;
    @BindView(R.id.ani_tv3)
    TextView ani_tv3;
    @BindView(R.id.ani_rv1)
    RecyclerView ani_rv1;
    @BindView(R.id.ani_rv2)
    RecyclerView ani_rv2;
    @BindView(R.id.ani_rv3)
    RecyclerView ani_rv3;
    @BindView(R.id.ani_rv4)
    RecyclerView ani_rv4;
    @BindView(R.id.refreshLayout1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.refreshLayout3)
    SmartRefreshLayout refreshLayout3;
    @BindView(R.id.refreshLayout4)
    SmartRefreshLayout refreshLayout4;
    @BindView(R.id.mNoRes)
    RelativeLayout mNoRes;

    /**
     * Any value other than 0 selects the chapter-grid mode; 0 selects the three-tab mode.
     */
    private int viewType;//0.动画
    private List<AnimationBean> list1;
    private List<AnimationBean> list2;
    private List<AnimationBean> list3;
    /**
     * Created only in chapter mode and replaced by getBook with the parsed response; the chapter
     * click handler indexes this field by position, so its rows must line up with the adapter's
     * rows.
     */
    private List<BookResBean> bookResBeanList;
    private AnimationListAdapter adapter1;
    private AnimationListAdapter adapter2;
    private AnimationListAdapter adapter3;
    /**
     * Null in tab mode, because it is created only in the else branch of initView.
     */
    private AnimationListAdapter2 resAdaoter;
    /**
     * Each counter is the page last requested for its tab; load-more increments it before the
     * request, and a failed or empty load-more steps it back so the same page is asked for again
     * next time.
     */
    private int PAGE1 = 1;
    private int PAGE2 = 1;
    private int PAGE3 = 1;

    private int bookId;//绘本ID
    /**
     * Only a list response for this tab changes which list or no-resource view is shown.
     */
    private int viewStatus=0;//当前选中的标签页 0/1/2

    /**
     * Puts the two extras that initView reads; a caller that omits them gets viewType 0 and bookId
     * 0.
     */
    public static void start(Context context,int viewType,int bookId) {
        Intent intent = new Intent(context, AnimationActivity.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_animation;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, so an Intent without viewType opens the tab mode.
        viewType=getIntent().getIntExtra("viewType",0);
        bookId=getIntent().getIntExtra("bookId",0);
        // All four lists start hidden so that exactly one of them is made visible by the branch
        // below.
        refreshLayout1.setVisibility(View.GONE);
        refreshLayout2.setVisibility(View.GONE);
        refreshLayout3.setVisibility(View.GONE);
        refreshLayout4.setVisibility(View.GONE);

        if (viewType==0){
            ani_ll.setVisibility(View.VISIBLE);
            refreshLayout1.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the tab bar's space in the layout while making its
            // labels untappable.
            ani_ll.setVisibility(View.INVISIBLE);
            refreshLayout4.setVisibility(View.VISIBLE);
            bookResBeanList = new ArrayList<>();
            resAdaoter = new AnimationListAdapter2(this,bookResBeanList);
            ani_rv4.setLayoutManager(new GridLayoutManager(this, 3));
            ani_rv4.setAdapter(resAdaoter);
            // The chapter list arrives in one response, so pull-to-refresh and load-more are both
            // turned off for this grid.
            refreshLayout4.setEnableLoadMore(false);
            refreshLayout4.setEnableRefresh(false);

            //绘本章节点击
            resAdaoter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BookResBean bean=bookResBeanList.get(position);
                    if (!TextUtils.isEmpty(bean.getChapterUrl())){
                        SimplePlayer.start(AnimationActivity.this,bean.getChapterUrl(),bean.getChapterName());
                    }
                }
            });
        }

        // The three tab lists and adapters are built in both modes, so onViewClicked and the tab
        // callbacks never meet a null list.
        list1 = new ArrayList<>();
        adapter1 = new AnimationListAdapter(this,list1);
        ani_rv1.setLayoutManager(new GridLayoutManager(this, 3));
        ani_rv1.setAdapter(adapter1);

        list2 = new ArrayList<>();
        adapter2 = new AnimationListAdapter(this,list2);
        ani_rv2.setLayoutManager(new GridLayoutManager(this, 3));
        ani_rv2.setAdapter(adapter2);

        list3 = new ArrayList<>();
        adapter3 = new AnimationListAdapter(this,list3);
        ani_rv3.setLayoutManager(new GridLayoutManager(this, 3));
        ani_rv3.setAdapter(adapter3);

        // Refresh resets the tab's counter to 1 and reloads; load-more raises it first, e.g. PAGE1
        // 2 becomes 3 and page 3 is requested.
        refreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                PAGE1=PAGE1+1;
                loadListData(0,PAGE1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                PAGE1=1;
                loadListData(0,PAGE1);
            }
        });
        refreshLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                PAGE2=PAGE2+1;
                loadListData(1,PAGE2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                PAGE2=1;
                loadListData(1,PAGE2);
            }
        });
        refreshLayout3.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                PAGE3=PAGE3+1;
                loadListData(2,PAGE3);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                PAGE3=1;
                loadListData(2,PAGE3);
            }
        });

        //播放视频
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnimationBean bean=list1.get(position);
                if (!TextUtils.isEmpty(bean.getResourceUrl())){
                    SimplePlayer.start(AnimationActivity.this,bean.getResourceUrl(),
                            bean.getName());
                }
            }
        });

        //播放视频
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnimationBean bean=list2.get(position);
                if (!TextUtils.isEmpty(bean.getResourceUrl())){
                    SimplePlayer.start(AnimationActivity.this,bean.getResourceUrl(),
                            bean.getName());
                }
            }
        });

        //进入配音页面
        adapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AnimationBean bean=list3.get(position);
                Bundle bundle=new Bundle();
                bundle.putInt("ocId",bean.getOcId());
                bundle.putString("cover",bean.getCover());
                TheVoiceActivity.start(AnimationActivity.this,bundle);
            }
        });

    }

    @Override
    protected void initData() {
        // Tab mode loads only page 1 of tab 0 here; tabs 1 and 2 load on their first selection in
        // onViewClicked.
        if (viewType==0){
            loadListData(0,PAGE1);
        }else {
            getBook();
        }
    }

    /**
     * Switching tabs fetches only while that tab's list is empty, so a tab whose first page came
     * back empty asks again each time it is selected, using its current counter.
     */
    @OnClick({R.id.back, R.id.ani_tv1, R.id.ani_tv2, R.id.ani_tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ani_tv1:
                setTitleStatus(0);
                if (list1.size()<=0){
                    loadListData(0,PAGE1);
                }
                break;
            case R.id.ani_tv2:
                setTitleStatus(1);
                if (list2.size()<=0){
                    loadListData(1,PAGE2);
                }
                break;
            case R.id.ani_tv3:
                setTitleStatus(2);
                if (list3.size()<=0){
                    loadListData(2,PAGE3);
                }
                break;
        }
    }

    /**
     *
     * @param type 标签页 0/1/2
     */
    private void setTitleStatus(int type){
        // Recorded first, so that responses arriving later compare their type against the new
        // selection in showListResult.
        viewStatus=type;
        // Hides all three lists and the no-resource view before showing the chosen list, so a
        // no-resource view left by another tab disappears; a type outside 0 to 2 leaves all of
        // them hidden.
        refreshLayout1.setVisibility(View.GONE);
        refreshLayout2.setVisibility(View.GONE);
        refreshLayout3.setVisibility(View.GONE);
        mNoRes.setVisibility(View.GONE);
        if(type==0){
            refreshLayout1.setVisibility(View.VISIBLE);
            ani_tv1.setTextColor(getResources().getColor(R.color.white));
            ani_tv2.setTextColor(getResources().getColor(R.color.color_transparent5));
            ani_tv3.setTextColor(getResources().getColor(R.color.color_transparent5));
            ani_tv1.setBackgroundResource(R.mipmap.ani_btn_background1);
            ani_tv2.setBackgroundResource(R.mipmap.ani_btn_background2);
            ani_tv3.setBackgroundResource(R.mipmap.ani_btn_background2);
        }else if(type==1){
            refreshLayout2.setVisibility(View.VISIBLE);
            ani_tv1.setTextColor(getResources().getColor(R.color.color_transparent5));
            ani_tv2.setTextColor(getResources().getColor(R.color.white));
            ani_tv3.setTextColor(getResources().getColor(R.color.color_transparent5));
            ani_tv1.setBackgroundResource(R.mipmap.ani_btn_background2);
            ani_tv2.setBackgroundResource(R.mipmap.ani_btn_background1);
            ani_tv3.setBackgroundResource(R.mipmap.ani_btn_background2);
        }else if(type==2){
            refreshLayout3.setVisibility(View.VISIBLE);
            ani_tv1.setTextColor(getResources().getColor(R.color.color_transparent5));
            ani_tv2.setTextColor(getResources().getColor(R.color.color_transparent5));
            ani_tv3.setTextColor(getResources().getColor(R.color.white));
            ani_tv1.setBackgroundResource(R.mipmap.ani_btn_background2);
            ani_tv2.setBackgroundResource(R.mipmap.ani_btn_background2);
            ani_tv3.setBackgroundResource(R.mipmap.ani_btn_background1);
        }
    }


    /**
     * Requests one page of 20 items of the given type. The type picks the server list and the tab
     * whose list receives the items, and page decides whether they replace or extend the list.
     */
    private void loadListData(int type,int page){
        Map<String, Object> map = null;
        map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        // Fixed page size of 20 rows; a page is treated as the last one only when it comes back
        // with no items, not when it holds fewer than 20.
        map.put("rows", 20);

        // Without a connection nothing is sent; a toast is shown and the indicator stops.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检查网络设置");
            stopLoading(type,page);
            return;
        }

        // Runs the request on the IO scheduler and delivers the result on the main thread, which
        // the callbacks need because they change views and adapters.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getOpenCourseList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the pull indicator of the requested tab.
                        stopLoading(type,page);
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            // The body is read as one string and then parsed into AnimationBean
                            // entries by the base class helper.
                            String result=response.string();
                            List<AnimationBean> temp=fromJsonList(result,AnimationBean.class);
                            if (type==0){
                                // Page 1 replaces the list. An empty first page hides the selected
                                // tab's list and shows the no-resource view instead.
                                if (page == 1) {
                                    if (temp.size()>0){
                                        list1.clear();
                                        list1.addAll(temp);
                                        adapter1.notifyDataSetChanged();
                                        refreshLayout1.finishRefresh();
                                        showListResult(0,true);
                                    }else {
                                        refreshLayout1.finishRefresh();
                                        showListResult(0,false);
                                    }

                                } else {
                                    // A non-empty later page is appended; an empty one marks no
                                    // more data and steps the counter back, e.g. page 3 empty sets
                                    // PAGE1 to 2.
                                    if (temp.size() > 0) {
                                        list1.addAll(temp);
                                        adapter1.notifyDataSetChanged();
                                        refreshLayout1.finishLoadMore();
                                    } else {
                                        refreshLayout1.finishLoadMoreWithNoMoreData();
                                        PAGE1=page-1;
                                    }
                                }
                            }else if (type==1){
                                // Type 1 follows the same replace, append and step-back rules as
                                // type 0, using list2, adapter2, refreshLayout2 and PAGE2.
                                if (page == 1) {
                                    if (temp.size()>0){
                                        list2.clear();
                                        list2.addAll(temp);
                                        adapter2.notifyDataSetChanged();
                                        refreshLayout2.finishRefresh();
                                        showListResult(1,true);
                                    }else {
                                        refreshLayout2.finishRefresh();
                                        showListResult(1,false);
                                    }
                                } else {
                                    if (temp.size() > 0) {
                                        list2.addAll(temp);
                                        adapter2.notifyDataSetChanged();
                                        refreshLayout2.finishLoadMore();
                                    } else {
                                        refreshLayout2.finishLoadMoreWithNoMoreData();
                                        PAGE2=page-1;
                                    }
                                }
                            }else if (type==2){
                                // Type 2 follows the same rules with list3, adapter3,
                                // refreshLayout3 and PAGE3; any other type value leaves every list
                                // untouched.
                                if (page == 1) {
                                    if (temp.size()>0){
                                        list3.clear();
                                        list3.addAll(temp);
                                        adapter3.notifyDataSetChanged();
                                        refreshLayout3.finishRefresh();
                                        showListResult(2,true);
                                    }else {
                                        refreshLayout3.finishRefresh();
                                        showListResult(2,false);
                                    }

                                } else {
                                    if (temp.size() > 0) {
                                        list3.addAll(temp);
                                        adapter3.notifyDataSetChanged();
                                        refreshLayout3.finishLoadMore();
                                    } else {
                                        refreshLayout3.finishLoadMoreWithNoMoreData();
                                        PAGE3=page-1;
                                    }
                                }
                            }



                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Registers the subscription in the base class's composite so it is held together with the
        // screen's other requests.
        mCompositeSubscription.add(subscription);
    }

    //获取绘本章节信息
    private void getBook() {
        // The loading dialog is cancelled in onCompleted, onError and onNext, so it closes on
        // whichever callback runs first.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("bookId",bookId);
        // courseFormat is always sent as 1 together with the book id from the Intent.
        map.put("courseFormat",1);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().queryChaptersByBookIdAndFormat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoadingDialog();
                        Log.d("okhttp","2222222222222222222222222222222222");
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String result=response.string();
                            cancelLoadingDialog();
                            Log.d("okhttp","333333333333333333333333333");
                            // The parsed list replaces the field and is then handed to the adapter
                            // with addData, so both the field and the adapter hold the same
                            // entries for the click handler.
                            bookResBeanList=fromJsonList(result,BookResBean.class);
                            // An empty chapter list hides the grid and shows the no-resource view
                            // instead.
                            if (bookResBeanList.size()>0){
                                mNoRes.setVisibility(View.GONE);
                                refreshLayout4.setVisibility(View.VISIBLE);
                                resAdaoter.addData(bookResBeanList);
                            }else {
                                mNoRes.setVisibility(View.VISIBLE);
                                refreshLayout4.setVisibility(View.GONE);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Stops the pull indicator of a tab and steps its counter back after a failed load-more.
     */
    private void stopLoading(int type,int page){
        // Type 0 maps to refreshLayout1, type 1 to refreshLayout2 and any other value to
        // refreshLayout3.
        SmartRefreshLayout layout=type==0?refreshLayout1:type==1?refreshLayout2:refreshLayout3;
        // A failed page 1 only ends the refresh; a failed later page ends load-more and steps that
        // tab's counter back, e.g. page 4 failing on tab 1 sets PAGE2 to 3.
        if (page==1){
            layout.finishRefresh();
        }else {
            layout.finishLoadMore();
            if (type==0){
                PAGE1=page-1;
            }else if (type==1){
                PAGE2=page-1;
            }else {
                PAGE3=page-1;
            }
        }
    }

    /**
     * Shows a tab's list or the no-resource view after its first page, only while that tab is selected.
     */
    private void showListResult(int type,boolean hasItems){
        // A response for a tab that is not selected only fills its data; e.g. if tab 0's empty
        // first page arrives after the user switched to tab 1, tab 1's view is left as it is, and
        // tab 0's list appears again when setTitleStatus(0) shows it.
        if (type!=viewStatus){
            return;
        }
        SmartRefreshLayout layout=type==0?refreshLayout1:type==1?refreshLayout2:refreshLayout3;
        // The no-resource view and the tab's list are set to opposite states, so exactly one of
        // them is visible for the selected tab.
        mNoRes.setVisibility(hasItems?View.GONE:View.VISIBLE);
        layout.setVisibility(hasItems?View.VISIBLE:View.GONE);
    }

    //模拟数据
    private void createData(){
        list1.add(new AnimationBean("1111111111111111111"));
        list1.add(new AnimationBean("2222222222222222222"));
        list1.add(new AnimationBean("3333333333333333333"));
    }
}
