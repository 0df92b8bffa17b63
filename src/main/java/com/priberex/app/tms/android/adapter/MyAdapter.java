/*
 * Shows a day-by-day lesson schedule. Each outer row is one day, with a date header and a nested
 * RecyclerView listing that day's lessons. The lists map and date run in parallel: date.get(i) is
 * a millisecond timestamp string for the lessons in map.get(i). The row count comes from map, so
 * date must have at least as many entries. The inner LessonAdapter shares the outer inflater and
 * context. It shows each lesson's details and a status icon. On tap it opens either student
 * feedback or class feedback, depending on the lesson's state and feedback flag.
 */
package com.priberex.app.tms.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.MyLessonBean;
import com.priberex.app.tms.android.sduty.feedback.ui.ClassFeedbackActivity;
import com.priberex.app.tms.android.sduty.schedule.ui.StudentFeedBackActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Lessons grouped per day; the index lines up with the date list.
     */
    private List<List<MyLessonBean.CurriculumArrangementResultListBean>> map;
    /**
     * Epoch milliseconds as decimal strings, turned into a header label by getWeek.
     */
    private ArrayList<String> date;
    private LayoutInflater mInflater;


    public MyAdapter(Context mContext, List<List<MyLessonBean.CurriculumArrangementResultListBean>> map,
                     ArrayList<String> date) {
        this.mContext = mContext;
        this.map = map;
        this.date = date;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.layout_lesson, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        viewHolder.date.setText(getWeek(date.get(position)));
        // A fresh inner adapter and layout manager are built on every bind, so a recycled row
        // always shows only the current day's lessons.
        LessonAdapter adapter = new LessonAdapter(map.get(position));
        viewHolder.mRec.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.mRec.setAdapter(adapter);
    }


    /**
     * Turns a millisecond string into a header like month-day followed by the weekday name in
     * Chinese. It formats the instant as yyyy-MM-dd in the default time zone, parses that back to
     * get midnight of the same day, and formats that with the "MM-dd (E)" pattern.
     */
    public String getWeek(String data) {
        Calendar calendar = Calendar.getInstance();
        long millis = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // A non-numeric or null string throws NumberFormatException here, and that ends the bind.
        millis = new Long(data);
        String dateNowStr = formatter.format(new Date(millis));
        try {
            // If parsing failed, the calendar would keep the current time, and the header would
            // show today.
            calendar.setTime(formatter.parse(dateNowStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("MM-dd (E)", Locale.CHINA).format(calendar.getTime());
    }

    @Override
    public int getItemCount() {
        return map.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView date;
        private RecyclerView mRec;

        public ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.date);
            mRec = view.findViewById(R.id.lessonRecItem);

        }
    }


    //课程
    private class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {
        /**
         * One day's lessons, one inner row each.
         */
        private List<MyLessonBean.CurriculumArrangementResultListBean> mList;

        public LessonAdapter(List<MyLessonBean.CurriculumArrangementResultListBean> mList) {
            this.mList = mList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.include_lesson, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
            MyLessonBean.CurriculumArrangementResultListBean bean = mList.get(position);
            viewHolder.classRoom.setText(bean.getCrName());
            viewHolder.clazz.setText(bean.getClassName());
            viewHolder.teacher.setText(bean.getTeacherName());
            viewHolder.secondTeacher.setText(bean.getAssistantName());
            viewHolder.subject.setText(bean.getCurrName());
            viewHolder.time.setText(bean.getArrangeBegintime() + "-" + bean.getArrangeEndtime());
            final int state = bean.getState();
            // State -1 or 2 hides the status icon. State 0 shows study_class, and 1 shows
            // study_leave. Any other value leaves the icon as it was.
            if (-1 == state || 2 == state) {
                viewHolder.statu.setVisibility(View.GONE);
            } else {
                if (0 == state) {
                    viewHolder.statu.setVisibility(View.VISIBLE);
                    viewHolder.statu.setImageResource(R.mipmap.study_class);
                } else if (1 == state) {
                    viewHolder.statu.setVisibility(View.VISIBLE);
                    viewHolder.statu.setImageResource(R.mipmap.study_leave);
                }
            }

            // The feedback flag arrives as a string. A non-numeric value throws during bind, not
            // on click.
            final int feedback = Integer.parseInt(bean.getFeedback());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only lessons with state 0 react to taps. With feedback 0 it opens
                    // StudentFeedBackActivity with teacherId and caId in a bundle. With feedback 1
                    // it opens ClassFeedbackActivity by caId. Every other combination ignores the
                    // tap.
                    if (0 == state && 0 == feedback) {
                        Bundle bundle = new Bundle();
                        // teacherId and caId are strings parsed only at click time, so a bad value
                        // throws when tapped.
                        bundle.putInt("teacherId", Integer.parseInt(mList.get(position).getTeacherId()));
                        bundle.putInt("caId", Integer.parseInt(mList.get(position).getCaId()));
                        StudentFeedBackActivity.start(mContext, bundle);
                    } else if (0 == state && 1 == feedback) {
                        ClassFeedbackActivity.startbyCaId(mContext, Integer.parseInt(mList.get(position).getCaId()));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView classRoom;
            private final TextView clazz;
            private final ImageView statu;
            private final TextView teacher;
            private final TextView secondTeacher;
            private final TextView time;
            private final TextView subject;

            /**
             * Fields are looked up through itemView, which is the inflated view passed to super.
             */
            public ViewHolder(@NonNull View inflate) {
                super(inflate);
                clazz = itemView.findViewById(R.id.clazz);
                classRoom = itemView.findViewById(R.id.classRoom);
                statu = itemView.findViewById(R.id.mStatus);
                teacher = itemView.findViewById(R.id.teacher);
                secondTeacher = itemView.findViewById(R.id.secondTeacher);
                time = itemView.findViewById(R.id.time);
                subject = itemView.findViewById(R.id.subject);


            }
        }
    }
}
