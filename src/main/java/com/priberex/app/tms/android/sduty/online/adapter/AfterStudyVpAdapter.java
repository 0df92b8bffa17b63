/*
 * Pages through the question results of the first homework bean, one AfterStudyFragment per
 * question. Each question is passed serialized in the bundle under the key "object".
 */
package com.priberex.app.tms.android.sduty.online.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.priberex.app.tms.android.entity.AfterStudyHomeworkBean;
import com.priberex.app.tms.android.sduty.online.ui.AfterStudyFragment;

import java.util.ArrayList;
import java.util.List;

public class AfterStudyVpAdapter extends FragmentStatePagerAdapter {

    private Fragment fragment;
    private ArrayList<AfterStudyHomeworkBean> mList;
    private final List<AfterStudyHomeworkBean.QuestionResultsBean> questionResults;

    public AfterStudyVpAdapter(FragmentManager fm, ArrayList<AfterStudyHomeworkBean> list) {
        super(fm);
        mList = list;
        // Only the first bean's questions are used. An empty list throws here, and null questions
        // give zero pages.
        questionResults = mList.get(0).getQuestionResults();
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("object", questionResults.get(i));
        // fragment only ever holds the page created most recently.
        fragment = AfterStudyFragment.newInstance(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return (questionResults == null) ? 0 : questionResults.size();
    }
}
