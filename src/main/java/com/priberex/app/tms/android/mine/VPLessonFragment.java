/*
 * Shows a user's lessons for one time range as a list grouped by time slot. newInstance splits a
 * single string into start and end values stored in the arguments, and initViewsAndData reads them
 * back and calls initData. initData requests the lessons on an io thread and handles the reply on
 * the main thread, sorting it into per-slot groups that, with the distinct lesson dates, feed a
 * MyAdapter. An empty reply or failed request shows the res placeholder instead, and an
 * "UPDALESSON" message repeats the request.
 */
package com.priberex.app.tms.android.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.adapter.MyAdapter;
import com.priberex.app.tms.android.base.BaseFragment;
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VPLessonFragment extends BaseFragment {


    private static final String TAG = "VPLessonFragment";
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String startTime;
    private String endTime;
    @BindView(R.id.LessonRec)
    RecyclerView LessonRec;
    @BindView(R.id.res)
    LinearLayout res;

    public VPLessonFragment() {

    }

    /**
     * The first ten characters of time become the start value and everything from index 11 becomes
     * the end value, so the character at index 10 is skipped as a separator. A string shorter than
     * 11 characters throws, and one of exactly 11 gives an empty end value.
     */
    public static VPLessonFragment newInstance(String time) {
        VPLessonFragment fragment = new VPLessonFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // 参数是我们定义的获取数据的key值
        args.putString(ARG_PARAM1, time.substring(0, 10));
        args.putString(ARG_PARAM2, time.substring(11));
        return fragment;
    }


    @Override
    protected void initViewsAndData(View mRoot) {
        // Without arguments both times stay null and are passed to the request as null.
        if (getArguments() != null) {
            // 这两行就是获取newInstance传入的参数
            startTime = getArguments().getString(ARG_PARAM1);
            endTime = getArguments().getString(ARG_PARAM2);
        }
        initData();
    }

    private void initData() {
        // The user id is parsed as a decimal int, so a stored id that is not numeric throws here
        // before any request is made.
        NetWorkUtils.getInstance().getInterfaceService().getMyLesson(startTime, endTime, Integer.parseInt(UserInfoUtil.getInstance().getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<MyLessonBean>() {
                    @Override
                    public void onNext(MyLessonBean myLessonBean) {

                        List<List<MyLessonBean.CurriculumArrangementResultListBean>> listBeanss = new ArrayList<>();//总数据
                        ArrayList<String> day = new ArrayList<>();//日期

                        List<MyLessonBean.CurriculumArrangementResultListBean> listone = new ArrayList<>();
                        List<MyLessonBean.CurriculumArrangementResultListBean> listtwo = new ArrayList<>();
                        List<MyLessonBean.CurriculumArrangementResultListBean> listthree = new ArrayList<>();
                        List<MyLessonBean.CurriculumArrangementResultListBean> listfour = new ArrayList<>();
                        List<MyLessonBean.CurriculumArrangementResultListBean> listfive = new ArrayList<>();
                        List<MyLessonBean.CurriculumArrangementResultListBean> listsix = new ArrayList<>();
                        List<MyLessonBean.CurriculumArrangementResultListBean> listseven = new ArrayList<>();
                        // An empty result shows the placeholder and returns before any grouping,
                        // leaving any earlier adapter on the now hidden list.
                        if (myLessonBean.getCurriculumArrangementResultList().size() != 0) {
                            res.setVisibility(View.GONE);
                            LessonRec.setVisibility(View.VISIBLE);
                        } else {
                            LessonRec.setVisibility(View.GONE);
                            res.setVisibility(View.VISIBLE);
                            return;
                        }

                        List<MyLessonBean.CurriculumArrangementResultListBean> beanList = myLessonBean.getCurriculumArrangementResultList();
                        for (int i = 0; i < beanList.size(); i++) {
                            //匹配时间段
                            String timename = myLessonBean.getCurriculumArrangementResultList().get(i).getArrangeBeginmin();
                            // 校验时间段是否为数字
                            Integer.parseInt(timename);
                            //获取日期集合
                            day.add(beanList.get(i).getArrangeDate() + "");
                            // Slots "1" to "7" each collect into their own list, keeping the
                            // reply's order within a slot; any other slot value is left out of the
                            // grouped data.
                            switch (timename) {
                                case "1":
                                    listone.add(beanList.get(i));
                                    break;
                                case "2":
                                    listtwo.add(beanList.get(i));
                                    break;
                                case "3":
                                    listthree.add(beanList.get(i));
                                    break;
                                case "4":
                                    listfour.add(beanList.get(i));
                                    break;
                                case "5":
                                    listfive.add(beanList.get(i));
                                    break;
                                case "6":
                                    listsix.add(beanList.get(i));
                                    break;
                                case "7":
                                    listseven.add(beanList.get(i));
                                    break;
                            }

                        }

                        // Only non-empty slots are added, in slot order, so a group's index is not
                        // its slot number: lessons only in slots 2 and 5 give two groups, at index
                        // 0 and 1.
                        if (listone.size() != 0) {
                            listBeanss.add(listone);
                        }
                        if (listtwo.size() != 0) {
                            listBeanss.add(listtwo);
                        }
                        if (listthree.size() != 0) {
                            listBeanss.add(listthree);
                        }
                        if (listfour.size() != 0) {
                            listBeanss.add(listfour);
                        }
                        if (listfive.size() != 0) {
                            listBeanss.add(listfive);
                        }
                        if (listsix.size() != 0) {
                            listBeanss.add(listsix);
                        }
                        if (listseven.size() != 0) {
                            listBeanss.add(listseven);
                        }
                        // A new adapter and layout manager are installed on every successful
                        // reply, replacing whatever an earlier load showed.
                        MyAdapter myAdapter = new MyAdapter(getActivity(), listBeanss, getSingle(day));
                        LessonRec.setLayoutManager(new LinearLayoutManager(getActivity()));
                        LessonRec.setAdapter(myAdapter);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list is hidden and the placeholder shown, the same view
                        // state as an empty reply.
                        LessonRec.setVisibility(View.GONE);
                        res.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 去除集合中重复的数据
     */
    public static ArrayList getSingle(ArrayList list) {
        // Keeps the first occurrence of each element in its original order, matching with equals
        // through contains, so dates A, B, A give A, B. The input list is left unchanged, and an
        // empty input returns an empty list.
        ArrayList tempList = new ArrayList();   //用来存储每个元素
        for (Object obj : list) {
            if (!tempList.contains(obj)) {
                tempList.add(obj);
            }
        }
        return tempList;
    }

    @Override
    public void onMessageEvent(String messageEvent) {
        super.onMessageEvent(messageEvent);
        switch (messageEvent) {
            case "UPDALESSON":
                // Reloads with the same startTime and endTime; other messages are handled only by
                // the superclass.
                initData();
                break;
        }
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_vplesson;
    }


}
