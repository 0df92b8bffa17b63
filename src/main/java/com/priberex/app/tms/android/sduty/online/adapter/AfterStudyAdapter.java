/*
 * Lists after-study courses in a RecyclerView, one item per HappystudyListBean.ListBean.
 * onBindViewHolder shows unlocked items (isLock of 1) with their name, and covers locked ones with
 * a lock icon and an overlay image. It also picks one of five repeating icons by position and
 * attaches a click handler. Tapping an unlocked item stores its id and name and calls loadData,
 * which opens AfterStudyActivity only when the course has homework questions. Tapping a locked
 * item shows a toast instead.
 */
package com.priberex.app.tms.android.sduty.online.adapter;

import android.content.Context;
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
import com.priberex.app.tms.android.entity.HappystudyListBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.online.ui.AfterStudyActivity;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AfterStudyAdapter extends RecyclerView.Adapter<AfterStudyAdapter.ViewHolder> {

    private Context context;
    private List<HappystudyListBean.ListBean> mList;
    /**
     * courseId and courseName hold the values of the most recently tapped item. loadData reads
     * courseName from here.
     */
    private int courseId;
    private String courseName;


    /**
     * The list is stored by reference, so any later changes the caller makes to it are what the
     * adapter shows.
     */
    public AfterStudyAdapter(Context context, List<HappystudyListBean.ListBean> list) {
        this.context = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public AfterStudyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.afterstudy_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AfterStudyAdapter.ViewHolder holder, int position) {

        // An isLock of exactly 1 hides the lock and overlay. Any other value shows both and hides
        // the name.
        if (1 == mList.get(position).getIsLock()) {
            holder.mLock.setVisibility(View.GONE);
            holder.rl_alpha.setVisibility(View.GONE);
            // recycled holders may still have the name hidden from a locked item
            holder.mLessonName.setVisibility(View.VISIBLE);

        } else {
            holder.rl_alpha.setVisibility(View.VISIBLE);

            holder.mLock.setVisibility(View.VISIBLE);
            holder.mLessonName.setVisibility(View.GONE);
            GlideUtils.loadLocalRectPic3(context, R.mipmap.image_alple, holder.rl_alpha, 24);

        }
        // (position + 1) % 5 repeats the icons in groups of five. Position 0 gives 1 (icon1),
        // position 4 gives 0 (icon5), and position 5 gives 1 again.
        int i = (position + 1) % 5;
        if (i == 1) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon1, holder.iv_image, 24);
        } else if (i == 2) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon2, holder.iv_image, 24);
        } else if (i == 3) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon3, holder.iv_image, 24);
        } else if (i == 4) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon4, holder.iv_image, 24);
        } else if (i == 0) {
            GlideUtils.loadLocalRectPic3(context, R.mipmap.game_ari_icon5, holder.iv_image, 24);
        }
        holder.mLessonName.setText(mList.get(position).getCourseName());

        holder.itemView.setOnClickListener(v -> {
            // The lock state is read from mList again at click time rather than taken from the
            // bound views.
            int isLock = mList.get(position).getIsLock();
            // courseId and courseName are stored in fields; loadData copies the name when the
            // request is sent.
            courseId = mList.get(position).getCourseId();
            courseName = mList.get(position).getCourseName();
            // Only unlocked items reach loadData. Locked ones just show a centered hint toast.
            if (1 == isLock) {
                loadData(courseId);
            } else {
                ToastUtils.show("完成对应的课前练习即可解锁哦！");
                ToastUtils.setGravity(Gravity.CENTER, 0, 0);

            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from mList, so the list passed to the constructor must not be
        // null.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mLock)
        ImageView mLock;
        @BindView(R.id.mLessonName)
        TextView mLessonName;
        @BindView(R.id.rl_alpha)
        ImageView rl_alpha;
        @BindView(R.id.iv_image)
        ImageView iv_image;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind with the holder as target fills the four annotated fields from the
            // item view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The id comes in as an argument, but the name is read from courseName, so this must run after
     * the click handler has set that field.
     */
    private void loadData(int course_id) {
        final String name = courseName;

        // Errors are ignored here, so a failed request neither opens the screen nor shows a
        // message.
        NetWorkUtils.getInstance().getInterfaceService().getHomeworks(course_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<AfterStudyHomeworkBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AfterStudyHomeworkBean afterStudyHomeworkBean) {

                        // A null or empty question list counts as no homework. It shows a toast
                        // and does not open AfterStudyActivity.
                        if (null == afterStudyHomeworkBean.getQuestionResults() || afterStudyHomeworkBean.getQuestionResults().size() == 0) {
                            ToastUtils.show("敬请期待");
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                        } else {
                            // course_id comes from the argument, and the name was copied when
                            // the request was sent.
                            AfterStudyActivity.start(context, course_id, name);
                        }
                    }
                });
    }


}
