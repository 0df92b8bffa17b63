/*
 * Shows a paged grid of KET course items for a level passed in the starting intent. initData reads
 * that level and loadData fetches the list on an IO thread, then, on the main thread, builds the
 * grid, fills the adapter and closes the loading dialog. The activity is also the grid's
 * PageCallBack, so the library calls back into it to create cells, fill them and handle taps.
 * These callbacks read items from the shared adapter field, which is only set after the data has
 * arrived. Header clicks either close the screen or open the info or music screens.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.horizontalgridpage.HorizontalGridPage;
import com.bigkoo.horizontalgridpage.PageBuilder;
import com.bigkoo.horizontalgridpage.PageCallBack;
import com.bigkoo.horizontalgridpage.PageGridAdapter;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.music.ui.MusicActivity;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.ket.entity.KetListBean;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.view.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KetTestActivity extends BaseActivity implements PageCallBack {

    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ket_music)
    ImageView ketMusic;
    @BindView(R.id.ket_collect)
    ImageView ketCollect;


    /**
     * The extra key must match the one read in initData; a caller that leaves out the level gets
     * 0.
     */
    public static void start(Context context, int leavl) {
        Intent intent = new Intent(context, KetTestActivity.class);
        intent.putExtra("leavl", leavl);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        loadData(getIntent().getIntExtra("leavl", 0));
    }


    private ArrayList<KetListBean> ketListBeans;
    private PageGridAdapter adapter;

    /**
     * The request runs on Schedulers.io and its result is delivered on the main thread, because
     * onNext touches views directly.
     */
    private void loadData(int leavl) {
        showLoadingDialog();
        NetWorkUtils.getInstance().getInterfaceService()
                .customerPassList(leavl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // The whole response body is read as one string and parsed as a JSON
                            // list of KetListBean; reading it can throw IOException, which is
                            // caught below.
                            ketListBeans = fromJsonList(value.string(), KetListBean.class);
                            // A 2 by 4 grid gives at most eight items per page, with page dots
                            // shown centred under the grid.
                            PageBuilder horizontalPage = new PageBuilder.Builder()
                                    .setGrid(2, 4)
                                    .setPageMargin(0)//边距
                                    .setIndicatorMargins(5, 5, 5, 5)
                                    .setIndicatorSize(10)
                                    .setIndicatorRes(android.R.drawable.presence_invisible, android.R.drawable.presence_online)
                                    .setIndicatorGravity(Gravity.CENTER)
                                    .setSwipePercent(1)
                                    .setShowIndicator(true)
                                    .build();

                            HorizontalGridPage pageView = findViewById(R.id.pageView);
                            // The page view gets the same builder as the adapter below, so both
                            // agree on the grid layout.
                            pageView.init(horizontalPage);

                            // The activity is handed to the adapter, and its PageCallBack methods
                            // below create and fill each cell.
                            adapter = new PageGridAdapter(KetTestActivity.this);
                            adapter.init(horizontalPage);
                            adapter.setData(ketListBeans);
                            pageView.setAdapter(adapter);
                            // The dialog is closed only after the grid has been set up, so the
                            // user never sees an empty grid while loading.
                            cancelLoadingDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed on failure as well, so a failed request does not
                        // leave the screen blocked.
                        super.onError(e);
                        cancelLoadingDialog();
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentView() {
        // The fullscreen flag is set on the window here, as a side effect of supplying the layout
        // id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_ket_test;
    }


    @OnClick({R.id.ket_collect, R.id.title, R.id.ket_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ket_collect:
                // Passes -1 rather than an item id, unlike onItemClickListener, which passes the
                // tapped item's id.
                KetInfoActivity.start(this, -1);
                break;
            case R.id.title:
                finish();
                break;
            case R.id.ket_music:
                MusicActivity.start(this, 0, "KETM");
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached to it, since the grid
        // attaches the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_ket_list_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // getData is cast item by item because the adapter stores the list without its KetListBean
        // type.
        KetListBean ketListBean = (KetListBean) adapter.getData().get(position);
        MyHolder myHolder = (MyHolder) holder;
        myHolder.textView.setText(ketListBean.getCustomsPass());
        GlideUtils.loadCircleImageView(KetTestActivity.this,ketListBean.getCourseImg(),myHolder.imageView,R.drawable.ket_p,R.drawable.ket_p);
    }

    @Override
    public void onItemClickListener(View view, int position) {
        // Opens the info screen for the tapped item's id, taken from the adapter's list at the
        // same position.
        KetInfoActivity.start(this,((KetListBean) adapter.getData().get(position)).getId());
    }

    @Override
    public void onItemLongClickListener(View view, int position) {

    }


    /**
     * An inner class, not a static one, so each holder keeps a reference to the activity;
     * ButterKnife.bind fills its two fields from the item view.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mTextView)
        TextView textView;
        @BindView(R.id.mImageView)
        CircleImageView imageView;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
