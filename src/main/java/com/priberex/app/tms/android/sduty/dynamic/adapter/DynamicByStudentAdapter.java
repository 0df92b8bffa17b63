package com.priberex.app.tms.android.sduty.dynamic.adapter;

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
import com.priberex.app.tms.android.sduty.dynamic.entity.DynamicByStudentBean;
import com.priberex.app.tms.android.utils.DateTest;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the class dynamics: teacher, time, text, pictures, the comments under each
 * dynamic and a comment button.
 */
public class DynamicByStudentAdapter extends BaseAdapter {

    private ArrayList<DynamicByStudentBean.RowsBean> mList;
    private Context mContext;
    private CustomTagHandler mTagHandler;
    private String kidName;
    /**
     * Static, so CommentFun.inputComment reads it; it holds the id of the last dynamic whose
     * comment button was tapped.
     */
    public static int dynamicstateId;
    private ListView listView;

    public DynamicByStudentAdapter(Context mContext, ArrayList<DynamicByStudentBean.RowsBean> mList, CustomTagHandler mTagHandler, String kidName) {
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
            convertView = View.inflate(mContext, R.layout.item_dynamic_by_student, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        //防止item获取焦点
        ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        final DynamicByStudentBean.RowsBean bean = mList.get(position);
        GlideUtils.loadCirclePic(mContext, bean.getTeacherimg(), mHolder.authorIcon, R.drawable.pic_people, R.drawable.pic_people);
        mHolder.name.setText(bean.getTeacherName());
        mHolder.time.setText(DateTest.stampToDatelong("" + bean.getCreateTime()));
        mHolder.content.setText(bean.getContent());

        // One square picture per URL; a recycled row first drops the pictures of its last dynamic.
        mHolder.pictures.removeAllViews();
        List<String> pictures = bean.getPictures();
        int size = (int) PhoneUtil.dip2px(90);
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, (int) PhoneUtil.dip2px(5), 0);
            mHolder.pictures.addView(imageView, params);
            GlideUtils.loadArtRectPic(mContext, pictures.get(i), imageView, 5);
        }
        mHolder.pictures.setVisibility(mHolder.pictures.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        //评论
        mHolder.btnInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the input opens, so the comment goes to this row's dynamic.
                dynamicstateId = bean.getDynamicstateId();
                showinputComment(v);
            }
        });
        // Gson fills list fields with ArrayLists; the comment input appends to this same list.
        CommentFun.parseCommentList(mContext, (ArrayList<DynamicByStudentBean.RowsBean.ListBean>) bean.getList(),
                mHolder.commentList, mHolder.btnInputComment, mTagHandler);
        return convertView;
    }

    /**
     * mContext must be an Activity. A sent comment is already in the row's list; the refresh
     * shows it.
     */
    private void showinputComment(View view) {
        CommentFun.inputComment(kidName, (Activity) mContext, listView, view, new CommentFun.InputCommentListener() {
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

    static class ViewHolder {
        ImageView authorIcon;
        TextView name;
        TextView time;
        TextView content;
        LinearLayout pictures;
        LinearLayout commentList;
        TextView btnInputComment;

        ViewHolder(View view) {
            authorIcon = view.findViewById(R.id.author_icon);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            content = view.findViewById(R.id.content);
            pictures = view.findViewById(R.id.dynamic_pictures);
            commentList = view.findViewById(R.id.comment_list);
            btnInputComment = view.findViewById(R.id.btn_input_comment);
        }
    }
}
