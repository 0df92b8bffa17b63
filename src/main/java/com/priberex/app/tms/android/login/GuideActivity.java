/*
 * Shows a four-page swipeable introduction and, from its last page, a blocking consent dialog that
 * decides whether the app goes on. initData builds one full-screen ImageView per drawable and
 * hands the list to GuidePagerAdapter. It also toggles the start button so it shows only on the
 * final page. Tapping that button opens a dialog whose text has two tappable, colored ranges that
 * open web pages. Its accept button records the choice in the my_pref preferences and goes to
 * HomeActivity2, while its back button records the opposite value and ends the process.
 */
package com.priberex.app.tms.android.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.GuidePagerAdapter;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.home.ui.HomeActivity2;
import com.priberex.app.tms.android.utils.Consts;
import com.priberex.app.tms.android.web.CommonWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.guide_start)
    ImageButton guideStart;

    /**
     * images and mList are filled in initData; pager position i maps to mList index i, so the
     * order of the drawables is the display order.
     */
    private int[] images;
    private List<ImageView> mList;
    /**
     * Kept as a field so onDestroy can cancel a dialog that is still showing when the activity is
     * torn down.
     */
    private Dialog dialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Four drawables give the pager four pages, so the last page has index 3.
        images = new int[]{R.drawable.home4, R.drawable.home3, R.drawable.home2, R.drawable.home1};

        mList = new ArrayList<>();

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < images.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setImageResource(images[i]);
            // FIT_XY stretches each image to fill the whole page, whatever its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mList.add(imageView);
        }

        GuidePagerAdapter viewPagerAdapter2 = new GuidePagerAdapter(mList);
        mViewPager.setAdapter(viewPagerAdapter2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With four pages, selecting index 3 shows the start button, and swiping back to
                // 0, 1 or 2 hides it again with GONE.
                if (i == mList.size() - 1) {
                    guideStart.setVisibility(View.VISIBLE);
                } else {
                    guideStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.guide_start)
    public void onViewClicked() {
        dialog = new Dialog(this, R.style.noTitleDialog);
        LayoutInflater inflaterDl = LayoutInflater.from(this);
        View dialogView = inflaterDl.inflate(R.layout.layout_user_dialog, null);
        TextView contentTwoTV = dialogView.findViewById(R.id.contentTwo);
        Button mButton = dialogView.findViewById(R.id.intoApp);
        TextView backTv = dialogView.findViewById(R.id.backApp);
        // commit writes synchronously before returning, so the flag is saved before this activity
        // finishes and HomeActivity2 takes over.
        mButton.setOnClickListener(v -> {
            SharedPreferences spf= getSharedPreferences("my_pref", MODE_PRIVATE);
            // The flag is saved as the text "false", not as a boolean, so it has to be read back
            // with getString.
            spf.edit().putString("guide_activity", "false").commit();
            HomeActivity2.start(this);
            finish();
        });
        backTv.setOnClickListener(v -> {
            SharedPreferences spf= getSharedPreferences("my_pref", MODE_PRIVATE);
            // commit is used rather than a deferred write because System.exit follows at once, and
            // the "true" value must be on disk before the process ends.
            spf.edit().putString("guide_activity", "true").commit();
            System.exit(0);
        });
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getResources().getString(R.string.userinfo));
        ClickableSpan click = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.start(GuideActivity.this, Consts.mWebUrl + Consts.mUrlUserProtocol);
            }
        };
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebViewActivity.start(GuideActivity.this, Consts.mUrlPolicy);
            }
        };
        // The spans use fixed character offsets into the R.string.userinfo text, end exclusive: 28
        // to 34 covers six characters and links to the user protocol page, and 35 to 41 links to
        // the policy page. Changing that string's wording means updating these numbers.
        ssb.setSpan(click, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTwoTV.setText(ssb);
        ssb.setSpan(clickable, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTwoTV.setText(ssb);
        // Each clickable range also gets a color span over the same offsets so the two links stand
        // out from the rest of the text.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff7034"));
        ssb.setSpan(colorSpan1, 28, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentTwoTV.setText(ssb);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7034")), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTwoTV.setText(ssb);
        // LinkMovementMethod is what lets the ClickableSpans respond to taps; without it the
        // ranges would only be colored.
        contentTwoTV.setMovementMethod(LinkMovementMethod.getInstance());
        contentTwoTV.setText(ssb);

        dialog.setContentView(dialogView);
        // With both cancel options off, back presses and outside taps do nothing, so the user must
        // pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog stays null until the start button is first tapped.
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
