/*
 * Stacks two HomeworkFragment instances in one container and switches between them with two tabs.
 * initView creates the pair or recovers it by tag, and initData selects the unfinished tab. Each
 * later tab click runs a show/hide transaction. Both fragments stay added the whole time, so
 * switching tabs only changes their visibility and does not recreate them.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

/**
 * 作业 of the campus tab: two HomeworkFragment lists, unfinished (未完成) and finished (已完成), one
 * shown at a time.
 */
public class HomeWorkActivity extends BaseActivity {

    /**
     * Each string is both the tag used to find its fragment again and the second argument passed
     * to HomeworkFragment.newInstance.
     */
    private static final String NO_FINISH = "未完成";
    private static final String FINISH = "已完成";

    @BindView(R.id.tab_no_finish)
    TextView tabNoFinish;
    @BindView(R.id.tab_finish)
    TextView tabFinish;

    private Fragment noFinishFragment;
    private Fragment finishFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HomeWorkActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_home_work;
    }

    @Override
    protected void initView() {
        // When the activity is recreated, the fragment manager has already restored both fragments
        // under these tags. Reusing them avoids adding a second pair on top of the first.
        noFinishFragment = getSupportFragmentManager().findFragmentByTag(NO_FINISH);
        finishFragment = getSupportFragmentManager().findFragmentByTag(FINISH);
        if (noFinishFragment != null && finishFragment != null) {
            return;
        }
        noFinishFragment = HomeworkFragment.newInstance("", NO_FINISH);
        finishFragment = HomeworkFragment.newInstance("", FINISH);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.homework_content, noFinishFragment, NO_FINISH)
                .add(R.id.homework_content, finishFragment, FINISH)
                .commit();
    }

    @Override
    protected void initData() {
        // Relies on initView having set both fragment fields; show and hide are given whichever
        // fragments those fields hold.
        showTab(true);
    }

    @OnClick({R.id.back, R.id.tab_no_finish, R.id.tab_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tab_no_finish:
                showTab(true);
                break;
            case R.id.tab_finish:
                showTab(false);
                break;
            default:
                break;
        }
    }

    /**
     * With noFinish true, this selects tab_no_finish, shows the unfinished fragment and hides the
     * finished one. With false, it does the reverse, so exactly one tab is selected and one
     * fragment is visible after each call.
     */
    private void showTab(boolean noFinish) {
        tabNoFinish.setSelected(noFinish);
        tabFinish.setSelected(!noFinish);
        getSupportFragmentManager().beginTransaction()
                .show(noFinish ? noFinishFragment : finishFragment)
                .hide(noFinish ? finishFragment : noFinishFragment)
                .commit();
    }
}
