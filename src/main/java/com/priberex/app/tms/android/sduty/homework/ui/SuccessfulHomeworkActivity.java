/*
 * Confirms that a homework was handed in and reads that homework's id from the start intent. The
 * look button opens LookHomeworkActivity for that id and then finishes this screen, so going back
 * from the answer view skips it.
 */
package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

/**
 * Shown after a homework has been handed in: 提交成功, with a way to look at what was handed in.
 */
public class SuccessfulHomeworkActivity extends BaseActivity {

    private int id;

    /**
     * id is the homework's id.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, SuccessfulHomeworkActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_successful_homework;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // 0 when the extra is missing; that 0 is passed on unchanged to LookHomeworkActivity.
        id = getIntent().getIntExtra("id", 0);
    }

    @OnClick({R.id.back, R.id.mLook})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //查看作业
            case R.id.mLook:
                LookHomeworkActivity.start(this, id);
                // Finishing after the start takes this screen off the back stack, so back from the
                // answer view does not return to it.
                finish();
                break;
            default:
                break;
        }
    }
}
