package com.priberex.app.tms.android.campus;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;

/**
 * 校园: the campus area of a member. Its title is the child's class; the entries are the class's
 * learning tasks, the works wall, publishing a work and the games.
 */
public class CampusActivity extends BaseActivity {

    private static final String CLASS_NAME = "className";
    private static final String CLASS_ID = "classId";

    @BindView(R.id.titleName)
    TextView titleName;

    private String className;
    private int classId;

    /**
     * identity and status are not needed here: HomeActivity2 already sends non-members
     * (identity 6) elsewhere before it opens this screen. classId 0 means no class yet.
     */
    public static void start(Context context, String className, int identity, int classId, int status) {
        Intent intent = new Intent(context, CampusActivity.class);
        intent.putExtra(CLASS_NAME, className);
        intent.putExtra(CLASS_ID, classId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_campus;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        className = getIntent().getStringExtra(CLASS_NAME);
        classId = getIntent().getIntExtra(CLASS_ID, 0);
        titleName.setText(TextUtils.isEmpty(className) ? "校园" : className);
    }

    @OnClick({R.id.back, R.id.campus_learn_task, R.id.campus_works, R.id.campus_publish, R.id.campus_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //学习任务
            case R.id.campus_learn_task:
                if (classId == 0) {
                    ToastUtils.show("暂未给您分配班级，请耐心等候！");
                    ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    LearnTaskActivity.start(this, classId);
                }
                break;
            //作品展示
            case R.id.campus_works:
                WorksDemoActivity.start(this);
                break;
            //发布作品
            case R.id.campus_publish:
                BabyshowActivity2.start(this);
                break;
            //游戏
            case R.id.campus_game:
                GameActivity2.start(this, 0, 0);
                break;
            default:
                break;
        }
    }
}
