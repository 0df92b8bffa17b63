/*
 * Shows one of two grids, chosen by the viewType extra: a paged list of games that a slide-in
 * popup can filter by category, or, for any other viewType, the chapters of one book fetched once
 * by bookId. For the game list, refresh, load-more and filter confirm all update the shared parms
 * map and the PAGE counter and then call loadData. loadData appends its results to rows1, the same
 * list MyAdapter renders. initView wires the views and listeners, then initData creates parms and
 * starts the first load, so parms must exist before any refresh runs. Tapping a game or a chapter
 * opens its URL in WebViewActivity.
 */
package com.priberex.app.tms.android.campus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eduhdsdk.tools.Tools;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.campus.adapter.GameAdapter2;
import com.priberex.app.tms.android.entity.BookResBean;
import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.entity.GameBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GameActivity2 extends BaseActivity {
    private static final String TAG = "GameActivity2";
    /**
     * One-based page number sent as "page". It is incremented before a load-more request and
     * decremented again when that request cannot be sent or fails.
     */
    private int PAGE = 1;
    private String url = "http://courses.example/tms/tms_pc/VocabularyA/VocabularyA.html?id=586";
    private String path = "http://203.0.113.10/m/files/online/infant/starter/unit5/st_pa1/st_pa1.html";
    private String pptPath = "：https://view.officeapps.live.com/op/view.aspx?src=http://203.0.113.11:8081/tms/ppt/ppt.pptx";
    /**
     * Request parameters reused across calls, so category filters set through the popup stay in
     * force for later load-more pages until a refresh or a new confirm resets them.
     */
    private Map<String, Object> parms;
    private ArrayList<GameBean> gameBeans;
    private PopupWindow popupWindow;
    private TypeLabelGridLayout gridLayout;
    private TypeLabelGridLayout gridLayout2;
    private TypeLabelGridLayout gridLayout3;
    private MyAdapter myAdapter;
    /**
     * Holds only the rows of the most recent response; rows1 holds everything shown.
     */
    private List<GameBean.RowsBean> rows = new ArrayList<>();
    /**
     * Accumulated game rows. MyAdapter holds this same list, so it is cleared and appended in
     * place and never reassigned.
     */
    private List<GameBean.RowsBean> rows1 = new ArrayList<>();
    private List<FilterBean> typeLabelLists;
    private List<FilterBean> typeLabelLists2;
    private List<FilterBean> typeLabelLists3;
    /**
     * At first this is the list given to GameAdapter2; getBook later points the field at the
     * parsed response.
     */
    private List<BookResBean> bookResBeanList;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.gameSelect)
    ImageView gameSelect;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout smartRefreshLayout2;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRecycler2)
    RecyclerView mRecycler2;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    private GameAdapter2 myAdapter2;
    private int viewType;   // 0 分页游戏列表 其他 按书本的章节列表
    private int bookId;
    /**
     * System UI visibility bits applied to the popup's content view.
     */
    private static final int FULL_SCREEN_FLAG = 0x1306;

    /**
     * Launch helper. Both extras are read back in initView, where a missing extra defaults to 0,
     * and 0 selects the game list.
     */
    public static void start(Context context, int viewType, int bookId) {
        Intent intent = new Intent(context, GameActivity2.class);
        intent.putExtra("viewType", viewType);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_game2;
    }

    @Override
    protected void initView() {
        viewType = getIntent().getIntExtra("viewType", 0);
        bookId = getIntent().getIntExtra("bookId", 0);
        // Game-list mode shows the filter button and the first refresh layout. Book mode hides the
        // filter and turns off pull-to-refresh and load-more, because chapters are loaded only
        // once.
        if (viewType == 0) {
            gameSelect.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout2.setVisibility(View.GONE);
        } else {
            gameSelect.setVisibility(View.INVISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            smartRefreshLayout2.setVisibility(View.VISIBLE);
            smartRefreshLayout2.setEnableLoadMore(false);
            smartRefreshLayout2.setEnableRefresh(false);
        }

        bookResBeanList = new ArrayList<>();
        myAdapter2 = new GameAdapter2(this, bookResBeanList);
        mRecycler2.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler2.setAdapter(myAdapter2);
        // Reads bookResBeanList at click time. After getBook this field is the parsed list, and
        // its order matches the adapter's because the adapter started empty and only getBook adds
        // to it.
        myAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String chapterUrl = bookResBeanList.get(position).getChapterUrl();
                if (!TextUtils.isEmpty(chapterUrl)) {
                    WebViewActivity.start(GameActivity2.this, chapterUrl);
                }
            }
        });


        myAdapter = new MyAdapter(this, rows1);
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(myAdapter);
        gameSelect.setOnClickListener((view) -> {
            showPopupWindow(view);
        });

        // A refresh restarts from page 1 with every category reset. rows1 is cleared first so that
        // page 1 replaces the list instead of appending to it. The "page" and "rows" strings put
        // here are overwritten with integers in loadData.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rows1.clear();
                parms.put("page", "1");
                parms.put("rows", "20");
                parms.put("categoryOne", "null");
                parms.put("categoryTwo", "null");
                parms.put("categoryThr", "null");
                PAGE = 1;
                loadData(parms);
            }
        });

        // Advances PAGE before the request. loadData and its error handler roll it back if nothing
        // was fetched, so a retry asks for the same page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PAGE++;
                loadData(parms);
            }
        });
    }

    @Override
    protected void initData() {
        // parms must exist before autoRefresh, which fires onRefresh and then loadData, and both
        // use this map.
        parms = new HashMap<>();
        if (viewType == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            getBook();
        }
    }


    /**
     * 分页加载游戏列表（使用成员 parms 作为请求参数）
     *
     * @param map
     */
    private void loadData(Map<String, Object> map) {
        // When offline, this stops the spinner and undoes the load-more increment. For example,
        // PAGE went from 2 to 3 in onLoadMore; this returns it to 2, so the next load-more asks
        // for page 3 again.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            smartRefreshLayout.finishRefresh();
            if (PAGE > 1) {
                PAGE--;
                smartRefreshLayout.finishLoadMore();
            }
            return;
        }
        // Overwrites page and rows on every call, so the request always carries the current PAGE
        // with 20 rows per page.
        parms.put("page", PAGE);
        parms.put("rows", 20);
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getGameList2(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<GameBean>() {

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same rollback as the offline branch, so a failed page can be
                        // requested again.
                        smartRefreshLayout.finishRefresh();
                        if (PAGE > 1) {
                            PAGE--;
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onNext(GameBean gameBean) {
                        try {
                            // A successful load closes the filter popup if it was ever created,
                            // which is how a confirm from the popup ends.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            gameBeans = new ArrayList<>();
                            gameBeans.add(gameBean);
                            rows = gameBeans.get(0).getRows();
                            // Page 1 follows a clear of rows1 by refresh or filter confirm, so an
                            // empty result leaves an empty grid. On later pages an empty result
                            // marks the end of the data, and PAGE stays at that empty page number.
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
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    rows1.addAll(rows);
                                    myAdapter.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Registers the request with the subscription container inherited from BaseActivity.
        mCompositeSubscription.add(subscription);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Grid adapter over rows1. The list must be supplied through the two-argument constructor,
     * because getItemCount and onBindViewHolder read it directly.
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
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_game, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
            GameBean.RowsBean rowsBean = gameBeans.get(i);
            // Icons cycle through five local images by position. For example, position 7 gives 7 %
            // 5 = 2 and the third icon, so the icon follows list position, not the game itself.
            int iconIndex = i % 5;
            if (iconIndex == 0) {
                GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon1, viewHolder.item_game_iv, 12);
            } else if (iconIndex == 1) {
                GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon2, viewHolder.item_game_iv, 12);
            } else if (iconIndex == 2) {
                GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon3, viewHolder.item_game_iv, 12);
            } else if (iconIndex == 3) {
                GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon4, viewHolder.item_game_iv, 12);
            } else if (iconIndex == 4) {
                GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon5, viewHolder.item_game_iv, 12);
            }
            viewHolder.mContent.setText(rowsBean.getTitle());

            viewHolder.oneText.setText(rowsBean.getCategoryOne());
            viewHolder.twoText.setText(rowsBean.getCategoryTwo());
            viewHolder.threeText.setText(rowsBean.getCategoryThr());
            // A new listener is set on every bind, so a recycled row opens the game now bound to
            // it. Rows with an empty course URL do nothing when tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rowsBean == null || gameBeans.size() == 0) {

                    } else {
                        String courseUrl = rowsBean.getCourseUrl();
                        if (TextUtils.isEmpty(courseUrl)) {
                        } else {
                            WebViewActivity.start(context, courseUrl);
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return gameBeans.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.item_game_iv)
            ImageView item_game_iv;
            @BindView(R.id.item_title_tv)
            TextView mContent;

            @BindView(R.id.oneText)
            TextView oneText;
            @BindView(R.id.twoText)
            TextView twoText;
            @BindView(R.id.threeText)
            TextView threeText;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the annotated fields through the matching ViewHolder_ViewBinding, which
                // throws if the row layout lacks any of the five ids.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * 弹出视图
     *
     * @param view
     */
    private void showPopupWindow(View view) {//popupwindow浮动层
        // The popup is built only on the first call. Later calls show the same window again, so
        // label selections made earlier are kept until reset.
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View popupView = LayoutInflater.from(this).inflate(R.layout.layout_select2, null, false);
            gridLayout = popupView.findViewById(R.id.lgl_label);
            gridLayout2 = popupView.findViewById(R.id.lgl_label2);
            gridLayout3 = popupView.findViewById(R.id.lgl_label3);
            TextView reset_tv = popupView.findViewById(R.id.tv_reset);
            TextView confirm_tv = popupView.findViewById(R.id.tv_confirm);

            // Reset only clears the selections; nothing is loaded until confirm.
            reset_tv.setOnClickListener((view1) -> {
                gridLayout.resetData();
                gridLayout2.resetData();
                gridLayout3.resetData();
            });

            // Confirm rebuilds the filter from scratch. The list is cleared, PAGE goes back to 1,
            // and every category is set to "null" before the selected labels overwrite their own
            // key.
            confirm_tv.setOnClickListener((view1) -> {
                rows1.clear();
                List<String> labelDatas = new ArrayList<>();
                labelDatas.clear();
                labelDatas.addAll(gridLayout.getLabelData());
                labelDatas.addAll(gridLayout2.getLabelData());
                labelDatas.addAll(gridLayout3.getLabelData());

                PAGE = 1;
                parms.put("categoryOne", "null");
                parms.put("categoryTwo", "null");
                parms.put("categoryThr", "null");
                if (labelDatas.size() == 0) {
                    loadData(parms);
                } else {
                    String str;
                    // Each label is matched by the group title it contains, and substring drops
                    // the title's length plus one character: 游戏分类 is 4 characters, so
                    // substring(5); Volume分类 is 8, so substring(9); unit分类 is 6, so substring(7).
                    // These titles must stay equal to those in loadSelectData.
                    for (int i = 0; i < labelDatas.size(); i++) {
                        str = labelDatas.get(i);
                        if (str.contains("游戏分类")) {
                            parms.put("categoryOne", str.substring(5));
                        } else if (str.contains("Volume分类")) {
                            parms.put("categoryTwo", str.substring(9));
                        } else if (str.contains("unit分类")) {
                            parms.put("categoryThr", str.substring(7));
                        }
                    }
                    loadData(parms);
                }

                Log.d(TAG, "showPopupWindow: " + gridLayout.getLabelData() + gridLayout2.getLabelData() + gridLayout3.getLabelData());

            });


            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            popupWindow.setContentView(popupView);
            // Width is half the screen plus 30 px and height is the full screen plus the status
            // bar, with clipping off so the popup can cover the status bar. For example, 1080x1920
            // with a 63 px bar gives 570 by 1983.
            popupWindow.setWidth(getScreenSize(this)[0] / 2 + 30);
            popupWindow.setHeight(getScreenSize(this)[1] + getStatusBarHeight(this));
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            // This bitmap background replaces the transparent ColorDrawable set above, because the
            // later setBackgroundDrawable call wins.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.color.white);

            BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bitmap);
            popupWindow.setBackgroundDrawable(bmpDraw);

            popupWindow.setOutsideTouchable(true);

            popupWindow.setAnimationStyle(R.style.AnimationRightFade);
            popupWindow.setClippingEnabled(false);
            // Being focusable together with outside-touchable lets a tap outside the popup, or the
            // back key, dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.getContentView().setSystemUiVisibility(FULL_SCREEN_FLAG);
            // loadSelectData must run before setViewData, which hands its three lists to the
            // grids.
            loadSelectData();
            setViewData();
        }
        View rootview = getLayoutInflater().inflate(R.layout.activity_game2, null);
        // Shown against the right edge with no offset.
        popupWindow.showAtLocation(rootview, Gravity.RIGHT, 0, 0);
    }

    /**
     * Builds one group per grid with fixed options. Each group's title is the prefix that confirm
     * looks for to choose the request key.
     */
    public void loadSelectData() {
        typeLabelLists = new ArrayList<>();
        typeLabelLists2 = new ArrayList<>();
        typeLabelLists3 = new ArrayList<>();

        List<FilterBean.TableMode> tableModelList = new ArrayList<>();
        tableModelList.add(new FilterBean.TableMode("Basic"));
        tableModelList.add(new FilterBean.TableMode("Basic Plus"));
        tableModelList.add(new FilterBean.TableMode("Intermediate"));
        tableModelList.add(new FilterBean.TableMode("Intermediate Plus"));
        tableModelList.add(new FilterBean.TableMode("Advanced"));
        tableModelList.add(new FilterBean.TableMode("Advanced Plus"));
        typeLabelLists.add(new FilterBean("游戏分类", new FilterBean.TableMode(""), tableModelList));

        List<FilterBean.TableMode> tableModelList2 = new ArrayList<>();
        tableModelList2.add(new FilterBean.TableMode("Volume-1"));
        tableModelList2.add(new FilterBean.TableMode("Volume-2"));
        tableModelList2.add(new FilterBean.TableMode("Volume-3"));
        tableModelList2.add(new FilterBean.TableMode("Volume-4"));
        tableModelList2.add(new FilterBean.TableMode("Volume-5"));
        tableModelList2.add(new FilterBean.TableMode("Volume-6"));
        typeLabelLists2.add(new FilterBean("Volume分类", new FilterBean.TableMode(""), tableModelList2));
        List<FilterBean.TableMode> tableModelList3 = new ArrayList<>();
        tableModelList3.add(new FilterBean.TableMode("Unit-1"));
        tableModelList3.add(new FilterBean.TableMode("Unit-2"));
        tableModelList3.add(new FilterBean.TableMode("Unit-3"));
        tableModelList3.add(new FilterBean.TableMode("Unit-4"));
        typeLabelLists3.add(new FilterBean("unit分类", new FilterBean.TableMode(""), tableModelList3));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        // Single selection per grid, with 2, 3 and 4 columns for the level, volume and unit
        // options respectively.
        gridLayout.setMulEnable(false);
        gridLayout.setColumnCount(2);
        gridLayout.setLabelBg(R.drawable.flow_popup2);
        gridLayout.setLabelColor(R.color.color_popup2);
        gridLayout.setGridData(typeLabelLists);

        gridLayout2.setMulEnable(false);
        gridLayout2.setColumnCount(3);
        gridLayout2.setLabelBg(R.drawable.flow_popup2);
        gridLayout2.setLabelColor(R.color.color_popup2);
        gridLayout2.setGridData(typeLabelLists2);
        gridLayout3.setMulEnable(false);
        gridLayout3.setColumnCount(4);
        gridLayout3.setLabelBg(R.drawable.flow_popup2);
        gridLayout3.setLabelColor(R.color.color_popup2);
        gridLayout3.setGridData(typeLabelLists3);
    }

    /**
     * Returns width and then height, in pixels, from the resource display metrics.
     */
    private static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int[] size = new int[2];
        size[0] = metrics.widthPixels; // 宽度
        size[1] = metrics.heightPixels; // 高度
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId;
        int height = 0;
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        height = context.getResources().getDimensionPixelSize(resourceId);
        return height;
    }

    /**
     * 按书本加载章节列表
     */
    private void getBook() {
        // When offline, this shows a toast and returns before the loading dialog, leaving the
        // chapter grid empty.
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }

        showLoadingDialog();

        // Requests the book's chapters with courseFormat fixed at 2.
        Map<String, Object> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("courseFormat", 2);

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
                        Log.d("okhttp", "2222222222222222222222222222222222");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once; an IOException here is caught
                            // below and nothing is shown.
                            String string = responseBody.string();
                            cancelLoadingDialog();
                            Log.d("okhttp", "333333333333333333333333333");
                            bookResBeanList = fromJsonList(string, BookResBean.class);
                            // An empty result shows mLinearLayout in place of the grid. Otherwise
                            // the parsed chapters are appended to the adapter's data.
                            if (bookResBeanList.size() <= 0) {
                                mLinearLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout2.setVisibility(View.GONE);
                            } else {
                                mLinearLayout.setVisibility(View.GONE);
                                smartRefreshLayout2.setVisibility(View.VISIBLE);
                                myAdapter2.addData(bookResBeanList);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sets the whole window's alpha, from 0 (fully transparent) to 1 (opaque).
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
