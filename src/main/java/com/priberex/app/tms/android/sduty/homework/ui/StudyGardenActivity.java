package com.priberex.app.tms.android.sduty.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.happaySchool.ui.HappaySchoolActivity;

/**
 * 学习园地: picture books, word cards, the happy school, animations and songs. Open to guests;
 * word cards and the happy school are the user's own progress and need a login first.
 */
public class StudyGardenActivity extends BaseActivity {

    private static final String IDENTITY = "identity";

    /** Handed on to the picture books, which show guests and non-members (6) fewer books. */
    private int identity;

    public static void start(Context context, int identity) {
        Intent intent = new Intent(context, StudyGardenActivity.class);
        intent.putExtra(IDENTITY, identity);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_garden;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        identity = getIntent().getIntExtra(IDENTITY, 6);
    }

    @OnClick({R.id.back, R.id.garden_picture_book, R.id.garden_word_card, R.id.garden_happy_school,
            R.id.garden_animation, R.id.garden_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //绘本
            case R.id.garden_picture_book:
                ReadPictureBookActivity.start(this, identity);
                break;
            //单词卡片
            case R.id.garden_word_card:
                if (isLogin()) {
                    WordCardActivity.start(this, "home");
                }
                break;
            //开心学园
            case R.id.garden_happy_school:
                if (isLogin()) {
                    HappaySchoolActivity.start(this);
                }
                break;
            //动画 (viewType 0: all animations, not one book's)
            case R.id.garden_animation:
                AnimationActivity.start(this, 0, 0);
                break;
            //磨耳朵 (type 0: all songs, not one book's)
            case R.id.garden_music:
                MusicActivity3.start(this, 0, 0);
                break;
            default:
                break;
        }
    }
}
