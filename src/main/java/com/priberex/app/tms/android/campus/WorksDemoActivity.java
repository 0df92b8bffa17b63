/*
 * Shows two paged, two-column grids of video works, one per tab, and lets the user play or share
 * an entry from either grid and delete one from the second. Each grid has its own list, adapter,
 * page counter and SmartRefreshLayout. Their refresh and load-more listeners set the counter and
 * call the matching loader, which sends the request on the IO scheduler and, back on the main
 * thread, replaces or appends to the list. The type field records the visible tab: onResume and
 * the tab clicks use it to choose which layout to refresh, and both loaders read it to decide
 * whether the request carries oneSelf and which layout ends up visible. Sharing builds a web link
 * from the chosen entry, offers two platforms in a dialog, and reports a finished share to the
 * server by the stored entry id.
 */
package com.priberex.app.tms.android.campus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.priberex.app.tms.android.campus.adapter.WorksDemoAdapter;
import com.priberex.app.tms.android.home.babyshow.model.BabyshowListBean;
import com.priberex.app.tms.android.home.ui.SimplePlayer;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.HideNavBarUtil;
import com.priberex.app.tms.android.utils.UserInfoUtil;
import com.umeng.socialize.ShareAction;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksDemoActivity extends BaseActivity {
    @BindView(R.id.demo_partner_tv)
    TextView demo_partner_tv;
    @BindView(R.id.demo_my_tv)
    TextView demo_my_tv;
    @BindView(R.id.mRecycler1)
    RecyclerView mRecycler1;
    @BindView(R.id.mRecycler2)
    RecyclerView mRecycler2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.refreshLayout2)
    SmartRefreshLayout smartRefreshLayout2;
    /**
     * Starts at 1, so the first onResume refreshes the first grid; only the two tab clicks in
     * onViewClicked change it afterwards.
     */
    private int type = 1; //1：伙伴作品  2：我的作品
    /**
     * Page each grid last asked for. Load-more increments it before loading and refresh resets it
     * to 1. The loaders move it back by one when a later page fails or comes back empty.
     */
    private int PAGE1 = 1, PAGE2 = 1;
    /**
     * Handed to the adapters in initView and afterwards changed only in place, by clear and
     * addAll, with notifyDataSetChanged after each change.
     */
    private List<BabyshowListBean> list1, list2;
    private WorksDemoAdapter adapter1, adapter2;
    /**
     * Built by share and read by the platform buttons when they are clicked, so it holds the entry
     * last passed to share.
     */
    private UMWeb web;
    private Dialog dialog;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.demo_video_iv)
    ImageView demo_video_iv;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * Id of the entry last passed to share; shareListener reads it in onResult, so a second share
     * call before that callback replaces the id that gets reported.
     */
    private int shareId;
    private String success;
    private AlertDialog.Builder buliderDialog;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WorksDemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_works_demo;
    }

    /**
     * Each grid gets its own list and adapter and shows two items per row; the only difference
     * between the adapters is the boolean, false for the first and true for the second.
     */
    @Override
    protected void initView() {
        list1 = new ArrayList<>();
        adapter1 = new WorksDemoAdapter(this, list1, false);
        mRecycler1.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler1.setAdapter(adapter1);

        list2 = new ArrayList<>();
        adapter2 = new WorksDemoAdapter(this, list2, true);
        mRecycler2.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler2.setAdapter(adapter2);
    }

    @Override
    protected void initData() {
        // Pull-down resets the first grid to page 1; pull-up advances first, e.g. after pages 1
        // and 2 have loaded, a pull-up requests page 3.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PAGE1++;
                loadListData1(PAGE1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE1 = 1;
                loadListData1(PAGE1);
            }
        });

        // Same paging scheme for the second grid, driven by PAGE2 and loadListData2.
        smartRefreshLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PAGE2++;
                loadListData2(PAGE2);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PAGE2 = 1;
                loadListData2(PAGE2);
            }
        });

        // Plays the tapped item's video in SimplePlayer, passing its video url and kid name;
        // position indexes list1 directly, which matches the adapter because both share one list.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimplePlayer.start(WorksDemoActivity.this,list1.get(position).getVideoUrl(),
                        list1.get(position).getKidName());
            }
        });

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SimplePlayer.start(WorksDemoActivity.this,list2.get(position).getVideoUrl(),
                        list2.get(position).getKidName());
            }
        });

        // Only the share view is handled on the first grid; any other child click falls through
        // the switch and does nothing.
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_demo_share:
                        share(list1.get(position));
                        break;
                }
            }
        });

        // On the second grid, share works as on the first, while delete first asks for
        // confirmation.
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_demo_share: //分享
                        share(list2.get(position));
                        break;
                    case R.id.item_demo_delete: //删除
                        buliderDialog = new AlertDialog.Builder(WorksDemoActivity.this);
                        buliderDialog.setTitle("提示");
                        buliderDialog.setMessage("确定要删除作品吗？");
                        buliderDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // list2.get(position) runs only when the confirm button is
                                // pressed, not when the dialog is built.
                                deleteData(list2.get(position).getId());

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // A new builder and dialog are made on every delete tap.
                        buliderDialog.create().show();
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavBarUtil.hideWhenSystemUiVisible(getWindow().getDecorView());
        if (type == 1) {
            smartRefreshLayout.autoRefresh();
        } else {
            smartRefreshLayout2.autoRefresh();
        }
    }

    @OnClick({R.id.back, R.id.demo_partner_tv, R.id.demo_my_tv, R.id.demo_video_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.demo_partner_tv: //伙伴作品
                // The selected tab gets the title1 background at full opacity and the other gets
                // title2 at half opacity.
                demo_partner_tv.setBackgroundResource(R.mipmap.works_demo_title1);
                demo_partner_tv.setAlpha(1);
                demo_my_tv.setBackgroundResource(R.mipmap.works_demo_title2);
                demo_my_tv.setAlpha(0.5f);
                smartRefreshLayout.setVisibility(View.VISIBLE);
                smartRefreshLayout2.setVisibility(View.GONE);
                type = 1;
                // The empty view is shared by both tabs, so switching hides it only when this tab
                // already has items; an empty first grid leaves it as it is and starts no load.
                if (list1.size() > 0) {
                    mLinearLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.demo_my_tv: // 我的作品
                demo_partner_tv.setBackgroundResource(R.mipmap.works_demo_title2);
                demo_partner_tv.setAlpha(0.5f);
                demo_my_tv.setBackgroundResource(R.mipmap.works_demo_title1);
                demo_my_tv.setAlpha(1);
                smartRefreshLayout.setVisibility(View.GONE);
                smartRefreshLayout2.setVisibility(View.VISIBLE);
                // type is set before the refresh below, so that load sends oneSelf.
                type = 2;
                // Unlike the first tab, an empty second grid triggers a refresh on switch, which
                // loads page 1 through loadListData2.
                if (list2.size() > 0) {
                    mLinearLayout.setVisibility(View.GONE);
                }
                if (list2.size() <= 0) {
                    smartRefreshLayout2.autoRefresh();
                }
                break;
            case R.id.demo_video_iv:
                // Opens BabyshowActivity2; this screen stays on the stack, and its onResume
                // refreshes the visible tab on return.
                BabyshowActivity2.start(this);
                break;
        }
    }

    /**
     * Fetches one page of works for the first grid and merges it into list1. With no network it
     * only shows a toast and ends the layout's refresh and load-more animations, leaving PAGE1 as
     * the caller set it.
     */
    private void loadListData1(final int page) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // userId is sent as an int parsed from the stored id, while oneSelf below sends the same
        // id as the stored string.
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        if (type != 1) { //我的作品，传此ID
            map.put("oneSelf", UserInfoUtil.getInstance().getUserId());
        }
        map.put("page", page);
        // Page size is fixed at 20 rows.
        map.put("rows", 20);
        // The loading dialog is closed in both onNext and onError.
        showLoadingDialog();

        // The request runs on the IO scheduler and its callbacks on the main thread, which is what
        // lets onNext change the lists and views directly.
        NetWorkUtils.getInstance().getInterfaceService().getBabyShowLisst2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                        // The partner-works layout is finished whichever tab is showing; a failed
                        // load-more rolls the page counter back.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // e.g. a failed request for page 4 sets PAGE1 to 3, so the next pull-up
                        // asks for page 4 again; a failed page 1 leaves PAGE1 at 1.
                        if (page > 1) {
                            PAGE1 = page - 1;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        try {
                            // body.string() reads the whole reply once, and fromJsonList,
                            // inherited because it is not defined here, turns it into entries.
                            List<BabyshowListBean> list = fromJsonList(body.string(), BabyshowListBean.class);
                            // Page 1 replaces the list; an empty first page empties it and shows
                            // the empty view instead.
                            if (page == 1) {
                                if (list.size() > 0) {
                                    list1.clear();
                                    list1.addAll(list);
                                    adapter1.notifyDataSetChanged();
                                    smartRefreshLayout.finishRefresh();
                                    mLinearLayout.setVisibility(View.GONE);
                                } else {
                                    list1.clear();
                                    adapter1.notifyDataSetChanged();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    // The visibility block after this branch sets this layout
                                    // visible again whenever type is 1, so while the first tab is
                                    // showing, the empty view and the grid are both visible.
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    smartRefreshLayout.finishRefresh();
                                }
                            } else {
                                if (list.size() > 0) {
                                    list1.addAll(list);
                                    adapter1.notifyDataSetChanged();
                                    smartRefreshLayout.finishLoadMore();
                                } else {
                                    // An empty later page ends paging and undoes the increment,
                                    // e.g. an empty page 5 sets PAGE1 back to 4, so the next
                                    // load-more asks for page 5 again.
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    PAGE1 = page - 1;
                                }
                            }
                            // Visibility is reset from type after every readable reply, so the
                            // visible tab's layout is shown even when this reply belongs to the
                            // other grid.
                            if (type == 1) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout2.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setVisibility(View.GONE);
                                smartRefreshLayout2.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            // A failed read is only logged; the lists and the page counter are
                            // left as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Mirror of loadListData1 for the second grid, using list2, adapter2, PAGE2 and
     * smartRefreshLayout2; the request fields, the page size of 20 and the oneSelf rule are the
     * same.
     */
    private void loadListData2(final int page) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            smartRefreshLayout2.finishRefresh();
            smartRefreshLayout2.finishLoadMore();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", Integer.parseInt(UserInfoUtil.getInstance().getUserId()));
        if (type != 1) { //我的作品，传此ID
            map.put("oneSelf", UserInfoUtil.getInstance().getUserId());
        }
        map.put("page", page);
        map.put("rows", 20);
        showLoadingDialog();

        NetWorkUtils.getInstance().getInterfaceService().getBabyShowLisst2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelLoadingDialog();
                        // The my-works layout is finished whichever tab is showing; a failed
                        // load-more rolls the page counter back.
                        smartRefreshLayout2.finishRefresh();
                        smartRefreshLayout2.finishLoadMore();
                        // e.g. a failed page 3 sets PAGE2 back to 2; a failed page 1 leaves it at
                        // 1.
                        if (page > 1) {
                            PAGE2 = page - 1;
                        }
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        cancelLoadingDialog();
                        try {
                            List<BabyshowListBean> list = fromJsonList(body.string(), BabyshowListBean.class);
                            // As in the first loader, page 1 replaces list2, and an empty page 1
                            // clears it, shows the shared empty view and hides this layout.
                            if (page == 1) {
                                if (list.size() > 0) {
                                    list2.clear();
                                    list2.addAll(list);
                                    adapter2.notifyDataSetChanged();
                                    smartRefreshLayout2.finishRefresh();
                                    mLinearLayout.setVisibility(View.GONE);
                                } else {
                                    list2.clear();
                                    adapter2.notifyDataSetChanged();
                                    mLinearLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout2.setVisibility(View.GONE);
                                    smartRefreshLayout2.finishRefresh();
                                }
                            } else {
                                if (list.size() > 0) {
                                    list2.addAll(list);
                                    adapter2.notifyDataSetChanged();
                                    smartRefreshLayout2.finishLoadMore();
                                } else {
                                    // End of data: e.g. an empty page 3 sets PAGE2 back to 2, so
                                    // the next pull-up asks for page 3 again.
                                    smartRefreshLayout2.finishLoadMoreWithNoMoreData();
                                    PAGE2 = page - 1;
                                }
                            }
                            // Same reset from type as in the first loader, so the visible tab wins
                            // over the hide done for an empty page 1.
                            if (type == 1) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout2.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setVisibility(View.GONE);
                                smartRefreshLayout2.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a web share from the entry's share title, text, link and cover image, stores the
     * entry id for the count report, and opens a two-button dialog. The dialog is not closed by
     * either button, and setCancelable(true) lets the back key dismiss it.
     */
    private void share(BabyshowListBean listBean) {
        shareId = listBean.getId();
        String content = listBean.getShareContent();
        String title = listBean.getShareTitle();
        String url = listBean.getShareUrl();
        String cover = listBean.getCover();
        UMImage thumb = new UMImage(WorksDemoActivity.this, cover); // 封面图
        // SCALE is the compression style set on the thumbnail made from the cover url.
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);
        // A fresh dialog and layout are made on every call, and the field then points to the
        // newest dialog.
        dialog = new Dialog(this, R.style.noTitleDialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_share, null);
        LinearLayout mPeng = (LinearLayout) inflate.findViewById(R.id.mPeng);
        LinearLayout mWx = (LinearLayout) inflate.findViewById(R.id.mWx);
        // Each button shares only when the stored user token is non-empty, otherwise it shows a
        // login-required toast. This one posts to WEIXIN_CIRCLE and the one below to WEIXIN, both
        // sending web as it stands at click time and reporting through shareListener.
        mPeng.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(WorksDemoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            } else {
                ToastUtils.show("登录后才能分享哦");
            }
        });


        mWx.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(UserInfoUtil.getInstance().getToken()) && !"".equals(UserInfoUtil.getInstance().getToken())) {
                new ShareAction(WorksDemoActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
            } else {
                ToastUtils.show("登录后才能分享哦");
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        dialog.show();

    }

    /**
     * Of the four callbacks, only onResult calls the server; start, error and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports one share of the entry whose id share stored; the reply body is not read.
            NetWorkUtils.getInstance().getInterfaceService().babyshowshareCount(shareId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetWorkSubscriber<ResponseBody>() {
                        @Override
                        public void onNext(ResponseBody body) {

                        }
                    });

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    //删除
    private void deleteData(int videoId) {
        if (!Tools.isNetworkAvailable(this)) {
            ToastUtils.show("请检测网络设置");
            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id comes from list2 at the moment the confirm button was pressed.
        map.put("id", videoId);
        NetWorkUtils.getInstance().getInterfaceService().babyshowDelete2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String success = body.string();
                            // The success toast and the reload happen only when the reply text
                            // contains "1".
                            if (success.contains("1")) {
                                ToastUtils.show("删除成功");
                                // list2 is cleared and reloaded from page 1.
                                list2.clear();
                                adapter2.notifyDataSetChanged();
                                // Resetting PAGE2 before the call keeps later pull-ups counting on
                                // from page 1; loadListData2 then refills list2, or shows the
                                // empty view when page 1 comes back empty.
                                PAGE2 = 1;
                                loadListData2(PAGE2);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }
}
