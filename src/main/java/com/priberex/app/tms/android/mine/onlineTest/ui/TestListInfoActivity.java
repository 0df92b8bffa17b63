/*
 * Runs an in-memory test of four sample questions, shown one per page in a pager, with a caption
 * for the question type, a "current/total" counter and previous/next buttons. Two paths share the
 * page index mPostion. Swiping updates it through the page-change listener, while the buttons
 * change it and move the pager themselves. Both paths refresh the counter and caption, but only
 * the listener restyles the buttons and switches the next button to its submit text on the last
 * page.
 */
package com.priberex.app.tms.android.mine.onlineTest.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.base.BaseActivity;
import com.priberex.app.tms.android.mine.onlineTest.adapter.TestinfoVPAdapter;
import com.priberex.app.tms.android.mine.onlineTest.entity.TestListInfoBean;
import com.priberex.app.tms.android.view.IndexViewPager;

import java.util.ArrayList;
import java.util.List;

public class TestListInfoActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.mRight)
    ImageView mRight;
    @BindView(R.id.mViewPager)
    IndexViewPager mViewPager;
    @BindView(R.id.mQuestion)
    TextView mQuestion;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mTimer)
    TextView mTimer;
    @BindView(R.id.mLast)
    TextView mLast;
    @BindView(R.id.mNext)
    TextView mNext;

    /**
     * Questions in pager order, so an index here matches a pager position.
     */
    private List<TestListInfoBean> mList;
    /**
     * Zero-based current page, held between 0 and size - 1 by the clamps in the click handler.
     */
    private int mPostion = 0;
    /**
     * Question count, set once in loadData and used by the counter text and the last-page checks.
     */
    private int size;

    public static void start(Context context) {
        Intent intent = new Intent(context, TestListInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_test_list_info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * All four questions share this same four-choice list object, so every page offers identical
     * choices.
     */
    private void loadData() {
        List<TestListInfoBean.IndexBean> indexBeans = new ArrayList<>();
        TestListInfoBean.IndexBean indexBean1 = new TestListInfoBean.IndexBean("A选项", "");
        TestListInfoBean.IndexBean indexBean2 = new TestListInfoBean.IndexBean("B选项", "");
        TestListInfoBean.IndexBean indexBean3 = new TestListInfoBean.IndexBean("C选项", "");
        TestListInfoBean.IndexBean indexBean4 = new TestListInfoBean.IndexBean("D选项", "");
        indexBeans.add(indexBean1);
        indexBeans.add(indexBean2);
        indexBeans.add(indexBean3);
        indexBeans.add(indexBean4);

        mList = new ArrayList<>();
        TestListInfoBean testListInfoBean1 = new TestListInfoBean("单选", "问题1", "", "", indexBeans);
        TestListInfoBean testListInfoBean2 = new TestListInfoBean("多选", "问题2", "", "", indexBeans);
        TestListInfoBean testListInfoBean3 = new TestListInfoBean("填空", "问题3", "", "", indexBeans);
        TestListInfoBean testListInfoBean4 = new TestListInfoBean("完形填空", "问题4", "", "", indexBeans);
        mList.add(testListInfoBean1);
        mList.add(testListInfoBean2);
        mList.add(testListInfoBean3);
        mList.add(testListInfoBean4);

        // The caption and counter are filled for page 0 before any listener exists; with this data
        // they read "单选" and "1/4".
        TestinfoVPAdapter testinfoVPAdapter = new TestinfoVPAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(testinfoVPAdapter);

        mQuestion.setText(mList.get(mPostion).getQuestionTypes());
        size = mList.size();
        mNumber.setText((mPostion + 1) + "/" + size);

        // With exactly one question, the page is both first and last, so both buttons are hidden
        // and no listener is added. With four questions the check fails and setup continues.
        if (mPostion == 0 && mPostion == (size - 1)) {
            mLast.setVisibility(View.INVISIBLE);
            mNext.setVisibility(View.INVISIBLE);
            return;
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Also runs when the buttons call setCurrentItem, so a button press sets the counter
            // and caption twice with the same values.
            @Override
            public void onPageSelected(int position) {
                mPostion = position;
                mNumber.setText((mPostion + 1) + "/" + size);
                mQuestion.setText(mList.get(mPostion).getQuestionTypes());

                // The last-page test comes before the first-page test. On the last page the next
                // button reads "提交". On page 0 the previous button gets the normal shape, and
                // middle pages give both buttons the active shape.
                if (mPostion == (size - 1)) {
                    mNext.setBackgroundResource(R.drawable.test_shape);
                    mNext.setText("提交");
                    mLast.setBackgroundResource(R.drawable.test_shape);
                } else if (mPostion == 0) {
                    mLast.setBackgroundResource(R.drawable.test_normal_shape);
                    mNext.setBackgroundResource(R.drawable.test_shape);
                    mNext.setText("下一题");
                } else {
                    mLast.setBackgroundResource(R.drawable.test_shape);
                    mNext.setBackgroundResource(R.drawable.test_shape);
                    mNext.setText("下一题");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @OnClick({R.id.back, R.id.mLast, R.id.mNext, R.id.mRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Going back from page 0 makes mPostion -1, which is clamped to 0, so the pager stays
            // on the first page.
            case R.id.mLast:
                mPostion--;
                if (mPostion < 0) {
                    mPostion = 0;
                }
                mViewPager.setCurrentItem(mPostion);
                mNumber.setText((mPostion + 1) + "/" + size);
                mQuestion.setText(mList.get(mPostion).getQuestionTypes());
                break;
            case R.id.mNext:
                // With 4 questions: on the last page mPostion goes 3 to 4, the toast shows
                // without changing page, and mPostion is set back to 3 so it stays on the last page.
                mPostion++;
                if (mPostion == size) {
                    ToastUtils.show("提交作业");
                    mPostion = size - 1;
                } else if (mPostion > size) {
                    mPostion = size - 1;
                } else {
                    // For indices below size the pager moves forward and the counter shows the
                    // one-based value; for example, mPostion 1 gives "2/4".
                    mViewPager.setCurrentItem(mPostion);
                    mNumber.setText((mPostion + 1) + "/" + size);
                    mQuestion.setText(mList.get(mPostion).getQuestionTypes());
                }

                break;
            case R.id.mRight:
                break;
        }
    }
}
