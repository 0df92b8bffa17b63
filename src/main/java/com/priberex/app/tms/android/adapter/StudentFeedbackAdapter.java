/*
 * Backs a ListView of teacher feedback entries, each with an avatar, teacher name, formatted time,
 * text and a comment thread. getView reuses rows through the holder stored as the view's tag,
 * fills them from mList and wires the comment button. It also remembers the parent ListView, which
 * showinputComment later hands to CommentFun together with the activity. A committed comment
 * triggers a posted notifyDataSetChanged, so the rows are rebuilt from the list.
 */
package com.priberex.app.tms.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.dongtai.CommentFun;
import com.priberex.app.tms.android.dongtai.CustomTagHandler;
import com.priberex.app.tms.android.entity.StudentfeedbackBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.ui.StudyFragment;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudentFeedbackAdapter extends BaseAdapter {

    private List<StudentfeedbackBean> mList;
    private Context mContext;
    private CustomTagHandler mTagHandler;
    /**
     * Because this is static, it holds the ftsId of the entry last chosen for commenting across
     * all adapter instances. It is set just before the comment input opens.
     */
    public static int dynamicstateId;
    /**
     * This is taken from getView's parent, so it stays null until the first row is built, and
     * showinputComment depends on it.
     */
    private ListView listView;

    public StudentFeedbackAdapter(List<StudentfeedbackBean> mList, Context mContext, CustomTagHandler mTagHandler) {
        this.mList = mList;
        this.mContext = mContext;
        this.mTagHandler = mTagHandler;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent must be a ListView or this cast throws; the result is kept for the comment
        // input.
        listView = (ListView) parent;
        ViewHolder mHolder;
        // A row is inflated and its holder stored in the tag only when there is no view to reuse;
        // a reused view brings back the holder created with it.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_feedback, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        //防止item获取焦点
        ViewGroup viewGroup = (ViewGroup) convertView;
        // This is set on every bind, so reused rows keep the same focus rule as newly inflated
        // ones.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        //赋值
        GlideUtils.loadCirclePic(mContext, mList.get(position).getTeacherimg(), mHolder.authorIcon, R.drawable.pic_people, R.drawable.pic_people);
        mHolder.name.setText(mList.get(position).getTeacherName());
        mHolder.time.setText(DateTest.stampToDatelong("" + mList.get(position).getCreateTime()));
        mHolder.content.setText(mList.get(position).getContent());


        //评论
        mHolder.btnInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from mList at click time, using the position captured when this
                // row was bound.
                dynamicstateId = mList.get(position).getFtsId();
                showinputComment(v);
            }
        });
        //删除
        mHolder.delete.setVisibility(View.GONE);
        // CommentFun builds the comment thread into commentList from this entry's comments, and is
        // also given the comment button and the tag handler.
        CommentFun.parseCommentListStudent(mContext, mList.get(position).getCommentList(), mHolder.commentList, mHolder.btnInputComment, mTagHandler);
        return convertView;
    }

    private void deleteData(int ftsId, final int position) {
        Map map = new HashMap();
        map.put("ftsId", ftsId);
        NetWorkUtils.getInstance().getInterfaceService().removeFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        mList.remove(position);
                        notifyDataSetChanged();
                    }
                });
    }


    public static class ViewHolder {
        @BindView(R.id.author_icon)
        ImageView authorIcon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.comment_list)
        LinearLayout commentList;
        @BindView(R.id.btn_input_comment)
        TextView btnInputComment;
        @BindView(R.id.delete)
        RelativeLayout delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void showinputComment(View view) {
        // mContext must be an Activity, since it is cast here. The commenter name comes from
        // StudyFragment's static kidName.
        CommentFun.inputCommentStudent(StudyFragment.kidName, (Activity) mContext, listView, view, new CommentFun.InputCommentListener() {
            @Override
            public void onCommitComment() {
                // The refresh is posted to the ListView so it runs later on the UI thread rather
                // than inside CommentFun's callback.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

}
