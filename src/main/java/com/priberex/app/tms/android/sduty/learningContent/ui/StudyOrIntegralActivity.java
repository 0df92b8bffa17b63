/*
 * Hosts two fragments, a study page and an integral mall, in one container and switches between
 * them with two tab-like text views. initView either reuses the fragments the fragment manager
 * restored by tag or adds both fresh instances. After that, each tab click shows one fragment,
 * hides the other and swaps the checked and unchecked backgrounds. showDialog opens a dialog with
 * a close icon, and onDestroy cancels the last one opened.
 */
package com.priberex.app.tms.android.sduty.learningContent.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.fragment.IntegralMallFragment;
import com.priberex.app.tms.android.fragment.StudyFragment2;

public class StudyOrIntegralActivity extends BaseActivity {

    @BindView(R.id.study_fragment)
    FrameLayout study_fragment;
    @BindView(R.id.tv_study)
    TextView tv_study;
    @BindView(R.id.tv_integral)
    TextView tv_integral;


    /**
     * Fresh instances used on a first start; initView replaces both with the restored copies when
     * the activity is recreated.
     */
    private StudyFragment2 studyFragment2 = new StudyFragment2();
    private IntegralMallFragment integralMallFragment = new IntegralMallFragment();
    /**
     * Holds the most recently opened dialog so the close icon and onDestroy act on it.
     */
    private Dialog dialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, StudyOrIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_or_integral;
    }

    @Override
    protected void initView() {
        IntegralMallFragment restoredMall =
                (IntegralMallFragment) getSupportFragmentManager().findFragmentByTag("mall");
        StudyFragment2 restoredStudy =
                (StudyFragment2) getSupportFragmentManager().findFragmentByTag("study");
        // Both tags must be found before the restored copies are reused; returning here keeps a
        // second pair from being added over the restored ones.
        if (restoredMall != null && restoredStudy != null) {
            integralMallFragment = restoredMall;
            studyFragment2 = restoredStudy;
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments sit in the same FrameLayout and stay visible until a tab is clicked;
        // study is added last, so it is drawn on top.
        transaction.add(R.id.study_fragment, integralMallFragment, "mall");
        transaction.add(R.id.study_fragment, studyFragment2, "study");
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_study, R.id.tv_integral, R.id.back})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each tab branch commits its own transaction; the back branch only finishes and leaves
        // the transaction uncommitted.
        switch (view.getId()) {
            case R.id.tv_study:
                tv_study.setBackgroundResource(R.mipmap.bg_tv_checked);
                tv_integral.setBackgroundResource(R.mipmap.bg_tv_unchecked);
                transaction.show(studyFragment2);
                transaction.hide(integralMallFragment);
                transaction.commit();
                break;
            case R.id.tv_integral:
                tv_study.setBackgroundResource(R.mipmap.bg_tv_unchecked);
                tv_integral.setBackgroundResource(R.mipmap.bg_tv_checked);
                transaction.show(integralMallFragment);
                transaction.hide(studyFragment2);
                transaction.commit();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public void showDialog() {
        // Every call builds a new dialog and overwrites the field, so the close icon and onDestroy
        // only reach the latest one.
        dialog = new Dialog(this, R.style.noTitleDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_integral_mall_dialog, null);
        ImageView ic_close = view.findViewById(R.id.ic_close);
        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog stays null when showDialog was never called.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
