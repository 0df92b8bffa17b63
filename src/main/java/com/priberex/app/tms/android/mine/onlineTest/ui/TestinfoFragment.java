/*
 * Shows one test question from a TestListInfoBean passed in the fragment's arguments. The question
 * text goes into a TextView and the options go into a vertical RecyclerView through
 * OptoinsAdapter. newInstance attaches the caller's Bundle unchanged, so the caller must put the
 * bean in it under "key".
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.mine.onlineTest.adapter.OptoinsAdapter;
import com.priberex.app.tms.android.mine.onlineTest.entity.TestListInfoBean;

public class TestinfoFragment extends BaseFragment {
    @BindView(R.id.mQuestionsText)
    TextView mQuestionsText;
    @BindView(R.id.mCover)
    ImageView mCover;
    @BindView(R.id.mAudio)
    ImageView mAudio;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @Override
    protected void initViewsAndData(View v) {
        // Throws a NullPointerException if no arguments were set, and a ClassCastException if
        // "key" holds another type, so build this fragment through newInstance with the bean under
        // that key.
        TestListInfoBean bean = (TestListInfoBean) getArguments().getSerializable("key");
        mQuestionsText.setText(bean.getQuestion());
        OptoinsAdapter optoinsAdapter = new OptoinsAdapter(bean.getmList(), getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(optoinsAdapter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_testinfo;
    }

    public static TestinfoFragment newInstance(Bundle bundle) {
        TestinfoFragment testinfoFragment = new TestinfoFragment();
        testinfoFragment.setArguments(bundle);
        return testinfoFragment;
    }
}
