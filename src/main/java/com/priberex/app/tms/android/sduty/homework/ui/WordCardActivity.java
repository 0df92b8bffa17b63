/*
 * Shows a user's word cards in two modes chosen by the "from" intent extra. With "home", it shows
 * the Today/History tabs and loads the user's word log into a swipeable pager. With any other
 * value, it hides the tabs and loads that day's detail into the pager, treating the value as a
 * creation time. The History tab drives a pull-to-refresh list that pages through the user's words
 * 20 rows at a time. Tapping a row reopens this activity for that row's date, and every network
 * subscription is added to mCompositeSubscription.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.VoiceVpAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.MyWordBean;
import com.priberex.app.tms.android.home.word.entity.WordLogBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.priberex.app.tms.android.view.MyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WordCardActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    /**
     * onRefresh resets this to 1 and onLoadMore raises it before requesting. A failed request
     * lowers it again when above 1, so the next load-more asks for the same page.
     */
    private int page = 1;//显示加载第几页
    private MyAdapter adapter;
    /**
     * History rows accumulated across pages; only onRefresh clears it, and the list adapter is
     * handed this same list.
     */
    private List<MyWordBean> mList = new ArrayList<>();
    /**
     * Word-log entries for home mode, cleared and refilled on each response so the pager never
     * shows stale cards.
     */
    private List<WordLogBean.WordLogResultListBean> mWordList = new ArrayList<>();


    @BindView(R.id.btn_today)
    TextView btn_today;
    @BindView(R.id.btn_history)
    TextView btn_history;
    @BindView(R.id.mViewPager)
    MyViewPager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_word)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    private VoiceVpAdapter voiceVpAdapter;
    /**
     * Only read in this class, so both pager modes open on the first card.
     */
    private int position = 0;
    /**
     * initData overwrites this default with the intent extra. If the extra is absent it becomes
     * null, and the non-home branch runs with a null creation time.
     */
    private String from = "home";
    private String createTime = "";
    private String id = "";


    @Override
    protected int getContentView() {
        return R.layout.activity_wordcard;
    }

    @Override
    protected void initView() {
        adapter = new MyAdapter(R.layout.item_word);
        recyclerView.setAdapter(adapter);
        // Only child views registered in MyAdapter.convert (the rl row container) reach
        // onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        // Pull-down calls onRefresh and pull-up calls onLoadMore, both feeding loadWordList.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("from");
        // For example, "home" shows the tab bar and fetches the word log; a date string from
        // onItemChildClick hides the bar and fetches that date's cards instead.
        if ("home".equals(from)) {
            llTop.setVisibility(View.VISIBLE);
            loadWordData();
        } else {
            llTop.setVisibility(View.GONE);
            loadIngoData(from);
        }
    }

    /**
     * Callers pass either "home" or a date string; onItemChildClick passes the latter, produced by
     * DateTest.stampToYear.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, WordCardActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    /**
     * Today and History swap the highlighted style and show either the pager or the refreshable
     * list; back closes the screen.
     */
    @OnClick({R.id.back, R.id.btn_today, R.id.btn_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_today:
                btn_today.setBackground(getResources().getDrawable(R.mipmap.home_follow_btn_bg));
                btn_today.setTextColor(getResources().getColor(R.color.white));
                btn_history.setBackground(getResources().getDrawable(R.drawable.bg_black_17));
                btn_history.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mViewPager.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_history:
                // autoRefresh triggers onRefresh, so the history list is reloaded from page 1
                // every time this tab is chosen.
                refreshLayout.autoRefresh();
                btn_history.setBackground(getResources().getDrawable(R.mipmap.home_follow_btn_bg));
                btn_history.setTextColor(getResources().getColor(R.color.white));
                btn_today.setBackground(getResources().getDrawable(R.drawable.bg_black_17));
                btn_today.setTextColor(getResources().getColor(R.color.color_99FFFFFF));
                mViewPager.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mList.get(position).getId();


        // The creation timestamp is turned into a String with "" + and formatted by
        // DateTest.stampToYear. The result becomes the new instance's "from" value, which is not
        // "home", so that instance loads the date detail.
        WordCardActivity.start(this, DateTest.stampToYear(("" + mList.get(position).getCreateTime())));

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the onError handler in loadWordList undoes it on
        // failure.
        page = page + 1;
        loadWordList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and notifying before the request removes the old rows immediately; onNext then
        // appends page 1 to the emptied list.
        page = 1;
        mList.clear();
        adapter.notifyDataSetChanged();
        loadWordList(page);
    }

    /**
     * Shows the loading dialog, posts userId and createTime, and parses the body as a JSON list of
     * word-log entries with fromJsonList. It then builds a fresh pager adapter over that list. The
     * dialog is dismissed on both completion and error.
     */
    private void loadIngoData(String createTime) {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer.
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("createTime", createTime);
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getLexiconDetail2(map)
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
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // This local list shadows the mList field, so the history list is
                        // untouched and the pager gets only this response's entries.
                        List<WordLogBean.WordLogResultListBean> mList = null;
                        try {
                            mList = fromJsonList(responseBody.string(), WordLogBean.WordLogResultListBean.class);

                            // Unlike home mode, the mode tag here is "list" and the last
                            // constructor argument is always false.
                            voiceVpAdapter = new VoiceVpAdapter(getSupportFragmentManager(), mList, "list", 0, true, false);
                            voiceVpAdapter.setViewPage(mViewPager);
                            mViewPager.setAdapter(voiceVpAdapter);
                            mViewPager.setCurrentItem(position);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Fetches the user's word log with only the userId parameter and no loading dialog; completion
     * and errors are ignored.
     */
    private void loadWordData() {
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getWordLog2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        String success = "";
                        WordLogBean result = null;
                        try {
                            result = gson.fromJson(responseBody.string(), WordLogBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // 读取或解析失败时没有数据可显示
                        if (result == null) {
                            return;
                        }
                        // A non-empty success string sets the adapter's last flag to true; for
                        // example, "" gives false.
                        success = result.getSuccess();
                        mWordList.clear();
                        mWordList.addAll(result.getWordLogResultList());

                        // A new adapter is created per response rather than updating the old one,
                        // so the pager is rebuilt from mWordList.
                        voiceVpAdapter = new VoiceVpAdapter
                                (getSupportFragmentManager(),
                                        mWordList, "home", 0, true,
                                        !TextUtils.isEmpty(success) ? true : false);

                        voiceVpAdapter.setViewPage(mViewPager);
                        mViewPager.setAdapter(voiceVpAdapter);
                        mViewPager.setCurrentItem(position);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Requests one page of the user's words with rows fixed at 20. Each success appends to mList,
     * and both outcomes end whichever refresh or load-more animation is running.
     */
    private void loadWordList(int page) {
        Map<String, Integer> map = new HashMap<>();
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        map.put("page", page);
        map.put("rows", 20);
        Subscription subscribe = NetWorkUtils.getInstance().getInterfaceService().getLexicon2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        // Rolls back the increment from onLoadMore, but never below 1.
                        if (WordCardActivity.this.page > 1) {
                            WordCardActivity.this.page--;
                        }

                        // The same subscriber serves both gestures, so both finish calls are made
                        // and the one not running has nothing to end.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onCompleted() {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.e("taggggggggggg", "11111111111111");
                        List<MyWordBean> mList = null;
                        try {
                            mList = fromJsonList(responseBody.string(), MyWordBean.class);
                            Log.e("taggggggggggg", "222222222  " + mList.size());
                            // Appends the new page to the accumulated field, then hands the
                            // adapter that same list so it shows every page loaded so far.
                            WordCardActivity.this.mList.addAll(mList);
                            adapter.setNewData(WordCardActivity.this.mList);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Renders one history row from a MyWordBean: word, phonetic symbol and formatted creation
     * date. The rl container is registered as a clickable child so taps reach onItemChildClick.
     */
    private class MyAdapter extends BaseQuickAdapter<MyWordBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyWordBean item) {
            helper.setText(R.id.tv_word, item.getEnglishName());
            helper.setText(R.id.tv_hint, item.getPhoneticSymbol());
            helper.setText(R.id.tv_date, DateTest.stampToYear(("" + item.getCreateTime())));
            helper.addOnClickListener(R.id.rl);
        }
    }
}
