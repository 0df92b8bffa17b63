/*
 * Shows the test-paper list screen: a two-column grid of placeholder papers and a level picker
 * that opens as a drop-down popup. initData fills the grid once. A tap on the level label opens
 * the popup, which inflates a fresh grid, rebuilds the level list and then configures the grid, in
 * that order. A "DATADEMAND" event passed to the base class's message handler reloads the papers
 * and copies the first chosen level back into the label.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.entity.FilterBean;
import com.priberex.app.tms.android.mine.onlineTest.adapter.TestListAdapter2;
import com.priberex.app.tms.android.mine.onlineTest.entity.TestListBean;
import com.priberex.app.tms.android.view.TypeLabelGridLayout;

import java.util.ArrayList;
import java.util.List;

public class TestListActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mLinearLayout)
    LinearLayout mLinearLayout;

    @BindView(R.id.leavlSelect)
    TextView leavlSelect;

    /**
     * One PopupWindow is created lazily and reused for every opening; only its content view is
     * replaced each time.
     */
    private PopupWindow popupWindow;

    /**
     * Points at the grid inside the most recently inflated popup content and stays null until the
     * popup is first shown.
     */
    private TypeLabelGridLayout gridLayout;

    /**
     * Rebuilt on each popup opening, so level groups never pile up across openings.
     */
    private List<FilterBean> typeLabelLists;

    /**
     * Entry point for other screens; TestMainActivity calls it when its start button is tapped.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_list;
    }

    @Override
    protected void initView() {
        titleName.setText("试卷列表");
    }

    @Override
    protected void initData() {

        loadData();

    }

    /**
     * Builds five placeholder papers named "试卷0" to "试卷4" with empty first fields and shows them
     * two per row. Each call creates a new adapter and layout manager, so a reload replaces the
     * list outright rather than appending to it.
     */
    private void loadData() {
        List<TestListBean> mList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {

            TestListBean bean = new TestListBean("", "试卷" + i);
            mList.add(bean);

        }

        TestListAdapter2 adapter = new TestListAdapter2(this, mList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);

    }

    /**
     * Both bound views route here, and the view id decides whether to close the screen or open the
     * level picker anchored on the tapped label.
     */
    @OnClick({R.id.back, R.id.leavlSelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.leavlSelect:
                showPopupWindow(view);
                break;

        }
    }

    /**
     * loadSelectData must run before setViewData, because setViewData hands typeLabelLists to the
     * grid inflated at the top of this method.
     */
    private void showPopupWindow(View view) {

        if (popupWindow == null)
            popupWindow = new PopupWindow();


        //设置弹窗布局界面
        View contentView = LayoutInflater.from(TestListActivity.this).inflate(R.layout.layout_test_leavl, null, false);
        // Reassigned on every opening, so later reads of gridLayout see only this popup's grid.
        gridLayout = contentView.findViewById(R.id.lgl_label);
        gridLayout.setDefaultFirst(true);


        //设置PopuWindow的视图内容
        popupWindow.setContentView(contentView);

        //设置弹窗的高度
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        //设置弹窗的宽度
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //设置弹窗可响应触摸事件
        popupWindow.setTouchable(true);

        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        //设置弹窗可获取焦点
        popupWindow.setFocusable(true);

        //在锚点视图下方显示
        popupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);

        //在点击弹窗的其他位置时，是否影藏弹窗
        popupWindow.setOutsideTouchable(true);

        loadSelectData();
        setViewData();

    }

    /**
     * Wraps eleven levels, "级别1" to "级别11", in one FilterBean group with an empty title and an
     * empty default mode, so the grid receives a single group.
     */
    private void loadSelectData() {
        typeLabelLists = new ArrayList<>();
        List<FilterBean.TableMode> list = new ArrayList<>();
        list.add(new FilterBean.TableMode("级别1"));
        list.add(new FilterBean.TableMode("级别2"));
        list.add(new FilterBean.TableMode("级别3"));
        list.add(new FilterBean.TableMode("级别4"));
        list.add(new FilterBean.TableMode("级别5"));
        list.add(new FilterBean.TableMode("级别6"));
        list.add(new FilterBean.TableMode("级别7"));
        list.add(new FilterBean.TableMode("级别8"));
        list.add(new FilterBean.TableMode("级别9"));
        list.add(new FilterBean.TableMode("级别10"));
        list.add(new FilterBean.TableMode("级别11"));

        typeLabelLists.add(new FilterBean("", new FilterBean.TableMode(""), list));
    }

    /**
     * Turns off multi-select so only one level can be picked. It lays the labels out in four
     * columns with the popup label background, then passes the group list built by loadSelectData.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setViewData() {
        gridLayout.setMulEnable(false);
        gridLayout.setColumnCount(4);
        gridLayout.setLabelBg(R.drawable.flow_popup);
        gridLayout.setGridData(typeLabelLists);
    }


    /**
     * Calls the base handler first and then reacts only to "DATADEMAND"; other events pass through
     * unchanged. gridLayout is assigned only in showPopupWindow, so the level read below comes
     * from the grid of the last popup shown.
     */
    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        switch (event) {
            case "DATADEMAND":
                loadData();
                // Drops the first character of the first selected entry, so
                // "x级别3" becomes "级别3". An empty entry would throw
                // StringIndexOutOfBoundsException.
                String level = gridLayout.getLabelData().get(0).substring(1);
                leavlSelect.setText(level);
                break;

        }
    }
}
