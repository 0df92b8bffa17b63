/*
 * Shows a two-column grid of knowledge entries for one category. The launcher passes the category
 * id and title as extras. Data init sets the title from the extra and requests the entries with
 * that id. The response is parsed and bound to a new adapter and grid layout, with no loading
 * dialog shown.
 */
package com.priberex.app.tms.android.home.dailyKnowledge.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.dailyKnowledge.adapter.KnowledgeListAdapter;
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

public class KnowledgeDeatilActivity extends BaseActivity {

    /**
     * Bound both as a field and as the click target of onViewClicked.
     */
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @Override
    protected void initData() {//实现数据逻辑

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; the title is null in that case.
        int parentId = intent.getIntExtra("parentId", 0);
        String title = intent.getStringExtra("title");
        titleName.setText(title);
        loadListData(parentId);
    }


    @Override
    protected void initView() {//实现view的初始化

    }

    /**
     * The extra keys written here must match those read in initData.
     */
    public static void start(Context context, int parentId, String title) {
        Intent starter = new Intent(context, KnowledgeDeatilActivity.class);
        starter.putExtra("parentId", parentId);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }


    @Override
    protected int getContentView() {//返回当前activity布局
        return R.layout.activity_knowledge_deatil;
    }

    /**
     * Sends parentId as a decimal string to the same endpoint KnowledgeActivity uses for a
     * category's entries.
     */
    private void loadListData(int parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", "" + parentId);
        NetWorkUtils.getInstance().getInterfaceService().getknowledgeView2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    // Completion is ignored; a failed request shows the server's message and leaves
                    // the grid without an adapter.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hands the error to the base subscriber.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        Gson gson = new Gson();
                        try {
                            // An IOException while reading the body is caught below and leaves the
                            // grid unbound.
                            mList = gson.fromJson(body.string(), new TypeToken<List<DailyKnowledgeResult>>() {
                            }.getType());

                            KnowledgeListAdapter adapter = new KnowledgeListAdapter(KnowledgeDeatilActivity.this, mList);
                            // Two spans, so entries fill the grid two per row.
                            GridLayoutManager manager = new GridLayoutManager(KnowledgeDeatilActivity.this, 2);
                            mRecycler.setLayoutManager(manager);
                            mRecycler.setAdapter(adapter);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Entries from the last response; used only to build the adapter.
     */
    private ArrayList<DailyKnowledgeResult> mList;

    /**
     * Takes no view argument because only the back id is bound to it.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
