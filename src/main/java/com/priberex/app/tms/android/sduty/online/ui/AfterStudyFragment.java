package com.priberex.app.tms.android.sduty.online.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.AfterStudyHomeworkBean;
import com.priberex.app.tms.android.sduty.online.adapter.AfterStudyOptionsAdapter;

/**
 * One question of the after-class quiz: its options, which the child taps to answer
 * (AfterStudyOptionsAdapter sends the answer and marks right and wrong).
 */
public class AfterStudyFragment extends BaseFragment {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * bundle holds the question (AfterStudyHomeworkBean.QuestionResultsBean) under "object".
     */
    public static Fragment newInstance(Bundle bundle) {
        AfterStudyFragment fragment = new AfterStudyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_after_study;
    }

    @Override
    protected void initViewsAndData(View view) {
        AfterStudyHomeworkBean.QuestionResultsBean question =
                (AfterStudyHomeworkBean.QuestionResultsBean) getArguments().getSerializable("object");
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(new AfterStudyOptionsAdapter(getContext(), question.getList()));
    }
}
