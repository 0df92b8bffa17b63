/*
 * Shows each question of a finished study result in a RecyclerView, one row per
 * StudyResult.ListBean. onCreateViewHolder inflates layout_study_result_item, and ViewHolder binds
 * its three text views with ButterKnife. onBindViewHolder writes the question and the correct
 * answer, and the user's answer only when rw marks it.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.sduty.learningContent.entity.StudyResult;

import java.util.List;

public class StudyResuleAdapter extends RecyclerView.Adapter<StudyResuleAdapter.ViewHolder> {

    private Context context;
    private List<StudyResult.ListBean> mList;
    /**
     * Holds only the most recently inflated row view. It is overwritten each time a holder is
     * created.
     */
    private View inflate;

    public StudyResuleAdapter(Context context, List<StudyResult.ListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_study_result_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only rw 1 and 2 write myAnswer, in #00D5FF and #FF2620 respectively. Any other value
        // clears the text the holder already had.
        StudyResult.ListBean listBean = mList.get(position);

        int rw = listBean.getRw();
        if (1 == rw) {
            holder.myAnswer.setText("回答：" + listBean.getResults());
            holder.myAnswer.setTextColor(Color.parseColor("#00D5FF"));
        } else if (2 == rw) {
            holder.myAnswer.setText("回答：" + listBean.getResults());
            holder.myAnswer.setTextColor(Color.parseColor("#FF2620"));
        } else {
            holder.myAnswer.setText("");
        }

        holder.QuestionText.setText(listBean.getQuestion());
        // The question and the correct answer are written for every row whatever rw is. For
        // example, an answer "B" shows as 答案：B.
        holder.rightAnswer.setText("答案：" + listBean.getAnswer());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing. onBindViewHolder is not reached then,
        // because RecyclerView binds only positions below this count.
        return mList == null ? 0 : mList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.QuestionText)
        TextView QuestionText;
        @BindView(R.id.rightAnswer)
        TextView rightAnswer;
        @BindView(R.id.myAnswer)
        TextView myAnswer;

        /**
         * ButterKnife.bind fills all three fields here, before onBindViewHolder first uses them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
