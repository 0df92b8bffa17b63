/*
 * Menu screen for one book that opens the animation, listening or play screen for it. start passes
 * the book id as an Intent extra, and initData reads it back. Each click forwards the id, with a
 * fixed first argument of 1, to the chosen screen, and the back image closes this activity.
 */
package com.priberex.app.tms.android.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.campus.GameActivity2;
import com.priberex.app.tms.android.sduty.homework.ui.AnimationActivity;
import com.priberex.app.tms.android.sduty.homework.ui.MusicActivity3;

public class ResLevel2Activity extends BaseActivity {

    /**
     * Holds 0 when the extra is missing, and that 0 is then forwarded unchanged to whichever
     * screen is opened.
     */
    private int bookId;
    public static void start(Context context,int bookId){
        Intent intent = new Intent(context,ResLevel2Activity.class);
        intent.putExtra("bookId",bookId);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Must run before any click, since onViewClick reads bookId.
        bookId = getIntent().getIntExtra("bookId",0);
    }

    @OnClick({R.id.res_level_back,R.id.res_level_ani,R.id.res_level_ear,R.id.res_level_play})
    public void onViewClick(View view){
        // Only these four ids have this handler bound, so each case maps one view to one action.
        switch (view.getId()){
            case R.id.res_level_back:
                finish();
                break;
            case R.id.res_level_ani:
                AnimationActivity.start(ResLevel2Activity.this,1,bookId);
                break;
            case R.id.res_level_ear:
                MusicActivity3.start(ResLevel2Activity.this,1,bookId);
                break;
            case R.id.res_level_play:
                GameActivity2.start(ResLevel2Activity.this,1,bookId);
                break;
        }
    }

    @BindView(R.id.res_level_back)
    ImageView res_level_back;
    @BindView(R.id.res_level_ani)
    LinearLayout res_level_ani;
    @BindView(R.id.res_level_ear)
    LinearLayout res_level_ear;
    @BindView(R.id.res_level_play)
    LinearLayout res_level_play;
    @Override
    protected int getContentView() {
        return R.layout.activity_res_level2;
    }
}
