/*
 * Shows the user's online lessons in a RecyclerView, one card for each OnLineLessonBean in the
 * list passed to the constructor. onCreateViewHolder inflates layout_study_content, and ViewHolder
 * binds its child views with ButterKnife. onBindViewHolder fills the card from the bean at that
 * position, picks a background colour by position, and sets a click listener. A click first sends
 * a click-count request through loadNumberData. It then opens a video player, a web page, or, for
 * a finished lesson with ocType "2", the result screen.
 */
package com.priberex.app.tms.android.sduty.learningContent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberex.app.tms.android.R;
import com.priberex.app.tms.android.entity.OnLineLessonBean;
import com.priberex.app.tms.android.network.NetWorkSubscriber;
import com.priberex.app.tms.android.network.NetWorkUtils;
import com.priberex.app.tms.android.sduty.learningContent.ui.StudyResultActivity;
import com.priberex.app.tms.android.sduty.learningContent.ui.VideoPlayActivity;
import com.priberex.app.tms.android.utils.GlideUtils;
import com.priberex.app.tms.android.web.WebViewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的学习 线上课程的适配器
 */
public class MyStudyContentAdapter extends RecyclerView.Adapter<MyStudyContentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps the caller's own list object, so later changes to that list are seen by
     * getItemCount and by every bind. The list must not be null, because getItemCount calls size()
     * with no check.
     */
    private List<OnLineLessonBean> mList;

    public MyStudyContentAdapter(Context mContext, List<OnLineLessonBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can attach the card itself, while the card
        // still gets layout params from parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_study_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Backgrounds cycle every four rows. For example, position 5 gives 5 % 4 = 1 and the
        // yellow drawable, and position 8 gives 0 and the red one.
        switch (position%4){
            case 0:
                GlideUtils.loadLocalRectPic(mContext, R.drawable.red, holder.mBG, 10);
                break;
            case 1:
                GlideUtils.loadLocalRectPic(mContext, R.drawable.yello, holder.mBG, 10);
                break;
            case 2:
                GlideUtils.loadLocalRectPic(mContext, R.drawable.pink, holder.mBG, 10);
                break;
            case 3:
                GlideUtils.loadLocalRectPic(mContext, R.drawable.blue, holder.mBG, 10);
                break;
        }

        String categoryOne = mList.get(position).getCategoryOne();
        if ("幼儿".equals(categoryOne)){
        }

        holder.oneText.setText(mList.get(position).getCategoryOne());
        holder.twoText.setText(mList.get(position).getCategoryTwo());
        holder.threeText.setText(mList.get(position).getCategoryThr());
        holder.mContent.setText(mList.get(position).getTitle());
        // Only status 0 counts as unfinished; any other value, not just 1, shows the finished
        // label. Both branches set the colour and the text, so a recycled card never keeps the
        // previous row's state. #80333333 is a dark gray at about half opacity.
        if (mList.get(position).getStatus() == 0) {
            holder.mLinear.setBackgroundColor(Color.parseColor("#80333333"));
            holder.mStatus.setText("未完成学习");
        } else {
            holder.mLinear.setBackgroundColor(Color.parseColor("#bfff7034"));
            holder.mStatus.setText("已完成");
        }
        // A new listener is set on every bind, so a recycled card acts on the row it shows now.
        // The bean fields are read from mList when the click happens, using the position captured
        // at bind time.
        holder.mLinearLayout.setOnClickListener(v -> {
            int format = mList.get(position).getCourseFormat();
            int id = mList.get(position).getId();
            String ocType = mList.get(position).getOcType();
            int status = mList.get(position).getStatus();

            // The count request is sent before navigation and does not hold it up. Its result has
            // no effect on which screen opens.
            loadNumberData(id);

            // Format 1 always opens VideoPlayActivity. Format 2 opens the web view with the course
            // URL, ocId, position and ocType. The one exception is a finished lesson with ocType
            // "2", which goes to StudyResultActivity instead. Any other format opens nothing,
            // although the count request has already been sent.
            if (status == 0){
                if (format == 1) {
                    //课程格式 1视频 2网页
                    // 视频
                    VideoPlayActivity.start1(mContext, mList.get(position), position);
                } else if (format == 2) {
                    if("2".equals(ocType)){
                        WebViewActivity.startStudy(mContext, mList.get(position).getCourseUrl(),mList.get(position).getOcId(), position,ocType);
                    }else {
                        WebViewActivity.startStudy(mContext, mList.get(position).getCourseUrl(),mList.get(position).getOcId(), position,ocType);
                    }

                }
            } else {
                if (format == 1) {
                    //课程格式 1视频 2网页
                    // 视频
                    VideoPlayActivity.start1(mContext, mList.get(position), position);
                } else if (format == 2) {

                    if("2".equals(ocType)){
                        // The result screen gets the whole bean, serialized under the key
                        // "object", and the row index under "position".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("object",mList.get(position));
                        bundle.putInt("position",position);
                        StudyResultActivity.start(mContext,bundle);
                    }else {
                        WebViewActivity.startStudy(mContext, mList.get(position).getCourseUrl(),mList.get(position).getOcId(), position,ocType);
                    }
                }
            }

        });
    }

    /**
     * Sends caId = caid to clickCount. The request runs on the io scheduler and its callbacks run
     * on the main thread. All three callbacks are empty, so success, failure and the response body
     * are ignored.
     */
    private void loadNumberData(int caid) {
        Map<String, Integer> map = new HashMap<>();
        map.put("caId", caid);
        NetWorkUtils.getInstance().getInterfaceService().clickCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetWorkSubscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The fields are package-private rather than private, so the binding class in this package can
     * assign them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.twoText)
        TextView twoText;
        @BindView(R.id.threeText)
        TextView threeText;
        @BindView(R.id.mStatus)
        TextView mStatus;
        @BindView(R.id.mLinear)
        LinearLayout mLinear;
        @BindView(R.id.mLinearLayout)
        LinearLayout mLinearLayout;
        @BindView(R.id.oneText)
        TextView oneText;
        @BindView(R.id.mBG)
        ImageView mBG;
        @BindView(R.id.mContent)
        TextView mContent;
        @BindView(R.id.mPlay)
        ImageView mPlay;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }
    }
}
