/*
 * Shows a paged two-column grid of game entries fetched from the network, with optional category
 * filters, and opens a tapped entry's course URL in a web view. Pull-to-refresh, load-more and the
 * filter popup's confirm button each edit the shared parms map and the PAGE counter, then call
 * loadData. The response is appended into rows1, which is the same list the adapter renders. A
 * token counter lets only the newest request change the list, and a failed load-more rolls PAGE
 * back. parms must exist before any of these callbacks runs, since every one writes to it.
 */
package com.priberex.app.tms.android.sduty.funLearning.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.entity.GameBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameActivity extends BaseActivity {

    private static final String TAG = "GameActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    private MyAdapter myAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private ArrayList<GameBean> gameBeans;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.gameSelect)
    ImageView gameSelect;
    private PopupWindow popupWindow;
    private TypeLabelGridLayout gridLayout;
    private List<FilterBean> typeLabelLists;
    /**
     * The 1-based page the next request asks for. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int PAGE = 1;
    /**
     * Bumped by every loadData call. A response whose captured token differs from this value
     * belongs to an older request and is discarded.
     */
    private int loadToken;
    /**
     * Query parameters shared by every request: page, rows and the three category filters. Refresh
     * and confirm reset the filters to the literal string "null" before applying any selection.
     */
    private Map<String, String> parms;
    private String url = "http://app.example/tms/tms_pc/VocabularyA/VocabularyA.html?id=586";
    private String path = "http://203.0.113.10/m/files/online/infant/starter/unit5/st_pa1/st_pa1.html";
    private String pptPath = "：https://view.officeapps.live.com/op/view.aspx?src=http://203.0.113.11:8081/tms/ppt/ppt.pptx";
    /**
     * Holds only the latest page returned by the server. rows1 accumulates all pages and is the
     * list the adapter renders, so it must be changed in place and never replaced.
     */
    private List<GameBean.RowsBean> rows = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameActivity.class));
    }

    private List<GameBean.RowsBean> rows1 = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_game;
    }


    @Override
    protected void initView() {
        myAdapter = new MyAdapter(this, rows1);
        // The adapter holds rows1 by reference, so later clear and addAll calls followed by
        // notifyDataSetChanged are all it needs to redraw.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(myAdapter);
        gameSelect.setOnClickListener(view -> showPopupWindow(view));
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                /*
                 * 刷新数据
                 * */
                rows1.clear();
                // Clearing and notifying before the request empties the grid at once, so old rows
                // never mix with page 1 of the new query.
                myAdapter.notifyDataSetChanged();
                parms.put("page", "1");
                parms.put("rows", "20");
                // Pull-to-refresh also drops any category filter chosen in the popup by resetting
                // all three to "null".
                parms.put("categoryOne", "null");
                parms.put("categoryTwo", "null");
                parms.put("categoryThr", "null");
                PAGE = 1;
                loadData(parms);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                /*
                 * 加载更多
                 * */
                PAGE++;
                // PAGE has already advanced, and loadData writes it into parms. Example: with page
                // 2 shown, load-more asks for page 3, and a failure returns PAGE to 2.
                loadData(parms);
            }
        });

    }


    @Override
    protected void initData() {
        parms = new HashMap<>();

    }

    /**
     * Sends parms with the current PAGE and a page size of 20, and handles the reply on the main
     * thread. token and requestPage are captured per call, so the callbacks can tell whether they
     * belong to the newest request and whether it was a first-page or a load-more request. Every
     * call site passes parms itself.
     */
    private void loadData(Map<String, String> map) {
        parms.put("page", "" + PAGE);
        parms.put("rows", "20");
        final int token = ++loadToken;
        final int requestPage = PAGE;
        NetWorkUtils.getInstance().getInterfaceService().getGameList(parms).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetWorkSubscriber<GameBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A stale request only closes its load-more indicator and leaves PAGE alone,
                // because a newer request now owns it. Example: a refresh (token 2) starts while a
                // load-more (token 1) is pending, so token 1 failing just ends load-more.
                if (token != loadToken) {
                    if (requestPage != 1) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (requestPage == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore, so the next load-more retries the same
                    // page instead of skipping it.
                    PAGE--;
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onNext(GameBean gameBean) {
                try {
                    // This is the same staleness check as in onError. Rows from an older request
                    // are dropped so they are not appended to a list that a refresh or a new
                    // filter has since cleared.
                    if (token != loadToken) {
                        if (requestPage != 1) {
                            smartRefreshLayout.finishLoadMore();
                        }
                        return;
                    }
                    // A successful current response closes the filter popup if one exists. A
                    // failed request leaves the popup open.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    gameBeans = new ArrayList<>();
                    gameBeans.add(gameBean);
                    rows = gameBeans.get(0).getRows();
                    // Branches on the current PAGE to choose between ending a refresh and ending a
                    // load-more.
                    if (PAGE == 1) {
                        if (rows.size() == 0) {
                            myAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishRefresh();
                        } else {
                            rows1.addAll(rows);
                            myAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishRefresh();
                        }
                    } else {
                        if (rows.size() == 0) {
                            // An empty later page means the server returned no more rows, so
                            // load-more is marked as having no more data.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            rows1.addAll(rows);
                            myAdapter.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply, such as a null rows list, is printed
                    // and otherwise ignored.
                    e.printStackTrace();
                }
            }

        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 展示popupWindow
     */
    private void showPopupWindow(View view) {
        // The PopupWindow object is reused, but its content view and gridLayout are inflated
        // afresh on every show, so earlier selections are not kept.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_select, null, false);
        gridLayout = popupView.findViewById(R.id.lgl_label);
        TextView tv_reset = popupView.findViewById(R.id.tv_reset);
        TextView tv_confirm = popupView.findViewById(R.id.tv_confirm);
        // Reset only clears the selections inside the grid and sends no request.
        tv_reset.setOnClickListener(view1 -> gridLayout.resetData());
        tv_confirm.setOnClickListener(view12 -> {
            // Confirm empties the grid, restarts at page 1 and clears all three filters before
            // applying the chosen labels, so any group left unselected is sent as "null".
            rows1.clear();
            myAdapter.notifyDataSetChanged();
            List<String> queryData = gridLayout.getLabelData();
            PAGE = 1;
            parms.put("categoryOne", "null");
            parms.put("categoryTwo", "null");
            parms.put("categoryThr", "null");
            if (queryData.size() == 0) {
                loadData(parms);
            } else {
                // Each label is matched by the group title it contains. The value sent is the text
                // after that title plus one more character: the offsets 5, 9 and 7 are each
                // title's length plus one. A label that matches no title is skipped, and if two
                // labels match one group, the later one wins.
                for (int i = 0; i < queryData.size(); i++) {
                    String s = queryData.get(i);
                    if (s.contains("游戏分类")) {
                        parms.put("categoryOne", s.substring(5));
                    } else if (s.contains("Volume分类")) {
                        parms.put("categoryTwo", s.substring(9));
                    } else if (s.contains("unit分类")) {
                        parms.put("categoryThr", s.substring(7));
                    }
                }
                loadData(parms);
            }
            Log.d(TAG, "showPopupWindow: " + gridLayout.getLabelData());
        });
        popupWindow.setContentView(popupView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setFocusable(true);
        // The popup is shown before its labels are filled in. loadSelectData and setViewData then
        // populate gridLayout while it is on screen.
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
        popupWindow.setOutsideTouchable(true);
        // This must run before setViewData, which hands typeLabelLists to the grid.
        loadSelectData();
        setViewData();
    }

    /*
     * 填充筛选数据
     * */
    public void loadSelectData() {
        // Rebuilt on every popup show as three groups whose titles are the strings the confirm
        // handler searches for. Each group gets a TableMode with empty text plus its fixed
        // options, six, six and four of them.
        typeLabelLists = new ArrayList<>();
        //加入游戏分类数据
        List<FilterBean.TableMode> list1 = new ArrayList<>();
        list1.add(new FilterBean.TableMode("Basic"));
        list1.add(new FilterBean.TableMode("Basic Plus"));
        list1.add(new FilterBean.TableMode("Intermediate"));
        list1.add(new FilterBean.TableMode("Intermediate Plus"));
        list1.add(new FilterBean.TableMode("Advanced"));
        list1.add(new FilterBean.TableMode("Advanced Plus"));
        typeLabelLists.add(new FilterBean("游戏分类", new FilterBean.TableMode(""), list1));
        //加入Volume分类数据
        List<FilterBean.TableMode> list2 = new ArrayList<>();
        list2.add(new FilterBean.TableMode("Volume-1"));
        list2.add(new FilterBean.TableMode("Volume-2"));
        list2.add(new FilterBean.TableMode("Volume-3"));
        list2.add(new FilterBean.TableMode("Volume-4"));
        list2.add(new FilterBean.TableMode("Volume-5"));
        list2.add(new FilterBean.TableMode("Volume-6"));
        typeLabelLists.add(new FilterBean("Volume分类", new FilterBean.TableMode(""), list2));
        //加入unit分类数据
        List<FilterBean.TableMode> list3 = new ArrayList<>();
        list3.add(new FilterBean.TableMode("Unit-1"));
        list3.add(new FilterBean.TableMode("Unit-2"));
        list3.add(new FilterBean.TableMode("Unit-3"));
        list3.add(new FilterBean.TableMode("Unit-4"));
        typeLabelLists.add(new FilterBean("unit分类", new FilterBean.TableMode(""), list3));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        gridLayout.setMulEnable(false);
        gridLayout.setColumnCount(2);
        gridLayout.setLabelBg(R.drawable.flow_popup);
        gridLayout.setGridData(typeLabelLists);
    }

    /**
     * Changes the opacity of the whole activity window through its layout alpha, where 1 is fully
     * opaque and 0 is transparent.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Renders a list it does not copy. The activity passes rows1, so the activity's clear and
     * addAll calls change what this adapter shows.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private Context context;
        private List<GameBean.RowsBean> gameBeans;

        public MyAdapter(Context context) {
            this.context = context;
        }

        public MyAdapter(Context context, List<GameBean.RowsBean> gameBeans) {
            this.context = context;
            this.gameBeans = gameBeans;
        }

        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_study_content, parent, false);
            return new MyAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            // The play icon and the linear section are hidden on every bind, so each cell shows
            // only the background, title and three category texts.
            holder.mLinear.setVisibility(View.GONE);
            holder.mPlay.setVisibility(View.GONE);
            // Backgrounds cycle through four drawables by position: 0, 4 and 8 get red, 5 gets
            // yello (5 % 4 = 1), 6 gets pink and 7 gets blue.
            if (position % 4 == 0) {
                GlideUtils.loadLocalRectPic(context, R.drawable.red, holder.mBG, 12);
            } else if (position % 4 == 1) {
                GlideUtils.loadLocalRectPic(context, R.drawable.yello, holder.mBG, 12);
            } else if (position % 4 == 2) {
                GlideUtils.loadLocalRectPic(context, R.drawable.pink, holder.mBG, 12);
            } else if (position % 4 == 3) {
                GlideUtils.loadLocalRectPic(context, R.drawable.blue, holder.mBG, 12);
            }
            holder.oneText.setText(gameBeans.get(position).getCategoryOne());
            holder.twoText.setText(gameBeans.get(position).getCategoryTwo());
            holder.threeText.setText(gameBeans.get(position).getCategoryThr());
            holder.mContent.setText(gameBeans.get(position).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reads the list at click time, using the position captured at bind
                    // time. An empty list is ignored, and an entry with an empty course URL does
                    // nothing.
                    if (gameBeans == null || gameBeans.size() == 0) {
                        return;
                    }
                    String courseUrl = gameBeans.get(position).getCourseUrl();
                    if (!TextUtils.isEmpty(courseUrl)) {
                        WebViewActivity.start(context, courseUrl);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return gameBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.mBG)
            ImageView mBG;
            @BindView(R.id.mContent)
            TextView mContent;
            @BindView(R.id.mPlay)
            ImageView mPlay;
            @BindView(R.id.mLinear)
            LinearLayout mLinear;
            @BindView(R.id.oneText)
            TextView oneText;
            @BindView(R.id.twoText)
            TextView twoText;
            @BindView(R.id.threeText)
            TextView threeText;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
