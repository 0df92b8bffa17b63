/*
 * Runs a full-screen menu screen that sends each tapped item elsewhere. The title closes the
 * screen, one image opens MusicActivity with 0 and "KET", and another opens KetInfoActivity with
 * -1. The remaining three open KetTestActivity with 1, 2 and 3.
 */
package com.priberex.app.tms.android.sduty.ket.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.music.ui.MusicActivity;

public class KetFirstActivity extends BaseActivity {
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.ket_music)
    ImageView ketMusic;
    @BindView(R.id.ket_collect)
    ImageView ketCollect;
    @BindView(R.id.ket_two)
    ImageView ketTwo;
    @BindView(R.id.ket_one)
    ImageView ketOne;
    @BindView(R.id.ket_three)
    ImageView ketThree;

    public static void start(Context context) {
        context.startActivity(new Intent(context, KetFirstActivity.class));
    }

    @Override
    protected int getContentView() {
        // The fullscreen flag is set as a side effect each time the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_ket_first;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }


    /**
     * The ids listed here must each have a case in the switch below; an id bound here without a
     * case would be clicked to no effect.
     */
    @OnClick({R.id.title, R.id.ket_music, R.id.ket_collect, R.id.ket_two, R.id.ket_one, R.id.ket_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                finish();
                break;
            case R.id.ket_music:
                MusicActivity.start(this, 0, "KET");
                break;
            case R.id.ket_collect:
                // Passes -1 where list rows pass a real entry id.
                KetInfoActivity.start(this, -1);
                break;
            case R.id.ket_two:
                // The argument differs per image: ket_one gives 1, ket_two 2, ket_three 3,
                // independent of their order in the layout.
                KetTestActivity.start(this, 2);
                break;
            case R.id.ket_one:
                KetTestActivity.start(this, 1);
                break;
            case R.id.ket_three:
                KetTestActivity.start(this, 3);
                break;
        }
    }

}
