/*
 * Hosts the main screen. initView fills the layout's bottom bar with four tabs, each pairing a
 * fragment class with a title, a normal icon and a selected icon, and the bar is given the frame
 * with id mFrame as its container. initData does nothing.
 */
package com.priberex.app.tms.android.home;

import com.priberex.app.tms.android.Foreign.ForeignFragment;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.fragment.HomeFragment;
import com.priberex.app.tms.android.mine.MineFragment;
import com.priberex.app.tms.android.sduty.StudyFragment;
import com.priberex.app.tms.android.view.BottomBar;

public class HomeActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_home2;
    }

    @Override
    protected void initView() {
        BottomBar bb = (BottomBar) findViewById(R.id.bottom_bar);
        // Tabs appear in the order of the addItem calls, and the chain ends with build(), so any
        // new tab must be added before that call.
        bb.setContainer(R.id.mFrame)
                .setTitleBeforeAndAfterColor("#999999", "#ff5d5e")
                //首页 学习 外教 我的
                .addItem(HomeFragment.class,
                        "首页",
                        R.drawable.home_normal,
                        R.drawable.home_select)
                .addItem(StudyFragment.class,
                        "学习",
                        R.drawable.study_normal,
                        R.drawable.study_select)
                .addItem(ForeignFragment.class,
                        "外教",
                        R.drawable.foreign_normal,
                        R.drawable.foreign_select)
                .addItem(MineFragment.class,
                        "我的",
                        R.drawable.mine_normal,
                        R.drawable.mine_select)
                .build();
    }

    @Override
    protected void initData() {

    }
}
