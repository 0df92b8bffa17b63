/*
 * Shows knowledge categories in a horizontal, page-snapping list and, for the chosen category, a
 * pager of detail pages. Data init fetches the category list, binds it, and at once loads the
 * entries of the first category. Tapping a category loads that category's entries. The raw JSON
 * body of each category's entry request is cached in a map keyed by list index, so returning to a
 * category parses the cached text instead of requesting it again. Each load ends in
 * setFragmentData, which swaps in a new pager adapter built from fresh fragments.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.dailyKnowledge.adapter.KnowledgeAdapter;
import com.priberex.app.tms.android.home.dailyKnowledge.adapter.KnowledgeVPAdapter;
import com.priberex.app.tms.android.home.dailyKnowledge.entity.DailyKnowledgeResult;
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

/**
 * 知识
 */
public class KnowledgeActivity extends BaseActivity {


    /**
     * Both views are assigned when the layout is bound by KnowledgeActivity_ViewBinding; they are
     * null before binding and after unbind.
     */
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Starts the screen with no extras; everything it shows comes from the network.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, KnowledgeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Replaced on every setFragmentData call; holds one fragment per entry of the selected
     * category.
     */
    private List<Fragment> fragments;
    /**
     * Category list parsed from the first response; item i in the horizontal list is mList.get(i),
     * and its dkId is the parentId used to fetch that category's entries.
     */
    private ArrayList<DailyKnowledgeResult> mList;
    private KnowledgeAdapter knowledgeAdapter;
    private KnowledgeVPAdapter knowledgeVPAdapter;
    public int position = 0;
    private static final String TAG = "KnowledgeActivity";


    /**
     * Only starts the category request; views are filled in later by the response callbacks.
     */
    @Override
    protected void initData() {//实现数据逻辑
        loadListData();

    }

    @Override
    protected void initView() {//实现view的初始化

    }

    /**
     * Only the back button is wired, so no other id reaches the switch.
     */
    @OnClick({
            R.id.back,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {//返回当前activity布局
        return R.layout.activity_knowledge;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //加载分类
    private void loadListData() {
        // The dialog is cancelled in onNext, onError and onCompleted, so it closes whether the
        // request succeeds or fails.
        showLoadingDialog();
        NetWorkUtils.getInstance().getInterfaceService().getkowledgeList2()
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
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        try {
                            Gson gson = new Gson();
                            // Parses the body as a JSON array of DailyKnowledgeResult; an
                            // IOException while reading the body is caught below and leaves the
                            // list unbound.
                            mList = gson.fromJson(body.string(), new TypeToken<List<DailyKnowledgeResult>>() {
                            }.getType());
                            // Horizontal and not reversed, so category 0 sits at the left.
                            LinearLayoutManager manager = new LinearLayoutManager(KnowledgeActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            knowledgeAdapter = new KnowledgeAdapter(mList, KnowledgeActivity.this);
                            mRecycler.setLayoutManager(manager);
                            // Gets the tapped adapter position and checks the cache under its
                            // decimal string. For example, the first tap on item 2 finds
                            // map.get("2") null and requests mList.get(2).getDkId(); a later tap
                            // on item 2 parses the stored JSON with no network call.
                            knowledgeAdapter.setOnitemClick(new KnowledgeAdapter.onitemClick() {
                                @Override
                                public void getPosition(int position) {
                                    if (map.get(position + "") == null) {
                                        loadKnowledgeData(mList.get(position).getDkId(), position);
                                    } else {
                                        dailyKnowledgeResults = gson.fromJson(map.get(position + ""), new TypeToken<List<DailyKnowledgeResult>>() {
                                        }.getType());
                                        setFragmentData(dailyKnowledgeResults);
                                    }


                                }
                            });
                            // Makes the horizontal list settle on a single item after each fling,
                            // like a pager.
                            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                            pagerSnapHelper.attachToRecyclerView(mRecycler);
                            mRecycler.setAdapter(knowledgeAdapter);
                            // Loads the first category so the pager is filled on open. This is
                            // skipped when the list is empty, where get(0) would throw, or when
                            // index 0 is already cached.
                            if (!mList.isEmpty() && map.get("0") == null) {
                                loadKnowledgeData(mList.get(0).getDkId(), 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Entries of the category currently shown; each load overwrites it.
     */
    private ArrayList<DailyKnowledgeResult> dailyKnowledgeResults;

    /**
     * Maps a list index as a decimal string ("0", "1", ...) to the raw JSON body returned for that
     * category. Entries are never removed, and the key is the position, not the dkId.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Parses cached bodies in loadKnowledgeData.
     */
    private Gson gson = new Gson();

    //加载数据
    private void loadKnowledgeData(int parentId, int index) {
        // Requests the entries of the category whose id is parentId and stores the body under
        // index; index, not parentId, is the cache key.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // parentId is sent as its decimal string.
        params.put("parentId", "" + parentId);
        NetWorkUtils.getInstance().getInterfaceService().getknowledgeView2(params)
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
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        try {
                            // Stores only the first body for an index; if the index is already
                            // cached, this body is not read and the cached text is used.
                            if (map.get("" + index) == null) {
                                map.put("" + index, body.string());
                            }

                            // Always parses from the map, so the fresh path and the cached path
                            // build the list the same way.
                            dailyKnowledgeResults = gson.fromJson(map.get("" + index), new TypeToken<List<DailyKnowledgeResult>>() {
                            }.getType());
                            setFragmentData(dailyKnowledgeResults);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds one fragment per entry, each with a bundle holding the entry under "result", its
     * index under "position" and the list length under "size"; 3 entries give (0,3), (1,3) and
     * (2,3). Each call replaces the adapter and resets the pager to page 0, and an empty list
     * gives a pager with no pages.
     */
    private void setFragmentData(List<DailyKnowledgeResult> list) {
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DailyKnowledgeResult dailyKnowledgeResult = list.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", dailyKnowledgeResult);
            bundle.putInt("position", i);
            bundle.putInt("size", list.size());
            fragments.add(knowledgeFragment.newInstance(bundle));
        }
        knowledgeVPAdapter = new KnowledgeVPAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(knowledgeVPAdapter);
        mViewPager.setCurrentItem(0);

    }

}
