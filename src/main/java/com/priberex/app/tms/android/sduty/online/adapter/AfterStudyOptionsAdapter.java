/*
 * Shows the answer options of one question as a list and sends the tapped option to the server.
 * Each row is drawn from its bean's isAnswer, rightAnswer and answerResult fields. Unanswered
 * options show a yellow letter icon. Answered rows show a tick in green for the option that holds
 * rightAnswer, or a cross in red for the chosen option without it. Tapping an unanswered row calls
 * loadData. Its response marks every option answered and records the choice and the right answer
 * on the beans. It then calls notifyDataSetChanged, so onBindViewHolder redraws all rows.
 */
package com.priberex.app.tms.android.sduty.online.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.AfterStudyHomeworkBean;
import com.priberex.app.tms.android.entity.AnswerBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AfterStudyOptionsAdapter extends RecyclerView.Adapter<AfterStudyOptionsAdapter.ViewHolder> {

    Context context;
    /**
     * The response handler changes these beans in place, so the caller's list sees the answer
     * state.
     */
    List<AfterStudyHomeworkBean.QuestionResultsBean.ListBean> mList;
    /**
     * Letter of the option last submitted through loadData; each request keeps its own copy to
     * record the choice when its response arrives.
     */
    String answerResult;

    public AfterStudyOptionsAdapter(Context context, List<AfterStudyHomeworkBean.QuestionResultsBean.ListBean> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.afterstudy_opitions, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int isAnswer = mList.get(position).getIsAnswer();
        String answerTitle = mList.get(position).getAnswerTitle();
        // isAnswer 0 means not yet answered. Only titles A to D get an icon, so any other title
        // keeps whatever image the recycled holder showed before.
        if (isAnswer == 0) {
            if ("A".equals(answerTitle)) {
                holder.mImage.setImageResource(R.mipmap.yellow_a);
            } else if ("B".equals(answerTitle)) {
                holder.mImage.setImageResource(R.mipmap.yellow_b);
            } else if ("C".equals(answerTitle)) {
                holder.mImage.setImageResource(R.mipmap.yellow_c);
            } else if ("D".equals(answerTitle)) {
                holder.mImage.setImageResource(R.mipmap.yellow_d);
            }
        } else {
            String rightAnswer;
            String answerResult;
            rightAnswer = mList.get(position).getRightAnswer();
            answerResult = mList.get(position).getAnswerResult();
            // rightAnswer is set only on the correct option after a response. A non-null value
            // therefore marks that row as right, even when it was also the chosen one.
            if (rightAnswer != null) {
                holder.mImage.setImageResource(R.mipmap.afterstudy_yes);
                holder.mOption.setTextColor(Color.parseColor("#4ebe45"));//正确答案字体颜色
            } else if (answerResult != null && rightAnswer == null) {
                holder.mImage.setImageResource(R.mipmap.afterstudy_no);
                holder.mOption.setTextColor(Color.parseColor("#fb2e2e"));//答案字体颜色
            } else if (answerResult == null && rightAnswer == null) {
                if ("A".equals(answerTitle)) {
                    holder.mImage.setImageResource(R.mipmap.yellow_a);
                } else if ("B".equals(answerTitle)) {
                    holder.mImage.setImageResource(R.mipmap.yellow_b);
                } else if ("C".equals(answerTitle)) {
                    holder.mImage.setImageResource(R.mipmap.yellow_c);
                } else if ("D".equals(answerTitle)) {
                    holder.mImage.setImageResource(R.mipmap.yellow_d);
                }
            }
        }
        holder.mOption.setText(mList.get(position).getContent());
        // The click reads isAnswer from the bean, not from the bind-time value. Once a response
        // has marked the list answered, a further tap goes to the toast branch instead of sending
        // again.
        holder.itemView.setOnClickListener(v -> {
            if (mList.get(position).getIsAnswer() == 0) {
                loadData(mList.get(position).getQuestionId(), position);
            } else {
                // Disabling the row means later taps on it no longer fire this listener.
                holder.itemView.setEnabled(false);
                ToastUtils.show("该题已经作答!");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);
            }
        });
    }

    private void loadData(int questionId, int position) {
        // The option's own title, such as "B", is the answer sent. chosen keeps it for this
        // request even if a later tap overwrites answerResult before the response arrives.
        answerResult = mList.get(position).getAnswerTitle();
        final String chosen = answerResult;
        // The request runs on the io scheduler and delivers on the main thread, which the dialog
        // and notifyDataSetChanged need.
        NetWorkUtils.getInstance().getInterfaceService().getResponse(questionId, chosen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<AnswerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AnswerBean answerBean) {
                        // A stateAll of 1 opens a cancelable dialog that its goBack view
                        // dismisses. The list updates below run whatever stateAll is.
                        if (1 == answerBean.getStateAll()) {
                            Dialog dialog = new Dialog(context, R.style.noTitleDialog);
                            View rootView = LayoutInflater.from(context).inflate(R.layout.afterstudy_success, null, false);
                            TextView goBack = rootView.findViewById(R.id.goBack);
                            ImageView mImage = rootView.findViewById(R.id.mImage);
                            goBack.setOnClickListener(v -> dialog.dismiss());
                            dialog.setContentView(rootView);
                            dialog.setCancelable(true);
                            dialog.show();
                        }
                        mList.size();
                        // Every option is marked answered, so all rows render as results and
                        // further taps only show the toast.
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setIsAnswer(1);
                        }
                        String answer = answerBean.getAnswer();
                        // Only the tapped option records the choice, which is how the cross is
                        // placed.
                        mList.get(position).setAnswerResult(chosen);

                        // If the choice matches, the tapped row gets rightAnswer; for example,
                        // chosen "B" and answer "B" mark the tapped row. Otherwise the letter
                        // picks index 0 to 3, which relies on options listed A, B, C, D in that
                        // order. An answer of "D" needs at least four options.
                        if (chosen.equals(answer)) {
                            mList.get(position).setRightAnswer(answer);
                        } else if ("A".equals(answer)) {
                            mList.get(0).setRightAnswer(answer);
                        } else if ("B".equals(answer)) {
                            mList.get(1).setRightAnswer(answer);
                        } else if ("C".equals(answer)) {
                            mList.get(2).setRightAnswer(answer);
                        } else if ("D".equals(answer)) {
                            mList.get(3).setRightAnswer(answer);
                        }
                        // Redraws every row so the tick, cross and colors appear.
                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife.bind fills the icon and text fields from the item view by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mImage)
        ImageView mImage;
        @BindView(R.id.mOption)
        TextView mOption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
