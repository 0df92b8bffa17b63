/*
 * Shows the school menu for the logged-in student as a plain text list. initView ties an
 * ArrayAdapter to the rows list; initData then asks the backend once, and each answer replaces
 * rows with one line per meal and tells the adapter. onNext uses the adapter, so the request must
 * start after initView has made it. The loading dialog opens before the request and closes on
 * completion or error, and the subscription is added to mCompositeSubscription.
 */
package com.priberex.app.tms.android.sduty.food.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FoodBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 吃货: the school's menu for the logged-in student, one row per meal ("2018-08-08 早餐：蛋糕、香蕉").
 */
public class FoodActivity extends BaseActivity {

    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.mEmpty)
    TextView mEmpty;

    /**
     * ArrayAdapter works on this same list, so onNext changes it in place and calls
     * notifyDataSetChanged instead of making a new adapter.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FoodActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_food;
    }

    @Override
    protected void initView() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        mListView.setAdapter(adapter);
        // mEmpty shows whenever rows is empty: before the first answer, after an error and when
        // the menu has no meals.
        mListView.setEmptyView(mEmpty);
    }

    @Override
    protected void initData() {
        loadData();
    }

    @OnClick(R.id.back)
    public void backAction() {
        finish();
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The backend picks the menu by this student id; the token header is added by the client.
        map.put("studentId", UserInfoUtil.getInstance().getUserId());
        showLoadingDialog();
        // Work runs on the io scheduler and results come back on the main thread, so onNext may
        // touch the list and adapter directly.
        Subscription subscription = NetWorkUtils.getInstance().getInterfaceService().getMebuList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<FoodBean>() {
                    @Override
                    public void onCompleted() {
                        // NetWorkSubscriber's own onCompleted is empty, so skipping super loses
                        // nothing.
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super shows the server's message as a toast; rows keep whatever the last
                        // answer left.
                        super.onError(e);
                        cancelLoadingDialog();
                    }

                    @Override
                    public void onNext(FoodBean foodBean) {
                        // Cleared first so a repeated load does not add the meals twice.
                        rows.clear();
                        if (foodBean.getMenuList() != null) {
                            for (FoodBean.MenuListBean menu : foodBean.getMenuList()) {
                                List<String> names = menu.getNameList();
                                // For a menu with pkDate 2018-08-08, menuBeginmin 早餐 and names 蛋糕
                                // and 香蕉, this gives "2018-08-08 早餐：蛋糕、香蕉"; a null name list gives
                                // "2018-08-08 早餐：".
                                rows.add(menu.getPkDate() + " " + menu.getMenuBeginmin() + "："
                                        + (names == null ? "" : TextUtils.join("、", names)));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
