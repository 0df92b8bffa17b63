package com.priberex.app.tms.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.dongtai.CommentFun;
import com.priberex.app.tms.android.dongtai.CustomTagHandler;
import com.priberex.app.tms.android.entity.ClassFeedbackBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ListView adapter for the student's teacher feedbacks: teacher, time, text, the comments under
 * each feedback, a comment button and a delete button. Laid out like StudentFeedbackAdapter's rows.
 */
public class ClassFeedbackAdapter extends BaseAdapter {

    private List<ClassFeedbackBean.RowsBean> mList;
    private Context mContext;
    private CustomTagHandler mTagHandler;
    private String kidName;
    /**
     * Static, so CommentFun.inputComments reads it; it holds the ftsId of the last row whose
     * comment button was tapped.
     */
    public static int dynamicstateId;
    private ListView listView;

    public ClassFeedbackAdapter(Context mContext, List<ClassFeedbackBean.RowsBean> mList, CustomTagHandler mTagHandler, String kidName) {
        this.mContext = mContext;
        this.mList = mList;
        this.mTagHandler = mTagHandler;
        this.kidName = kidName;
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
        // The list is kept so the comment input can scroll it and post the refresh.
        listView = (ListView) parent;
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_feedback, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        //防止item获取焦点
        ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        final ClassFeedbackBean.RowsBean bean = mList.get(position);
        GlideUtils.loadCirclePic(mContext, bean.getTeacherimg(), mHolder.authorIcon, R.drawable.pic_people, R.drawable.pic_people);
        mHolder.name.setText(bean.getTeacherName());
        mHolder.time.setText(DateTest.stampToDatelong("" + bean.getCreateTime()));
        mHolder.content.setText(bean.getContent());

        //评论
        mHolder.btnInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the input opens, so the comment goes to this row's feedback.
                dynamicstateId = bean.getFtsId();
                showinputComment(v);
            }
        });
        //删除
        mHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(bean);
            }
        });
        // Gson fills list fields with ArrayLists; the comment input appends to this same list.
        CommentFun.parseCommentLists(mContext, (ArrayList<ClassFeedbackBean.RowsBean.CommentListBean>) bean.getCommentList(),
                mHolder.commentList, mHolder.btnInputComment, mTagHandler);
        return convertView;
    }

    /**
     * mContext must be an Activity. A sent comment is already in the row's list; the refresh
     * shows it.
     */
    private void showinputComment(View view) {
        CommentFun.inputComments(kidName, (Activity) mContext, listView, view, new CommentFun.InputCommentListener() {
            @Override
            public void onCommitComment() {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Removes the feedback on the server (removeFeedback), then its card; a refusal shows the
     * server's message.
     */
    private void deleteData(final ClassFeedbackBean.RowsBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("ftsId", bean.getFtsId() + "");
        NetWorkUtils.getInstance().getInterfaceService().removeFeedback(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        mList.remove(bean);
                        notifyDataSetChanged();
                    }
                });
    }

    static class ViewHolder {
        ImageView authorIcon;
        TextView name;
        TextView time;
        TextView content;
        LinearLayout commentList;
        TextView btnInputComment;
        View delete;

        ViewHolder(View view) {
            authorIcon = view.findViewById(R.id.author_icon);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
            commentList = view.findViewById(R.id.comment_list);
            btnInputComment = view.findViewById(R.id.btn_input_comment);
            delete = view.findViewById(R.id.delete);
        }
    }
}
